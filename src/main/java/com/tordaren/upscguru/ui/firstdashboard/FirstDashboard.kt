/*
 * Dashboard screen that lists items from FirstDashboardViewModel and handles sign-in, sign-out and
 * the overflow menu. onCreate builds the view model, shared prefs and adapter, then observes two
 * LiveData streams: a progress flag that drives setDialog and the data list that goes to the
 * adapter. onResume calls getAllData again on every resume after the first and shows or hides the
 * sign-in button based on the login state in UserSharedPrefs. The popup menu lets logged-in users
 * open downloads, membership and profile screens. Otherwise those rows send the user to
 * signIntoApp. checkAppUpdate reads Remote Config and blocks the screen with an update dialog when
 * a newer build number is published.
 */
package com.tordaren.upscguru.ui.firstdashboard

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.obromex.android.sdk.TruecallerSDK
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.activity_masterclass_membership.MasterclassMembershipActivity
import com.tordaren.upscguru.ui.adapters.DashboardAdapter
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.dialog.ConfirmationDialog
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import com.tordaren.upscguru.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.upscguru.ui.masterclass.MasterClassHome
import com.tordaren.upscguru.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.upscguru.util.AppUpdateDialog
import timber.log.Timber

class FirstDashboard : BaseActivity() {

    /**
     * Assigned only inside googleSignOut, so it must not be read before a sign-out has run.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    lateinit var viewModel: FirstDashboardViewModel
    lateinit var dashBoardAdapter: DashboardAdapter

    /**
     * Becomes true only after a successful Remote Config fetch and activate in checkAppUpdate, and
     * stays false if the fetch fails.
     */
    var buttonEnabled = false

    /**
     * Remote Config parameter keys. The three update keys also have defaults in checkAppUpdate,
     * but the RC_ keys get no default entry.
     */
    private val UPDATE_KEY_TITLE = "update_title"
    private val UPDATE_KEY_DESCRIPTION = "update_description"
    private val UPDATE_KEY_UPDATE_KEY_LATEST_VERSION = "latest_version"

    private val RC_IS_ALLOWED = "is_allow"
    private val RC_MESSAGE_1 = "message1"
    private val RC_MESSAGE_2 = "message2"

    private val RC_PRIZE_AMOUNT = "prize_amount"

