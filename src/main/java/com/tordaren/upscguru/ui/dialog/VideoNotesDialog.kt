/*
 * A dialog for viewing and editing notes. On creation it fills its text field from the Callback's
 * getPreviousNotes; Save passes the field's text to submitNotes and closes. The close icon
 * dismisses without calling the Callback.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tordaren.upscguru.R
import kotlinx.android.synthetic.main.dialog_notes_view.*
import timber.log.Timber

class VideoNotesDialog(val mContext: Context, val listener: Callback) : Dialog(mContext), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background leaves only the layout's own background visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_notes_view)
        title_tv.text = "Notes"
        feedback_et.hint = "Your notes here"
        // A null from getPreviousNotes leaves the field empty.
        feedback_et.setText(listener.getPreviousNotes())
        submit_btn.text = "SAVE"
        close_iv.setOnClickListener(this)
        submit_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            close_iv.id -> {
                dismiss()
            }
            submit_btn.id -> {
                Timber.e("Notes--- ${feedback_et.text}")
                listener.submitNotes(feedback_et.text.toString())
                dismiss()
            }
        }
    }


    interface Callback {
        fun submitNotes(notes: String)
        fun getPreviousNotes():String?
    }

}
