/*
 * Robolectric tests walk the masterclass screens. Before opening a screen, a test edits sessions,
 * bookings or user fields in server.data() or user(n); afterwards it checks what the screen shows
 * and what the server holds. Screens are chained by hand: a click launches an intent, started()
 * returns it, and the next activity is built from it, which openHome, openDetails and details
 * wrap. Dates come from the device clock through dmy, so calendar rows are found relative to
 * today. Dialogs are read as ShadowDialog's latest dialog, and each test ends by closing the
 * database and dropping its shared instance.
 */
package com.tordaren.upscguru.masterclass

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonObject
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.remote.model.masterclass_model.listing.MasterclassList
import com.tordaren.upscguru.ui.activity_masterclass_feedback.MasterclassFeedbackActivity
import com.tordaren.upscguru.ui.activity_masterclass_membership.MasterclassMembershipActivity
import com.tordaren.upscguru.ui.activity_masterclass_refer_and_earn.ReferAndEarnMasterclassActivity
import com.tordaren.upscguru.ui.adapter.MasterclassAdapter
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.masterclass.MasterClassHome
import com.tordaren.upscguru.ui.masterclass.MasterclassDetailsActivity
import com.tordaren.upscguru.ui.signup_signin.SignInDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The masterclass jobs: home (calendar, my classes), details, booking, payment, cancel/join, membership, refer, feedback. */
class MasterclassTest : AppTestBase() {

    /**
     * Closing before destroying the shared instance means the next test never gets a database that
     * is already closed.
     */
    @After fun closeDatabase() { app.database.close(); AppDatabase.destroyInstance() }

    /**
     * Searches every masterclass's sessions for the given id and returns that JsonObject, which
     * tests change, e.g. seats_occupied, before a booking. If no session has the id, first throws.
     */
    private fun session(id: Int): JsonObject = server.data().getAsJsonArray("masterclasses").flatMap { it.asJsonObject.getAsJsonArray("sessions") }
        .map { it.asJsonObject }.first { it.get("id").asInt == id }

    /**
     * Gives today plus dayOffset days as dd/MM/yyyy, the form MasterclassList.date is compared
     * with. Calendar.add rolls the month, so offset 2 on the 30th of a 31-day month gives the 1st
     * of the next.
     */
    private fun dmy(dayOffset: Int): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(Calendar.getInstance().apply { add(Calendar.DATE, dayOffset) }.time)

