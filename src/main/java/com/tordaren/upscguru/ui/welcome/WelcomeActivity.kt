/*
 * Runs the entry screen where a user starts sign-in by typing an email or phone number, or by
 * choosing Google or Facebook. A text watcher validates the input and stores its type and value in
 * the view model, and the next button asks the model to request an OTP; a successful reply opens
 * the verification screen with both values. Google and Facebook sign-ins each produce a token that
 * is passed to model.verifyUser, and the verify observer stores the login and routes to the
 * number-update screen or the dashboard. onActivityResult splits returning results by request code
 * between the hint picker, Google and Facebook. checkAppUpdate reads Remote Config and either
 * shows a non-cancelable update dialog or opens the phone-number hint picker, whose chosen number
 * fills the input field.
 */
package com.tordaren.upscguru.ui.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.signup_signin.SignInActivity
import com.tordaren.upscguru.ui.update_phone.UpdateNumber
import com.tordaren.upscguru.ui.verifnumber.VerifyNumberActivity
import com.tordaren.upscguru.util.AppUpdateDialog
import com.tordaren.upscguru.util.KeyboardUtil
import com.tordaren.upscguru.util.ValidationUtils

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_welcome.*

import timber.log.Timber

class WelcomeActivity : BaseActivity() {


    companion object {
        private const val TAG = "GoogleActivity"
        /**
         * Request code for the Google sign-in intent; it differs from RESOLVE_HINT (101) so
         * onActivityResult can tell the two results apart.
         */
        private const val RC_SIGN_IN = 9001
    }

    private lateinit var auth: FirebaseAuth

    private lateinit var googleSignInClient: GoogleSignInClient

    lateinit var model: WelcomeActivityViewModel
    private lateinit var callbackManager:CallbackManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the SDK is set up before the layout's Facebook login
        // button is inflated.
        FacebookSdk.sdkInitialize(applicationContext)

        setContentView(R.layout.activity_welcome)
        model = ViewModelProviders.of(this).get(WelcomeActivityViewModel::class.java)
        callbackManager = CallbackManager.Factory.create();


