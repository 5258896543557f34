/*
 * Collects free-text feedback about a mentor and hands it to the host activity's model. onCreate
 * inflates the layout and routes clicks on the close icon and the submit button to this dialog. In
 * onClick, close only dismisses. Submit passes the feedback_et text to
 * mActivity.model.updateMentorFeedback and then dismisses.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

class MentorFeedbackDialog(
    val mActivity: PreparationPlanMainActivity,
    var mentorId: String
) : Dialog(mActivity),
    View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background means only the layout's own background is drawn, without
        // the default dialog frame behind it.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        setContentView(R.layout.dialog_feedback_view)

        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.submit_btn).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> this.dismiss()
            R.id.submit_btn -> {
                // The text goes through unchecked, so a blank field is sent as an empty or
                // whitespace-only string.
                mActivity.model.updateMentorFeedback(feedback = findViewById<EditText>(R.id.feedback_et).text.toString())
                dismiss()
            }
        }
    }
}
