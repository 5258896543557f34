/*
 * A sign-in dialog fragment that takes an email or phone number to request an OTP, or signs the
 * user in through Google or Facebook. Each edit runs afterTextChanged, which picks phone or email
 * mode, shows or hides the country-code selector, checks the input and stores the type and value
 * in the view model. Get started calls requestOtp, and a successful reply opens VerifyOtpDialog.
 * Google results return through onActivityResult and Facebook results through the callback
 * manager, and both tokens go to verifyUser. Its reply saves the login, sends the FCM id, then
 * either opens AdditionalInfoDialog or recreates the host activity.
 */
package com.tordaren.upscguru.ui.signup_signin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.activity_additional_info.AdditionalInfoDialog
import com.tordaren.upscguru.ui.activity_verify.VerifyOtpDialog
import com.tordaren.upscguru.ui.adapters.ListPopupWindowAdapter
import com.tordaren.upscguru.ui.adapters.OnClickListener
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.util.CountryCodePicker

import kotlinx.android.synthetic.main.activity_sign_in.view.*

import kotlin.properties.Delegates

import timber.log.Timber

class SignInDialog constructor() : DialogFragment(), View.OnClickListener,
    TextWatcher {
    constructor(hostActivity: Activity) : this()
    /**
     * Looked up on each access through requireActivity, so it throws when the fragment is not
     * attached; callers cast it to BaseActivity to show or hide the loading dialog.
     */
    val hostActivity: Activity get() = requireActivity()

    private var auth: FirebaseAuth? = null
    private lateinit var listPopupWindow: ListPopupWindow
    /**
     * Screen density cut to an Int, so a density of 2.75 gives 2. The notNull delegate throws if
     * this is read before onCreateView sets it.
     */
    private var scale by Delegates.notNull<Int>()
    private lateinit var callbackManager: CallbackManager
    private lateinit var googleSignInClient: GoogleSignInClient
    lateinit var userSharedPrefs: UserSharedPrefs
    private lateinit var viewModel: SignInActivityViewModel
    /**
     * Text to prefill, taken from the "edit" argument; null or empty leaves the field blank.
     */
    private var initialEditTextValue: String? = null

    companion object {
        /**
         * RC_SIGN_IN tags the Google sign-in intent so onActivityResult can tell its result apart;
         * every other request code goes to the Facebook callback manager.
         */
        private const val RC_SIGN_IN = 9001
        private const val RC_FB_SIGN_IN = 9002
        private const val RESOLVE_HINT = 101

        fun newInstance(activity: Activity): SignInDialog {
            return SignInDialog(hostActivity = activity)
        }
    }

    /**
     * The dialog window only exists from onStart on. Its width is set to 92 percent of the screen,
     * so a 1080 px screen gives 993 px, and its height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val attributes = dialog.window!!.attributes
            attributes.width = (resources.displayMetrics.widthPixels * 0.92).toInt()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = attributes
        }
    }


    lateinit var rootView: View



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initialEditTextValue = arguments?.getString("edit")
        Timber.e("init val $initialEditTextValue")

        rootView = inflater.inflate(R.layout.activity_sign_in, container, false)
        // Used later as a pixels-per-dp factor for the popup height and the edit text padding.
        scale = context?.resources?.displayMetrics?.density!!.toInt()
        userSharedPrefs = UserSharedPrefs(context!!)
        // Scoped to this fragment, so both LiveData streams observed below come from the same view
        // model that the click and text handlers feed.
        viewModel = ViewModelProviders.of(this).get(SignInActivityViewModel::class.java)
        // The Facebook SDK must be initialized before the callback manager is created and before
        // initFacebookSignIn registers it on the login button.
        FacebookSdk.sdkInitialize(context)
        callbackManager = CallbackManager.Factory.create()

        // This must run after viewModel is assigned. Setting the prefilled text fires
        // afterTextChanged at once, and that calls into the view model.
        initEmailPhoneEditText()
        subscribeObservers()
        setViewListeners()
        initGoogleSignIn()
        initFacebookSignIn()

        return rootView
    }

    private fun setViewListeners() {

        rootView.edit_text_email_phone.setOnClickListener(this)
        rootView.google_button.setOnClickListener(this)
        rootView.facebook_button.setOnClickListener(this)
        rootView.skip_button.setOnClickListener(this)
        rootView.get_started_button.setOnClickListener(this)
        // Ties the Facebook login button to this fragment, so its result arrives in this
        // fragment's onActivityResult.
        rootView.lb_facebook.setFragment(this)
    }

    private fun subscribeObservers() {
        // Any reply hides the loading dialog. Only a SUCCESS status opens the OTP dialog and
        // closes this one, so a failure leaves the user here with no message.
        viewModel.requestOtpResponse()
            .observe(viewLifecycleOwner, Observer<ApiResponse<VerifyOtpResponseData>> { response ->
                (hostActivity as BaseActivity).setDialog(false, false)
                if (response?.status?.equals(ApiConstants.SUCCESS) == true) {
                    openVerifyOtpDialog()
                    this@SignInDialog.dismiss()
                }
            })


        viewModel.getVerifyApiResponse()
            .observe(viewLifecycleOwner, Observer<ApiResponse<VerifyOtpResponseData>> { response ->
                (hostActivity as BaseActivity).setDialog(false, false)
                if (response?.status?.equals(ApiConstants.SUCCESS) == true) {
                    // On success the data and email are asserted non-null, so a success reply
                    // missing either one throws.
                    val data = response.data!!
                    userSharedPrefs.setUserLoggedIn(
                        data,
                        response.email!!
                    )

                    viewModel.saveFcm("${data.id}", userSharedPrefs.fcmId)

                    // A null, empty or literal "None" phone sends the user to the additional-info
                    // dialog; any other value, such as "9876543210", recreates the host activity
                    // instead.
                    if (data.phone == null || data.phone.isEmpty()) {
                        openAdditionalDialog()
                    } else if (data.phone != "None") {
                        hostActivity.recreate()
                    } else {
                        openAdditionalDialog()
                    }

                    // The analytics events and the dismiss run after either branch above.
                    firebaseLogEvents(data, response.new)
                    this@SignInDialog.dismiss()
                } else {
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_LONG).show()

                }
            })

    }

    private fun openVerifyOtpDialog() {
        var bundle = Bundle()
        // VALUE and TYPE are whatever afterTextChanged last stored; CNCODE is the country code
        // currently shown in the selector.
        bundle.putString("VALUE", viewModel.getValue())
        bundle.putString("TYPE", viewModel.getType())
        bundle.putString("CNCODE", rootView.spinner_item_text.text.toString())
        var dialog = VerifyOtpDialog.newInstance(activity!!)
        dialog.arguments = bundle
        dialog.show(activity!!.supportFragmentManager, "dialog")
    }

    private fun openAdditionalDialog() {
        val bundle = Bundle()
        // Tells the additional-info dialog that the login came from the social branch of the
        // verify reply.
        bundle.putString("loginType", "social")
        var dialog = AdditionalInfoDialog.newInstance(activity!!)
        dialog.arguments = bundle
        dialog.show(activity!!.supportFragmentManager, "dialog")
    }

    private fun initEmailPhoneEditText() {
        rootView.edit_text_email_phone.addTextChangedListener(this)
        if (!initialEditTextValue.isNullOrEmpty()) {
            val newEditable = Editable.Factory.getInstance().newEditable(initialEditTextValue!!)
            rootView.edit_text_email_phone.text = newEditable
        }
        // Builds the popup here, because the spinner click handler below reads listPopupWindow and
        // would throw if it were still uninitialized.
        showListPopupWindow(rootView.ll_email_phone)
        rootView.spinner_layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (listPopupWindow.isShowing) {
                    Timber.e("dismissed")
                    listPopupWindow.dismiss()
                } else {
                    Timber.e("show")
                    listPopupWindow.show()
                }
            }
        })
    }

    private fun showListPopupWindow(anchorView: View) {
        listPopupWindow = ListPopupWindow(hostActivity).apply {
            isModal = true
            // Height in pixels, about 200 dp: with a scale of 3 it is 600 px.
            height = (scale * 200)
            setAnchorView(anchorView)
        }
        // set our adapter
        val listPopupWindowAdapter = ListPopupWindowAdapter(
            hostActivity,
            CountryCodePicker.getCountryCodes(),
            object : OnClickListener {
                override fun onClick(position: Int) {
                    listPopupWindow.dismiss()
                    // Looks up the chosen entry by position in a fresh call to getCountryCodes and
                    // writes its text into the selector.
                    rootView.spinner_item_text.text = CountryCodePicker.getCountryCodes()[position].toString()
                }
            })
        listPopupWindow.setAdapter(listPopupWindowAdapter)
    }

    /**
     * Enters phone mode. The selector slides in from its own width to the left of its resting
     * place, the field is limited to 12 characters, and its left padding drops to zero because the
     * selector now sits beside it.
     */
    fun slideToRight(view: View) {
        val animation =
            TranslateAnimation(-view.width.toFloat(), 0f, 0f, 0f)
        animation.duration = 200
        animation.fillAfter = true
        view.animation = animation
        view.visibility = View.VISIBLE

        val editText = rootView.edit_text_email_phone as EditText
        editText.filters = arrayOf(InputFilter.LengthFilter(12))
        editText.hint = "Mobile Number"
        editText.setPadding(
            0,
            editText.paddingTop,
            editText.paddingRight,
            editText.paddingBottom
        )
    }


    /**
     * Leaves phone mode. The selector slides out and is hidden, the limit returns to 40
     * characters, and the left padding becomes 18 × scale px, which is 36 px at scale 2.
     */
    fun slideToLeft(view: View) {
        val animation =
            TranslateAnimation(0f, -view.width.toFloat(), 0f, 0f)
        animation.duration = 200
        animation.fillBefore = true
        view.animation = animation
        view.visibility = View.GONE

        val editText = rootView.edit_text_email_phone as EditText
        editText.filters = arrayOf(InputFilter.LengthFilter(40))
        editText.hint = "Enter Mobile Number/ E-mail Id"
        editText.setPadding(
            (18 * scale),
            editText.paddingTop,
            editText.paddingRight,
            editText.paddingBottom
        )
    }

    /**
     * The mode depends on whether the text starts with four or more digits. "9876…" gives phone
     * mode, while "987" or "ab1234" gives email mode.
     */
    override fun afterTextChanged(s: Editable?) {
        Timber.e("text chagned")

        // Four or more leading digits switch the input to phone mode
        val regex = Regex("^[0-9]{4,}")

        if (regex.containsMatchIn(rootView.edit_text_email_phone.text.toString())) {
            // The visibility checks keep the slide animation from replaying on every keystroke
            // within the same mode.
            if (rootView.spinner_layout.visibility != View.VISIBLE) {
                slideToRight(rootView.spinner_layout)
            }
            // Phone check: an optional 1–3 digit code, then 3, 3 and 4 digits with optional
            // separators, and an optional extension. "9876543210" enables the button.
            rootView.get_started_button.isEnabled =
                Regex("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$")
                    .containsMatchIn(rootView.edit_text_email_phone.text.toString())
            viewModel.setType("phone")
            // The stored phone value is the selector text with the typed digits appended straight
            // after it.
            viewModel.setValue(rootView.spinner_item_text.text.toString() + rootView.edit_text_email_phone.text)
        } else {
            if (rootView.spinner_layout.visibility == View.VISIBLE) {
                slideToLeft(rootView.spinner_layout)
            }
            rootView.get_started_button.isEnabled =
                Regex("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?")
                    .containsMatchIn(rootView.edit_text_email_phone.text.toString())
            viewModel.setType("email")
            viewModel.setValue(rootView.edit_text_email_phone.text.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    /**
     * Get started shows the loader and requests an OTP using the type and value that
     * afterTextChanged last stored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.get_started_button -> {
                (hostActivity as BaseActivity).setDialog(true, false)
                viewModel.requestOtp()
            }

            R.id.google_button -> googleSignIn()

            R.id.facebook_button -> {
                // The visible Facebook button forwards its click to the SDK login button, whose
                // callback is registered in initFacebookSignIn.
                rootView.lb_facebook.performClick()
            }

            R.id.skip_button -> dismiss()
        }

    }

    private fun googleSignIn() {
        val signInIntent: Intent = googleSignInClient.signInIntent
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun initGoogleSignIn() {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(hostActivity, gso)
        auth = FirebaseAuth.getInstance()
    }

    private fun initFacebookSignIn() {

        rootView.lb_facebook.setReadPermissions("email", "public_profile")
        rootView.lb_facebook.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Timber.e("token received")
                // The Facebook access token is sent to the same verify call as Google, tagged
                // "facebook".
                callSocialLoginApi("facebook", loginResult.accessToken.token)
            }

            // A cancelled Facebook login does nothing and leaves the dialog open.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                Toast.makeText(
                    context,
                    "Some error occur please try again",
                    Toast.LENGTH_LONG
                ).show()
                error.printStackTrace()
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.e("fragment on activity result called")
        Timber.e("resultcode : $resultCode, requestcode: $requestCode")
        if (requestCode == RC_SIGN_IN) {
            // Any ApiException from the Google task, including a cancelled sign-in, shows a toast.
            // A missing idToken throws a NullPointerException here, which this catch does not
            // handle.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account: GoogleSignInAccount =
                    task.getResult(ApiException::class.java)!!
                callSocialLoginApi("google", account.idToken!!)
            } catch (e: ApiException) {
                Toast.makeText(
                    context,
                    "Some error occur please try again",
                    Toast.LENGTH_LONG
                ).show()
                e.printStackTrace()
            }
        } else {
            // Every other request code goes to the Facebook callback manager, which then calls
            // onSuccess, onCancel or onError above.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows the loader before the call; the reply arrives in the getVerifyApiResponse observer,
     * which hides it again.
     */
    private fun callSocialLoginApi(loginType: String, token: String) {
        (hostActivity as BaseActivity).setDialog(true, false)
        viewModel.verifyUser(loginType, token)
    }

    /**
     * A newUser of true logs sign_up, null logs sign_in, and false logs nothing. The user id is
     * asserted non-null, and a missing phone is sent as an empty string.
     */
    private fun firebaseLogEvents(otpData: VerifyOtpResponseData?, newUser: Boolean?) {
        Firebase.analytics.apply {
            when (newUser) {
                true -> {
                    logEvent("sign_up") {
                        param("user_id", otpData?.id!!)
                        param("phone_number", otpData?.phone ?: "")   // user phone
                    }
                }

                null -> {
                    logEvent("sign_in") {
                        param("user_id", otpData?.id!!)
                        param("phone_number", otpData?.phone ?: "")
                    }
                }
                else -> {}
            }
        }
    }

}
