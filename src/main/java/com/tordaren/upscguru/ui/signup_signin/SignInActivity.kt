/*
 * Runs the sign-in screen, where a user either types an email or phone number to request an OTP,
 * or signs in with Google or Facebook. A TextWatcher decides whether the input is a phone number
 * or an email. It shows or hides the country-code spinner, enables the Get Started button by
 * regex, and stores type and value in the view model. The OTP-request observer opens
 * VerifyOtpActivity, while both social flows end in viewModel.verifyUser. That call's observer
 * saves the login, registers the FCM id, routes new or returning users and clears the task.
 * onActivityResult splits results by request code between the phone hint picker, Google and
 * Facebook.
 */
package com.tordaren.upscguru.ui.signup_signin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoActivity
import com.tordaren.upscguru.ui.activity_verify.VerifyOtpActivity
import com.tordaren.upscguru.ui.adapters.ListPopupWindowAdapter
import com.tordaren.upscguru.ui.adapters.OnClickListener
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.util.CountryCodePicker

import kotlinx.android.synthetic.main.activity_sign_in.*

import kotlin.properties.Delegates

import timber.log.Timber

/**
 * Acts as its own TextWatcher and click listener, so afterTextChanged and onClick below receive
 * events from the views wired in onCreate.
 */
class SignInActivity : BaseActivity(), TextWatcher, View.OnClickListener {

    /**
     * Holds type and value, which afterTextChanged writes and which requestOtp and the
     * VerifyOtpActivity extras read.
     */
    private lateinit var viewModel: SignInActivityViewModel

    /**
     * Built once in showListPopupWindow and shown again on each tap of spinner_layout, so it must
     * exist before that tap.
     */
    private lateinit var listPopupWindow: ListPopupWindow

    private lateinit var auth: FirebaseAuth
    /**
     * Delegates.notNull throws if this is read before onCreate assigns it; it sizes the popup
     * height and the input's left padding.
     */
    private var scale by Delegates.notNull<Int>()

    /**
     * Receives the activity results that are neither hint nor Google results, so the Facebook
     * login callback can fire.
     */
    private lateinit var callbackManager: CallbackManager

    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Request codes that onActivityResult uses to tell the hint picker and Google sign-in results
     * apart; any other code goes to the Facebook callback manager.
     */
    companion object {
        private const val RC_SIGN_IN = 9001
        private const val RESOLVE_HINT = 101
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        // Density is rounded, so 2.75 gives scale 3 and the popup height becomes 600 px.
        scale = (resources.displayMetrics.density + 0.5f).toInt()
        viewModel = ViewModelProviders.of(this).get(SignInActivityViewModel::class.java)
        callbackManager = CallbackManager.Factory.create()

        // Order matters: showListPopupWindow reads scale, so scale must already be set, and
        // googleSignInClient must be built before any Google button tap. requestHint opens the
        // phone-number picker on every creation.
        initEmailPhoneEditText()
        subscribeObservers()
        setClickListeners()
        initGoogleSignIn()
        initFacebookSignIn()
        requestHint();
    }

    /**
     * edit_text_email_phone is registered too, but onClick has no branch for its id, so tapping it
     * does nothing here.
     */
    private fun setClickListeners() {
        edit_text_email_phone.setOnClickListener(this)
        google_button.setOnClickListener(this)
        facebook_button.setOnClickListener(this)
        skip_button.setOnClickListener(this)
        get_started_button.setOnClickListener(this)
    }

