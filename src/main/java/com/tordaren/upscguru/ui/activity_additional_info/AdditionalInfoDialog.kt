/*
 * Shows a dialog that asks a signed-in user for the details they still lack, and picks which
 * fields to show from the "loginType" argument. onCreateView reads that argument and sets up the
 * name field and the email/phone field. It also adds text watchers that enable the submit button
 * only when the required input is present. Submitting sends the values through
 * AdditionalInfoViewModel, and its LiveData result decides whether to save fields to
 * UserSharedPrefs and close, or to show the returned message. Every way of closing recreates the
 * host activity at most once, guarded by hostRecreated.
 */
package com.tordaren.upscguru.ui.activity_additional_info

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.practice_module.ApiResponseG

import kotlin.properties.Delegates

class AdditionalInfoDialog() : DialogFragment(), View.OnClickListener {
    constructor(activity: Activity) : this()
    val activity: Activity get() = requireActivity()
    var loginType: String = ""
    var mEmailORPhone = ""
    var mFullName = ""
    lateinit var rootView: View
    lateinit var viewModel: AdditionalInfoViewModel
    /**
     * Holds the screen density truncated to an Int and is used to scale left padding. Because of
     * Delegates.notNull, any read before onCreateView assigns it throws IllegalStateException.
     */
    private var scale by Delegates.notNull<Int>()
    lateinit var userSharedPrefs: UserSharedPrefs
    /**
     * Set once recreateHost has called recreate, so any later call from onDismiss, the skip button
     * or the success path does nothing.
     */
    private var hostRecreated = false