         // Stays disabled until the text watcher sees a valid email or mobile number.
         btn_welcome_next.isEnabled = false
         btn_welcome_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Timber.e("On CLICK")
                setDialog(true, false)
                // requestOtp works from model.inputType and model.inputValue, which only the text
                // watcher below sets; the reply arrives through the first observer in initView.
                model.requestOtp()

            }
        })

        et_welcome_number.addTextChangedListener(object : TextWatcher {
            // Email is checked before mobile, so input passing both checks is sent as "email". Any
            // input that passes neither clears type and value and disables the button, so a stale
            // value is never submitted.
            override fun afterTextChanged(s: Editable?) {
                //validate the input whether its a valid mobile number or valid email address

                if (ValidationUtils.isValidEmail(s)) {
                    model.inputType = "email"
                    model.inputValue = s.toString()
                    btn_welcome_next.isEnabled = true
                } else if (ValidationUtils.isValidMobile(s)) {
                    model.inputType = "phone"
                    model.inputValue = s.toString()
                    btn_welcome_next.isEnabled = true
                    // Only a valid phone number hides the keyboard; a valid email leaves it open.
                    KeyboardUtil.hideKeyboard(this@WelcomeActivity)
                } else {
                    model.inputType = ""
                    btn_welcome_next.isEnabled = false
                    model.inputValue = ""
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }
        })


        // Registers the response observers during onCreate, before any listener can start a
        // request.
        initView()

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id)).requestEmail()
            .build()

        // Asking for the ID token with the web client id is what gives GoogleSignInAccount an
        // idToken to send to the backend in firebaseAuthWithGoogle.
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        auth = FirebaseAuth.getInstance()

        ll_google_plus.setOnClickListener {
            signIn()
        }


        ll_facebook.setOnClickListener() {

            // The visible row forwards its click to the SDK login button, so the button's
            // registered callback handles the outcome.
            lb_facebook.performClick()
        }

        ll_email.setOnClickListener {
            startActivity(Intent(this, SignInActivity::class.java))
        }

        ll_email.setOnClickListener() {


            startActivity(Intent(this, SignInActivity::class.java))
        }

        // These permissions must be set before the login flow starts.
        lb_facebook.setReadPermissions("email","public_profile")

        lb_facebook.registerCallback(callbackManager,object: FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The progress dialog is shown only once a token exists; the verify observer hides
                // it when the backend replies.
                setDialog(true,true)
                Log.d(TAG, "facebook:onSuccess:$loginResult")
                Timber.e("Facebook token received")
                // The Facebook access token goes to the same verify call as Google, told apart
                // only by the "facebook" label.
                model.verifyUser("facebook", loginResult.accessToken.token)
            }
            override fun onCancel() {
                Log.d(TAG, "facebook:onCancel")
            }
            override fun onError(error: FacebookException) {
                // Only errors show a message; a cancel just logs and leaves the screen as it is.
                Toast.makeText(this@WelcomeActivity,"Some error occure please try again",Toast.LENGTH_LONG).show()
                Log.d(TAG, "facebook:onError")
                error.printStackTrace()
            }
        })
    }

    /**
     * Shows the dialog, then launches the Google account chooser; the outcome returns to
     * onActivityResult under RC_SIGN_IN.
     */
    private fun  signIn() {
        setDialog(true, true)
        val signInIntent = googleSignInClient.getSignInIntent()
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }


    fun initView() {

        // Handles the OTP request. Every reply, success or not, first hides the dialog; on success
        // the verification screen gets the entered value under "VALUE" and its kind ("email" or
        // "phone") under "TYPE".
        model.getApiResponse().observe(this, object : Observer<ApiResponse<VerifyOtpResponseData>> {
            override fun onChanged(response: ApiResponse<VerifyOtpResponseData>?) {
                Timber.e("API DATA ${response?.status}")
                setDialog(false, false)
                if (response?.status?.equals(ApiConstants.SUCCESS) == true) {
                    startActivity(
                        Intent(this@WelcomeActivity, VerifyNumberActivity::class.java).putExtra(
                            "VALUE",
                            model.inputValue
                        ).putExtra("TYPE", model.inputType)
                    )
                } else {
                    Toast.makeText(this@WelcomeActivity, "Some error occurred", Toast.LENGTH_LONG)
                        .show()

                }
            }
        })

        // Handles verifyUser replies for both Google and Facebook. On success the login is stored,
        // the FCM id is saved against the returned user id, and the user is routed onward.
        model.getApiResponseVerify().observe(this, object : Observer<ApiResponse<VerifyOtpResponseData>> {
            override fun onChanged(response: ApiResponse<VerifyOtpResponseData>?) {
                Timber.e("API DATA ${response?.status}")
                setDialog(false, false)
                if (response?.status?.equals(ApiConstants.SUCCESS) == true) {
                    userSharedPrefs.setUserLoggedIn(response!!.data!!, response!!.email!!)
                    model.saveFcm(
                        response!!.data!!.id.toString(),
                        userSharedPrefs.getFcmId()
                    )
                    // A non-null askNumber sends the user to UpdateNumber before the dashboard;
                    // any null value goes straight to FirstDashboard.
                    if (response!!.askNumber != null) {
                        startActivity(Intent(this@WelcomeActivity, UpdateNumber::class.java))

                    } else {
                        startActivity(Intent(this@WelcomeActivity, FirstDashboard::class.java))

                    }

                    firebaseLogEvents(response?.data,response?.new)
                    // Closes this activity and the ones below it in the task, so Back does not
                    // return to the sign-in screen.
                    finishAffinity()


                } else {
                    Toast.makeText(this@WelcomeActivity, "Some error occurred", Toast.LENGTH_LONG)
                            .show()

                }
            }
        })

    }


    /**
     * The reply's new flag picks the event: null logs "sign_in", true logs "sign_up", and false
     * logs nothing. For example, new = true for user 42 logs sign_up with user_id 42 and that
     * user's phone number.
     */
    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {
        val analytics = Firebase.analytics

        if (newUser == null) {
            analytics.logEvent("sign_in") {
                param("user_id", otpData?.id!!)
                param("phone_number", otpData?.phone!!)
            }

        } else {
            if (newUser!!) {

                analytics.logEvent("sign_up") {
                    param("user_id", otpData?.id!!)
                    param("phone_number", otpData?.phone!!)
                }
            }
        }
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are matched by request code: 101 is the phone hint picker, 9001 is Google
        // sign-in, and any other code goes to the Facebook callback manager.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                val credential =
                    data!!.getParcelableExtra<Credential>(com.google.android.gms.auth.api.credentials.Credential.EXTRA_KEY)


                credential?.let {
                    Timber.e(it?.id)
                    // Writing the chosen number into the field runs the text watcher, which
                    // validates it and enables the next button.
                    et_welcome_number.setText(it?.id)
                }
            }
        } else if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, verify the user with the backend
                val account = task.getResult(ApiException::class.java)!!

                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e)
                setDialog(false, false)
                Toast.makeText(this@WelcomeActivity, "Some error occurred", Toast.LENGTH_LONG)
                    .show()
            }
        } else {

            // The Facebook login button's result comes back here, and the callback manager passes
            // it to the callback registered in onCreate.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    fun getRESOLVE_HINT(): Int {
        return RESOLVE_HINT
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.d(TAG, "firebaseAuthWithGoogle:" + acct.id!!)

        // The Google ID token is sent to the backend labelled "google"; the reply reaches the
        // verify observer in initView.
        model!!.verifyUser("google", acct.idToken.toString())

    }


    private val RESOLVE_HINT = 101

    /**
     * Builds a hint request for phone numbers and starts the picker with RESOLVE_HINT.
     * enableAutoManage ties the API client's connection to this activity's lifecycle.
     */
    private fun requestHint() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        var apiClient = GoogleApiClient.Builder(this)
            .addApi(Auth.CREDENTIALS_API)
            .enableAutoManage(this,
                object : GoogleApiClient.OnConnectionFailedListener {
                    override fun onConnectionFailed(result: ConnectionResult) {
                        Timber.e("Client Connection failed " + result.errorMessage)
                    }
                })
            .build()


        var intent = Auth.CredentialsApi.getHintPickerIntent(
            apiClient, hintRequest
        )
        // Uses startIntentSenderForResult because the picker is returned as a PendingIntent, not a
        // plain Intent.
        startIntentSenderForResult(
            intent.intentSender,
            RESOLVE_HINT, null, 0, 0, 0
        )

    }


    private val UPDATE_KEY_TITLE = "update_title"
    private val UPDATE_KEY_DESCRIPTION = "update_description"
    private val UPDATE_KEY_UPDATE_KEY_LATEST_VERSION = "latest_version"
    private val RC_IS_ALLOWED = "is_allow"
    private val RC_MESSAGE_1 = "message1"
    private val RC_MESSAGE_2 = "message2"

    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var appUpdateDialog: AppUpdateDialog



    /**
     * Defaults apply whenever a fetched key is empty. The version default equals the threshold
     * checked below, so without a larger remote value no dialog is shown and the hint picker opens
     * instead.
     */
    fun checkAppUpdate() {

        // Set default Remote Config parameter values.
        val defaultsConfig: HashMap<String, Any> =
            hashMapOf(
                UPDATE_KEY_TITLE to "New Version Available",
                UPDATE_KEY_DESCRIPTION to "Looks like you have an older version of the app.Please update to get latest features and best experience.",
                UPDATE_KEY_UPDATE_KEY_LATEST_VERSION to "" + 69702,
                RC_IS_ALLOWED to "",
                RC_MESSAGE_1 to "",
                RC_MESSAGE_2 to ""
            )

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(0)
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(defaultsConfig)

        var cacheExpiration: Long = 1800 // 30 minutes in seconds

        // Cached values younger than 1800 seconds are reused rather than fetched again. If the
        // fetch fails, nothing in the callback runs, so neither the dialog nor the hint picker
        // appears.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
            .addOnCompleteListener(OnCompleteListener<Void> { task ->
                if (task.isSuccessful) {
                    // Values are read only after activate completes, so getValue sees the newly
                    // fetched config.
                    mFirebaseRemoteConfig.activate().addOnCompleteListener {

                    var newtitle = getValue(UPDATE_KEY_TITLE, defaultsConfig)
                    var desp = getValue(UPDATE_KEY_DESCRIPTION, defaultsConfig)
                    var latest_version_code =
                        getValue(UPDATE_KEY_UPDATE_KEY_LATEST_VERSION, defaultsConfig).toInt()

                    var is_allow = getValue(RC_IS_ALLOWED, defaultsConfig)
                    var message_1 = getValue(RC_MESSAGE_1, defaultsConfig)
                    var message_2 = getValue(RC_MESSAGE_2, defaultsConfig)

                    Timber.e("is_allow : ${is_allow} , message_1 : ${message_1} , message_2 : ${message_2}")
                    // For example, a remote latest_version of "69800" gives 69800 > 69702 and
                    // shows the dialog; "69702" or an empty value gives the default and opens the
                    // hint picker.
                    if (latest_version_code > 69702) {

                        appUpdateDialog = AppUpdateDialog(this,
                            newtitle,
                            desp,
                            true);

                        // Not cancelable, so the user cannot dismiss the dialog with Back or by
                        // tapping outside it.
                        appUpdateDialog.setCancelable(false);
                        appUpdateDialog.show()

                        val window: Window = appUpdateDialog.window!!
                        // Makes the shown dialog's window full width, with its height fitting the
                        // content.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    } else {
                        requestHint()
                    }
                    }
                }
            })
    }

    /**
     * Returns the Remote Config string for the key, or the default map's entry when that string is
     * empty. Every default is stored as a String, which the cast relies on.
     */
    fun getValue(parameterKey: String, defaultMap: HashMap<String, Any>): String {
        var value = mFirebaseRemoteConfig.getString(parameterKey)

        if (TextUtils.isEmpty(value)) {
            value = defaultMap[parameterKey] as String
        }

        return value
    }
}
