/*
 * Runs the launch screen: stores the prefs helper, registers the notification channel and starts a
 * version check with this activity as listener. It also reads any Firebase dynamic link and saves
 * its "u" query value as the inviter. Moving to the next screen depends only on the delayed
 * runnable, not on the check or the link lookup. A version-check failure with a URL tries to open
 * that URL and shows an update toast. onDestroy removes the pending runnable so the next screen
 * never starts after the splash is gone.
 */
package com.tordaren.upscguru.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.notification.NotificationUtils
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.intro_screens.IntroActivity

import timber.log.Timber

class SplashActivity : BaseActivity(), SplashViewModel.OnVersionCheck {
    lateinit var splashVM: SplashViewModel
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, which is
     * the main thread here.
     */
    private val splashHandler = Handler()
    /**
     * A single stored Runnable lets onDestroy remove exactly the callback that was posted.
     */
    private val openNextRunnable = Runnable { openNextActivity() }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setUserSharedPrefs(UserSharedPrefs(this))

        setContentView(R.layout.activity_splash)

        NotificationUtils.registerChannel(this)

        splashVM = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        splashVM.checkVersion(this, userSharedPrefs.getUserId())

         // The intro (first run) or the dashboard opens after a fixed 2000 ms, whatever the link
         // lookup or the version check has done by then.
         splashHandler.postDelayed(openNextRunnable, 2000)
            // The lookup is asynchronous and tied to this activity, so its listeners are dropped
            // once the activity stops.
            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener(this) { pendingDynamicLinkData ->
                    // Get deep link from result (may be null if no link is found)
                    val deepLink: Uri?
                    var refer_id: String? = null
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.link
                        refer_id = deepLink?.getQueryParameter("u")
                        // A missing or blank "u" value is saved as an empty string, so any earlier
                        // inviter is overwritten.
                        userSharedPrefs.setInvitedBy(if (refer_id.isNullOrBlank()) "" else refer_id)
                        Timber.e(refer_id.toString())
                        Timber.e("Received Deep link $deepLink")
                    }

                }

                .addOnFailureListener(this) { e ->
                    e.printStackTrace()
                }


    }

    /**
     * The first-run flag is read before it is cleared, so the intro shows once; finish keeps the
     * splash off the back stack.
     */
    fun openNextActivity() {
        startActivity(Intent(this, if (userSharedPrefs.isFirsttimeIntro()) IntroActivity::class.java else FirstDashboard::class.java))
        userSharedPrefs.setFirstTimeFalse()
        finish()
    }

    /**
     * An empty url comes from a network failure in SplashRepository and is treated like success; a
     * non-empty one is the server message or the store link.
     */
    override fun onFailure(url: String) {
        if (url.isEmpty())
            onSuccess()
        else {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                Timber.e("URL_UP $url")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.e("Error " + url + e.toString())
            }


            // The toast appears whether or not the URL opened, and the timed navigation still goes
            // ahead.
            Toast.makeText(this, "Please Update the App!!!", Toast.LENGTH_LONG).show()

        }


    }

    /**
     * Nothing happens here, because navigation is left to the posted runnable.
     */
    override fun onSuccess() {}

    override fun onResume() {
        Timber.e("FCM_ID ${userSharedPrefs.getFcmId()}")
        super.onResume()

    }

    override fun onDestroy() {
        splashHandler.removeCallbacks(openNextRunnable)
        super.onDestroy()
    }


}
