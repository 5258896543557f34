/*
 * Collects the details a user still lacks after signing in, choosing which fields to show from the
 * "loginType" extra: "social", "email" or "phone". Get started sends the name and the email or
 * phone through AdditionalInfoViewModel. The observer on its response saves the entered values in
 * user preferences on success and opens FirstDashboard, or shows the reply's message on failure.
 * Skip opens the dashboard without saving anything. getIncomingIntent must run after
 * setContentView because it changes the layout's views.
 */
package com.tordaren.upscguru.ui.activity_additional_info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import kotlinx.android.synthetic.main.activity_additonal_info.*

class AdditionalInfoActivity : BaseActivity(), View.OnClickListener {

    lateinit var viewModel: AdditionalInfoViewModel
    var loginType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_additonal_info)
        viewModel = ViewModelProviders.of(this).get(AdditionalInfoViewModel::class.java)
        getIncomingIntent()
        subscribeObservers()
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        get_started_button.setOnClickListener(this)
        skip_button.setOnClickListener(this)
    }

    private fun subscribeObservers() {
        viewModel.updatedInfoResponse.observe(this, Observer {
            // The repository posts null on a network error, which counts as a failure.
            if (it?.status == true) {
                // Social logins hide the name field, so its text is not stored as the user name.
                if (loginType != "social") {
                    getUserSharedPrefs().userName = et_full_name.text.toString().trim()
                }
                if (loginType == "email" || loginType == "social") {
                    // The stored number is the spinner's text placed directly before the entered
                    // digits, with no separator.
                    getUserSharedPrefs().number = spinner_item_text.text.toString() + edit_text_email_phone.text.toString()
                } else if (loginType == "phone") {
                    // For phone logins the shared input field holds an email address rather than a
                    // number.
                    getUserSharedPrefs().email = edit_text_email_phone.text.toString()
                }
                startActivity(Intent(this, FirstDashboard::class.java))
                // finishAffinity also closes the activities below this one in the task, so Back
                // cannot return to the sign-in flow.
                finishAffinity()
            } else {
                Toast.makeText(this, it?.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun getIncomingIntent() {
        val intent = intent.extras
        // With no extras, the safe call gives null and toString() turns it into the text "null".
        // That value matches no branch, so the layout's default visibility and hint stay in place.
        loginType = intent?.getString("loginType").toString()
        if (loginType == "social") {
            tl_full_name.visibility = View.GONE
            spinner_layout.visibility = View.VISIBLE
            edit_text_email_phone.hint = "Enter Mobile Number"
        } else if (loginType == "email") {
            tl_full_name.visibility = View.VISIBLE
            spinner_layout.visibility = View.VISIBLE
            edit_text_email_phone.hint = "Enter Mobile Number"
        } else if (loginType == "phone") {
            tl_full_name.visibility = View.VISIBLE
            spinner_layout.visibility = View.GONE
            edit_text_email_phone.hint = "Enter E-mail Id"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.skip_button -> {
                startActivity(Intent(this, FirstDashboard::class.java))
                finishAffinity()
            }

            R.id.get_started_button -> {
                updateUserInfo()
            }
        }
    }

    private fun updateUserInfo() {
        // The entered text goes to the phone slot for social and email logins and to the email
        // slot for phone logins. The unused slot is sent as an empty string.
        if (loginType == "social") {
            val fullName = getUserSharedPrefs().name
            viewModel.updateUserInfo(fullName, "", edit_text_email_phone.editableText.toString())
        } else if (loginType == "phone") {
            val fullName = tl_full_name.editText?.text.toString()
            viewModel.updateUserInfo(fullName, edit_text_email_phone.editableText.toString(), "")
        } else if (loginType == "email") {
            val fullName = tl_full_name.editText?.text.toString()
            viewModel.updateUserInfo(fullName, "", edit_text_email_phone.editableText.toString())
        }
    }
}
