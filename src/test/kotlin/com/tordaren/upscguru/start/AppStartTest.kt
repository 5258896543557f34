/*
 * Drives the app's launch in Robolectric from the splash screen through the intro to the home
 * dashboard, then checks the home cards and menu. Each screen is built from the intent the one
 * before it started, so splashOpens and startHome must run in that order and consume each started
 * intent as they go. cards blocks until the dashboard list has been filled from the server. The
 * version test edits the server data and puts the old minimum back in a finally block, so tests
 * run after it see the data unchanged.
 */
package com.tordaren.upscguru.start

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.upscguru.ui.intro_screens.IntroActivity
import com.tordaren.upscguru.ui.signup_signin.SignInDialog
import com.tordaren.upscguru.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's start: launcher -> 2 s -> (first run: the intro ->) home with the server's cards. */
class AppStartTest : AppTestBase() {

    /** Launcher -> 2 s -> the next screen the splash opens. */
    private fun splashOpens(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        advance(2000)
        assertTrue(splash.isFinishing)
        return nextStarted()!!
    }

    /** A first run: launcher -> 2 s -> the intro -> its button -> home. */
    private fun startHome(): FirstDashboard {
        val intro = splashOpens()
        // On a first run the splash must open the intro; the second splashOpens call in the first
        // test relies on this having happened once already.
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)
        Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get().findViewById<View>(R.id.bt_login).performClick()
        val next = nextStarted()!!
        assertEquals(FirstDashboard::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(FirstDashboard::class.java, next).setup().get()
    }

    private fun FirstDashboard.cards(): RecyclerView {
        val list = findViewById<RecyclerView>(R.id.dashboard_recycler)
        // Waits for both adapter items and laid-out children, because callers read rows with
        // getChildAt; a list with no adapter yet counts as zero items.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    @Test fun splashOpensHomeWithTheServersCards() {
        val list = startHome().cards()
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals("Ask UPSC Guru", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // The intro shows only on the first run
        assertEquals(FirstDashboard::class.java.name, splashOpens().component!!.className)
    }

    @Test fun splashChecksTheVersionAndOpensTheUpdateAddressWhenTooOld() {
        signIn("2")
        // A current version: the check stores the admin flag and the splash goes on as usual
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // User 2's record makes the version check store the admin flag, so the flag turning true
        // shows that the check's answer has arrived.
        waitUntil { UserSharedPrefs(app).isAdmin() }
        assertNull(nextStarted())
        val min = server.data().get("min_version")
        // A minimum far above the app's own version makes the next check treat the app as too old.
        server.data().addProperty("min_version", "9999")
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val update = started()
            assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=com.tordaren.upscguru", update.action to update.dataString)
            assertEquals("Please Update the App!!!", ShadowToast.getTextOfLatestToast())
        } finally {
            // Put back in finally so the raised minimum never reaches later tests, even when an
            // assertion above fails.
            server.data().add("min_version", min)
        }
    }

    @Test fun guruCardAsksASignedOutUserToSignIn() {
        val home = startHome()
        // Signed out, the first card, the guru card, brings up the sign-in dialog instead of a
        // screen.
        home.cards().getChildAt(0).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("dialog") is SignInDialog }
        assertTrue((home.supportFragmentManager.findFragmentByTag("dialog") as SignInDialog).dialog!!.isShowing)
    }

    @Test fun homeMenuAsksForSignInWhereNeededAndOpensHelp() {
        val home = startHome()
        // Each call taps the more button again and returns the newest popup's content, so each
        // step works on a freshly opened menu.
        fun menu(): View { home.findViewById<View>(R.id.iv_more).performClick(); return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView }
        assertEquals(View.GONE, menu().findViewById<View>(R.id.rl_sign_out).visibility)
        // Downloads needs a signed-in user and asks for sign-in, while help opens its screen
        // without one.
        menu().findViewById<View>(R.id.rl_downloads).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("dialog") is SignInDialog }
        menu().findViewById<View>(R.id.rl_help_support).performClick()
        assertEquals(HelpAndSupportActivity::class.java.name, nextStarted()!!.component!!.className)

        signIn("1")
        menu().findViewById<View>(R.id.rl_downloads).performClick()
        assertEquals(DownloadedVideosActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
