/*
 * Shows a feedback form for one masterclass booking. A progress bar covers the form until the view
 * model's feedback LiveData delivers options, which are turned into chips. Tapping one of five
 * smileys marks it selected, fills the title and subtitle from that rating's data and reveals the
 * rest of the form. Submitting reads the shown title, subtitle, checked chip labels and free text
 * and sends them with the booking id. A "success" reply opens a thank-you dialog whose close
 * button ends the activity. The observer must set feedbackData before any smiley tap, because
 * onClick reads that lateinit field.
 */
package com.tordaren.upscguru.ui.activity_masterclass_feedback

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.chip.Chip
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassFeedback
import com.tordaren.upscguru.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_feedback.*

import kotlin.properties.Delegates

import timber.log.Timber

class MasterclassFeedbackActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in getIncomingIntent; reading it before that throws IllegalStateException.
     */
    private var masterclassBookingId by Delegates.notNull<Int>()

    lateinit var viewModel : MasterclassFeedbackViewModel

    lateinit var feedbackData : MasterclassFeedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback);
        showProgressBar(true)
        viewModel = ViewModelProviders.of(this)
            .get(MasterclassFeedbackViewModel::class.java)
        getIncomingIntent()
        subscribeObserver()
        setClickListeners()

    }

    private fun getIncomingIntent() {

        Timber.e("booking it: ${intent?.getStringExtra("booking_id")}")
        // A missing extra throws NullPointerException through !!, and a non-numeric string throws
        // NumberFormatException; for example, "42" gives 42.
        masterclassBookingId = intent?.getStringExtra("booking_id")!!.toInt()
    }

    private fun subscribeObserver() {
        viewModel.masterclassFeedback.observe(this, Observer {
            // Null values are ignored, so the progress bar stays visible until a non-null feedback
            // arrives.
            it?.let { feedback ->
                showProgressBar(false)
                /** Update ui*/
                feedbackData = feedback
                inflateSlotChips(feedback.chooseOptions)
            }
        })
    }

    private fun inflateSlotChips(slots: ArrayList<String>?) {
        if (slots.isNullOrEmpty()) return
        // Ids run 0, 1, 2… in insertion order, so while the group starts empty each id equals the
        // chip's child index; submitFeedback relies on this when it calls getChildAt(id).
        var chipId = 0
        for (slotItem in slots) {

            val chip = layoutInflater.inflate(
                R.layout.chip_item_slot_layout,
                feedback_chip_choice, false
            ) as Chip
            chip.text = slotItem
            chip.id = chipId++
            feedback_chip_choice.addView(chip)
            // The match ignores case, and only this chip drives the free-text field: checking it
            // enables the field, and unchecking it disables the field and wipes any typed text.
            if (slotItem.toLowerCase() == "others") {
                chip.setOnCheckedChangeListener { buttonView, isChecked ->
                    et_tell_us_more.isEnabled = isChecked
                    if (et_tell_us_more.isEnabled.not()) {
                        et_tell_us_more.text.clear()
                    }
                }

            }

        }
    }


    /**
     * Null smiley data leaves both texts empty but still reveals the rest of the form.
     */
    private fun feedbackData(feedback: MasterclassFeedback.SmileyData?) {
        feedback_title.text = feedback?.title
        feedback_subtitle.text = feedback?.subtitle

        feedback_title.visibility = View.VISIBLE
        feedback_subtitle.visibility = View.VISIBLE
        tv_what_could_be_better.visibility = View.VISIBLE
        feedback_chip_choice.visibility = View.VISIBLE
        et_tell_us_more.visibility = View.VISIBLE
    }

    private fun setClickListeners() {
        smiley1.setOnClickListener(this)
        smiley2.setOnClickListener(this)
        smiley3.setOnClickListener(this)
        smiley4.setOnClickListener(this)
        smiley5.setOnClickListener(this)

        button_submit_feedback.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.smiley1 -> {
                selectedSmiley(v.id)

                feedbackData(feedbackData.veryBad)

            }
            R.id.smiley2 -> {
                selectedSmiley(v.id)

                feedbackData(feedbackData.bad)

            }
            R.id.smiley3 -> {
                selectedSmiley(v.id)

                feedbackData(feedbackData.neutral)

            }
            R.id.smiley4 -> {
                selectedSmiley(v.id)

                feedbackData(feedbackData.good)

            }
            R.id.smiley5 -> {
                selectedSmiley(v.id)

                feedbackData(feedbackData.veryGood)

            }
            R.id.button_submit_feedback -> {
                submitFeedback()

            }

        }
    }

    private fun submitFeedback() {

        Timber.e("submit button clicked")

        // Holds the ids given in inflateSlotChips, not resource ids.
        val selectedOptions = feedback_chip_choice.checkedChipIds

        val chiptext = ArrayList<String>()
        for(id in selectedOptions){
            // -1 is View.NO_ID and is skipped.
            if(id != -1) {
                val chip = feedback_chip_choice.getChildAt(id) as Chip
                chiptext.add(chip.text.toString())
            }
        }

        Timber.e("submit button: selectedOptions: ${selectedOptions}")

        Timber.e("submit button: chiptext: ${chiptext}")

        // Title and subtitle are taken from the screen, so submitting before any smiley tap sends
        // whatever the layout shows there.
        val title = feedback_title.text.toString()
        val subtitle = feedback_subtitle.text.toString()
        // For example, checked chips "Audio" and "Video" give "Audio,Video", and no checked chip
        // gives an empty string.
        val otherOptions = chiptext.joinToString(",")
        val moreThanOtherOption = et_tell_us_more.text.toString()

        Timber.e("submit button: $title")
        Timber.e("submit button: $subtitle")
        Timber.e("submit button: $otherOptions")
        Timber.e("submit button: $moreThanOtherOption")
        Timber.e("submit button: $masterclassBookingId")

        // Each tap creates a fresh LiveData from the repository and attaches a new observer to it.
        viewModel.submitFeedback(
            heading = title,
            subheading = subtitle,
            improvements = otherOptions,
            tell_us_more = moreThanOtherOption,
            bookingId = masterclassBookingId
        ).observe(this, Observer {
            // A null reply or any status other than exactly "success" shows the failure toast.
            if (it?.status == "success") {
                showFeedbackConfirmedDialog()
            } else {
                Toast.makeText(
                    this@MasterclassFeedbackActivity,
                    "failed to submit feedback",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    private fun showFeedbackConfirmedDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Above statement removes the title of the Custom Dialog

        // Below Window-method makes the dialog full width
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The dialog can't be cancelled, so its close button is the only way out, and that button
        // also finishes the activity.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_thankyou_feedback)
        val closeBtn = dialog.findViewById<View>(R.id.btn_close) as ImageView
        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                finish()
            }
        })

        dialog.show()
    }

    /**
     * Every child of ll_smileys is cast to ImageView, so any other child type throws
     * ClassCastException.
     */
    private fun selectedSmiley(id: Int) {

        for (i in 0 until ll_smileys.childCount) { //select only the clicked smiley, clear the others
            (ll_smileys.getChildAt(i) as ImageView).isSelected = (ll_smileys.getChildAt(i) as ImageView).id == id

        }

    }

    /**
     * True shows the spinner and hides the form with INVISIBLE, which keeps the form's layout
     * space; false does the reverse.
     */
    private fun showProgressBar(boolean: Boolean) {
        progress_bar.visibility = if (boolean) View.VISIBLE else View.GONE
        ll_feedback_container.visibility = if (boolean) View.INVISIBLE else View.VISIBLE
    }
}
