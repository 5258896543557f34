/*
 * Collects a mobile number and saves it through the view model, or skips to FirstDashboard. The
 * text watcher stores a number only when ValidationUtils.isValidMobile accepts it, and the next
 * button sends whatever it stored. A success status opens FirstDashboard and finishes this screen;
 * a failed status or an error shows a toast and keeps the user here.
 */
package com.tordaren.upscguru.ui.update_phone

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.util.KeyboardUtil
import com.tordaren.upscguru.util.ValidationUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UpdateNumber : BaseActivity() {

    /**
     * Shares the validated number between the text watcher and the click handler; it is assigned
     * in onCreate before either listener is set, so both see it initialized.
     */
    lateinit var viewModel: UpdateNumberViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_number)
        viewModel = ViewModelProviders.of(this).get(
            UpdateNumberViewModel::class.java
        )

        findViewById<AppCompatButton>(R.id.btn_welcome_next).setOnClickListener {
            setDialog(true, true);
            // subscribeOn moves the request to an IO thread and observeOn brings the result back
            // to the main thread, where the toast and startActivity must run.
            viewModel.updateNunber(viewModel.inputValue)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    if (it.status == ApiConstants.SUCCESS) {
                        // finish removes this screen so Back from the dashboard does not return to
                        // it.
                        startActivity(Intent(this@UpdateNumber, FirstDashboard::class.java))
                        finish()
                    } else {
                        Toast.makeText(this@UpdateNumber, it.message, Toast.LENGTH_LONG).show()
                    }
                    setDialog(false, true)
                }, Consumer {
                    // Errors hide the dialog and tell the user the number was not saved.
                    setDialog(false, true)
                    it.printStackTrace()
                    Toast.makeText(this@UpdateNumber, "Could not update the number. Please try again.", Toast.LENGTH_LONG).show()
                })

        }

        findViewById<EditText>(R.id.et_welcome_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A valid number enables the next button and hides the keyboard; invalid text
                // empties inputValue and disables the button, so a stale number is not kept.
                if (ValidationUtils.isValidMobile(s)) {
                    viewModel.inputValue = s.toString()
                    findViewById<AppCompatButton>(R.id.btn_welcome_next).isEnabled = true
                    KeyboardUtil.hideKeyboard(this@UpdateNumber)
                } else {
                    findViewById<AppCompatButton>(R.id.btn_welcome_next).isEnabled = false
                    viewModel.inputValue = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })


        // Skipping leaves the stored number unsent.
        findViewById<TextView>(R.id.skipButton).setOnClickListener {

            startActivity(Intent(this, FirstDashboard::class.java))
            finish()
        }


    }


}
