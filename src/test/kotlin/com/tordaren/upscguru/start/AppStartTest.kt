package com.tordaren.upscguru.start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.AppTestBase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.upscguru.ui.signup_signin.SignInDialog
import com.tordaren.upscguru.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start: launcher -> 2 s -> home with the server's cards. */
class AppStartTest : AppTestBase() {

    private fun startHome(): FirstDashboard {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        advance(2000)
        val next = nextStarted()!!
        assertEquals(FirstDashboard::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(FirstDashboard::class.java, next).setup().get()
    }

    private fun FirstDashboard.cards(): RecyclerView {
        val list = findViewById<RecyclerView>(R.id.dashboard_recycler)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    @Test fun splashOpensHomeWithTheServersCards() {
        val list = startHome().cards()
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals("Ask UPSC Guru", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test fun guruCardAsksASignedOutUserToSignIn() {
        val home = startHome()
        home.cards().getChildAt(0).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("dialog") is SignInDialog }
        assertTrue((home.supportFragmentManager.findFragmentByTag("dialog") as SignInDialog).dialog!!.isShowing)
    }

    @Test fun homeMenuAsksForSignInWhereNeededAndOpensHelp() {
        val home = startHome()
        fun menu(): View { home.findViewById<View>(R.id.iv_more).performClick(); return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView }
        assertEquals(View.GONE, menu().findViewById<View>(R.id.rl_sign_out).visibility)
        menu().findViewById<View>(R.id.rl_downloads).performClick()
        waitUntil { home.supportFragmentManager.findFragmentByTag("dialog") is SignInDialog }
        menu().findViewById<View>(R.id.rl_help_support).performClick()
        assertEquals(HelpAndSupportActivity::class.java.name, nextStarted()!!.component!!.className)

        signIn("1")
        menu().findViewById<View>(R.id.rl_downloads).performClick()
        assertEquals(DownloadedVideosActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