    private fun subscribeObservers() {
        viewModel.requestOtpResponse().observe(this, Observer {
            // A null response or null status counts as failure.
            if (it?.status?.equals(ApiConstants.SUCCESS) == true) {
                // The extras carry whatever afterTextChanged last stored, so they match the text
                // at the time Get Started was pressed.
                startActivity(
                    Intent(this@SignInActivity, VerifyOtpActivity::class.java)
                        .putExtra("VALUE", viewModel.value)
                        .putExtra("TYPE", viewModel.type)
                )
            }
        })

        viewModel.getVerifyApiResponse().observe(this, Observer {
            // Hides the progress dialog before checking the status, so it closes on success and on
            // failure alike.
            setDialog(false, false)
            if (it?.status?.equals(ApiConstants.SUCCESS) == true) {
                //Save data in preferences
                val userSharedPrefs = userSharedPrefs
                // A successful response must carry data and email, because the !! operators throw
                // otherwise.
                userSharedPrefs.setUserLoggedIn(it.data!!, it.email!!)

//            Save FCM
                viewModel.saveFcm("" + it.data!!.id, userSharedPrefs.getFcmId())


                // new picks the route: true sends the user to fill in additional info, false goes
                // to the dashboard, and null throws.
                if (it.new!!) {
                    val intent = Intent(this@SignInActivity, AdditionalInfoActivity::class.java)
                    intent.putExtra("loginType", "social")
                    startActivity(intent)
                } else {
                    startActivity(Intent(this@SignInActivity, FirstDashboard::class.java))
                }

                firebaseLogEvents(it.data, it.new)

                // Finishes this activity and those below it in the task, so Back cannot return to
                // sign-in.
                finishAffinity()
            } else {
                Toast.makeText(this@SignInActivity, "Some error occurred", Toast.LENGTH_LONG)
                    .show()
            }
        })
    }

