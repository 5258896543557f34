/*
 * Shows the details of one masterclass for a given date and handles booking, joining and
 * cancelling it. onCreate reads the masterclass id and date from the intent, subscribes to
 * MasterclassViewModel and requests the details; each details response replaces classDetails and
 * redraws everything: the title, the date and slot line, fee and seats, the slot chips, the
 * question rows, and a horizontal slider that may put an ExoPlayer teaser video first. Booking
 * runs validate, then either the checkout dialog or the insufficient-balance dialog; the second
 * path goes through createOrder, the payment-session observer, Razorpay Checkout, the payment
 * callbacks and a server status check, ending in the confirmation dialog and a reload. While one
 * of these steps is pending, the book button's click listener is removed, and the failure and
 * dismiss paths put it back. The fields sessionId, eachSlotPrice and bookingId carry the chosen
 * slot, its price and the booking between these steps.
 */
package com.tordaren.upscguru.ui.masterclass

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.masterclass_model.ClassDetails
import com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails.SessionIdData
import com.tordaren.upscguru.ui.adapter.MasterclassInstructionsAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.util.CheckoutMasterclassDialog
import com.tordaren.upscguru.util.DotsIndicatorDecoration

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_masterclass_details.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

/**
 * The activity is its own click listener for the buttons and back icon, and it is the Razorpay
 * result listener, so onPaymentSuccess and onPaymentError arrive here after checkout.open in
 * startPayment.
 */
