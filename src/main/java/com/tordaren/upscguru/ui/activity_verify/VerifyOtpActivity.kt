/*
 * Shows an OTP entry screen for a value received in the launching intent, passes the entered code
 * or a resend request to VerifyOtpViewModel, and reacts to the two LiveData results it exposes.
 * onCreate loads the intent extras into the view model before it attaches observers and click
 * listeners. Each response first hides the loading dialog. A successful verification saves the
 * login to userSharedPrefs, opens AdditionalInfoActivity with the login type, logs an analytics
 * event and closes this task's activities.
 */
package com.tordaren.upscguru.ui.activity_verify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoActivity
import com.tordaren.upscguru.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_verify_otp.*

class VerifyOtpActivity : BaseActivity(), View.OnClickListener {

    lateinit var viewModel: VerifyOtpViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_otp)

        viewModel = ViewModelProviders.of(this).get(VerifyOtpViewModel::class.java)

        getIncomingIntent()
        subscribeObservers()
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        edit_button.setOnClickListener(this)
        proceed_button.setOnClickListener(this)
        tv_resend_otp.setOnClickListener(this)
    }

    private fun getIncomingIntent() {
        val intent = intent
        // let runs even when extras is null, and null.toString() gives the text "null", so a
        // missing VALUE or TYPE is stored and shown as "null".
        intent.extras.let {
            viewModel.value = it?.getString("VALUE").toString()
            viewModel.type = it?.getString("TYPE").toString()
        }

        tv_number.text = viewModel.value
    }

    private fun subscribeObservers() {
        viewModel.verifyOtpResponse()
            .observe(this, androidx.lifecycle.Observer {
                // Hides the dialog that callVerifyOtpApi opened, whatever the result is.
                setDialog(false, false)
                if (it?.status?.equals(ApiConstants.SUCCESS) == true) {
                    userSharedPrefs.setUserLoggedIn(it.data, it.email!!)
                    startAdditionalActivity()

                    firebaseLogEvents(it.data, it.new)

                    // This runs after startActivity, so AdditionalInfoActivity is already launched
                    // while this screen and those below it in the task close, and Back cannot
                    // return to them.
                    finishAffinity()
                } else {
                    Toast.makeText(this, it?.message ?: "Some error occurred", Toast.LENGTH_LONG).show()
                }
            })

        viewModel.requestApiResponse()
            .observe(this,
                androidx.lifecycle.Observer {
                    setDialog(false, false)
                    // Only failures give feedback; a successful resend just hides the dialog.
                    if (it?.status?.equals(ApiConstants.SUCCESS) != true) {
                        Toast.makeText(this, "Some error occurred", Toast.LENGTH_LONG).show()
                    }
                }
            )
    }

    private fun startAdditionalActivity() {
        val intent = Intent(this, AdditionalInfoActivity::class.java)
        intent.putExtra("loginType", viewModel.type)
        startActivity(intent)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.edit_button -> {
                // Closing this screen returns to the screen that launched it, so the user can
                // change the value.
                finish()
            }
            R.id.proceed_button -> {
                callVerifyOtpApi()
            }
            R.id.tv_resend_otp -> {
                resendOtp()
            }
        }
    }

    private fun resendOtp() {
        setDialog(true, false)
        viewModel.requestOtp()
    }

    private fun callVerifyOtpApi() {
        // Only a code of exactly four characters is sent. A three-digit entry such as "123" only
        // shows the toast.
        if (otp_view.text?.length == 4) {
            setDialog(true, false)
            viewModel.verifyOtp(otp_view.text.toString(), null, null, null)
        } else {
            Toast.makeText(this, "enter otp", Toast.LENGTH_SHORT).show()
        }
    }

    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {
        val firebaseAnalytics = Firebase.analytics
        // new = true logs SIGN_UP, new = false logs nothing, and a missing new (null) logs
        // "sign_in".
        if (newUser != null) {
            if (newUser) {
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP) {
                    this.param("user_id", otpData?.id!!)
                    this.param("phone_number", otpData?.phone!!)
                }
            }
        } else {
            firebaseAnalytics.logEvent("sign_in") {
                this.param("user_id", otpData?.id!!)
                this.param("phone_number", otpData?.phone!!)
            }
        }
    }
}