    private fun initEmailPhoneEditText() {
        edit_text_email_phone.addTextChangedListener(this)
        showListPopupWindow(ll_email_phone)
        spinner_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listPopupWindow.show()
            }
        })
    }

    private fun showListPopupWindow(anchorView: View) {
        listPopupWindow = ListPopupWindow(this)
        listPopupWindow.height = scale * 200
        listPopupWindow.anchorView = anchorView
        val adapter =
            ListPopupWindowAdapter(
                this,
                CountryCodePicker.getCountryCodes(),
                object : OnClickListener {
                    // Picking a row closes the popup and shows that country code's toString text
                    // in spinner_item_text.
                    override fun onClick(position: Int) {
                        listPopupWindow.dismiss()
                        spinner_item_text.text =
                            CountryCodePicker.getCountryCodes()[position].toString()
                    }

                })
        listPopupWindow.setAdapter(adapter)
    }

    /**
     * Slides the spinner in from one view-width to the left and shows it. It caps input at 12
     * characters and removes the left padding, and it runs again on each keystroke that looks like
     * a phone number.
     */
    fun slideToRight(view: View) {
        val animate = TranslateAnimation(
            -view.width.toFloat(),         // fromXDelta
            0f,                         // toXDelta
            0f,// fromYDelta
            0f
        );                         // toYDelta
        animate.duration = 200
        animate.fillAfter = true
        view.animation = animate
        view.visibility = View.VISIBLE
        val editText = edit_text_email_phone as EditText
        editText.filters = arrayOf(InputFilter.LengthFilter(12))
        editText.hint = "Mobile Number"
        editText.setPadding(0, editText.paddingTop, editText.paddingRight, editText.paddingBottom)
    }

    /**
     * Reverses slideToRight: it hides the spinner, allows 40 characters and restores a left
     * padding of 18 times scale, for example 54 px when scale is 3.
     */
    fun slideToLeft(view: View) {
        val animate = TranslateAnimation(
            0f,                 // fromXDelta
            -view.width.toFloat(),    // toXDelta
            0f,                 // fromYDelta
            0f
        ); // toYDelta
        animate.duration = 100
        animate.fillBefore = true
        view.animation = animate
        view.visibility = View.GONE
        val editText = edit_text_email_phone as EditText
        editText.filters = arrayOf(InputFilter.LengthFilter(40))
        editText.hint = "Enter Mobile Number/ E-mail Id"
        editText.setPadding(
            18 * scale,
            editText.paddingTop,
            editText.paddingRight,
            editText.paddingBottom
        )
    }

    /**
     * Left empty, because only afterTextChanged is needed for classifying the input.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Input starting with at least four digits is treated as a phone number
        if ((edit_text_email_phone as EditText).editableText.toString().contains("^\\+?[0-9]{4,}".toRegex())) {
            // For example, "9876543210" enters this branch and matches the phone regex as 987, 654
            // and 3210, so the button is enabled. "1234abc" also enters it but fails the anchored
            // regex, so the button stays disabled.
            slideToRight(spinner_layout)
            (get_started_button as Button).isEnabled =
                Regex("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$")
                    .containsMatchIn((edit_text_email_phone as EditText).editableText.toString())
            viewModel.type = "phone"
            viewModel.value = (edit_text_email_phone as EditText).editableText.toString()
        } else {
            slideToLeft(spinner_layout)
            (get_started_button as Button).isEnabled =
                Regex("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?")
                    .containsMatchIn((edit_text_email_phone as EditText).editableText.toString())
            viewModel.type = "email"
            viewModel.value = (edit_text_email_phone as EditText).editableText.toString()
        }

    }

    override fun onClick(view: View) {
        when (view.id) {
            // Skip closes only this activity.
            R.id.skip_button -> finish()
            R.id.get_started_button -> {
                viewModel.requestOtp()
            }
            R.id.google_button -> googleSignIn()
            // Forwards the tap to the lb_facebook login button, whose callback from
            // initFacebookSignIn handles the outcome.
            R.id.facebook_button -> lb_facebook.performClick()
        }
    }

    private fun googleSignIn() {
        // Shows the progress dialog before launching the account picker, whose result returns
        // under RC_SIGN_IN.
        setDialog(true, true)
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun initGoogleSignIn() {
        // requestIdToken with the web client id makes the returned account carry the idToken that
        // callSocialLoginApi sends.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        auth = FirebaseAuth.getInstance()
    }

    private fun initFacebookSignIn() {
        lb_facebook.setReadPermissions("email", "public_profile")
        lb_facebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // On success, the raw access token string goes to the backend with the provider name
            // "facebook".
            override fun onSuccess(loginResult: LoginResult) {
                setDialog(true, true)
                callSocialLoginApi("facebook", loginResult.accessToken.token)
            }

            override fun onCancel() {}
            override fun onError(exception: FacebookException) {
                Toast.makeText(this@SignInActivity, "Some error occur please try again", 1).show()
                exception.printStackTrace()
            }
        })
    }

    /**
     * Opens the Google hint picker for a phone number, with a GoogleApiClient auto-managed by this
     * activity. Connection failures are only logged, and the picked number comes back under
     * RESOLVE_HINT.
     */
    private fun requestHint() {
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        val credentialsClient =
            GoogleApiClient.Builder(this)
                .addApi(Auth.CREDENTIALS_API)
                .enableAutoManage(this, { result: ConnectionResult ->
                    Timber.e(
                        "Client Connection failed " + result.errorMessage
                    )
                })
                .build()

        val intent = Auth.CredentialsApi.getHintPickerIntent(credentialsClient, hintRequest)
        startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //For email-phone
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == RESULT_OK) {
                // The credential id is the chosen phone number. setText fires afterTextChanged, so
                // the spinner, the button state and the view model update as if the number were
                // typed.
                val credential = data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                if (credential != null) {
                    val phone = credential.id
                    Timber.e(phone)
                    phone.let {
                        edit_text_email_phone.setText(it)
                    }
                }
            }
        } else
        //for google
            if (requestCode == RC_SIGN_IN) {
                // getResult throws ApiException when sign-in fails or is cancelled, and the catch
                // then ends handling with nothing else done.
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    callSocialLoginApi("google", account?.idToken!!)

                } catch (e: ApiException) {
                }
            } else {
                //for facebook login
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }

    }


    ////////////////////////////////SOCIAL LOGIN API CALL\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\

    private fun callSocialLoginApi(s: String, token: String) {
        // Passes the provider name and token unchanged; the result reaches the
        // getVerifyApiResponse observer in subscribeObservers.
        viewModel.verifyUser(s, token)
    }

    /**
     * Both branches send the same user_id and phone_number parameters and differ only in event
     * name; the !! operators need id and phone to be non-null.
     */
    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {
        Firebase.analytics.apply {
            // Only true logs sign_up. false or null logs sign_in.
            if (newUser == true) {
                val params = ParametersBuilder()
                params.param("user_id", otpData?.id!!)
                params.param("phone_number", otpData.phone!!)
                logEvent("sign_up", params.bundle)
            } else {
                val params = ParametersBuilder()
                params.param("user_id", otpData?.id!!)
                params.param("phone_number", otpData.phone!!)
                logEvent("sign_in", params.bundle)
            }
        }
    }
}
