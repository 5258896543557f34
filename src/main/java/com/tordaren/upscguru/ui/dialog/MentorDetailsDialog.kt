/*
 * Binds the activity's mentorDetails LiveData to the dialog's views while the dialog is started:
 * onStart attaches the observer and onStop removes it. Each non-null value fills the name,
 * description, rating and picture and records mentorId. The feedback button hands that id to
 * MentorFeedbackDialog before this dialog closes.
 */
package com.tordaren.upscguru.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.squareup.picasso.Picasso
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.MentorDetails
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanMainActivity

/**
 * Shows the stored mentor of the plan (name, picture, rating, description) and opens
 * MentorFeedbackDialog for that mentor.
 */
class MentorDetailsDialog(val mActivity: PreparationPlanMainActivity) : Dialog(mActivity),
    View.OnClickListener {

    /**
     * Read when the dialog is constructed, so mActivity.model must be usable by then.
     */
    val mentorDetails: LiveData<MentorDetails> = mActivity.model.mentorDetails
    /**
     * Stays empty until the first non-null value arrives, so a feedback tap before then passes the
     * empty id.
     */
    var mentorId: String = ""

    private val observer = Observer<MentorDetails> { t ->
        if (t != null) {
            mentorId = t.mentorId ?: ""
            findViewById<TextView>(R.id.mentor_name_tv).text = t.mentorName
            findViewById<TextView>(R.id.mentor_description_tv).text = t.mentorDescription
            findViewById<TextView>(R.id.mentor_rating_tv).text =
                if (t.mentorRating.isNullOrBlank()) "" else "Rating ${t.mentorRating}"
            if (!t.mentorPic.isNullOrEmpty()) {
                Picasso.get().load(t.mentorPic).into(findViewById<ImageView>(R.id.mentor_pic_iv))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.dialog_mentor_details_view)

        findViewById<ImageView>(R.id.close_iv).setOnClickListener(this)
        findViewById<Button>(R.id.feedback_btn).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The activity is the owner here, so without the removal in onStop the observer would keep
        // updating this dialog after it closes.
        mentorDetails.observe(mActivity, observer)
    }

    override fun onStop() {
        super.onStop()
        mentorDetails.removeObserver(observer)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_iv -> dismiss()
            R.id.feedback_btn -> {
                MentorFeedbackDialog(mActivity, mentorId).show()
                dismiss()
            }
        }
    }
}
