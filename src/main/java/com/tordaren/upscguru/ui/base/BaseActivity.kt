/*
 * Shared base activity that wires in dependency injection, an internet-availability listener, a
 * reusable progress dialog, storage and call permission requests, and a phone-profile sign-in
 * flow. For sign-in, initTrueCaller must run before signIntoApp. signIntoApp either asks the SDK
 * for the user's profile or shows SignInDialog. On success, onSuccessProfileShared sends the
 * profile's payload and signature to VerifyRepository.verifyOtp. The response reaches the observer
 * set up in subscribeVerifyOtp, which saves the login, logs an analytics event, and then opens
 * AdditionalInfoDialog or recreates the activity. The application's connection listener is set in
 * onCreate and onResume and removed in onPause.
 */
package com.tordaren.upscguru.ui.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.obromex.android.sdk.ITrueCallback
import com.obromex.android.sdk.TrueError
import com.obromex.android.sdk.TrueProfile
import com.obromex.android.sdk.TruecallerSDK
import com.obromex.android.sdk.TruecallerSdkScope
import com.tordaren.upscguru.R
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.di.getAppComponent
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoDialog
import com.tordaren.upscguru.ui.signup_signin.SignInDialog
import com.tordaren.upscguru.ui.verifnumber.VerifyRepository
import com.vorlonsoft.android.rate.AppRate

import javax.inject.Inject

import timber.log.Timber

open class BaseActivity : AppCompatActivity(), UPSCPathshalaApplication.InternetConnectionListener, ITrueCallback {

    /**
     * Receives the outcome of checkPermission or checkCallPermission through
     * onRequestPermissionsResult; only the first grant result decides which method is called.
     */
    interface Callback {
        fun onPermissionAccepted()
        fun onPermissionRejected()
    }


    /**
     * Both are created lazily by setDialog and then reused for every later call.
     */
    var dialog: Dialog? = null
    var builder: AlertDialog.Builder? = null

    /**
     * Nothing here assigns it, so reading it before a subclass does throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBarDialog: ProgressDialog

    /**
     * Filled by getAppComponent(this)!!.inject(this) in onCreate, so it cannot be used before that
     * call.
     */
    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var userSharedPrefs: UserSharedPrefs

    /**
     * Assigned in onCreate before subscribeVerifyOtp, which needs it.
     */
    lateinit var verifyRepository: VerifyRepository

    var listener: Callback? = null

    // Java-style forms of the properties above, which subclasses also use
    @JvmName("userSharedPrefsOf") fun getUserSharedPrefs(): UserSharedPrefs = userSharedPrefs
    @JvmName("userSharedPrefsTo") fun setUserSharedPrefs(prefs: UserSharedPrefs) { userSharedPrefs = prefs }
    @JvmName("listenerTo") fun setListener(callback: Callback?) { listener = callback }


    /**
     * Both permission request methods share this code, so onRequestPermissionsResult cannot tell
     * their results apart.
     */
    val PERMISSION_REQUEST_CODE = 111
    val all_permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onCacheUnavailable() {
        //NO CACHE
    }

