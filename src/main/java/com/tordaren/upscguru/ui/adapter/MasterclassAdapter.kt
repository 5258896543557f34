/*
 * Binds one list of mixed masterclass records to a RecyclerView, choosing a row layout and holder
 * from the runtime class of each item. A listing row shows a date header, the session date, up to
 * two time slots and an image, and opens the details screen when tapped. A booking row shows one
 * of two things: attendance and a recording button for past sessions, or a live countdown that
 * turns into a Join Class button. The constructor tag picks which booking mode runs. All updates
 * go through submitList: DiffUtil matches items by id and compares their contents through Gson
 * JSON. Each booking holder keeps its own timer state, which bind resets and attach and detach
 * events stop and restart.
 */
package com.tordaren.upscguru.ui.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.gson.Gson
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.masterclass_model.AllMasterclass
import com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails.Testimonials
import com.tordaren.upscguru.data.remote.model.masterclass_model.listing.MasterclassList
import com.tordaren.upscguru.ui.activity_masterclass_feedback.MasterclassFeedbackActivity
import com.tordaren.upscguru.ui.masterclass.MasterclassDetailsActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * T has no bound; rows are told apart only by whether an item is a MasterclassList, an
 * AllMasterclass or a Testimonials, checked with is at runtime.
 */
class MasterclassAdapter<T>(tag : String) : ListAdapter<T, RecyclerView.ViewHolder>(MasterclassDiffUtils<T>()) {

    /**
     * View-type codes returned by getItemViewType. Any other item class gets 0, which
     * onCreateViewHolder inflates as a listing row and onBindViewHolder does not bind.
     */
    val VIEWTYPE_LISTING = 1
    val VIEWTYPE_BOOKING = 2
    val VIEWTYPE_TESTIMONIALS = 3
    /**
     * Only the exact string "previous" puts booking rows in past-session mode; every other value
     * gives the countdown mode.
     */
    val TAG: String = tag

    /**
     * Listing and booking rows share item_masterclass, so each bind method must set the visibility
     * of every section it uses or hides, or recycled views keep another type's state.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == VIEWTYPE_LISTING){
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_masterclass, parent, false)
            return MasterclassListingViewHolder(itemView)
        }
        else if(viewType == VIEWTYPE_BOOKING){
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_masterclass, parent, false)
            return MasterclassBookingViewHolder(itemView)
        }
        else if(viewType == VIEWTYPE_TESTIMONIALS){
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_masterclass_review, parent, false)
            return MasterclassTestimonialsViewHolder(itemView)
        }
        else{
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_masterclass, parent, false)
            return MasterclassListingViewHolder(itemView)
        }
    }

    /**
     * Re-derives the view type from the item at this position, so each cast below holds only while
     * this mapping matches the one in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEWTYPE_LISTING) {
            (holder as MasterclassAdapter<*>.MasterclassListingViewHolder).bind(position)
        } else if (viewType == VIEWTYPE_BOOKING) {
            (holder as MasterclassAdapter<*>.MasterclassBookingViewHolder).bind(position)
        } else if (viewType == VIEWTYPE_TESTIMONIALS) {
            (holder as MasterclassAdapter<*>.MasterclassTestimonialsViewHolder).bind(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is MasterclassList -> VIEWTYPE_LISTING as Int
            is AllMasterclass -> VIEWTYPE_BOOKING as Int
            is Testimonials -> VIEWTYPE_TESTIMONIALS as Int
            else -> 0 as Int
        }
    }

    /**
     * Item callback used by ListAdapter to compute list diffs on submitList.
     */
    class MasterclassDiffUtils<T> : DiffUtil.ItemCallback<T>() {

        /**
         * Items of different classes are never the same item. For MasterclassList the id sits
         * inside masterclassData, and the !! throws if either side lacks it.
         */
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return when {
                oldItem is MasterclassList && newItem is MasterclassList -> {
                    oldItem.masterclassData!!.id == newItem.masterclassData!!.id
                }
                oldItem is AllMasterclass && newItem is AllMasterclass -> {
                    oldItem.id == newItem.id
                }
                oldItem is Testimonials && newItem is Testimonials -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }

        /**
         * Called only for pairs that areItemsTheSame accepted. Both items are serialized to JSON
         * with a fresh Gson, so any change in a serialized field makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return when {
                oldItem is MasterclassList && newItem is MasterclassList -> {
                    (Gson().toJson(oldItem) == (Gson().toJson(newItem)))
                }
                oldItem is AllMasterclass && newItem is AllMasterclass -> {
                    (Gson().toJson(oldItem) == (Gson().toJson(newItem)))
                }
                oldItem is Testimonials && newItem is Testimonials -> {
                    (Gson().toJson(oldItem) == (Gson().toJson(newItem)))
                }
                else -> false
            }
        }
    }

    /**
     * Holder for MasterclassList rows: date header, slot summary, image and a tap that opens the
     * details screen.
     */
    inner class MasterclassListingViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        fun bind(position : Int){
            val item = getItem(position) as MasterclassList

            // Reset first, because a recycled view may still show the header from its previous
            // position.
            itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE

            // The date header is shown only on the first item of each date
            val formattedDate = dateFormatter("dd/MM/yyyy", "dd MMM", item.date!!)

            // The first row has nothing before it, so it always gets the header.
            if(position==0){
                itemView.findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_date).text = formattedDate.toString()
                Timber.e("date - "+formattedDate.toString())
                Timber.e("date position- "+position)
                Timber.e(itemView.findViewById<TextView>(R.id.tv_date).visibility.toString())
            }
            // Compares the raw date strings of this item and the one above, so the list must
            // already be grouped by date. For dates A, A, B, headers appear at positions 0 and 2.
            // The item above must also be a MasterclassList, or the cast throws.
            if(position>0){
                val nextDateString = (getItem(position) as MasterclassList).date
                val previousDateString =  (getItem(position-1) as MasterclassList).date
                if(nextDateString!=previousDateString){
                    itemView.findViewById<TextView>(R.id.tv_date).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_date).text = formattedDate.toString()
                    Timber.e("date - "+formattedDate.toString())
                    Timber.e("date position- "+position)
                }
            }

            itemView.findViewById<RelativeLayout>(R.id.rl_workshop_slot_detail).visibility = View.VISIBLE
            // Two single quotes in a SimpleDateFormat pattern print one literal apostrophe, so
            // this gives day, month abbreviation, an apostrophe and a two-digit year.
            val formatDate = dateFormatter("dd/MM/yyyy", "dd MMM ''yy", item.date!!)

            itemView.findViewById<TextView>(R.id.tv_live_on_time).text = formatDate

            val listSlots =  item.idsTimeData
            // Slot summary: null or empty gives "-". Slots a, b, c give "a, b & MORE". Two slots
            // give "a, b". One slot gives its text as is.
            var timeSlot: String = " "
            if (listSlots.isNullOrEmpty()) {
               timeSlot = "-"
            } else if (listSlots.size > 2) {
                timeSlot = listSlots[0].slot +", "+ listSlots[1].slot + " & MORE"

            } else if(listSlots.size == 2) {
                timeSlot = listSlots[0].slot + ", " + listSlots[1].slot
            } else {
                timeSlot = listSlots[0].slot.toString()
            }
            itemView.findViewById<TextView>(R.id.tv_time_slots).text = timeSlot

