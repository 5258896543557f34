/*
 * Puts the title and message given at construction into dialog_confirmation and wires its two
 * buttons. It keeps no state beyond those strings and the callback.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import com.tordaren.upscguru.R

/**
 * Asks the user to confirm an action: Confirm closes the dialog and calls onConfirm, Cancel only
 * closes it.
 */
class ConfirmationDialog(
    context: Context,
    private val callback: Callback,
    private val title: String,
    private val message: String
) : Dialog(context) {

    interface Callback {
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because Android refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirmation)
        // Set after the content, so the dialog spans the screen width and is only as tall as its
        // content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<TextView>(R.id.tv_confirmation_title).text = title
        findViewById<TextView>(R.id.tv_confirmation_message).text = message
        findViewById<Button>(R.id.btn_confirmation_cancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btn_confirmation_confirm).setOnClickListener {
            dismiss()
            callback.onConfirm()
        }
    }
}
