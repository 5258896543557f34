/*
 * Collects a four-digit one-time code and sends it through VerifyOtpViewModel. On success it saves
 * the user in UserSharedPrefs, then either opens AdditionalInfoDialog or recreates the host
 * activity. onCreateView reads the arguments into the view model, subscribes to the two response
 * LiveData streams and wires the listeners, in that order. Each request first calls
 * setDialog(true, false) on the host, and each observer calls setDialog(false, false), so the host
 * activity must be a BaseActivity. The edit button reopens SignInDialog with the entered value,
 * minus the country code.
 */
package com.tordaren.upscguru.ui.activity_verify

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.mukesh.OtpView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoDialog
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.signup_signin.SignInDialog

import timber.log.Timber

class VerifyOtpDialog() : DialogFragment(), View.OnClickListener,
    TextWatcher {
    /**
     * The argument is not stored; hostActivity always resolves through requireActivity(), which
     * throws while the fragment is detached.
     */
    constructor(hostActivity: Activity) : this()
    val hostActivity: Activity get() = requireActivity()

    lateinit var rootView: View
    lateinit var viewModel: VerifyOtpViewModel
    lateinit var userSharedPrefs: UserSharedPrefs
    /**
     * Filled from the "CNCODE" argument and used only to strip the prefix when returning to
     * sign-in.
     */
    var countryCode: String = ""

    companion object {
        fun newInstance(activity: Activity): VerifyOtpDialog {
            return VerifyOtpDialog(activity)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val attributes = dialog.window!!.attributes
            // The dialog is 92% of the screen width, so a 1080 px wide screen gives 993 px after
            // truncation.
            attributes.width = (resources.displayMetrics.widthPixels * 0.92).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = attributes
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.activity_verify_otp, container, false)
        viewModel = ViewModelProviders.of(this).get(VerifyOtpViewModel::class.java)
        userSharedPrefs = UserSharedPrefs(hostActivity)

        getIncomingIntent()
        subscribeObservers()
        setOnClickListeners()

        return rootView
    }

    private fun setOnClickListeners() {
        rootView.findViewById<TextView>(R.id.edit_button).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.proceed_button).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.tv_resend_otp).setOnClickListener(this)
        rootView.findViewById<OtpView>(R.id.otp_view).addTextChangedListener(this)
    }

    private fun getIncomingIntent() {
        // Calling toString() on a missing argument yields the text "null", so these fields are
        // never Kotlin null.
        viewModel.value = arguments?.getString("VALUE").toString()
        viewModel.type = arguments?.getString("TYPE").toString()
        countryCode = arguments?.getString("CNCODE").toString()
        rootView.findViewById<TextView>(R.id.tv_number).text = viewModel.value
    }

    private fun subscribeObservers() {
        // Bound to this fragment's lifecycle, so the callbacks stop once the dialog is destroyed.
        viewModel.verifyOtpResponse().observe(this, Observer { response ->

            (hostActivity as BaseActivity).setDialog(false, false)

            // Both a null response and a null status fall through to the error toast below.
            if (response?.status?.equals(ApiConstants.SUCCESS) == true) {

                // saving user information to shared pref
                userSharedPrefs.setUserLoggedIn(response.data!!, response.email!!)

                //dismissing the dialog
                this.dismiss()

                //open additional info dialog if any one of the fields is empty or None
                if ((response.data!!.phone.isNullOrEmpty() || response.data!!.phone == "None")
                    || (response.data!!.email.isNullOrEmpty() || response.data!!.email == "None")
                    || (response.data!!.name.isNullOrEmpty() || response.data!!.name == "None")
                ) {
                    // Reached when phone, email or name is null, empty or the literal "None". For
                    // example, a response with phone "None" opens the extra-info dialog instead of
                    // recreating the activity.
                    openAdditionalDialog()
                } else {
                    // user has logged in and recreate the activities
                    hostActivity.recreate()
                }
                //logging firebase events
                firebaseLogEvents(response.data, response.new)
            } else {
                // Shows the server's message when there is one, otherwise a generic error.
                Toast.makeText(context, response?.message ?: "Some error occurred", Toast.LENGTH_LONG).show()
            }
        })


        viewModel.requestApiResponse().observe(this, Observer { response ->
            (hostActivity as BaseActivity).setDialog(false, false)

            // A successful resend shows nothing; only a failure or a null response shows a toast.
            if (response?.status?.equals(ApiConstants.SUCCESS) != true)
                Toast.makeText(context, "Some error occurred", Toast.LENGTH_LONG).show()
        })

    }

    private fun openAdditionalDialog() {
        val dialog = AdditionalInfoDialog.newInstance(activity!!)
        val bundle = Bundle()
        bundle.putString("loginType", viewModel.type)
        dialog.arguments = bundle
        dialog.show(activity!!.supportFragmentManager, "dialog")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.edit_button -> {
                dismiss()
                //to open sign in dialog
                val dialog = SignInDialog.newInstance(hostActivity)
                val bundle = Bundle()
                Timber.e("edit value: ${viewModel.value.removePrefix(countryCode)}")
                // For example, value "+919876543210" with country code "+91" becomes "9876543210";
                // a value without that prefix is passed unchanged.
                bundle.putString("edit", viewModel.value.removePrefix(countryCode))
                dialog.arguments = bundle
                dialog.show((hostActivity as BaseActivity).supportFragmentManager, "dialog")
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
        (hostActivity as BaseActivity).setDialog(true, false)
        viewModel.requestOtp()
    }

    private fun callVerifyOtpApi() {
        // This is the same four-character check that enables the proceed button in
        // afterTextChanged, so the API is called only with a full code.
        if (requireView().findViewById<OtpView>(R.id.otp_view).text != null && requireView().findViewById<OtpView>(
                R.id.otp_view
            ).text!!.length == 4
        ) {
            (hostActivity as BaseActivity).setDialog(true, false)
            // Only the entered code is sent; the other three arguments are passed as null.
            viewModel.verifyOtp(
                rootView.findViewById<OtpView>(R.id.otp_view).text.toString(),
                null,
                null,
                null
            )
        } else
            Toast.makeText(context, "enter otp", Toast.LENGTH_SHORT).show()
    }

    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {
        //firebase analytics

        val firebaseAnalytics = Firebase.analytics

        // A true value logs "sign_up", a false value logs nothing, and a null value logs
        // "sign_in".
        if (newUser != null) {
            //sign up analytics

            if (newUser) {

                firebaseAnalytics.logEvent("sign_up") {

                    // If the id or phone is null, the !! throws inside the logging block.
                    param("user_id", otpData?.id!!)
                    param("phone_number", otpData?.phone!!)
                }
            }

        } else {
            //sign in

            firebaseAnalytics.logEvent("sign_in") {
                param("user_id", otpData?.id!!)
                param("phone_number", otpData?.phone!!)
            }

        }


    }

    override fun afterTextChanged(s: Editable?) {
        val button = rootView.findViewById<Button>(R.id.proceed_button)
        val otpView = rootView.findViewById<OtpView>(R.id.otp_view)
        // Re-evaluated after every edit, so deleting a digit disables the button again.
        button.isEnabled = otpView.text != null && otpView.text!!.length == 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //no implementation
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //no implementation
    }


}