    lateinit var mFirebaseRemoteConfig : FirebaseRemoteConfig
    lateinit var mApplication : UPSCPathshalaApplication
    lateinit var appUpdateDialog : AppUpdateDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_dashboard)
        // The view model must exist before the observers below and before onResume, which calls
        // getAllData on it.
        viewModel = ViewModelProviders.of(this).get(FirstDashboardViewModel::class.java)
        val userSharedPrefs = UserSharedPrefs(this)
        setUserSharedPrefs(userSharedPrefs)
        // The adapter gets the same UserSharedPrefs instance that was just stored with
        // setUserSharedPrefs.
        dashBoardAdapter = DashboardAdapter(this,getUserSharedPrefs())
        mApplication = getApplication() as UPSCPathshalaApplication
        subscribeToTopic()
        findViewById<AppCompatButton>(R.id.button_sign_in).setOnClickListener{
            signIntoApp()
        }
        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            callPopUpWindow(findViewById(R.id.iv_more))
        }

        findViewById<Button>(R.id.masterclass_btn).setOnClickListener {
            startActivity(Intent(this,MasterClassHome::class.java))
        }

        setPersmissionRequest()
        checkPermission()
        subscribeToTopic()
        // A null value is ignored. true and false map to the first argument of setDialog, and the
        // second argument is always false.
        viewModel.getProgress().observe(this) { load: Boolean? ->
            if (load != null) {
                if (load) {
                    setDialog(true, false)
                } else {
                    setDialog(false, false)
                }
            }
        }

        // The user id is set inside apply before the event is logged in also, so the view event
        // carries that id.
        FirebaseAnalytics.getInstance(this).apply {
            setUserId(getUserSharedPrefs().getUserId())
        }.also {
            it.logEvent("app_Dashboard_View",null)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.dashboard_recycler)
        recyclerView.adapter = dashBoardAdapter
        // Each new list from the view model replaces the adapter contents through submitList.
        viewModel.getAllData().observe(this) {
            dashBoardAdapter.submitList(it)
        }
    }

    /**
     * Runs on every onResume, so the button reflects a login or logout done on another screen.
     * initTrueCaller runs only while the user is logged out.
     */
    private fun checkUserLoggedIn() {
        if(getUserSharedPrefs().isLoggedIn()){
            findViewById<AppCompatButton>(R.id.button_sign_in).visibility = View.GONE
        }else{
            findViewById<AppCompatButton>(R.id.button_sign_in).visibility = View.VISIBLE
            initTrueCaller()
        }
    }
    private fun subscribeToTopic() {
        // Subscribes the device to the "before_login" messaging topic.
        FirebaseMessaging.getInstance().subscribeToTopic("before_login")
    }
    fun setPersmissionRequest() {
        // Registers a BaseActivity callback whose accept and reject handlers do nothing.
        setListener(object : BaseActivity.Callback {
            override fun onPermissionAccepted() {}
            override fun onPermissionRejected() {}
        })
    }
    fun checkAppUpdate() {
        // Local defaults are used by getValue whenever Remote Config returns an empty string. The
        // default latest version equals the threshold checked below, so the defaults alone never
        // trigger the dialog.
        val firebaseDefaultMap = HashMap<String, Any>()
        firebaseDefaultMap[UPDATE_KEY_TITLE] = "New Version Available"
        firebaseDefaultMap[UPDATE_KEY_DESCRIPTION] = "Looks like you have an older version of the app." +
                "Please update to get latest features and best experience."
        firebaseDefaultMap[UPDATE_KEY_UPDATE_KEY_LATEST_VERSION] = 69702.toString()

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()


        mFirebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(0)
                .build()
        )

        // Defaults are set before fetching so that getString has fallback values before any fetch
        // completes.
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap)

        // Then, you use the fetch method to retrieve the values from
        // Remote Config and activate.
        val cacheExpiration: Long = 1800
        // The 1800-second argument lets Remote Config reuse values fetched less than 30 minutes
        // ago instead of going to the network.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener { task: Task<Void> ->
                if (task.isSuccessful) {
                    // After config data is successfully fetched, it must be activated
                    // before newly fetched values are returned.
                    mFirebaseRemoteConfig.activate().addOnCompleteListener {
                    val update_title = getValue(UPDATE_KEY_TITLE, firebaseDefaultMap)
                    val update_description = getValue(UPDATE_KEY_DESCRIPTION, firebaseDefaultMap)
                    val update_latest_version = getValue(UPDATE_KEY_UPDATE_KEY_LATEST_VERSION, firebaseDefaultMap)

                    val is_allow = getValue(RC_IS_ALLOWED, firebaseDefaultMap)
                    val message_1 = getValue(RC_MESSAGE_1, firebaseDefaultMap)
                    val message_2 = getValue(RC_MESSAGE_2, firebaseDefaultMap)

                    Timber.e("is_allow : $is_allow , " +
                            "message_1 : $message_1 , " +
                            "message_2 : $message_2")
                    // Example: a remote "69800" parses to 69800, which is above 69702, so the
                    // dialog shows. A remote "69702" or the default leaves it hidden.
                    if (update_latest_version.toInt() > 69702) {
                        appUpdateDialog = AppUpdateDialog(this, update_title,update_description,true)
                        // A non-cancelable dialog cannot be dismissed with back or an outside tap.
                        appUpdateDialog.setCancelable(false)
                        // Skipping show while the activity is finishing avoids attaching a dialog
                        // to a window that is going away.
                        if (!isFinishing) appUpdateDialog.show()
                        // The dialog window is stretched to full width and sized to its content
                        // height.
                        appUpdateDialog.window!!.setLayout(MATCH_PARENT, WRAP_CONTENT)
                    }
                    buttonEnabled = true;
                    }

                }
            }
    }

    /**
     * Returns the Remote Config string for the key, or the default-map entry cast to String when
     * Remote Config has an empty value.
     */
    fun getValue(parameterKey: String, defaultMap : HashMap<String, Any>): String {
        return if (TextUtils.isEmpty(mFirebaseRemoteConfig.getString(parameterKey))) {
            defaultMap[parameterKey] as String
        } else mFirebaseRemoteConfig.getString(parameterKey)


    }

    /**
     * Stays false until the first onResume, so the first resume relies on the observer added in
     * onCreate instead of calling getAllData a second time.
     */
    var isLoaded = false
    override fun onResume() {
        super.onResume()
        if (isLoaded){
            viewModel.getAllData()
        }
        isLoaded = true
        checkUserLoggedIn()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled here as well as in onPause, so it does not keep firing after the
        // activity is destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
        // Runs after super.onDestroy and releases the TruecallerSDK state held for this screen.
        TruecallerSDK.clear();
    }
    var timer: CountDownTimer? = null

    /**
     * On API 24 and newer this uses the flag-based Html.fromHtml with legacy mode. Older devices
     * use the single-argument overload.
     */
    fun TextView.htmlText(text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.text = Html.fromHtml(text, FROM_HTML_MODE_LEGACY)
        } else {
            this.text = Html.fromHtml(text)
        }
    }



    override fun onPause() {
        // The timer is set back to null so the checks in onDestroy and later code see that no
        // timer is running.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        super.onPause()
    }

    /**
     * Builds a new popup on each tap of the more icon, with its width taken from a dimension
     * resource and a wrap-content height.
     */
    fun callPopUpWindow(anchorView: View) {
        val profilePopUpView = LayoutInflater.from(anchorView.context).inflate(R.layout.pop_menu_home, null)
        val viewWidth = anchorView.context.resources.getDimension(R.dimen.toolbar_pop_up_width_home).toInt()
        val popupWindow = PopupWindow(profilePopUpView, viewWidth, WRAP_CONTENT)
        val rl_downloads = profilePopUpView.findViewById<RelativeLayout>(R.id.rl_downloads)
        val rl_profile_setting = profilePopUpView.findViewById<RelativeLayout>(R.id.rl_profile_setting)
        val rl_help_support = profilePopUpView.findViewById<RelativeLayout>(R.id.rl_help_support)
        val rl_sign_out = profilePopUpView.findViewById<RelativeLayout>(R.id.rl_sign_out)
        val rl_membership_plan = profilePopUpView.findViewById<RelativeLayout>(R.id.rl_membership_plan)
        // The sign-out row is shown only to logged-in users, based on the login state when the
        // popup opens.
        if(getUserSharedPrefs().isLoggedIn()){
            rl_sign_out.visibility = VISIBLE
        }else{
            rl_sign_out.visibility = GONE
        }
        rl_downloads.setOnClickListener {
            // For a logged-out user the popup stays open and signIntoApp runs instead of
            // navigation. The same pattern applies to the membership and profile rows.
            if(getUserSharedPrefs().isLoggedIn()){
                popupWindow.dismiss()
                val intent = Intent(this, DownloadedVideosActivity::class.java)
                startActivity(intent)
            }else{
                signIntoApp()
            }
        }
        rl_membership_plan.setOnClickListener {
            if(getUserSharedPrefs().isLoggedIn()){
                popupWindow.dismiss()
                val intent = Intent(this, MasterclassMembershipActivity::class.java)
                startActivity(intent)
            }else{
                signIntoApp()
            }
        }
        rl_profile_setting.setOnClickListener {
            if(getUserSharedPrefs().isLoggedIn()){
                popupWindow.dismiss()
                val intent = Intent(this, ProfileAndSettingActivity::class.java)
                startActivity(intent)
            }else{
                signIntoApp()
            }
        }
        // Help and support opens for everyone, logged in or not.
        rl_help_support.setOnClickListener {
            popupWindow.dismiss()
            val intent = Intent(this, HelpAndSupportActivity::class.java)
            startActivity(intent)
        }
        rl_sign_out.setOnClickListener {
            popupWindow.dismiss()
            // Nothing is cleared until the user confirms. The dialog text warns that downloaded
            // videos are deleted too.
            ConfirmationDialog(this,object : ConfirmationDialog.Callback{
                override fun onConfirm() {
                    getUserSharedPrefs().userLogout()
                    // Wipes every table in the app database, which removes locally stored data
                    // along with the login.
                    viewModel.mApplication.getDatabase().clearAllTables()
                    // A Google sign-out is attempted only when Google reports a last signed-in
                    // account, so users who signed in another way skip it.
                    val account = GoogleSignIn.getLastSignedInAccount(this@FirstDashboard)
                    if (account != null) {
                        googleSignOut()
                    }
                    // Recreating the activity rebuilds the screen under the logged-out state, so
                    // onResume shows the sign-in button again.
                    recreate()
                    // The logout event reads the user id from prefs after userLogout has already
                    // run.
                    FirebaseAnalytics.getInstance(anchorView.context).logEvent("user_logout", Bundle().apply {
                        putString("user_id", getUserSharedPrefs().getUserId())
                    })
                }
            },"Confirm sign out","Signing out of app also deletes downloaded videos.").show()
        }
        // With outside-touchable and focusable both set, a tap outside or the back key dismisses
        // the popup.
        popupWindow.setOutsideTouchable(true)
        popupWindow.isFocusable = true
        popupWindow.elevation = anchorView.context.resources.getDimension(R.dimen.chat_popup_elevation)
        val pop_margin_x = anchorView.context.resources.getDimension(R.dimen.chat_popup_margin_from_left_home).toInt()
        val pop_margin_y =anchorView.context.resources.getDimension(R.dimen.chat_popup_margin_from_bottom_home).toInt()
        // Places the popup below the more icon, shifted by the horizontal and vertical margins
        // read from dimension resources.
        popupWindow.showAsDropDown(anchorView,pop_margin_x,pop_margin_y)

    }

    internal fun googleSignOut() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        // signOut returns a Task that is not observed, so the sign-out finishes in the background
        // while onConfirm goes on to recreate the screen.
        googleSignInClient.signOut()
    }
}