    override fun onInternetUnavailable() {
        Timber.e("No INTERNET Your phone is not connected to internet")
        // Posting to the main looper makes the toast run on the UI thread, whichever thread calls
        // this method.
        val handler = Handler(this@BaseActivity.mainLooper)
        handler.post {
            Toast.makeText(
                this@BaseActivity.application,
                "Your phone is not connected to internet...",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as UPSCPathshalaApplication).setInternetConnectionListener(this)
        // Must come before subscribeVerifyOtp, because its observer writes to the injected
        // userSharedPrefs.
        getAppComponent(this)!!.inject(this)
        AppRate.showRateDialogIfMeetsConditions(this)

        verifyRepository = VerifyRepository(application)
        subscribeVerifyOtp()
    }



    private fun subscribeVerifyOtp() {
        // The observer is tied to this activity's lifecycle. A null response or status counts as
        // failure.
        verifyRepository.getApiResponse().observe(this, Observer { response ->

            if (response?.status?.equals(ApiConstants.SUCCESS) == true) {

                userSharedPrefs.setUserLoggedIn(response.data!!, response.email!!)

                firebaseLogEvents(response.data, response.getNew())

                // An empty email or the literal "None" counts as missing and opens
                // AdditionalInfoDialog; otherwise recreate rebuilds the activity after the login
                // is saved.
                if (response.data.email.isNullOrEmpty() || response.data.email == "None") openAdditionalDialog()
                else recreate()
            } else Toast.makeText(this, response?.message ?: "Some error occurred", Toast.LENGTH_LONG).show()
        })
    }


    private fun openAdditionalDialog() {
        val bundle = Bundle()
        bundle.putString("loginType", "truecaller")
        val addInfoDialog = AdditionalInfoDialog.newInstance(this)
        addInfoDialog.arguments = bundle
        addInfoDialog.show(supportFragmentManager, "dialog")

    }


    /**
     * Example: new == null logs sign_in, new == true logs sign_up, and new == false logs no event;
     * a null id or phone throws in either logging branch.
     */
    private fun firebaseLogEvents(data: VerifyOtpResponseData?, new: Boolean?) {

        val firebaseAnalytics = Firebase.analytics
        if (new == null) {
            firebaseAnalytics.logEvent("sign_in") {
                param("user_id", data?.id!!)
                param("phone_number", data?.phone!!)
            }
        } else if (new) {
            firebaseAnalytics.logEvent("sign_up") {
                param("user_id", data?.id!!)
                param("phone_number", data?.phone!!)
            }
        }
    }


    /**
     * Must run before signIntoApp, which reads the SDK instance this call sets up; the numeric
     * builder options are passed as they stand.
     */
    fun initTrueCaller() {
        val trueScope =  TruecallerSdkScope.Builder(this,this)
                .consentMode(128)
                .buttonColor(resources.getColor(R.color.blue))
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .footerType(512)
                .consentTitleOption(0)
                .sdkOptions(16)
                .build()

        TruecallerSDK.init(trueScope)
    }


    fun signIntoApp(){
        // Results of getUserProfile come back through onSuccessProfileShared,
        // onFailureProfileShared or onVerificationRequired.
        if (TruecallerSDK.getInstance().isUsable){
            Timber.e("trucaller installed")
            TruecallerSDK.getInstance().getUserProfile(this)
        }else{
            Timber.e("trucaller not installed")
            SignInDialog.newInstance(this).show(supportFragmentManager, "dialog")
        }
    }


    /**
     * Example: a first call setDialog(true, false) builds a non-cancelable dialog, and a later
     * setDialog(true, true) reuses it, so the dialog stays non-cancelable. Exceptions from show or
     * dismiss are printed, not rethrown.
     */
    fun setDialog(show: Boolean, isCancelable: Boolean) {
        if (builder == null) {
            builder = AlertDialog.Builder(this, R.style.CustomProgressDialog)
            builder!!.setView(R.layout.view_progress_dialog)
        }
        if (dialog == null) {
            dialog = builder!!.create()
            dialog!!.setCancelable(isCancelable)
        }
        try {
            if (show) dialog!!.show() else dialog!!.dismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun checkPermission() {
        ActivityCompat.requestPermissions(this, all_permissions, PERMISSION_REQUEST_CODE)
    }

    fun checkCallPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CALL_PHONE), PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Example: grantResults [GRANTED, DENIED] counts as accepted, because only index 0 is
        // checked, and an empty array counts as rejected.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                listener?.onPermissionAccepted()
            } else {
                listener?.onPermissionRejected()
                Toast.makeText(this, "All Permissions are Compulsory", Toast.LENGTH_SHORT).show()
            }
        }
    }



    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        Timber.e("on success: $trueProfile")
        Timber.e("on success number: ${trueProfile.phoneNumber}")
        Timber.e("on success email: ${trueProfile.email}")


        val mobile = trueProfile.phoneNumber
        // The server's answer is not returned here; it arrives through the LiveData observed in
        // subscribeVerifyOtp.
        verifyRepository.verifyOtp(mobile, "phone", "","truecaller",null,trueProfile.payload,trueProfile.signature)


    }

    override fun onFailureProfileShared(trueError: TrueError) {
        Timber.e("on failure: ${trueError.errorType}")
      // Only errorType 14 falls back to SignInDialog; any other failure is only logged.
      if (trueError.errorType == 14){
          SignInDialog.newInstance(this).show(supportFragmentManager, "dialog")
      }
    }

    override fun onVerificationRequired(trueError: TrueError?) {
        Timber.e("on verification: $trueError")
    }

    override fun onResume() {
        super.onResume()
        (application as UPSCPathshalaApplication).setInternetConnectionListener(this)
    }

    /**
     * Removing the listener here and setting it again in onResume keeps connectivity callbacks on
     * the resumed activity.
     */
    override fun onPause() {
        super.onPause()
        (application as UPSCPathshalaApplication).removeInternetConnectionListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 100 are forwarded to the SDK; any other result is handled
        // by super alone.
        val REQUEST_NONCE=100
        if (requestCode == REQUEST_NONCE) {
            TruecallerSDK.getInstance()
                .onActivityResultObtained(this,resultCode, data)
        }

    }


}