    /**
     * Waits until the newest dialog is showing, then returns it. An older dialog still open would
     * end the wait at once, so this is called right after the click that opens the wanted one.
     */
    private fun dialog(): Dialog { waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }; return ShadowDialog.getLatestDialog() }

    /** The home screen's masterclass button opens MasterClassHome; "my_classes" (as a notification sends it) opens page 1. */
    private fun openHome(myClasses: Boolean = false): MasterClassHome {
        val dashboard = Robolectric.buildActivity(FirstDashboard::class.java).setup().get()
        dashboard.findViewById<View>(R.id.masterclass_btn).performClick()
        // The dashboard is built only to get the intent its masterclass button launches. The extra
        // is added to that intent before MasterClassHome is built from it.
        val intent = started()
        if (myClasses) intent.putExtra("my_classes", "my_classes")
        return Robolectric.buildActivity(MasterClassHome::class.java, intent).setup().get()
    }

    /** Opens a class's details from its calendar row. */
    private fun openDetails(classId: Int, dayOffset: Int): MasterclassDetailsActivity {
        val list = openHome().findViewById<RecyclerView>(R.id.listing_recyclerview)
        waitUntil { list.count() > 0 }
        // The adapter's type argument is erased at run time, so this cast cannot be checked; the
        // annotation silences that warning.
        @Suppress("UNCHECKED_CAST")
        val rows = (list.adapter as MasterclassAdapter<MasterclassList>).currentList
        // One class shows on several days, so rows are matched on class id and date together. The
        // chosen class must be scheduled on that day.
        list.row(rows.indexOfFirst { it.masterclassData?.id == classId && it.date == dmy(dayOffset) }).performClick()
        return details(started())
    }

    /**
     * Every details screen opens through here. It counts as loaded only once the name is filled
     * and the progress bar is GONE, so later reads see bound data.
     */
    private fun details(intent: Intent): MasterclassDetailsActivity =
        Robolectric.buildActivity(MasterclassDetailsActivity::class.java, intent).setup().get().also { d ->
            waitUntil { d.text(R.id.tv_masterclass_name).isNotEmpty() && d.findViewById<View>(R.id.progress_bar_masterclass_details).visibility == View.GONE }
        }

    /**
     * Finds the slot chip whose label equals text, e.g. "06:00 PM". Every child of the group is
     * taken as a Chip.
     */
    private fun MasterclassDetailsActivity.chip(text: String) =
        findViewById<ChipGroup>(R.id.masterclass_slots).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip }.first { it.text == text } }

    @Test fun homeListsClassesByDateAndMyClassesWithCountdownJoinRecordingAndFeedback() {
        signIn("1")
        // a class of user 1 that starts in two minutes
        val start = Calendar.getInstance().apply { add(Calendar.MINUTE, 2) }
        // The session is added to the second masterclass for today (day 0), with a slot two
        // minutes from now in hh:mm a. Booking 9099 makes it a paid, booked class of user 1.
        val slot = SimpleDateFormat("hh:mm a", Locale.UK).format(start.time)
        server.data().getAsJsonArray("masterclasses")[1].asJsonObject.getAsJsonArray("sessions")
            .add(JsonObject().apply { addProperty("id", 5299); addProperty("day", 0); addProperty("slot", slot); addProperty("total_seats", 20); addProperty("seats_occupied", 1) })
        server.data().getAsJsonArray("bookings").add(JsonObject().apply {
            addProperty("id", 9099); addProperty("user_id", 1); addProperty("session_id", 5299); addProperty("booking_amount", 100)
            addProperty("has_paid", true); addProperty("is_cancel", false); addProperty("class_status", "booked")
        })

        val home = openHome(myClasses = true)
        // The my_classes extra starts the pager on page 1 instead of page 0.
        assertEquals(1, home.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val list = home.findViewById<RecyclerView>(R.id.listing_recyclerview)
        waitUntil { list.count() >= 3 }
        assertEquals("${user(1).get("points").asInt} Points", home.text(R.id.wallet_chip))
        // tv_date_1 holds today's day of month in two digits, e.g. "05".
        assertEquals(SimpleDateFormat("dd", Locale.ENGLISH).format(Calendar.getInstance().time), home.text(R.id.tv_date_1))
        val first = list.row(0)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tv_date).visibility)
        assertTrue(first.text(R.id.tv_time_slots).isNotEmpty())

        val today = home.findViewById<RecyclerView>(R.id.today_class_recyclerview)
        val previous = home.findViewById<RecyclerView>(R.id.previous_class_recyclerview)
        waitUntil { today.count() == 1 && previous.count() == 1 }
        val join = today.row(0).findViewById<Button>(R.id.button_join_class)
        // The start was set two minutes ahead, so depending on the seconds elapsed the countdown
        // reads 1m or 2m. The button stays disabled until the class starts.
        assertTrue(join.text.startsWith("Join Class in: 0d 0h 1m") || join.text.startsWith("Join Class in: 0d 0h 2m"))
        assertFalse(join.isEnabled)
        // Moving the clock 125 000 ms (two minutes five seconds) passes the start. The label turns
        // to Join Class, and a click opens the meeting link.
        advance(125_000)
        assertEquals("Join Class", join.text.toString())
        join.performClick()
        assertTrue(started().dataString!!.endsWith("web/zoom/52"))

        val past = previous.row(0)
        assertEquals("Present", past.text(R.id.tv_attendance))
        assertEquals("View Recording", past.text(R.id.button_join_class))
        past.findViewById<View>(R.id.button_join_class).performClick()
        assertTrue(started().dataString!!.endsWith("files/sample.mp4"))
        // The feedback screen gets the past class's booking id, "9001", as a string extra.
        past.findViewById<View>(R.id.button_givefeedback).performClick()
        started().let {
            assertEquals(MasterclassFeedbackActivity::class.java.name, it.component!!.className)
            assertEquals("9001", it.getStringExtra("booking_id"))
        }
    }

    @Test fun detailsShowTeaserSlotsPriceSeatsFaqAndSteps() {
        signIn("2")
        // One free class makes the fee read FREE, with the regular 150 pts struck through.
        user(2).addProperty("free_classes", 1)
        val d = openDetails(51, 2)
        assertEquals("Cracking Prelims GS", d.text(R.id.tv_masterclass_name))
        assertEquals("General Studies", d.text(R.id.tv_masterclass_category))
        // teaser video first (through the player stand-in), then the two images
        val slider = d.findViewById<RecyclerView>(R.id.slider_recyclerview)
        assertEquals(3, slider.count())
        assertEquals(View.VISIBLE, slider.row(0).findViewById<View>(R.id.main_media_frame_slider).visibility)
        assertEquals("FREE", d.text(R.id.tv_fees))
        assertEquals("150 pts", d.text(R.id.tv_fees_striked))

        // Choosing a chip refreshes the seat panel. The 10:00 AM slot is full, so booking is
        // disabled; the 06:00 PM slot shows seats out of 30 and enables it.
        d.chip("10:00 AM").performClick()
        assertEquals("No Seats Available", d.text(R.id.tv_seats_available))
        assertFalse(d.findViewById<View>(R.id.button_book_class).isEnabled)
        d.chip("06:00 PM").performClick()
        assertEquals("Seats Available", d.text(R.id.tv_seats_available))
        assertTrue(d.text(R.id.tv_seats).endsWith("/ 30"))
        assertTrue(d.findViewById<View>(R.id.button_book_class).isEnabled)

        assertTrue(d.texts().contains("Is there a recording?"))
        val steps = d.findViewById<RecyclerView>(R.id.instructions_recyclerview)
        // Four instruction steps, with one item decoration on the list.
        assertEquals(4, steps.count())
        assertEquals(1, steps.itemDecorationCount)
    }

    /**
     * Checks booking in stages. Signed out, booking asks for sign-in. Signed in, a class with two
     * slots needs one picked. A points booking then opens checkout, is refused while the seats are
     * full, and succeeds once seats free up, charging 100 points.
     */
    @Test fun bookWithPointsAsksSignInAndSlotThenBooksThroughCheckout() {
        val signedOut = details(Intent(app, MasterclassDetailsActivity::class.java).putExtra("masterclass_id", "52").putExtra("date", dmy(3)))
        signedOut.findViewById<View>(R.id.button_book_class).performClick()
        // The sign-in prompt is a SignInDialog added under the tag "dialog".
        waitUntil { signedOut.supportFragmentManager.findFragmentByTag("dialog") is SignInDialog }

        signIn("1")
        val twoSlots = openDetails(51, 2)
        twoSlots.findViewById<View>(R.id.button_book_class).performClick()
        // Class 51 offers two slots and none is picked yet, so booking only shows this toast.
        assertEquals("Please select a time slot", ShadowToast.getTextOfLatestToast())

        val points = user(1).get("points").asInt
        // Session 5201 is filled to 20 seats before the screen opens. Checkout still appears, but
        // confirming is refused.
        session(5201).addProperty("seats_occupied", 20)   // taken by someone else meanwhile
        val d = openDetails(52, 3)
        assertEquals("100 pts", d.text(R.id.tv_fees))
        d.findViewById<View>(R.id.button_book_class).performClick()
        var checkout = dialog()
        // Checkout shows the balance, the price as a negative, and the balance after, with its
        // trailing space. With 250 points: "250 pts", "-100 pts", "150 pts ".
        assertEquals(listOf("$points pts", "-100 pts", "${points - 100} pts "),
            listOf(R.id.tv_current_balance, R.id.tv_masterclass_price, R.id.tv_post_booking_balance).map { checkout.findViewById<TextView>(it).text.toString() })
        checkout.findViewById<View>(R.id.iv_close_checkout).performClick()
        waitUntil { !checkout.isShowing }
        d.findViewById<View>(R.id.button_book_class).performClick()   // closing gave the button back
        checkout = dialog()
        checkout.findViewById<View>(R.id.button_confirm_booking).performClick()
        // The refusal comes back from the server after confirm, as a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "No seats available" }

        // With 5 seats taken the same booking succeeds. The wallet drops by 100 both on the server
        // and in the masterclass_wallet preference, and Book gives way to a Join countdown.
        session(5201).addProperty("seats_occupied", 5)
        d.findViewById<View>(R.id.button_book_class).performClick()
        checkout = dialog()
        checkout.findViewById<View>(R.id.button_confirm_booking).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.iv_close_booking_confirmed) != null }
        assertEquals(points - 100, user(1).get("points").asInt)
        assertEquals("${points - 100}", app.getSharedPreferences("upscPathshalaSharedPref", Context.MODE_PRIVATE).getString("masterclass_wallet", null))
        waitUntil { d.findViewById<View>(R.id.button_join_class).visibility == View.VISIBLE }
        assertEquals(View.GONE, d.findViewById<View>(R.id.button_book_class).visibility)
        assertTrue(d.text(R.id.button_join_class).startsWith("Join Class in: "))
    }

    @Test fun payWhenPointsAreShortRunsToCheckoutAndItsUnpaidOutcome() {
        signIn("2")
        // With no free class, the 06:00 PM slot costs 150 pts against a balance of 40. Booking
        // therefore opens the short-of-points dialog rather than checkout.
        user(2).addProperty("free_classes", 0)
        // Orders are counted first, as 0 if the user has no orders object, so the later check can
        // add 2.
        val orders = user(2).getAsJsonObject("orders")?.size() ?: 0
        val d = openDetails(51, 2)
        d.chip("06:00 PM").performClick()
        assertEquals("150 pts", d.text(R.id.tv_fees))
        d.findViewById<View>(R.id.button_book_class).performClick()
        var short = dialog()
        assertEquals("40 pts", short.findViewById<TextView>(R.id.tv_current_balance).text.toString())
        short.findViewById<View>(R.id.close_dialog).performClick()
        d.findViewById<View>(R.id.button_book_class).performClick()   // closing gave the button back
        short = dialog()
        short.findViewById<View>(R.id.button_buy_points).performClick()

        // the payment library may ask for its permissions first: the screen that counts is its checkout
        fun checkoutStarted(): Intent { var i: Intent? = null; waitUntil { i = nextStarted(); i?.component != null }; return i!! }
        var checkout = checkoutStarted()
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        // no payment can succeed here: the host answers as when the user backs out, then as on a network failure
        d.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment processing cancelled by user", PaymentData())
        assertEquals("Payment Cancelled", ShadowToast.getTextOfLatestToast())
        d.findViewById<View>(R.id.button_book_class).performClick()
        dialog().findViewById<View>(R.id.button_buy_points).performClick()
        checkout = checkoutStarted()
        assertEquals("com.razorpay.CheckoutActivity", checkout.component!!.className)
        d.onPaymentError(Checkout.NETWORK_ERROR, "Network error", PaymentData())
        assertEquals("Payment Failed due to Network Issue", ShadowToast.getTextOfLatestToast())
        // Offline no order comes: the progress dialog goes and the button works again
        offline {
            d.findViewById<View>(R.id.button_book_class).performClick()
            dialog().findViewById<View>(R.id.button_buy_points).performClick()
            waitUntil { !d.progressDialog.isShowing }
        }
        d.findViewById<View>(R.id.button_book_class).performClick()
        assertEquals("40 pts", dialog().findViewById<TextView>(R.id.tv_current_balance).text.toString())
        // The two buys that reached checkout each made an order, while the offline try made none,
        // giving orders + 2. No points were added, so the balance stays 40.
        assertEquals(orders + 2, user(2).getAsJsonObject("orders").size())
        assertEquals(40, user(2).get("points").asInt)
        // Gives user 2 back the one free class this test took away.
        user(2).addProperty("free_classes", 1)
    }

    @Test fun cancelBookingAndViewRecordingFromDetails() {
        signIn("1")
        val home = openHome(myClasses = true)
        val upcoming = home.findViewById<RecyclerView>(R.id.upcoming_class_recyclerview)
        waitUntil { upcoming.count() > 0 }
        @Suppress("UNCHECKED_CAST")
        val rows = (upcoming.adapter as MasterclassAdapter<com.tordaren.upscguru.data.remote.model.masterclass_model.AllMasterclass>).currentList
        // The row is picked by booking id 9002, not by position.
        upcoming.row(rows.indexOfFirst { it.id == 9002 }).performClick()
        val d = details(started())
        val points = user(1).get("points").asInt
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.button_cancel_booking).visibility)
        d.findViewById<View>(R.id.button_cancel_booking).performClick()
        waitUntil { d.findViewById<View>(R.id.button_book_class).visibility == View.VISIBLE }
        // Cancelling refunds 150 points, e.g. 60 becomes 210, and brings the Book button back.
        assertEquals(points + 150, user(1).get("points").asInt)

        val previous = home.findViewById<RecyclerView>(R.id.previous_class_recyclerview)
        waitUntil { previous.count() == 1 }
        previous.row(0).performClick()
        val past = details(started())
        // A past class's details offer View Recording, and clicking it opens the recording file.
        assertEquals("View Recording", past.text(R.id.button_join_class))
        assertEquals(View.VISIBLE, past.findViewById<View>(R.id.button_join_class).visibility)
        past.findViewById<View>(R.id.button_join_class).performClick()
        assertTrue(started().dataString!!.endsWith("files/sample.mp4"))
    }

    @Test fun membershipReferAndEarnAndFeedback() {
        signIn("1")
        val membership = Robolectric.buildActivity(MasterclassMembershipActivity::class.java).setup().get()
        // The plan name fills in after loading, and the wallet then matches the user's points.
        waitUntil { membership.text(R.id.plan) == "Gold" }
        assertEquals("${user(1).get("points").asInt} Points", membership.text(R.id.tv_wallet_money))

        val home = openHome()
        // The refer-and-earn button becomes visible only after loading, so the test waits before
        // clicking it.
        waitUntil { home.findViewById<View>(R.id.refer_and_earn).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.refer_and_earn).performClick()
        val refer = Robolectric.buildActivity(ReferAndEarnMasterclassActivity::class.java, started()).setup().get()
        val referrals = refer.findViewById<RecyclerView>(R.id.recyclerview_referral)
        waitUntil { referrals.count() == 2 }
        assertEquals("Ravi Kumar", referrals.row(0).text(R.id.name_referral))
        refer.findViewById<View>(R.id.ll_share).performClick()
        // Sharing goes through WhatsApp, which Robolectric has not installed, so only the toast
        // appears.
        assertEquals("WhatsApp not Installed on your phone", ShadowToast.getTextOfLatestToast())

        val feedback = Robolectric.buildActivity(MasterclassFeedbackActivity::class.java,
            Intent(app, MasterclassFeedbackActivity::class.java).putExtra("booking_id", "9001")).setup().get()
        val chips = feedback.findViewById<ChipGroup>(R.id.feedback_chip_choice)
        waitUntil { chips.childCount == 5 }
        // The second smiley sets the title to Bad and the subtitle to What could be better?, and
        // enables the text box. Chips 2 and 4 are chosen, and the server stores their labels
        // joined by a comma, as "Pace,Others".
        feedback.findViewById<View>(R.id.smiley2).performClick()
        assertEquals(listOf("Bad", "What could be better?"), listOf(feedback.text(R.id.feedback_title), feedback.text(R.id.feedback_subtitle)))
        chips.getChildAt(2).performClick()
        chips.getChildAt(4).performClick()
        val more = feedback.findViewById<EditText>(R.id.et_tell_us_more)
        assertTrue(more.isEnabled)
        more.setText("More examples please")
        feedback.findViewById<View>(R.id.button_submit_feedback).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_close) != null }
        // The feedback is stored on booking 9001 in the server data, under heading, subheading,
        // improvements and tell_us_more.
        val saved = server.data().getAsJsonArray("bookings").map { it.asJsonObject }.first { it.get("id").asInt == 9001 }.getAsJsonObject("feedback")
        assertEquals(listOf("Bad", "What could be better?", "Pace,Others", "More examples please"),
            listOf("heading", "subheading", "improvements", "tell_us_more").map { saved.get(it).asString })
    }
}