            // The spinner stays visible until Glide reports the resource ready. Returning false
            // from the listener still lets Glide put the drawable into the ImageView.
            itemView.findViewById<ProgressBar>(R.id.progress_bar_adapter).visibility = View.VISIBLE
            Glide.with(itemView)
                .load(item.masterclassData?.image)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // image load failed
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // image load succeed
                        itemView.findViewById<ProgressBar>(R.id.progress_bar_adapter).visibility = View.GONE
                        return false
                    }

                }).into(itemView.findViewById<ImageView>(R.id.iv_workshop_image))

            // The details screen gets the masterclass id as a string plus the raw dd/MM/yyyy date
            // of this row.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, MasterclassDetailsActivity::class.java)
                intent.putExtra("masterclass_id", "${item.masterclassData!!.id}")
                intent.putExtra("date", item.date)
                itemView.context.startActivity(intent)
            }
        }

    }

    /**
     * Holder for AllMasterclass bookings. It either shows past attendance or counts down to the
     * booked session start.
     */
    inner class MasterclassBookingViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        /**
         * The single timer this holder may run. It is cancelled on rebind, on detach, and before a
         * new one is created.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Start time string of the bound upcoming session. It stays null in past mode, so
         * reattaching starts no timer.
         */
        private var scheduledTime: String? = null

        init {
            // Rows that scroll off stop ticking. When they come back, setCountDownTimer recomputes
            // the remaining time against the current clock instead of resuming the old count.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    scheduledTime?.let { setCountDownTimer(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    countDownTimer?.cancel()
                }
            })
        }

        /**
         * Cancels the timer and clears scheduledTime before anything else, so nothing from the
         * previously bound item keeps updating this view.
         */
        fun bind(position : Int){
            val item = getItem(position) as AllMasterclass
            Timber.e("item allmasterlist: "+item.date)
            countDownTimer?.cancel()
            scheduledTime = null

            // Hides the listing-only sections of the shared layout.
            itemView.findViewById<RelativeLayout>(R.id.rl_workshop_slot_detail).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_date).visibility = View.GONE

            //load image
            itemView.findViewById<ProgressBar>(R.id.progress_bar_adapter).visibility = View.VISIBLE
            Glide.with(itemView)
                .load(item.session?.masterclass?.image)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // image load failed
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // image load succeed
                        itemView.findViewById<ProgressBar>(R.id.progress_bar_adapter).visibility = View.GONE
                        return false
                    }

                }).into(itemView.findViewById<ImageView>(R.id.iv_workshop_image))

            if(TAG == "previous"){
                // The join button is reused as a recording button. It shows only when a recording
                // link exists, and its text "View Recording" is what the click handler matches on.
                itemView.findViewById<Button>(R.id.button_join_class).visibility = View.GONE

                val recordingLink = item.masterclassTeacher?.recordingLink
                if(!(recordingLink.isNullOrEmpty())){
                    itemView.findViewById<Button>(R.id.button_join_class).text = "View Recording"
                    itemView.findViewById<Button>(R.id.button_join_class).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, 12.0f)
                    itemView.findViewById<Button>(R.id.button_join_class).visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.tv_attendance).visibility = View.GONE
                itemView.findViewById<Button>(R.id.button_givefeedback).visibility = View.GONE

                // Status is compared in lowercase. A null or unmatched status leaves both the
                // attendance badge and the feedback button hidden. Only "present" shows the
                // feedback button.
                when(item.classStatus?.lowercase(Locale.getDefault())){
                    "present" ->{
                        itemView.findViewById<TextView>(R.id.tv_attendance).text = "Present"
                        itemView.findViewById<TextView>(R.id.tv_attendance).backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context, R.color.greenBright))
                        itemView.findViewById<TextView>(R.id.tv_attendance).visibility = View.VISIBLE
                        itemView.findViewById<Button>(R.id.button_givefeedback).visibility = View.VISIBLE
                    }
                    "absent" ->{
                        itemView.findViewById<TextView>(R.id.tv_attendance).text = "Absent"
                        itemView.findViewById<TextView>(R.id.tv_attendance).backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context, R.color.redBright))
                        itemView.findViewById<TextView>(R.id.tv_attendance).visibility = View.VISIBLE
                    }
                    "dropped out" ->{
                        itemView.findViewById<TextView>(R.id.tv_attendance).text = "Dropped Out"
                        itemView.findViewById<TextView>(R.id.tv_attendance).backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context, R.color.yellowBright))
                        itemView.findViewById<TextView>(R.id.tv_attendance).visibility = View.VISIBLE
                    }
                }
            }
            else {
                // Upcoming mode needs a session with at least one slot; otherwise the !! or get(0)
                // throws.
                itemView.findViewById<TextView>(R.id.tv_attendance).visibility = View.GONE
                itemView.findViewById<Button>(R.id.button_join_class).visibility = View.VISIBLE
                var slotTime = item.session?.slot?.get(0)!!
                // A slot without minutes is padded to fit the parser. After trimming, "10 AM"
                // becomes "10:00 AM", because each space is replaced by ":00 ".
                if(!item.session?.slot?.get(0)!!.contains(":")){
                    slotTime = item.session?.slot?.get(0)!!.trim().replace(" ",":00 ")
                }
                // Joins the session's scheduled date and the slot with one space, which must match
                // the "yyyy-MM-dd hh:mm a" pattern in setCountDownTimer.
                val timeScheduled = item.session!!.scheduledDate+" "+ slotTime
                Timber.e("not previous adapter")
                Timber.e(" time scheduled for timer in adapter = "+timeScheduled)
                scheduledTime = timeScheduled
                setCountDownTimer(timeScheduled)
            }

            // A booking row also passes its booking id, unlike a listing row.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, MasterclassDetailsActivity::class.java)
                intent.putExtra("masterclass_id", "${item.session?.masterclass?.id}")
                intent.putExtra("date", item.date)
                intent.putExtra("booking_id", "${item.id}")
                itemView.context.startActivity(intent)
            }

            // The action depends on the button's current text, not on the mode. During a countdown
            // the text "Join Class in: …" matches neither branch, so taps do nothing until
            // onFinish or setCountDownTimer sets "Join Class".
            itemView.findViewById<Button>(R.id.button_join_class).setOnClickListener {
                if(itemView.findViewById<Button>(R.id.button_join_class).text.toString().lowercase(Locale.getDefault()) == "join class") {
                    if(itemView.findViewById<Button>(R.id.button_join_class).isEnabled){
                        val zlink = item.masterclassTeacher?.zoomLink

                        Timber.e("button zoom link - "+zlink)
                        if(!zlink.isNullOrEmpty()){
                            OpenURL(zlink)
                        }
                        else{
                            Toast.makeText(it.context, "Zoom link not available", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                else if(itemView.findViewById<Button>(R.id.button_join_class).text.toString().lowercase(Locale.getDefault()) == "view recording"){
                    val rLink = item.masterclassTeacher?.recordingLink

                    Timber.e("button recording link - "+rLink)
                    if(!rLink.isNullOrEmpty()){
                        OpenURL(rLink)
                    }
                    else{
                        Toast.makeText(it.context, "Recording link not available", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The feedback button is visible only for past bookings marked present. It passes the
            // booking id as a string.
            itemView.findViewById<Button>(R.id.button_givefeedback).setOnClickListener {
                val intent = Intent(itemView.context, MasterclassFeedbackActivity::class.java)
                intent.putExtra("booking_id", "${item.id}")
                itemView.context.startActivity(intent)
            }

        }

        /**
         * Targets the Chrome package first. If no activity handles that, the package is cleared
         * and the system resolves any app that can view the URI.
         */
        fun OpenURL(urlLink: String) {
            val customIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
            customIntent.setPackage("com.android.chrome")
            try {
                itemView.context.startActivity(customIntent)
            } catch (e: ActivityNotFoundException) {
                // Chrome browser not installed, open with any other browser
                customIntent.setPackage(null)
                itemView.context.startActivity(customIntent)
            }
        }

        /**
         * Parses a 12-hour time with an AM/PM marker in Locale.UK; a string outside that pattern
         * makes parse throw. A future start disables the button and counts down. A start that is
         * now or past enables it at once.
         */
        private fun setCountDownTimer(time: String) {
            val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.UK)
            val timeScheduled: Long = sdf.parse(time).time
            val curTime = Calendar.getInstance().timeInMillis
            val diff = timeScheduled - curTime
            if (diff > 0) {
                itemView.findViewById<Button>(R.id.button_join_class).isEnabled = false
                countDown(diff)
            } else {
                //time is up
                itemView.findViewById<Button>(R.id.button_join_class).isEnabled = true
                itemView.findViewById<Button>(R.id.button_join_class).text = "Join Class"
            }
        }

        private fun countDown(time: Long) {
            // A recycled holder must not keep counting down a previous item's time
            countDownTimer?.cancel()
            // Ticks every 1000 ms for the remaining time. onFinish runs when the scheduled moment
            // is reached.
            countDownTimer = object : CountDownTimer(time, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Breaks the remaining time into units. For 93,784,000 ms: 93784 s, 1563 min,
                    // 26 h and 1 day, then 26 % 24 = 2 h, 1563 % 60 = 3 min and 93784 % 60 = 4 s,
                    // giving "1d 2h 3m 4s".
                    val totalSeconds = millisUntilFinished / 1000
                    val totalMinutes = totalSeconds / 60
                    val totalHours = totalMinutes / 60
                    val totalDays = totalHours / 24

                    val days = totalDays
                    val hours = totalHours % 24
                    val minutes = totalMinutes % 60
                    val seconds = totalSeconds % 60

                    val timeLeftFormatted =
                        String.format("%dd %dh %dm %ds", days, hours, minutes, seconds)

                    itemView.findViewById<Button>(R.id.button_join_class).text = "Join Class in: $timeLeftFormatted"
                }

                // Sets the exact text that the click handler lowercases to "join class", which is
                // what makes taps open the Zoom link.
                override fun onFinish() {
                    itemView.findViewById<Button>(R.id.button_join_class).isEnabled = true
                    itemView.findViewById<Button>(R.id.button_join_class).text = "Join Class"
                }
            }
            //start timer
            countDownTimer!!.start()
        }
    }

    /**
     * Holder for item_masterclass_review rows created for Testimonials items. bind casts the item
     * and sets no views.
     */
    inner class MasterclassTestimonialsViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        fun bind(position : Int){
            val item = getItem(position) as Testimonials

        }

    }

    /**
     * Parses dob with the first pattern and prints it with the second, both in the default locale.
     * For example, "dd/MM/yyyy" to "dd MMM" turns a slash-separated date into day and month
     * abbreviation. Input that doesn't match the first pattern makes parse throw.
     */
    private fun dateFormatter(originalFormat: String, changedFormat: String, dob: String):String{
        val originalFormat = originalFormat
        val changedFormat = changedFormat
        val sdf = SimpleDateFormat(originalFormat)
        val sfNew = SimpleDateFormat(changedFormat)
        val dateString = dob
        val date = sdf.parse(dateString)
        val formattedDate = sfNew.format(date)
        return formattedDate
    }

}
