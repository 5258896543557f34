/*
 * Collects free text from the reason_tv field and returns it through Callback. onCreate inflates
 * the layout and routes clicks on the close icon and the submit button to this dialog. Close
 * dismisses without calling the listener. Submit calls listener.onSubmit with the field's text and
 * then dismisses.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.tordaren.upscguru.R

class NewMentorDialog(
    context: Context,
    val listener: Callback
) : Dialog(context),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.dialog_new_mentor_view)


        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> this.dismiss()
            R.id.submit_btn -> {
                // No validation happens here, so blank input reaches onSubmit as-is. The listener
                // runs before dismiss.
                listener.onSubmit(findViewById<EditText>(R.id.reason_tv).text.toString())
                dismiss()
            }
        }
    }


    interface Callback {
        fun onSubmit(text: String)
    }
}
