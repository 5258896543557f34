/*
 * Runs the screen where the user enters a four-digit code for the value passed in the TYPE and
 * VALUE extras, and hands it to VerifyActivityViewModel to check. The code arrives in one of two
 * ways: the user types it into otp_view, whose completion listener stores it in otpStatus and
 * model.otp, or a local broadcast with action "otp" fills the view and clicks the next button.
 * Results come back through two LiveData streams observed in initView. A verification result
 * stores the login and opens FirstDashboard, while a resend result only reports failure.
 */
package com.tordaren.upscguru.ui.verifnumber

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.service.AppSignatureHelper
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.util.KeyboardUtil

import kotlinx.android.synthetic.main.activity_verify_number.*

import timber.log.Timber

class VerifyNumberActivity : BaseActivity() {


    lateinit var model: VerifyActivityViewModel
    /**
     * Holds the last code reported by otp_view. It stays empty until the completion listener
     * fires, and the next button ignores clicks while it is empty.
     */
    var otpStatus = ""
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without an action throws here, outside the try block, so the catch below
            // does not handle it.
            if (intent?.action == null) throw NullPointerException()
            if (intent.action.equals("otp", ignoreCase = true)) {
                try {
                    val message = intent.getStringExtra("message")
                    Timber.e("otp recived $message")
                    // A missing message throws here, and a message shorter than four characters
                    // throws on the indexed log below. Both end in the catch, so the view stays
                    // untouched and no verification is sent.
                    val otpstring = message!!.toCharArray()
                    Timber.e("${otpstring[0]}-${otpstring[1]}-${otpstring[2]}-${otpstring[3]}")
                    otp_view.setText(message)
                    // This click sends verification only if otpStatus is already non-empty,
                    // because the click listener checks that field rather than the view's text.
                    btn_welcome_next.callOnClick()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {

        val firebaseAnalytics = com.google.firebase.ktx.Firebase.analytics

        // With newUser true a sign_up event is logged and with null a sign_in event is logged.
        // With false nothing is logged, because let returns Unit, which is not null, so the run
        // branch is skipped.
        newUser?.let {
            if (newUser) {
                firebaseAnalytics.logEvent("sign_up") {
                    param("user_id", otpData!!.id!!)
                    param("phone_number", otpData.phone!!)
                }
            }
        } ?: run {
            firebaseAnalytics.logEvent("sign_in") {
                param("user_id", otpData!!.id!!)
                param("phone_number", otpData.phone!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_number)
        userSharedPrefs = UserSharedPrefs(this)
        model = ViewModelProviders.of(this).get(VerifyActivityViewModel::class.java)

        if (intent.extras != null) {
            // The string template turns a missing extra into the text "null" instead of leaving
            // the field unset.
            model.inputType = "${intent.extras!!.getString("TYPE")}"
            model.inputValue = "${intent.extras!!.getString("VALUE")}"
            tv_number_text.text = model.inputValue
        }
        checkSmsPermission()
        // The button starts disabled, and only the completion listener enables it. Nothing on this
        // screen disables it again.
        setNextButtonEnable(false)

        otp_view.setOtpCompletionListener { otp: String ->
            this.otpStatus = otp
            if (otpStatus.length == 4) {    //once all four digits are entered, enable the next button
                KeyboardUtil.hideKeyboard(this)
                btn_welcome_next.isEnabled = true
                model.otp = otpStatus

            }
        }
        btn_welcome_next.setOnClickListener {
            if (otpStatus == "") {
                return@setOnClickListener
            } else {
                model.verifyOtp()
                // The progress dialog is shown once the request is started, and the observers in
                // initView hide it when a response arrives.
                setDialog(true, false)
            }

        }
        button.setOnClickListener {
            setDialog(true, false) //enable dialog
            // Asks for a new code. The outcome arrives through getResentdOptResponse.
            model.requestOtp()
        }
        initView()

        // The retriever is started once per onCreate. Success and failure are only logged, and
        // typing the code works either way.
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener {
            // Successfully started retriever, expect broadcast intent
            Timber.e("Started the retriever")

        }

        task.addOnFailureListener { e ->
            // Failed to start retriever, inspect Exception for more details
            e.printStackTrace()
            Timber.e("Failed to start retriever")
        }
        val appSignature = AppSignatureHelper(this)

        Log.e("", "Signature " + appSignature.appSignatures)
    }

    fun setNextButtonEnable(isEnabble: Boolean) {
        btn_welcome_next.isEnabled = isEnabble
        if (isEnabble)
            KeyboardUtil.hideKeyboard(this)
    }

    fun initView() {
        model.getApiResponse().observe(this, { apiResponse: ApiResponse<VerifyOtpResponseData>? ->
            setDialog(false, false)
            // A null response or status counts as failure. On success the login is stored before
            // userId is read for saveFcm. finishAffinity then clears the task, so Back cannot
            // return to verification.
            if (apiResponse?.status == ApiConstants.SUCCESS) {
                userSharedPrefs.setUserLoggedIn(apiResponse.data, apiResponse.email!!)
                startActivity(Intent(this, FirstDashboard::class.java))
                model.saveFcm("" + userSharedPrefs.userId, userSharedPrefs.fcmId)
                firebaseLogEvents(apiResponse.data, apiResponse.new)
                finishAffinity()
            } else {
                Toast.makeText(this, apiResponse?.message ?: "Some error occurred", Toast.LENGTH_LONG).show()
            }

        })

        // Only a failed or null resend result shows a message. On success the dialog is hidden and
        // nothing else happens.
        model.getResentdOptResponse().observe(this, {
            Timber.e("API DATA ${it?.status}")
            setDialog(false, false)
            if (it?.status != ApiConstants.SUCCESS) {
                Toast.makeText(this, "Some error occurred", Toast.LENGTH_LONG).show()
            }
        })
        // Ends this activity without verifying.
        editBtnIv.setOnClickListener { finish() }
    }

    fun checkSmsPermission() {

        // Requests both SMS permissions together if either one is missing. Request code 222 is
        // matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_SMS
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this, arrayOf(
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS
            ), 222)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request 222 are read, and an empty array, which Android sends when the
        // request is cancelled, is skipped.
        if (requestCode == 222 && grantResults.isNotEmpty()) {
            val readSms = grantResults[0]
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps at most one registration at a
        // time. Codes broadcast while the screen is paused are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver,
            IntentFilter("otp")
        )
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

}
