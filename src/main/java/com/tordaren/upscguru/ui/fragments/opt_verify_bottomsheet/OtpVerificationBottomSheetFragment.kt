/*
 * A bottom sheet for editing an email address or phone number, chosen by the "TYPE" argument and
 * prefilled from "VALUE", that also collects a four-part code typed one character per field.
 * onCreateDialog inflates the layout, fills in the texts, grabs the sheet's behavior and attaches
 * a watcher to each code field. Each of the first three watchers moves focus to the next field
 * once its field has text, and every watcher then calls checkIfOtpInsertedOrNot. That check builds
 * otpText and enables the submit button only when all four fields hold text. onStart then opens
 * the sheet fully expanded.
 */
package com.tordaren.upscguru.ui.fragments.opt_verify_bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.upscguru.R

class OtpVerificationBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog and read in onStart, so it is still null if onStart ever ran without a
     * created dialog; hence the ?. calls there.
     */
    private var mBehavior: BottomSheetBehavior<*>? = null
    interface BottomSheetResponse {
        fun onItemSelected(id: Int)
    }

    /**
     * Overwritten from the arguments in onCreateDialog; a missing key gives null, and any type
     * other than "EMAIL" or "PHONE" leaves the layout's own title and field text untouched.
     */
    var type: String? = ""
    var value: String? = ""

    lateinit var listener: BottomSheetResponse

    /**
     * Assigned in onCreateDialog; every view lookup in this class goes through it, so no method
     * here may run before the dialog is created.
     */
    lateinit var rootView: View
    /**
     * Assigned only when all four fields are non-empty, so reading it earlier throws; after a
     * field is cleared it still holds the last complete code.
     */
    lateinit var otpText: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      // In a DialogFragment this runs after onCreateDialog, so the dialog exists and this replaces
      // the ADJUST_NOTHING set there; the content itself comes from the view given to the dialog.
      dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        type  = arguments?.getString("TYPE")
        value = arguments?.getString("VALUE")
       val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        rootView = View.inflate(context, R.layout.bottom_sheet_fragment_opt_verify, null)
        val llRoot =  rootView.findViewById<CardView>(R.id.root)
            // Must come before BottomSheetBehavior.from below, because rootView gets its parent
            // container only when it is set as content.
            dialog.setContentView(rootView)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // The content view's parent is the bottom sheet container that carries the behavior
        mBehavior = BottomSheetBehavior.from(rootView.parent as View);
        when(type) {
            "EMAIL" -> {
                rootView.findViewById<TextView>(R.id.title_tv).setText("Edit Email Address")
                rootView.findViewById<TextView>(R.id.sub_title_tv).setText("Please enter your email address for verification")
                rootView.findViewById<EditText>(R.id.update_et).setText(value);
                rootView.findViewById<EditText>(R.id.update_et).setHint("example@domain.com");
            }
            "PHONE" -> {
                rootView.findViewById<TextView>(R.id.title_tv).setText("Edit Phone Number")
                rootView.findViewById<TextView>(R.id.sub_title_tv).setText("Please enter your Phone Number for verification")
                rootView.findViewById<EditText>(R.id.update_et).setText(value);
                rootView.findViewById<EditText>(R.id.update_et).setHint("9876543210");
            }
        }

        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener{
            dismiss()

        }

        // Only afterTextChanged does any work; deleting text never moves focus back, it only
        // reruns the check and so disables the button.
        rootView.findViewById<EditText>(R.id.otpEt1).addTextChangedListener( object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(s!!.isNotEmpty()){
                    rootView.findViewById<EditText>(R.id.otpEt2).requestFocus()
                }

                checkIfOtpInsertedOrNot()

            }

        })
        rootView.findViewById<EditText>(R.id.otpEt2).addTextChangedListener( object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(s!!.isNotEmpty())
                    rootView.findViewById<EditText>(R.id.otpEt3).requestFocus()

                checkIfOtpInsertedOrNot()

            }

        })
        rootView.findViewById<EditText>(R.id.otpEt3).addTextChangedListener( object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(s!!.isNotEmpty())
                    rootView.findViewById<EditText>(R.id.otpEt4).requestFocus()

                checkIfOtpInsertedOrNot()

            }

        })
        rootView.findViewById<EditText>(R.id.otpEt4).addTextChangedListener( object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The enable here is overridden straight away by the check below when an earlier field
            // is empty, e.g. "1", "", "3", "4" ends with the button disabled.
            override fun afterTextChanged(s: Editable?) {
                if(s!!.isNotEmpty())
                    setNextButtonEnable(true)
                checkIfOtpInsertedOrNot()
            }

        })
        return dialog
    }
    /**
     * Fields are tested in order and the first empty one falls through to disable; for
     * "1","2","3","4" otpText becomes "1234" and the button is enabled.
     */
    fun checkIfOtpInsertedOrNot() {

        val otpEt1 = rootView.findViewById<EditText>(R.id.otpEt1)
        if(otpEt1.text.isNotEmpty()) {
            val otpEt2 = rootView.findViewById<EditText>(R.id.otpEt2)
            if (otpEt2.text.isNotEmpty()) {
                val otpEt3 = rootView.findViewById<EditText>(R.id.otpEt3)
                if (otpEt3.text.isNotEmpty()) {
                    val otpEt4 = rootView.findViewById<EditText>(R.id.otpEt4)
                    if (otpEt4.text.isNotEmpty()) {
                        otpText = otpEt1.text.toString() + otpEt2.text+otpEt3.text+otpEt4.text
                        setNextButtonEnable(true)
                        return
                    }
                }
            }
        }
        setNextButtonEnable(false)
    }

    fun setNextButtonEnable(isEnable: Boolean) {
        val btnSignIn = rootView.findViewById<Button>(R.id.submit_btn)
        btnSignIn.isEnabled = isEnable
    }

    /**
     * Runs each time the fragment starts, so the sheet is re-expanded after returning; with
     * skipCollapsed a downward drag hides the sheet instead of stopping at the peek height.
     */
    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior?.skipCollapsed = true
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }
}
