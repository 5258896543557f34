/*
 * Drives the app's account flows under Robolectric against the local server: dialogs and activity
 * chains for sign-in, profile, sign-out and push messages. Each test builds its activities or
 * service by hand. It pumps the main looper with waitUntil while network and disk work finish,
 * then checks server.data(), UserSharedPrefs or raw SQL on the Room database. After every test the
 * database is closed and its held instance dropped, so the next Application opens a fresh one. The
 * profile test puts back the seed user's name it changed, because other tests read that name.
 */
package com.tordaren.upscguru.account

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import com.tordaren.upscguru.notification.NotificationUtils
import com.tordaren.upscguru.notification.firebase.FirebaseNotificationService
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.dialog.ConfirmationDialog
import com.tordaren.upscguru.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.upscguru.ui.intro_screens.IntroActivity
import com.tordaren.upscguru.ui.masterclass.MasterClassHome
import com.tordaren.upscguru.ui.online_courses.OnlineCoursesDashboardActivity
import com.tordaren.upscguru.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.upscguru.ui.scholarship.ScholarshipActivity
import com.tordaren.upscguru.ui.update_phone.UpdateNumber
import com.tordaren.upscguru.ui.verifnumber.VerifyNumberActivity
import com.tordaren.upscguru.ui.welcome.WelcomeActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mukesh.OtpView
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoActivity
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoDialog
import com.tordaren.upscguru.ui.activity_verify.VerifyOtpActivity
import com.tordaren.upscguru.ui.activity_verify.VerifyOtpDialog
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.signup_signin.SignInActivity
import com.tordaren.upscguru.ui.signup_signin.SignInDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** The account jobs: sign-in, the welcome chain, profile and the other account screens, sign-out, push messages. */
class AccountTest : AppTestBase() {
    /**
     * A getter, so each read wraps the current test's Application rather than one kept from an
     * earlier test.
     */
    private val prefs get() = UserSharedPrefs(app)

    /**
     * Closes this test's database and clears AppDatabase's held instance, so the next test does
     * not reuse a closed database.
     */
    @After fun closeDatabase() {
        app.database.close()
        AppDatabase.destroyInstance()
    }

    /**
     * Waits until a showing dialog fragment of type T is in the manager, then returns the last one
     * of that type. After controller.recreate() the old fragment references are dead, so each step
     * fetches the dialog again through this helper.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.shown(): T {
        waitUntil { supportFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        return supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /**
     * Matches a phone by suffix or an email exactly, so "9876501234" finds a user stored as
     * "+919876501234" or as "9876501234". first() throws when no user matches.
     */
    private fun user(login: String) = server.data().getAsJsonArray("users").map { it.asJsonObject }
        .first { it.get("phone").asString.endsWith(login) || it.get("email").asString == login }

    /**
     * Phone sign-in done in dialogs on FirstDashboard, with the activity recreated after each
     * dialog appears, to check that every step survives recreation.
     */
    @Test fun signInByPhoneWithOtp() {
        val controller = Robolectric.buildActivity(FirstDashboard::class.java).setup()
        var home = controller.get()
        home.findViewById<View>(R.id.button_sign_in).performClick()
        home.shown<SignInDialog>()
        // Each dialog is made again when the screen is (a rotation), and the sign-in goes on in it
        home = controller.recreate().get()
        val signIn = home.shown<SignInDialog>().rootView
        val field = signIn.findViewById<EditText>(R.id.edit_text_email_phone)
        val getStarted = signIn.findViewById<Button>(R.id.get_started_button)
        // Five digits keep Get started disabled and show spinner_layout; ten digits enable the
        // button.
        field.setText("98765")
        assertEquals(View.VISIBLE, signIn.findViewById<View>(R.id.spinner_layout).visibility)
        assertFalse(getStarted.isEnabled)
        field.setText("9876501234")
        assertTrue(getStarted.isEnabled)
        getStarted.performClick()

        home.shown<VerifyOtpDialog>()
        home = controller.recreate().get()
        val verify = home.shown<VerifyOtpDialog>().rootView
        // This flow sends the number with the +91 prefix, so the OTP is looked up under that form.
        val otp = server.lastOtp("+919876501234")
        // Chooses a code that always differs from the real one: "1111" when the OTP is "0000",
        // otherwise "0000".
        verify.findViewById<OtpView>(R.id.otp_view).setText(if (otp == "0000") "1111" else "0000")
        verify.findViewById<View>(R.id.proceed_button).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid OTP, please try again" }
        verify.findViewById<OtpView>(R.id.otp_view).setText(otp)
        verify.findViewById<View>(R.id.proceed_button).performClick()

        home.shown<AdditionalInfoDialog>()
        home = controller.recreate().get()
        val info = home.shown<AdditionalInfoDialog>().rootView
        // The login flag is already set once the additional-info dialog appears, before any
        // details are saved.
        assertTrue(prefs.isLoggedIn())
        info.findViewById<EditText>(R.id.et_full_name).setText("Ravi Kumar")
        info.findViewById<EditText>(R.id.edit_text_email_phone).setText("ravi@example.com")
        info.findViewById<View>(R.id.get_started_button).performClick()
        // The save reaches the server asynchronously, so the test waits for the email first and
        // checks the name only after that.
        waitUntil { user("9876501234").get("email").asString == "ravi@example.com" }
        assertEquals("Ravi Kumar", user("9876501234").get("name").asString)
    }