class MasterclassDetailsActivity : BaseActivity(), View.OnClickListener,
    PaymentResultWithDataListener {

    /**
     * Set once from the intent in getIncomingIntent; the notNull delegate throws
     * IllegalStateException if it is read before that.
     */
    private var masterclassId by Delegates.notNull<Int>()
    /**
     * Kept in the dd/MM/yyyy form that dateFormatter expects in classDetails(), and sent unchanged
     * to the view model.
     */
    private var date by Delegates.notNull<String>()
    /**
     * Assigned from the booked slot in classDetails() or from the checked chip in validate(); the
     * cancel, order, payment-status and direct-booking calls all read it, and they throw if
     * neither assignment has happened yet.
     */
    private var sessionId by Delegates.notNull<Int>()
    /**
     * Filled by the details observer; the chip listener and most methods read it, so they only
     * work after the first details response has arrived.
     */
    lateinit var classDetails: ClassDetails
    lateinit var viewModel: MasterclassViewModel

    /**
     * Holds the Razorpay order id from the payment-session observer, stored after startPayment has
     * already been given the same value.
     */
    var orderId by Delegates.notNull<String>()
    lateinit var progressDialog: ProgressDialog
    /**
     * Points price of the selected slot, or 0 when the user is eligible for a free class; validate
     * compares it with the wallet, and it goes to the checkout dialog and to Razorpay as the
     * amount.
     */
    var eachSlotPrice: Int = 0
    lateinit var sliderAdapter: SliderAdapter
    /**
     * Stays 0 unless the intent carries booking_id or a direct booking succeeds; cancelClass sends
     * it.
     */
    var bookingId: Int = 0
    lateinit var instructionsAdapter: MasterclassInstructionsAdapter
    /**
     * The running auto-scroll coroutine; each startSlider call cancels the previous one and
     * replaces it.
     */
    lateinit var job: Deferred<Unit>
    /**
     * Page index the auto-scroll last moved to; slidePage raises it by one per step and sets it
     * back to 0 once it equals the adapter's itemCount.
     */
    var count: Int = 0
    lateinit var countDownTimer: CountDownTimer

    /**
     * The order of calls matters: getIncomingIntent must set masterclassId and date before
     * loadData reads them, and subscribeObservers must run before loadData so the details response
     * has an observer. The progress bar stays up until the slider's image or player hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_masterclass_details)
        viewModel = ViewModelProviders.of(this).get(MasterclassViewModel::class.java)
        progressDialog = ProgressDialog(this)
        initRazorPay()
        showProgressBar(true)
        getIncomingIntent()
        initRecyclerView()
        subscribeObservers()
        loadData()
        setClickListeners()
        // Guests are sent into the sign-in flow straight away, without having to press the book
        // button first.
        checkUserLoggedIn()
    }

    private fun initRazorPay() {
        Checkout.preload(applicationContext)
    }

    /**
     * The auto-scroll coroutine posts scrolls to slider_recyclerview, so it is stopped and the
     * player released before the activity goes away.
     */
    override fun onDestroy() {
        stopSlider()
        closeVideoPlayer()
        super.onDestroy()
    }

    /**
     * Also called from classDetails() before the slider is rebuilt, so a reload does not leave the
     * old player running. The isInitialized checks are needed because the adapter exists only
     * after details load, and the dialog and player view exist only after a video row was bound.
     */
    private fun closeVideoPlayer() {
        if (::sliderAdapter.isInitialized) {
            if (sliderAdapter.mFullScreenDialogInitialized()) {
                if (sliderAdapter.mFullScreenDialog.isShowing) {
                    sliderAdapter.mFullScreenDialog.dismiss()
                }
            }
            sliderAdapter.releasePlayer()
        }
    }

    /**
     * Keeps the screen awake on whichever view currently holds the player: the view moved into the
     * fullscreen dialog, or the inline view.
     */
    override fun onResume() {
        super.onResume()
        if (::sliderAdapter.isInitialized) {
            if (sliderAdapter.mExoPlayerFullscreen) {
                sliderAdapter.mFullScreenDialog.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider).apply {
                    this.keepScreenOn = true
                }
            } else {
                if (sliderAdapter.mExoPlayerViewInitialized()) {
                    sliderAdapter.mExoPlayerView?.apply {
                        this.keepScreenOn = true
                    }
                }
            }
        }
    }

    /**
     * Besides the buttons, the chip group listener recomputes the fee, seats and eachSlotPrice
     * whenever a different slot is checked.
     */
    private fun setClickListeners() {
        button_book_class.setOnClickListener(this)
        button_join_class.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        button_cancel_booking.setOnClickListener(this)
        masterclass_slots.setOnCheckedChangeListener { group, checkedId ->
            button_book_class.setOnClickListener(this@MasterclassDetailsActivity)
            if (classDetails.isBooking!!.not()) {
                // checkedId is -1 when the selection is cleared; the fee then falls back to the
                // first session, for example a price of 50 without free eligibility gives
                // eachSlotPrice 50 and "50 pts", and the seats label keeps its last value.
                if (checkedId == -1) {
                    if (classDetails.isEligibleForFreeClass!!) {
                        eachSlotPrice = 0
                        tv_fees_striked.apply {
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            text = "${classDetails.sessionIdData?.get(0)?.price!!} pts"
                            visibility = View.VISIBLE
                        }
                        tv_fees.text = "FREE"
                    } else {
                        eachSlotPrice = classDetails.sessionIdData?.get(0)!!.price!!
                        tv_fees.text = "$eachSlotPrice pts"
                    }
                    return@setOnCheckedChangeListener
                }
                // A chip is matched to its session by id because inflateSlotChips gives each chip
                // its session's id.
                classDetails.sessionIdData?.forEach { sessionIdData ->
                    if (sessionIdData.id == checkedId) {
                        var seatsOccupied = sessionIdData.seatsOccupied!!
                        val totalSeats = sessionIdData.totalSeats!!
                        // For a full session the occupied count is clamped to capacity and booking
                        // is disabled, so 32 occupied out of 30 shows "30 / 30".
                        if (seatsOccupied >= totalSeats) {
                            tv_seats_available.text = "No Seats Available"
                            tv_seats_available.setTextColor(Color.RED)
                            button_book_class.isEnabled = false
                            seatsOccupied = totalSeats
                        } else {
                            tv_seats_available.text = "Seats Available"
                            tv_seats_available.setTextColor(Color.parseColor("#9DA1B4"))
                            button_book_class.isEnabled = true
                        }

                        // Formatting with %02d and then parsing back gives the same number, so the
                        // label reads, for example, "5 / 30" without padding.
                        val occupied = String.format("%02d", seatsOccupied).toInt()
                        val total = String.format("%02d", totalSeats).toInt()

                        tv_seats.text = "${occupied} / ${total}"
                        // The strike-through price is hidden first so a previous free display does
                        // not linger; it is shown again only when the user is eligible for a free
                        // class.
                        tv_fees_striked.visibility = View.GONE
                        if (classDetails.isEligibleForFreeClass!!) {
                            eachSlotPrice = 0
                            tv_fees_striked.apply {
                                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                text = "${sessionIdData.price} pts"
                                visibility = View.VISIBLE
                            }
                            tv_fees.text = "FREE"
                        } else {
                            eachSlotPrice = sessionIdData.price!!
                            tv_fees.text = "${sessionIdData.price} pts"
                        }
                    }
                }
            }
        }
    }

    /**
     * masterclass_id and date are required: a missing extra throws at the !! and a non-numeric id
     * throws NumberFormatException. booking_id is optional and leaves bookingId at 0.
     */
    private fun getIncomingIntent() {
        masterclassId = intent?.getStringExtra("masterclass_id")!!.toInt()
        date = intent?.getStringExtra("date")!!
        if (intent!!.getStringExtra("booking_id") != null) {
            bookingId = intent?.getStringExtra("booking_id")!!.toInt()
        }
    }

    /**
     * Four fixed step images are shown in a horizontal list, with a dot indicator drawn by
     * DotsIndicatorDecoration.
     */
    private fun initRecyclerView() {
        val instructionsArray = arrayListOf<Int>(
            R.drawable.ic_step1,
            R.drawable.ic_step2,
            R.drawable.ic_step3,
            R.drawable.ic_step4
        )
        instructionsAdapter = MasterclassInstructionsAdapter(instructionsArray)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        instructions_recyclerview.layoutManager = layoutManager
        instructions_recyclerview.addItemDecoration(
            DotsIndicatorDecoration(
                5.toFloat(),
                8.toFloat(),
                50.toFloat(),
                Color.parseColor("#EBEBEB"),
                Color.parseColor("#999999")
            )
        )
        instructions_recyclerview.adapter = instructionsAdapter
    }

    /**
     * Runs on create, after a successful cancellation and after a confirmed booking; the answer
     * comes back through the details observer, which redraws the whole screen. It throws if no
     * user id is stored.
     */
    private fun loadData() {
        viewModel.getMasterClassDetails(
            masterclassId,
            date,
            getUserSharedPrefs().getUserId()!!.toInt()
        )
    }

    private fun subscribeObservers() {
        // Null emissions are ignored; each non-null one replaces classDetails before the screen is
        // drawn from it.
        viewModel.getMasterClassDetailsObserver().observe(this, Observer {
            it?.let {
                classDetails = it
                classDetails(classDetails)
                Timber.e("class details data: ${classDetails.isBooking}")
            }
        })
        // A non-null value is the order id used to open Razorpay; null means the order could not
        // be created, so the progress views are closed and the book button is re-armed.
        viewModel.getMasterclassPaymentSession().observe(this, Observer {
            if (it != null) {
                startPayment(it)
                orderId = it!!
            } else {
                showProgressBar(false)
                progressDialog.dismiss()
                button_book_class.setOnClickListener(this)
            }
        })
        // The status is compared case-insensitively; on success the wallet balance is updated from
        // the response and the details are reloaded, so the screen returns to its unbooked state.
        // The cancel button is re-enabled in every case, since onClick disabled it.
        viewModel.masterclassBookingCancelled.observe(this, Observer {
            it?.let {
                if (it.status.toString().toLowerCase() == "success") {
                    getUserSharedPrefs().setWalletMoney(it.data?.remainingBalance.toString())
                    loadData()
                } else {
                    Toast.makeText(this, "Failed to cancel class", Toast.LENGTH_SHORT).show()
                }
            }
            button_cancel_booking.isEnabled = true
        })
        // Result of a booking paid from the wallet. Any exception while handling it, such as null
        // data or a booking id that does not parse, is caught and shown as a generic failure, with
        // the book button re-armed.
        viewModel.masterclassDirectBooking.observe(this, Observer {
            try {
                progressDialog.dismiss()
                Timber.e("response book class: ${Gson().toJson(it)}")
                if (it.status?.toLowerCase() == "success") {
                    getUserSharedPrefs().setWalletMoney(it.data?.remainingBalance.toString())
                    // Stored so that a later cancellation from this screen sends the new booking
                    // id.
                    bookingId = it.data?.bookingId!!.toInt()
                    Timber.e("BOOKING CONFIRMED FOR 0 PRICE CLASS")
                    showBookingConfirmedDialog()
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    button_book_class.setOnClickListener(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    this,
                    "Booking failed, Please try again after sometime.",
                    Toast.LENGTH_SHORT
                ).show()
                button_book_class.setOnClickListener(this)
            }
        })
    }

    /**
     * Called on every details response. Because it rebuilds the slider, the chips and the question
     * rows, each of these is cleared first so that reloads do not add duplicates.
     */
    private fun classDetails(classDetails: ClassDetails) {
        tv_masterclass_name.text = classDetails.masterclassData?.title
        // The category is shown only when a subject title exists; nothing here hides it again.
        if (classDetails.masterclassData?.subject?.title != null) {
            tv_masterclass_category.visibility = View.VISIBLE
            tv_masterclass_category.text = classDetails.masterclassData?.subject?.title
        }
        // The old player must be closed before initViewPagerSlider replaces sliderAdapter, or the
        // old adapter's player would no longer be reachable for release.
        closeVideoPlayer()
        initViewPagerSlider()
        // For a booked class, only the first booked slot is used for the session id and the slot
        // text.
        if (classDetails.isBooking!!) {
            sessionId = classDetails.bookedSlot!![0].sessionId!!
            var sessionSlot = classDetails.bookedSlot!![0].sessionSlot!!
            // A slot written without minutes has ":00" put before each space after trimming, so
            // "10 AM" becomes "10:00 AM", the form that the "hh:mm a" pattern in setCountDownTimer
            // can parse.
            if (!sessionSlot.contains(":")) {
                sessionSlot = sessionSlot.trim().replace(" ", ":00 ")
            }
            // Turns the intent's dd/MM/yyyy date into day and short month name, using the device
            // locale.
            val liveEventDate = dateFormatter("dd/MM/yyyy", "dd MMM", date)
            tv_live_event_duration.text =
                "$liveEventDate : $sessionSlot for ${classDetails.masterclassData?.classDuration}mins"
        } else {
            val liveEventDate = dateFormatter("dd/MM/yyyy", "dd MMM", date)
            tv_live_event_duration.text =
                "$liveEventDate for ${classDetails.masterclassData?.classDuration}mins"
        }
        // Hidden by default; setCountDownTimer shows it again only for a booked class that is not
        // over.
        button_cancel_booking.visibility = View.GONE
        val slotLists = classDetails.sessionIdData
        inflateSlotChips(slotLists, classDetails.isBooking!!)
        // A booked class swaps the book button for the join button and hides the fees. "View
        // Recording" is the exact text that onClick compares against.
        if (classDetails.isBooking!!) {
            button_book_class.visibility = View.GONE
            button_join_class.visibility = View.VISIBLE
            ll_fees_and_seats.visibility = View.GONE
            if (classDetails.isClassOver!!) {
                button_join_class.text = "View Recording"
            } else {
                var sessionSlot = classDetails.bookedSlot!![0].sessionSlot!!
                if (!sessionSlot.contains(":")) {
                    sessionSlot = sessionSlot.trim().replace(" ", ":00 ")
                }
                // The scheduled date plus the slot must read as "yyyy-MM-dd hh:mm a" for
                // setCountDownTimer to parse it.
                val time =
                    classDetails.bookedSlot!![0].sessionScheduledDate!! + " " + sessionSlot
                Timber.e(" time = " + time)
                setCountDownTimer(time)
            }
        } else {
            // For an unbooked class, the first session's fee and seats are shown until the chip
            // listener replaces them for the checked slot.
            button_book_class.visibility = View.VISIBLE
            button_join_class.visibility = View.GONE
            ll_fees_and_seats.visibility = View.VISIBLE
            tv_fees_striked.visibility = View.GONE
            if (classDetails.isEligibleForFreeClass!!) {
                tv_fees_striked.apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = "${classDetails.sessionIdData?.get(0)?.price.toString()} pts"
                    visibility = View.VISIBLE
                }
                tv_fees.text = "FREE"
            } else {
                tv_fees.text = "${classDetails.sessionIdData?.get(0)?.price.toString()} pts"
            }
            // Uses the same clamp as the chip listener: occupied never shows above total, and a
            // full session disables booking.
            var occupied = classDetails.sessionIdData?.get(0)!!.seatsOccupied!!
            val total = classDetails.sessionIdData?.get(0)!!.totalSeats!!
            if (occupied >= total) {
                occupied = total
                tv_seats_available.text = "No Seats Available"
                tv_seats_available.setTextColor(Color.RED)
                button_book_class.isEnabled = false
            } else {
                tv_seats_available.text = "Seats Available"
                tv_seats_available.setTextColor(Color.parseColor("#9DA1B4"))
                button_book_class.isEnabled = true
            }

            val occupiedWithZero = String.format("%02d", occupied).toInt()
            val totalWithZero = String.format("%02d", total).toInt()

            tv_seats.text = "${occupiedWithZero} / ${totalWithZero}"
        }

        // Old question rows are removed so a reload does not duplicate them.
        if (ll_masterclass_instructions.childCount > 0)
            ll_masterclass_instructions.removeAllViews()
        // Each question becomes one inflated row with its question and answer rendered from HTML,
        // using compact mode on N and above and the older one-argument call otherwise.
        classDetails.masterclassData?.questions?.forEach {
            val layoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            val linearLayout = layoutInflater?.inflate(
                R.layout.masterclass_questions, null

            ) as LinearLayout
            var question = linearLayout.findViewById(R.id.tv_masterclass_question) as TextView
            var answer = linearLayout.findViewById(R.id.tv_masterclass_answer) as TextView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                question?.text =
                    Html.fromHtml(it.question?.trim(), Html.FROM_HTML_MODE_COMPACT)
                answer?.text =
                    Html.fromHtml(it.answer?.trim(), Html.FROM_HTML_MODE_COMPACT)
            } else {
                question?.text = Html.fromHtml(it.question?.trim())
                answer?.text = Html.fromHtml(it.answer?.trim())
            }
            ll_masterclass_instructions.addView(linearLayout)
        }
    }

    /**
     * The slides are the teaser video followed by up to four teaser images, with null and empty
     * entries dropped. The video, when present, is therefore at index 0, the position that
     * SliderAdapter plays when built with true. Without any teasers, the slider falls back to the
     * main image, which can leave it empty.
     */
    private fun initViewPagerSlider() {
        val sliderList = listOf(
            classDetails.masterclassData?.teaserVideo,
            classDetails.masterclassData?.teaser1,
            classDetails.masterclassData?.teaser2,
            classDetails.masterclassData?.teaser3,
            classDetails.masterclassData?.teaser4
        ).filterNotNull().filter { it != "" }

        Timber.e("teaser images : $sliderList.toString()")

        if (sliderList.isNotEmpty()) {
            // Page dots are drawn only when there is more than one slide.
            if (sliderList.size > 1) {
                slider_recyclerview.addItemDecoration(
                    DotsIndicatorDecoration(
                        5.toFloat(),
                        8.toFloat(),
                        30.toFloat(),
                        Color.parseColor("#EBEBEB"),
                        Color.parseColor("#999999")
                    )
                )
            }
            // Without a video, the Glide callbacks in bind hide the progress bar once an image
            // loads or fails; with a video it is hidden here.
            if (classDetails.masterclassData?.teaserVideo.isNullOrEmpty()) {
                sliderAdapter = SliderAdapter(this@MasterclassDetailsActivity, false)
            } else {
                sliderAdapter =
                    SliderAdapter(
                        this@MasterclassDetailsActivity,
                        true
                    )
                showProgressBar(false)
            }
            sliderAdapter.submitList(sliderList)
        } else {
            // With no image at all, no Glide callback will ever fire, so the progress bar must be
            // hidden here.
            if (classDetails.masterclassData?.image.isNullOrEmpty()) {
                showProgressBar(false)
            }
            val list = listOfNotNull(classDetails.masterclassData?.image)
                .filter { it != "" }

            sliderAdapter =
                SliderAdapter(
                    this@MasterclassDetailsActivity,
                    false
                )
            sliderAdapter.submitList(list)
        }
        slider_recyclerview.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        slider_recyclerview.adapter = sliderAdapter

        val snapHelper = PagerSnapHelper()
        // attachToRecyclerView throws if an OnFlingListener is already set, and this method runs
        // on every reload, so the snap helper left from the previous load is cleared first.
        slider_recyclerview.onFlingListener = null
        snapHelper.attachToRecyclerView(slider_recyclerview)

        // Pauses the video whenever any page leaves the screen, so the teaser does not keep
        // playing after the user swipes away.
        slider_recyclerview.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                sliderAdapter?.player?.playWhenReady = false
            }
        })
    }

    /**
     * Cancelling first keeps only one auto-scroll loop alive. The loop runs on the IO dispatcher
     * and switches to Main for each scroll; the view holders call this with 3000 ms after a pause,
     * a touch release or the end of the video.
     */
    fun startSlider(delayMil: Long) {
        if (::job.isInitialized) job.cancel()
        Timber.e("slider timer started...")
        job = CoroutineScope(Dispatchers.IO).async {
            slidePage(delayMil)
        }
    }

    /**
     * Cancellation takes effect at the loop's next delay or withContext, since both check for it.
     */
    fun stopSlider() {
        if (::job.isInitialized) {
            Timber.e("slider timer stopped...")
            if (job.isActive) job.cancel()
        }
    }

    /**
     * Each round either waits delayMil and then advances count by one with a smooth scroll, or,
     * once count equals itemCount, resets it to 0 and jumps back without waiting; it then calls
     * itself again. With 3 slides and 3000 ms, count reaches 1, 2 and 3 at 3, 6 and 9 seconds, and
     * the next round jumps straight to 0.
     */
    suspend fun slidePage(delayMil: Long) {
        if (count == sliderAdapter?.itemCount) {
            count = 0
            withContext(Dispatchers.Main) {
                slider_recyclerview.scrollToPosition(count)
            }
        } else {
            delay(delayMil)
            count++
            withContext(Dispatchers.Main) {
                slider_recyclerview.smoothScrollToPosition(count)
            }
        }
        slidePage(delayMil)
    }

    /**
     * Chips are added only for an unbooked class; a booked class gets an emptied but still visible
     * group. A null or empty list hides both the slot label and the group.
     */
    private fun inflateSlotChips(slotLists: ArrayList<SessionIdData>?, isBooking: Boolean) {
        if (!slotLists.isNullOrEmpty()) {
            if (masterclass_slots.childCount > 0) {
                masterclass_slots.removeAllViews()
            }
            if (classDetails.isBooking!!.not()) {
                slotLists.forEach {
                    val chip = layoutInflater.inflate(
                        R.layout.chip_item_slot_layout, masterclass_slots,
                        false
                    ) as Chip
                    chip.text = it.slot
                    // The chip id is the session id; validate reads checkedChipId back as the
                    // sessionId, and a null id throws here.
                    chip.id = it.id!!
                    masterclass_slots.addView(chip)
                    // A single slot is checked automatically, which also fires the chip group
                    // listener, and its price is set here as well: 0 for free-eligible users,
                    // otherwise the slot's price.
                    if (slotLists.size == 1) {
                        chip.isChecked = true
                        eachSlotPrice =
                            if (classDetails.isEligibleForFreeClass!!) {
                                0
                            } else {
                                it.price!!
                            }
                    }
                }
            }
        } else {
            tv_slot.visibility = View.GONE
            masterclass_slots.visibility = View.GONE
        }
    }

    /**
     * Both patterns use the device's default locale. parse throws ParseException if inputDate does
     * not match input_format.
     */
    private fun dateFormatter(
        input_format: String,
        output_format: String,
        inputDate: String
    ): String? {
        val input = SimpleDateFormat(input_format)
        val output = SimpleDateFormat(output_format)
        return output.format(input.parse(inputDate))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> {
                finish()
            }
            R.id.iv_back -> {
                finish()
            }
            2131296706 -> {
                onBackPressed()
            }
            // The branch depends on the text that countDown and classDetails put on the button.
            // During the countdown the text begins "Join Class in:", which matches neither branch,
            // and the button is disabled anyway.
            R.id.button_join_class -> {
                if (button_join_class.text.toString().toLowerCase() == "join class") {
                    if (button_join_class.isEnabled) {
                        var zoomLink = classDetails.masterclassTeacher?.zoomLink
                        if (zoomLink.isNullOrEmpty()) {
                            Toast.makeText(this, "Zoom link not available", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            openURL(zoomLink)
                        }
                    }
                    // open class by url
                } else if (button_join_class.text.toString().toLowerCase() == "view recording") {
                    // open recording by url
                    var url = classDetails.masterclassTeacher?.recordingLink
                    Timber.e("button recording link - " + url)
                    if (url.isNullOrEmpty()) {
                        Toast.makeText(this, "Recording link not available", Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        openURL(url)
                    }
                }
            }

            R.id.button_book_class -> {
                validate()
            }

            // isSelected is set by setCountDownTimer only when more than an hour remains before
            // the class. Otherwise the error dialog is shown. The button stays disabled until the
            // cancellation observer enables it again.
            R.id.button_cancel_booking -> {
                if (v.isSelected) {
                    v.isEnabled = false
                    cancelClass()
                } else {
                    showMasterclassErrorDialog()
                }
            }
        }
    }

    /**
     * Back and outside taps cannot close it; only its close icon and its button dismiss it.
     */
    private fun showMasterclassErrorDialog() {
        // on cancel no slot dialog
        val dialog = Dialog(this)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setCancelable(false)
            setContentView(R.layout.dialog_masterclass_error)
            findViewById<ImageView>(R.id.close_dialog).setOnClickListener {
                dismiss()
            }
            findViewById<Button>(R.id.button_error).setOnClickListener {
                dismiss()
            }
            show()
        }
    }

    /**
     * The result arrives in the masterclassBookingCancelled observer, which reloads on success and
     * re-enables the cancel button.
     */
    private fun cancelClass() {
        viewModel.getMasterclassBookingCancelled(
            getUserSharedPrefs().getUserId()!!.toInt(),
            sessionId,
            true,
            bookingId
        )
    }

    private fun openURL(urlLink: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlLink))
        // Prefer Chrome, fall back to any browser
        intent.setPackage("com.android.chrome")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Without a package set, the system may pick any app that can handle the view intent.
            intent.setPackage(null)
            startActivity(intent)
        }
    }

    /**
     * Each call observes a new LiveData. A non-null result re-arms the book button; an error shows
     * its message, while success closes the progress dialog and opens the checkout dialog.
     */
    private fun callCheckoutAPI() {
        viewModel.checkoutMasterclass(
            getUserSharedPrefs().getUserId()!!.toInt(),
            masterclassId,
            date,
            sessionId
        )
            .observe(this, Observer {
                if (it != null) {
                    button_book_class.setOnClickListener(this)
                    if (it.error!!) {
                        Toast.makeText(this, it.message!!, Toast.LENGTH_SHORT).show()
                    } else {
                        progressDialog.dismiss()
                        checkout()
                    }
                }
            })
    }

    /**
     * Dismissing the dialog in any way re-arms the book button that validate removed. The !! on
     * the title throws if it is missing.
     */
    private fun checkout() {
        val checkoutDialog = CheckoutMasterclassDialog(
            this,
            classDetails.masterclassData?.title!!,
            Integer.parseInt(getUserSharedPrefs().getUserId()),
            getUserSharedPrefs().getWalletMoney().toString(),
            eachSlotPrice
        )
        checkoutDialog.setOnDismissListener { button_book_class.setOnClickListener(this) }
        checkoutDialog.show()
    }

    /**
     * The order id comes back through the payment-session observer, which opens Razorpay in
     * startPayment.
     */
    private fun createOrder() {
        viewModel.getMasterclassPaymentSession(
            getUserSharedPrefs().getUserId()!!.toInt(),
            sessionId
        )
    }

    /**
     * Builds the Checkout options from the order id, eachSlotPrice and the stored email and phone.
     * The payment result arrives later in onPaymentSuccess or onPaymentError; a failure while
     * opening is shown as a toast.
     */
    private fun startPayment(orderId: String) {
        try {
            val checkout = Checkout()
            checkout.setKeyID("YOUR_RAZORPAY_KEY_ID")
            val options = JSONObject()
            options.put("name", "Razorpay Corp")
            options.put("description", "masterclass booking charges")
            options.put("currency", "INR")
            options.put("order_id", orderId)
            options.put("amount", eachSlotPrice)
            val prefill = JSONObject()
            prefill.put("email", getUserSharedPrefs().getUserEmail())
            prefill.put("contact", getUserSharedPrefs().getNumber())
            options.put("prefill", prefill)
            checkout.open(this, options)
            progressDialog.dismiss()
        } catch (e: Exception) {
            Toast.makeText(this, "Error in payment: " + e.message, Toast.LENGTH_LONG).show()
            Timber.e("payment error - error code - " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Guests are sent to sign in, and a missing slot choice only shows a toast. Otherwise the
     * checked chip's id becomes sessionId and the wallet is compared with the price: a wallet of
     * "120" against 100 opens checkout, while "80" opens the insufficient-balance dialog. A wallet
     * string that is not an integer throws at toInt.
     */
    private fun validate() {
        if (getUserSharedPrefs().isLoggedIn()) {
            val sessionId = masterclass_slots.checkedChipId
            if (sessionId == -1) {
                Toast.makeText(this, "Please select a time slot", Toast.LENGTH_SHORT).show()
            } else {
                this.sessionId = sessionId
                // Removing the listener blocks repeated taps while a booking is pending; the
                // dialog dismissal, the error paths and the payment callbacks re-arm it.
                button_book_class.setOnClickListener(null)
                if (getUserSharedPrefs().getWalletMoney()!!.toInt() >= eachSlotPrice) {
                    checkout()
                } else {
                    showMasterclassInsufficientBalanceDialog()
                }
            }
        } else {
            signIntoApp()
        }
    }

    /**
     * Shows the current balance and the slot price. Closing re-arms the book button; buying points
     * keeps it removed and starts a Razorpay order behind the progress dialog.
     */
    private fun showMasterclassInsufficientBalanceDialog() {
        val dialog = Dialog(this)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setCancelable(false)
            setContentView(R.layout.dialog_masterclass_insufficient_balance)
            findViewById<TextView>(R.id.tv_current_balance).text =
                getUserSharedPrefs().getWalletMoney() + " pts"
            findViewById<TextView>(R.id.tv_masterclass_price).text = "$eachSlotPrice pts"
            findViewById<ImageView>(R.id.close_dialog).setOnClickListener {
                this@MasterclassDetailsActivity.button_book_class.setOnClickListener(this@MasterclassDetailsActivity)
                dismiss()
            }
            findViewById<Button>(R.id.button_buy_points).setOnClickListener {
                dismiss()
                showProgress()
                createOrder()
            }
            show()
        }
    }

    /**
     * Books from the wallet, passing the free-class eligibility along. The response is handled by
     * the masterclassDirectBooking observer, which closes the progress dialog.
     */
    fun bookClass() {
        showProgress()
        val userId = getUserSharedPrefs().getUserId()!!.toInt()
        viewModel.getMasterclassDirectBooking(
            userId,
            sessionId,
            classDetails.isEligibleForFreeClass
        )
    }

    private fun showProgress() {
        // The later setCancelable(false) is the value that takes effect, so the user cannot
        // dismiss the dialog; each flow's observer or callback closes it.
        progressDialog.setCancelable(true)
        progressDialog.setMessage("Loading..")
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
    }

    /**
     * INVISIBLE, not GONE, keeps the scroll view's layout in place while the centred progress bar
     * is showing.
     */
    fun showProgressBar(visibility: Boolean) {
        progress_bar_masterclass_details.visibility = if (visibility) View.VISIBLE else View.GONE
        scrollview_masterclass_details.visibility = if (visibility) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only codes 0 and 2 get a message; every code is logged, and the book button is re-armed in
     * all cases.
     */
    override fun onPaymentError(errorCode: Int, errorDescription: String?, paymentData: PaymentData?) {
        if (errorCode == 0) {
            Toast.makeText(this, "Payment Cancelled", Toast.LENGTH_SHORT).show()
        } else if (errorCode == 2) {
            Toast.makeText(this, "Payment Failed due to Network Issue", Toast.LENGTH_SHORT).show()
        }
        Timber.e("payment failure - error code - " + errorCode + ", error desc - " + errorDescription)
        button_book_class.setOnClickListener(this)
    }

    /**
     * The payment is treated as booked only after the server confirms it in getPaymentStatus. The
     * !! throws if Razorpay passes no PaymentData.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData?) {
        showProgress()
        Timber.e("payment success - payment id- " + paymentData!!.paymentId + ", payment order id - " + paymentData!!.orderId)
        getPaymentStatus(paymentData)
    }

    /**
     * Each call observes a new LiveData. The progress dialog closes on any emission; "success"
     * shows the confirmation, "failed" shows the server message, and any other status shows
     * nothing.
     */
    private fun getPaymentStatus(paymentData: PaymentData) {
        viewModel.getMasterclassPaymentStatus(
            getUserSharedPrefs().getUserId()!!.toInt(),
            paymentData.paymentId.toString(),
            paymentData.orderId.toString(),
            sessionId
        )
            .observe(this, Observer {
                progressDialog.dismiss()
                if (it != null) {
                    if (it!!.status == "success") {
                        showBookingConfirmedDialog()
                    } else if (it!!.status == "failed") {
                        Toast.makeText(this, it!!.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * The reload runs right away, so the screen switches to its booked state behind the dialog.
     */
    private fun showBookingConfirmedDialog() {
        val dialog = Dialog(this)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setCancelable(false)
            setContentView(R.layout.dialog_masterclass_successful)
            findViewById<ImageView>(R.id.iv_close_booking_confirmed).setOnClickListener {
                dismiss()
            }
            show()
        }
        loadData()
    }

    /**
     * The time is parsed with a fixed UK locale rather than the device locale. The difference from
     * now decides the state: 2 hours ahead gives 7,200,000 ms, so the button is disabled, the
     * countdown starts and cancelling is allowed; 30 minutes ahead gives 1,800,000 ms, which still
     * counts down but leads to the error dialog on cancel. A past time enables "Join Class". An
     * unparseable time throws ParseException.
     */
    private fun setCountDownTimer(time: String?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.UK)
        val scheduledTime = sdf.parse(time).time
        val calendar = Calendar.getInstance()
        val scheduledTimeInMilis = scheduledTime - calendar.timeInMillis
        Timber.e("scheduled time - $scheduledTimeInMilis")
        Timber.e("calender time - $calendar")
        Timber.e("milis time - $scheduledTime")
        if (scheduledTimeInMilis > 0) {
            button_join_class.isEnabled = false
            countDown(scheduledTimeInMilis)
        } else {
            button_join_class.isEnabled = true
            button_join_class.text = "Join Class"
        }

        if (classDetails.isBooking!!) {
            button_cancel_booking.visibility = View.VISIBLE
            // 3,600,000 ms is one hour; cancelling is allowed only with more than that left.
            button_cancel_booking.isSelected = scheduledTimeInMilis > 3600000
        }
    }

    /**
     * Ticks every second and splits the remaining time; for example 90,061,000 ms is 90,061 s,
     * 1,501 min, 25 h and 1 day, which shows "1d 1h 1m 1s". onFinish enables the button with the
     * exact "Join Class" text that onClick matches.
     */
    private fun countDown(scheduledTimeInMilis: Long) {
        countDownTimer = object : CountDownTimer(scheduledTimeInMilis, 1000) {
            override fun onTick(miliisUntilFinished: Long) {
                val seconds = miliisUntilFinished / 1000
                var minutes = seconds / 60
                val hours = minutes / 60
                val days = hours / 24
                val duration = String.format(
                    "%dd %dh %dm %ds",
                    days,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
                );
                button_join_class.text = "Join Class in: " + duration
            }

            override fun onFinish() {
                button_join_class.isEnabled = true
                button_join_class.text = "Join Class"
            }
        }.start()
    }

    /**
     * Pauses the teaser video without releasing it, so playback can resume when the user returns.
     */
    override fun onPause() {
        super.onPause()
        if (::sliderAdapter.isInitialized) {
            sliderAdapter?.player?.playWhenReady = false
        }
    }

    private fun checkUserLoggedIn() {
        if (getUserSharedPrefs().isLoggedIn().not()) {
            initTrueCaller()
        }
    }

    /**
     * Pages through image or video URLs. One player, one fullscreen dialog and the fullscreen flag
     * are shared by all rows. The player is built by the first view holder created when
     * isTeaserVideoAvailable is true, and only position 0 binds the video.
     */
    class SliderAdapter(
        val mActivity: MasterclassDetailsActivity,
        val isTeaserVideoAvailable: Boolean
    ) : ListAdapter<String, RecyclerView.ViewHolder>(SliderDiffUtils()) {

        /**
         * Feeds the adaptive track selection that initExoPlayer builds.
         */
        val BANDWIDTH_METER: DefaultBandwidthMeter = DefaultBandwidthMeter()
        /**
         * The player view of the holder that created the player; openFullscreenDialog and
         * closeFullscreenDialog move it between the inline frame and the dialog.
         */
        lateinit var mExoPlayerView: View
        /**
         * True while the player view sits in the fullscreen dialog; it decides which container
         * gets the play and pause icon updates.
         */
        var mExoPlayerFullscreen: Boolean = false
        lateinit var mFullScreenDialog: Dialog
        /**
         * Null until the first video-enabled holder is created, and again after releasePlayer.
         */
        var player: SimpleExoPlayer? = null
        lateinit var userAgent: String

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_masterclass_details_slider, parent, false)
            return SliderViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sliderViewHolder = holder as SliderViewHolder
            sliderViewHolder.bind(position)
        }


        /**
         * Each holder is also a Player.EventListener, but only the holder that created the player
         * registers itself, so state changes update that holder's views.
         */
        inner class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            Player.EventListener {

            val adapter: SliderAdapter get() = this@SliderAdapter

            /**
             * Every holder calls initExoPlayer, but only the first one finds player null, so that
             * holder owns the player and its view.
             */
            init {
                if (isTeaserVideoAvailable)
                    initExoPlayer()
            }

            /**
             * Position 0 with a video shows the player frame and prepares the URL; any other row
             * hides the frame and loads the image through Glide, whose success and failure
             * callbacks both hide the activity's progress bar. Controls inside the player view are
             * then wired, with null checks because that view may lack them.
             */
            fun bind(position: Int) {
                val item = getItem(position)
                Timber.e("item count: ${itemCount}")
                if (isTeaserVideoAvailable && position == 0) {
                    itemView.findViewById<ImageView>(R.id.iv_masterclass_image).visibility =
                        View.GONE
                    itemView.findViewById<FrameLayout>(R.id.main_media_frame_slider).visibility =
                        View.VISIBLE
                    setupVideo(item)
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_masterclass_image).visibility =
                        View.VISIBLE
                    itemView.findViewById<FrameLayout>(R.id.main_media_frame_slider).visibility =
                        View.GONE
                    Glide.with(itemView.context)
                        .load(item)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: com.bumptech.glide.request.target.Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                Timber.e("image loading failed with image :${item}")
                                mActivity.showProgressBar(false)
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: com.bumptech.glide.request.target.Target<Drawable>?,
                                dataSource: com.bumptech.glide.load.DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                mActivity.showProgressBar(false)
                                return false
                            }

                        })
                        .dontTransform()
                        .into(itemView.findViewById<ImageView>(R.id.iv_masterclass_image))
                }

                // The same icon enters or leaves fullscreen depending on the shared flag.
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.ivFullScreen)
                    ?.setOnClickListener {
                        if (!mExoPlayerFullscreen) openFullscreenDialog()
                        else closeFullscreenDialog()
                    }

                // The inline player hides the back, home, seek and speed controls.
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.ivHome)?.visibility = View.GONE
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.right_seek_img)?.visibility = View.GONE
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.left_seek_img)?.visibility = View.GONE
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.speed_img)?.visibility = View.GONE

                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.play_img)
                    ?.setOnClickListener {
                        player?.playWhenReady = true
                    }

                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.pause_img)
                    ?.setOnClickListener {
                        player?.playWhenReady = false
                    }

                // Starting playback stops the auto-scroll so the video page stays in view; pausing
                // restarts it, but only inline.
                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    ?.findViewById<ImageView>(R.id.exo_play)
                    ?.setOnClickListener {
                        mActivity.stopSlider()
                        player?.playWhenReady = true
                    }

                itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                    .findViewById<ImageView>(R.id.exo_pause)
                    ?.setOnClickListener {
                        if (!mExoPlayerFullscreen)
                            mActivity.startSlider(3000)
                        player?.playWhenReady = false
                    }

                // ACTION_DOWN on an image stops the auto-scroll; any other touch action restarts
                // it with a 3000 ms delay.
                itemView.findViewById<ImageView>(R.id.iv_masterclass_image).setOnTouchListener(
                    object : View.OnTouchListener {
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            val isTouched = event?.action == MotionEvent.ACTION_DOWN
                            if (isTouched)
                                mActivity.stopSlider()
                            else
                                mActivity.startSlider(3000)
                            return !isTouched
                        }
                    }
                )
            }

            /**
             * Builds the player with extension renderers preferred and adaptive track selection,
             * leaves it paused, attaches it to this holder's player view, records that view,
             * registers this holder as a listener and hides the activity's progress bar.
             * setupVideo depends on this having run first, since it reads userAgent.
             */
            private fun initExoPlayer() {
                if (player == null) {
                    userAgent = Util.getUserAgent(mActivity, mActivity.getString(R.string.app_name))

                    player = ExoPlayerFactory.newSimpleInstance(mActivity);
                    val renderersFactory = DefaultRenderersFactory(
                        mActivity,
                        null,
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                    )

                    // Create a default TrackSelector
                    val videoTrackSelectionFactory: TrackSelection.Factory =
                        AdaptiveTrackSelection.Factory(BANDWIDTH_METER)
                    val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

                    // Create the player
                    player =
                        ExoPlayerFactory.newSimpleInstance(mActivity, renderersFactory, trackSelector)
                    player?.playWhenReady = false

                    itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)?.player =
                        player
                    mExoPlayerView =
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider) as View
                    player?.addListener(this)
                    mActivity.showProgressBar(false)
                }
            }

            /**
             * The spinner shows while buffering or idle. The ready state hides it and shows the
             * controls. When playback ends inline with more than one slide, the auto-scroll is
             * restarted.
             */
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> itemView.findViewById<ProgressBar>(R.id.loadingProgressBar_slider)?.visibility =
                        View.VISIBLE
                    Player.STATE_IDLE -> itemView.findViewById<ProgressBar>(R.id.loadingProgressBar_slider)?.visibility =
                        View.VISIBLE
                    Player.STATE_READY -> {
                        itemView.findViewById<ProgressBar>(R.id.loadingProgressBar_slider)?.visibility =
                            View.GONE
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                            .findViewById<RelativeLayout>(R.id.exoplayer_controls).visibility =
                            View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        if (mExoPlayerFullscreen.not() && isTeaserVideoAvailable) {
                            if (itemCount > 1)
                                mActivity.startSlider(3000)
                        }
                        itemView.findViewById<ProgressBar>(R.id.loadingProgressBar_slider)?.visibility =
                            View.GONE
                    }
                }

                // The pause icon shows only while the player is actually playing (playWhenReady
                // with STATE_READY), and the play icon shows otherwise, in whichever container
                // holds the player.
                if (mExoPlayerFullscreen) {
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        mFullScreenDialog.findViewById<ImageView>(R.id.pause_img)?.visibility =
                            View.VISIBLE
                        mFullScreenDialog.findViewById<ImageView>(R.id.play_img)?.visibility =
                            View.GONE
                    } else {
                        mFullScreenDialog.findViewById<ImageView>(R.id.pause_img)?.visibility =
                            View.GONE
                        mFullScreenDialog.findViewById<ImageView>(R.id.play_img)?.visibility =
                            View.VISIBLE
                    }
                } else {
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                            .findViewById<ImageView>(R.id.pause_img)?.visibility = View.VISIBLE
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                            .findViewById<ImageView>(R.id.play_img)?.visibility = View.GONE
                    } else {
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                            .findViewById<ImageView>(R.id.pause_img)?.visibility = View.GONE
                        itemView.findViewById<SimpleExoPlayerView>(R.id.exoplayer_view_slider)
                            .findViewById<ImageView>(R.id.play_img)?.visibility = View.VISIBLE
                    }
                }
            }

            /**
             * Builds a new fullscreen dialog on each bind. An empty URL only hides the spinner and
             * returns. The media source is chosen from the URL's inferred type: HLS or a plain
             * extractor source. Other types prepare nothing, although playWhenReady is still set.
             */
            fun setupVideo(mediaUrl: String) {
                initFullscreenDialog()
                val dataSourceFactory: DataSource.Factory =
                    DefaultDataSourceFactory(mActivity, userAgent)
                Timber.e("URL "+mediaUrl)
                if (mediaUrl.isEmpty()) {
                    itemView.findViewById<ProgressBar>(R.id.loadingProgressBar_slider)?.visibility =
                        View.GONE
                    return
                }

                when (Util.inferContentType(Uri.parse(mediaUrl))) {
                    C.TYPE_HLS -> {
                        Timber.e("Video player running online file")
                        val hlsMediaSource: MediaSource =
                            HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                                Uri.parse(
                                    mediaUrl
                                )
                            )

                        // play a live (hls) stream -> overrides or supersedes an already running session
                        player?.prepare(hlsMediaSource)
                    }
                    C.TYPE_OTHER -> {
                        val videoSource: MediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(Uri.parse(mediaUrl))

                        // play regular video -> overrides or supersedes an already running session
                        player?.prepare(videoSource)
                    }
                }

                player?.playWhenReady = true
            }

            /**
             * A view can have only one parent, so the player view is taken out of its inline frame
             * before it is added to the dialog. The flag is set before show so that state
             * callbacks update the dialog's icons.
             */
            fun openFullscreenDialog() {
                mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
            mFullScreenDialog.addContentView(
                mExoPlayerView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            mExoPlayerFullscreen = true
            mFullScreenDialog.show()
            }

            /**
             * Reverses openFullscreenDialog: back to portrait, and the player view returns to this
             * holder's inline frame.
             */
            fun closeFullscreenDialog() {
                mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (mExoPlayerView.parent as ViewGroup).removeView(mExoPlayerView)
            itemView.findViewById<FrameLayout>(R.id.main_media_frame_slider)
                .addView(mExoPlayerView)
            mExoPlayerFullscreen = false
            mFullScreenDialog.dismiss()
            }

            /**
             * Uses a full-screen theme without a title bar. Back first moves the player view back
             * inline, then the default handling dismisses the dialog.
             */
            private fun initFullscreenDialog() {
                mFullScreenDialog = object :
                    Dialog(
                        mActivity,
                        android.R.style.Theme_Black_NoTitleBar_Fullscreen
                    ) {
                    override fun onBackPressed() {
                        if (mExoPlayerFullscreen)
                            closeFullscreenDialog()
                        super.onBackPressed()
                    }
                }
            }
        }


        /**
         * Strings are compared by equality for both identity and contents, so two identical URLs
         * count as the same item.
         */
        class SliderDiffUtils : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

        }

        /**
         * These let the activity test the lateinit fields without reading them, since reading an
         * unset lateinit field throws.
         */
        fun mExoPlayerViewInitialized() = this::mExoPlayerView.isInitialized
        fun mFullScreenDialogInitialized() = this::mFullScreenDialog.isInitialized

        /**
         * Setting player to null lets initExoPlayer build a fresh player if a new holder is
         * created later.
         */
        fun releasePlayer() {
            player?.release()
            player = null
        }
    }
}