    companion object {
        fun newInstance(activity: Activity): AdditionalInfoDialog {
            return AdditionalInfoDialog(activity)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog

        if (dialog != null) {
            val attributes = dialog.window!!.attributes
            // The width is 92% of the screen width, truncated: 1080 px gives 993 px. Writing the
            // attributes back on the next lines applies them to the window.
            attributes.width = (resources.displayMetrics.widthPixels * 0.92).toInt()
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = attributes
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.activity_additonal_info, container, false)
        viewModel = ViewModelProviders.of(this).get(AdditionalInfoViewModel::class.java)
        userSharedPrefs = UserSharedPrefs(activity)

        // The density is truncated, not rounded: a density of 2.75 gives a scale of 2, so a
        // padding of 18 becomes 36 px.
        scale = context?.resources?.displayMetrics?.density!!.toInt()
        setOnClickListeners()
        // The order matters. userSharedPrefs and scale must exist before getIncomingIntent, which
        // reads the stored name and scales padding. The watchers are already attached, so
        // prefilling the name runs the name watcher and sets the button's starting state.
        getIncomingIntent()
        subscribeObservers()
        return rootView
    }

    private fun setOnClickListeners() {
        rootView.findViewById<Button>(R.id.get_started_button).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.skip_button).setOnClickListener(this)

        rootView.findViewById<TextInputEditText>(R.id.et_full_name).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mFullName = s.toString().trim()
                // A name made only of spaces counts as empty because of trim. Social login needs
                // only the name. Every other type, including an unrecognised one, needs both the
                // name and the tracked email/phone value.
                if (loginType.equals("social")) {
                    rootView.findViewById<Button>(R.id.get_started_button).isEnabled =
                            mFullName.isNotEmpty()
                } else {
                    rootView.findViewById<Button>(R.id.get_started_button).isEnabled =
                            mEmailORPhone.isNotEmpty() && mFullName.isNotEmpty()

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        rootView.findViewById<EditText>(R.id.edit_text_email_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Keep the input only when it fits the field expected for the login type, otherwise clear it
                mEmailORPhone = if (loginType.equals("phone")) {
                    s.toString()
                } else if (loginType.equals("email")) {
                    s.toString()
                } else if (loginType.equals("social")) {
                    // The text must start with at least four digits: "98765" is kept and "12a45"
                    // is cleared. Only mEmailORPhone is cleared; the field keeps its text.
                    if (Regex("^[0-9]{4,}").containsMatchIn(s.toString())) {
                        s.toString()
                    } else ""
                } else if (loginType.equals("truecaller")) {
                    if (Regex("[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?")
                                    .containsMatchIn(s.toString())
                    ) {
                        s.toString()
                    } else ""
                } else ""
                // For phone and email, both values are needed. For social and truecaller, only
                // this field counts. Any other type leaves the button state unchanged.
                if (loginType == "phone" || loginType == "email") {
                    rootView.findViewById<Button>(R.id.get_started_button).isEnabled =
                            mEmailORPhone.isNotEmpty() && mFullName.isNotEmpty()
                } else if (loginType == "social" || loginType == "truecaller") {
                    rootView.findViewById<Button>(R.id.get_started_button).isEnabled =
                            mEmailORPhone.isNotEmpty()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun subscribeObservers() {
        viewModel.updatedInfoResponse.observe(this@AdditionalInfoDialog, Observer<ApiResponseG<String>?> {
            // The repository posts null on a network error, which counts as a failure.
            if (it?.status == true) {
                // On success the trimmed name is saved when its field is shown, then the dialog
                // closes and the host activity is recreated. On failure the response message is
                // shown and the dialog stays open.
                if (rootView.findViewById<TextInputLayout>(R.id.tl_full_name).visibility == View.VISIBLE) {
                    userSharedPrefs.userName = rootView.findViewById<TextInputEditText>(R.id.et_full_name).text.toString().trim()
                }
                if (loginType.equals("email") || loginType.equals("social")) {
                    // For email and social login the stored number is the spinner_item_text text joined
                    // directly to the typed digits, with no separator.
                    userSharedPrefs.number = rootView.findViewById<TextView>(R.id.spinner_item_text).text.toString() + rootView.findViewById<EditText>(R.id.edit_text_email_phone).text.toString()
                } else if (loginType.equals("phone")) {
                    // For phone login this field holds an e-mail, so it is saved as the email.
                    // Truecaller login saves nothing here besides the name handled above.
                    userSharedPrefs.email = rootView.findViewById<EditText>(R.id.edit_text_email_phone).text.toString()
                }
                dismiss()
                recreateHost()
            } else {
                Toast.makeText(context, it?.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun getIncomingIntent() {
        // A missing argument becomes the string "null", which matches no branch. The fields then
        // keep their layout defaults, and the email/phone watcher clears every input.
        loginType = arguments?.getString("loginType").toString()

        if (loginType == "social") {
            rootView.findViewById<TextInputLayout>(R.id.tl_full_name).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.VISIBLE
            // The mobile field allows at most 12 characters and gets no extra left padding.
            setEmailTextViewProperty(rootView.findViewById(R.id.edit_text_email_phone), 12, "Enter Mobile Number", 0)
        } else if (loginType == "email") {
            rootView.findViewById<TextInputLayout>(R.id.tl_full_name).run {
                visibility = View.VISIBLE
                editText?.setText(userSharedPrefs.name)
            }
            rootView.findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.VISIBLE
            setEmailTextViewProperty(rootView.findViewById(R.id.edit_text_email_phone), 12, "Enter Mobile Number", 0)
        } else if (loginType == "phone") {
            rootView.findViewById<TextInputLayout>(R.id.tl_full_name).run {
                visibility = View.VISIBLE
                editText?.setText(userSharedPrefs.name)
            }
            rootView.findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.GONE
            rootView.findViewById<EditText>(R.id.edit_text_email_phone).hint = "Enter E-mail Id"
            // The e-mail field allows up to 40 characters, with a left padding of 18 times scale.
            setEmailTextViewProperty(rootView.findViewById(R.id.edit_text_email_phone), 40, "Enter E-mail Id", 18)
        } else if (loginType == "truecaller") {
            rootView.findViewById<TextInputLayout>(R.id.tl_full_name).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.spinner_layout).visibility = View.GONE
            setEmailTextViewProperty(rootView.findViewById(R.id.edit_text_email_phone), 40, "Enter E-mail Id", 18)
        }
    }

    private fun setEmailTextViewProperty(editTextEmailPhone: EditText, maxTextLength: Int, hint: String, paddingLeft: Int) {
        val maxLength = maxTextLength
        // This replaces all existing filters, including any set in the layout, with a single
        // length cap. Characters past the cap are dropped as they are typed.
        editTextEmailPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        editTextEmailPhone.hint = hint
        editTextEmailPhone.setPadding(paddingLeft * scale,
                editTextEmailPhone.paddingTop, editTextEmailPhone.paddingRight, editTextEmailPhone.paddingBottom)

    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.get_started_button -> {
                // This only starts the request. Saving and closing happen in the observer once the
                // result arrives.
                updateUserInfo()
            }
            R.id.skip_button -> {
                // Skip closes the dialog without sending anything. Because of hostRecreated, this
                // explicit call and the one in onDismiss together recreate the host only once.
                dismiss()
                recreateHost()
            }
        }
    }

    private fun updateUserInfo() {
        if (loginType.equals("social")) {
            // Social and truecaller send the stored name, because their name field is hidden. Social
            // sends the field text (a mobile number) as the phone, truecaller (an e-mail) as the email.
            viewModel.updateUserInfo(userSharedPrefs.name, "", rootView.findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString())
        } else if (loginType.equals("phone")) {
            // Phone login passes the field text as the second argument and an empty third one;
            // email login does the reverse. The name is sent untrimmed here, while the success
            // path saves it trimmed.
            viewModel.updateUserInfo(rootView.findViewById<TextInputLayout>(R.id.tl_full_name).editText?.text.toString(), rootView.findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString(), "")
        } else if (loginType.equals("email")) {
            viewModel.updateUserInfo(rootView.findViewById<TextInputLayout>(R.id.tl_full_name).editText?.text.toString(), "", rootView.findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString())
        } else if (loginType.equals("truecaller")) {
            // Truecaller uses the stored name and sends the field text in the same position as
            // phone login.
            viewModel.updateUserInfo(userSharedPrefs.name, rootView.findViewById<EditText>(R.id.edit_text_email_phone).editableText.toString(), "")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismissal recreates the host activity once, unless the host is already being torn
        // down, before the dialog's own dismiss handling runs.
        recreateHost()
        super.onDismiss(dialog)
    }

    private fun recreateHost() {
        // Skips the call when the host was already recreated, is finishing, or is being rebuilt
        // for a configuration change. The flag is set before recreate so a second path through
        // here stops early.
        if (hostRecreated || activity.isFinishing || activity.isChangingConfigurations) return
        hostRecreated = true
        activity.recreate()
    }
}