    /**
     * Facebook and Google each start their provider's activity for a result. Only Google's result
     * is fed back, carrying an account built from JSON.
     */
    @Test fun socialSignInGoesThroughTheProviders() {
        val home = Robolectric.buildActivity(FirstDashboard::class.java).setup().get()
        home.signIntoApp()
        val signIn = home.shown<SignInDialog>().rootView
        // A number typed in but never verified (Asha's) does not pick the account
        signIn.findViewById<EditText>(R.id.edit_text_email_phone).setText("9876543210")
        signIn.findViewById<View>(R.id.facebook_button).performClick()
        assertEquals(FacebookActivity::class.java.name, shadowOf(home).nextStartedActivityForResult.intent.component!!.className)

        signIn.findViewById<View>(R.id.google_button).performClick()
        val google = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(SignInHubActivity::class.java.name, google.component!!.className)
        // What Google's sign-in screen hands back: the signed-in account with its ID token
        val account = GoogleSignInAccount.zaa("""{"id":"g-42","tokenId":"google-id-token-42","email":"meera@example.com",""" +
            """"displayName":"Meera","expirationTime":4102444800,"obfuscatedIdentifier":"g-42","grantedScopes":[]}""")
        // receiveResult hands this intent to the activity as the result of the Google request it
        // started.
        shadowOf(home).receiveResult(google, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        val info = home.shown<AdditionalInfoDialog>().rootView
        assertTrue(prefs.isLoggedIn())
        // The server user is found by the id the app stored. Its login type and phone show it was
        // made by Google sign-in with no phone.
        val signedIn = server.data().getAsJsonArray("users").map { it.asJsonObject }.first { it.get("id").asString == prefs.getUserId() }
        assertEquals("google" to "None", signedIn.get("login_type").asString to signedIn.get("phone").asString)
        // The name field is hidden for a social login: the stored name stays, the number is kept
        info.findViewById<EditText>(R.id.edit_text_email_phone).setText("9876502469")
        info.findViewById<View>(R.id.get_started_button).performClick()
        // The number is saved in the prefs with the +91 prefix.
        waitUntil { prefs.getNumber() == "+919876502469" }
        assertEquals("None", prefs.getName())
    }

    /**
     * The same sign-in done as separate activities. Robolectric starts nothing by itself, so each
     * next activity is built from the intent that started() returns.
     */
    @Test fun signInActivityChainVerifiesTheOtpAndSavesTheDetails() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Drains whatever WelcomeActivity started while it was created, so started() returns only
        // the activity that the email row opens.
        while (nextStarted() != null) Unit
        welcome.findViewById<View>(R.id.ll_email).performClick()
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, started()).setup().get()
        signIn.findViewById<EditText>(R.id.edit_text_email_phone).setText("kiran@example.com")
        // Drains the queue again, so the next started() is the verify screen.
        while (nextStarted() != null) Unit
        signIn.findViewById<View>(R.id.get_started_button).performClick()
        val toVerify = started()
        val verify = Robolectric.buildActivity(VerifyOtpActivity::class.java, toVerify).setup().get()
        // The OTP is keyed by the VALUE extra, which is the login that the sign-in screen passed
        // on.
        verify.findViewById<OtpView>(R.id.otp_view).setText(server.lastOtp(toVerify.getStringExtra("VALUE")!!))
        // checkedPerformClick throws when the view is not shown or not enabled, which a plain
        // performClick would let pass.
        shadowOf(verify.findViewById<View>(R.id.proceed_button)).checkedPerformClick()
        val info = Robolectric.buildActivity(AdditionalInfoActivity::class.java, started()).setup().get()
        info.findViewById<EditText>(R.id.et_full_name).setText("Kiran Rao")
        val number = info.findViewById<EditText>(R.id.edit_text_email_phone)
        number.setText("9876543210") // Asha's
        shadowOf(info.findViewById<View>(R.id.get_started_button)).checkedPerformClick()
        // A number that already belongs to another seeded user is refused with a toast, and the
        // screen stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This phone is already registered" }
        assertFalse(info.isFinishing)
        number.setText("9876502468")
        info.findViewById<View>(R.id.get_started_button).performClick()
        waitUntil { info.isFinishing }
        // Once the save succeeds, the screen finishes and starts FirstDashboard. The prefs then
        // hold the name and the +91 form of the number.
        assertEquals(FirstDashboard::class.java.name, started().component!!.className)
        assertEquals("Kiran Rao" to "+919876502468", prefs.getName() to prefs.getNumber())
        assertEquals("Kiran Rao", user("kiran@example.com").get("name").asString)
    }

    /**
     * Checks the welcome number flow offline and online, then confirms the code arriving by
     * broadcast, then changes the number on UpdateNumber.
     */
    @Test fun welcomeChainVerifiesTheNumberFromTheSms() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<EditText>(R.id.et_welcome_number).setText("9876505678")
        // Offline the request fails: the screen says so and stays
        offline {
            welcome.findViewById<View>(R.id.btn_welcome_next).performClick()
            // Both must hold: the error toast and the screen's own dialog no longer showing.
            waitUntil { ShadowToast.getTextOfLatestToast() == "Some error occurred" && welcome.dialog?.isShowing == false }
        }
        welcome.findViewById<View>(R.id.btn_welcome_next).performClick()
        // Uses peek so the intent stays queued for the next line to take.
        waitUntil { shadowOf(welcome).peekNextStartedActivity() != null }
        val intent = shadowOf(welcome).nextStartedActivity
        assertEquals(VerifyNumberActivity::class.java.name, intent.component!!.className)

        val verify = Robolectric.buildActivity(VerifyNumberActivity::class.java, intent).setup().get()
        assertTrue(verify.texts().contains("9876505678"))
        // Clears the welcome screen's toast, so the next wait matches only this screen's error.
        ShadowToast.reset()
        offline {
            verify.findViewById<View>(R.id.button).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Some error occurred" }
        }
        // The SMS retriever's broadcast with the code
        LocalBroadcastManager.getInstance(verify).sendBroadcast(Intent("otp").putExtra("message", server.lastOtp("9876505678")))
        // The broadcast code alone completes verification and finishes the screen, with no button
        // press.
        waitUntil { verify.isFinishing }
        assertEquals(FirstDashboard::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
        assertTrue(prefs.isLoggedIn())

        // UpdateNumber uses the welcome layout's ids. The server stores the new number without a
        // prefix, as the equality check shows.
        val update = Robolectric.buildActivity(UpdateNumber::class.java).setup().get()
        update.findViewById<EditText>(R.id.et_welcome_number).setText("9876509999")
        update.findViewById<View>(R.id.btn_welcome_next).performClick()
        waitUntil { update.isFinishing }
        assertEquals("9876509999", user("9876509999").get("phone").asString)
    }

    /**
     * The profile fills from the server and is cached in UserData. Pressing back saves the edited
     * name.
     */
    @Test fun profileLoadsAndSavesOnBack() {
        signIn("1")
        val profile = Robolectric.buildActivity(ProfileAndSettingActivity::class.java).setup().get()
        val name = profile.findViewById<EditText>(R.id.pands_user_name)
        waitUntil { name.text.toString() == "Asha Verma" }
        assertTrue(profile.texts().contains("asha@example.com"))
        // Raw SQL shows the profile was cached locally before the name is edited.
        waitUntil { app.database.openHelper.readableDatabase.query("select name from UserData where userId = 1").let { it.moveToFirst() && it.getString(0) == "Asha Verma" } }
        name.setText("Asha V.")
        profile.onBackPressed()
        waitUntil { profile.isFinishing }
        // the screen may close before the update's answer comes back: the server and the prefs get the name
        try {
            waitUntil { user("asha@example.com").get("name").asString == "Asha V." && prefs.getName() == "Asha V." }
        } finally {
            user("asha@example.com").addProperty("name", "Asha Verma") // other tests read the seed name
        }
    }

    @Test fun helpScholarshipIntroAndCoursesScreens() {
        val help = Robolectric.buildActivity(HelpAndSupportActivity::class.java).setup().get()
        assertTrue(help.texts().contains("contact@example.com"))
        val scholarship = Robolectric.buildActivity(ScholarshipActivity::class.java).setup().get()
        scholarship.findViewById<View>(R.id.scholarship_apply_btn).performClick()
        val web = shadowOf(scholarship).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://scholarship-form.example/to/apply", Robolectric.buildActivity(WebViewActivity::class.java, web).setup().get().url)

        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals(3, intro.findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
        intro.findViewById<View>(R.id.bt_login).performClick()
        assertFalse(prefs.isFirsttimeIntro())
        assertEquals(FirstDashboard::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        val courses = Robolectric.buildActivity(OnlineCoursesDashboardActivity::class.java).setup().get()
        val list = courses.findViewById<RecyclerView>(R.id.recyclerview_all_courses)
        waitUntil { list.adapter!!.itemCount == server.data().getAsJsonArray("plans").size() }
    }

    @Test fun signOutFromTheHomeMenu() {
        signIn("2")
        val home = Robolectric.buildActivity(FirstDashboard::class.java).setup().get()
        // Waits until dashboard rows are cached, so the later zero count shows that sign-out
        // cleared them and not that they were never written.
        waitUntil { app.database.openHelper.readableDatabase.query("select * from DashboardDataModel").count > 0 }
        home.findViewById<View>(R.id.iv_more).performClick()
        // The more icon opens a PopupWindow; latestPopupWindow gives the app's most recent one.
        val menu = shadowOf(app).latestPopupWindow.contentView
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.rl_sign_out).visibility)
        menu.findViewById<View>(R.id.rl_sign_out).performClick()
        val confirm = ShadowDialog.getLatestDialog() as ConfirmationDialog
        assertTrue(confirm.findViewById<TextView>(R.id.tv_confirmation_title).text == "Confirm sign out")
        confirm.findViewById<View>(R.id.btn_confirmation_confirm).performClick()
        // No wait is needed here: by the time the click returns, the flag and the cached dashboard
        // rows are already cleared.
        assertFalse(prefs.isLoggedIn())
        assertEquals(0, app.database.openHelper.readableDatabase.query("select * from DashboardDataModel").count)
    }

    @Test fun pushMessagesAreStoredOrShown() {
        signIn("1")
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onNewToken("fcm-token-1")
        // A new token is stored in the prefs at once.
        assertEquals("fcm-token-1", prefs.getFcmId())

        // Builds a message whose data map holds exactly the given pairs.
        fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build()
        service.onMessageReceived(message("user_id" to "1", "notify_id" to "7", "title" to "New video", "body" to "Polity lecture 3",
            "notify_type" to "", "sub_type" to "free_reply", "payload" to """{"id":901,"name":"Polity 3","url":"http://127.0.0.1/v.mp4",""" +
            """"category":"Polity","lang_category":"English","thumbnail":"","desc":"Lecture","taught_by":"Asha","duration":"10:00"}"""))
        // An empty notify_type with sub_type free_reply stores the notification and the payload's
        // video row. The single() below shows that this message posted no notification.
        assertEquals(1, app.database.openHelper.readableDatabase.query("select * from UpscGuruNoti where title = 'New video'").count)
        assertEquals(1, app.database.openHelper.readableDatabase.query("select * from free_videos where videoId = 901").count)

        // Registers the default channel before the second message posts to it.
        NotificationUtils.registerChannel(app)
        // The device's notification sound, which the handler plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, NotificationUtils.uri), ShadowMediaPlayer.MediaInfo(500, 0))
        service.onMessageReceived(message("user_id" to "1", "notify_id" to "8", "title" to "Class booked", "body" to "See you there",
            "notify_type" to "MASTERCLASS_BOOKED_NOTIFICATION", "sub_type" to "text"))
        // single() fails unless exactly one notification was posted in the whole test.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        val tap = shadowOf(shown.contentIntent)
        // The tap intent is immutable and opens MasterClassHome, the screen for the booked type.
        assertTrue(tap.flags and PendingIntent.FLAG_IMMUTABLE != 0)
        assertEquals(MasterClassHome::class.java.name, tap.savedIntents.last().component!!.className)
    }
}
