/*
 * Builds dialog_free_demo and handles its close icon and submit button in onClick. Submit checks
 * the four text fields in turn and marks each bad one with its own error, so every problem shows
 * at once. Only if none failed does it send the trimmed texts and the four spinners' current
 * entries to onSubmit and close.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import com.tordaren.upscguru.R

/**
 * Free demo request form. Name, e-mail, phone and city must be filled (e-mail and phone in their
 * patterns); the four choices come from spinners. onSubmit gets the values and the dialog closes.
 */
class FreeDemoDialog(
    context: Context,
    val listener: CallBack,
) : Dialog(context),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.dialog_free_demo)

        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> this.dismiss()
            R.id.submit_btn -> {
                val name = findViewById<EditText>(R.id.demo_name_et)
                val email = findViewById<EditText>(R.id.demo_email_et)
                val phone = findViewById<EditText>(R.id.demo_phone_et)
                val city = findViewById<EditText>(R.id.demo_city_et)
                // Any failing check clears this flag. The checks don't return early, so every bad
                // field gets its error on the same tap.
                var valid = true
                if (name.text.isNullOrBlank()) {
                    name.error = "Enter your name"
                    valid = false
                }
                // The e-mail is trimmed before matching, so surrounding spaces don't fail it. The
                // platform's EMAIL_ADDRESS pattern decides the rest.
                if (!Patterns.EMAIL_ADDRESS.matcher(email.text.toString().trim()).matches()) {
                    email.error = "Enter a valid e-mail"
                    valid = false
                }
                // The whole trimmed text must be exactly ten ASCII digits: "0123456789" passes,
                // while nine digits or "01234-56789" fail.
                if (!phone.text.toString().trim().matches(Regex("[0-9]{10}"))) {
                    phone.error = "Enter a valid 10 digit phone number"
                    valid = false
                }
                if (city.text.isNullOrBlank()) {
                    city.error = "Enter your city"
                    valid = false
                }
                if (!valid)
                    return

                // Each spinner gives its currently selected entry as text, in the callback's
                // order: targetYear, examMedium, currentlyDo, timeSlot.
                listener.onSubmit(
                    name.text.toString().trim(),
                    email.text.toString().trim(),
                    phone.text.toString().trim(),
                    city.text.toString().trim(),
                    findViewById<Spinner>(R.id.demo_target_year_sp).selectedItem.toString(),
                    findViewById<Spinner>(R.id.demo_exam_medium_sp).selectedItem.toString(),
                    findViewById<Spinner>(R.id.demo_currently_do_sp).selectedItem.toString(),
                    findViewById<Spinner>(R.id.demo_time_slot_sp).selectedItem.toString()
                )
                // The dialog closes only after onSubmit returns, so a failed validation leaves it
                // open with the errors showing.
                dismiss()
            }
        }
    }

    interface CallBack {
        fun onSubmit(
            name: String,
            email: String,
            phone: String,
            city: String,
            targetYear: String,
            examMedium: String,
            currentlyDo: String,
            timeSlot: String
        )
    }
}
