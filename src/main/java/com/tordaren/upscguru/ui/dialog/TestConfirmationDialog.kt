/*
 * Puts message into dialog_test_confirmation and handles both buttons in onClick. It keeps no
 * state beyond the message and the listener.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tordaren.upscguru.R

/**
 * Yes/No confirmation showing the given message; onConfirm runs only on Yes, and either button
 * closes the dialog.
 */
class TestConfirmationDialog(
    context: Context,
    val listener: Callback,
    val message: String
) : Dialog(context),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the default window background, so only the layout draws the dialog's surface.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.dialog_test_confirmation)

        findViewById<TextView>(R.id.confirmation_message_tv).text = message
        findViewById<Button>(R.id.confirmation_yes_btn).setOnClickListener(this)
        findViewById<Button>(R.id.confirmation_no_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmation_yes_btn -> {
                // Closing comes first, so anything onConfirm opens appears while this dialog is
                // already going away.
                dismiss()
                listener.onConfirm()
            }
            R.id.confirmation_no_btn -> dismiss()
        }
    }

    interface Callback {
        fun onConfirm()
    }
}
