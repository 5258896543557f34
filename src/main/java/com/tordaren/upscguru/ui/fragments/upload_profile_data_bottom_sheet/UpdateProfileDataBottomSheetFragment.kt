/*
 * Edits one profile value, a phone number or an e-mail address, in a bottom sheet hosted by
 * FirstDashboard. onCreateDialog reads the TYPE and VALUE arguments to choose the texts and
 * prefill the field. Submit validates the field for that type, shows the dashboard's progress
 * dialog and passes the value to the dashboard's view model. Soft input mode is set in
 * onCreateDialog, onCreateView and onStart, which run in that order, so the sheet ends with
 * ADJUST_RESIZE while the host window keeps ADJUST_NOTHING.
 */
package com.tordaren.upscguru.ui.fragments.upload_profile_data_bottom_sheet

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.util.ValidationUtils

class UpdateProfileDataBottomSheetFragment: BottomSheetDialogFragment() {
    /**
     * Empty until onCreateDialog reads the arguments; a missing key then makes them null.
     */
    var type:String?=""
    var value:String?=""
    private var mBehavior: BottomSheetBehavior<*>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // onCreateView runs after onCreateDialog, so this RESIZE replaces the ADJUST_NOTHING set
        // there.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The content is already set on the dialog in onCreateDialog, so nothing more is inflated
        // here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        type=arguments?.getString("TYPE")
        value=arguments?.getString("VALUE")
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        val rootView: View = View.inflate(context, R.layout.bottom_sheet_fragment_update_profile_data, null)
        val  root = rootView?.findViewById<CardView>(R.id.root)

        bottomSheetDialog.setContentView(rootView)
        if (bottomSheetDialog.window != null) {
            bottomSheetDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        // This changes the host activity's own window as well, not only the sheet.
        activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)



        // After setContentView the inflated view sits in the sheet container, whose behavior
        // onStart expands.
        val parent = rootView?.parent as View
        mBehavior = BottomSheetBehavior.from<View>(parent)

        // Any other TYPE keeps the layout's default texts and no prefill, and the submit check
        // then treats the input as an e-mail.
        when(type)
        {
            "PHONE"->{
                rootView.findViewById<TextView>(R.id.title_tv).setText("Edit Phone Number")
                rootView.findViewById<TextView>(R.id.sub_title_tv).setText("Please enter your Phone Number for verification")
                rootView.findViewById<EditText>(R.id.update_et).setText(value)
                // The hint shows the expected shape: ten digits without a country code.
                rootView.findViewById<EditText>(R.id.update_et).setHint("9876543210")
            }
            "EMAIL"->{
                rootView.findViewById<TextView>(R.id.title_tv).setText("Edit Email Address")
                rootView.findViewById<TextView>(R.id.sub_title_tv).setText("Please enter your email address for verification")
                rootView.findViewById<EditText>(R.id.update_et).setText(value)
                rootView.findViewById<EditText>(R.id.update_et).setHint("example@domain.com")
            }
        }


        // Closing only dismisses the sheet and sends nothing.
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener { dismiss() }
        rootView.findViewById<Button>(R.id.submit_btn).setOnClickListener {
           // Valid input (a mobile number for "PHONE", else an e-mail) is passed to the host's
           // updateEmail; invalid input only shows a toast. The sheet is not dismissed here in
           // either case.
           if (if (type == "PHONE") ValidationUtils.isValidMobile(rootView.findViewById<EditText>(R.id.update_et).text) else ValidationUtils.isValidEmail(rootView.findViewById<EditText>(R.id.update_et).text)){

               (activity as FirstDashboard).setDialog(true,false)
               (activity as FirstDashboard).viewModel.updateEmail(rootView.findViewById<EditText>(R.id.update_et).text.toString())

           }else{
               Toast.makeText(activity,"Enter Valid Email...",Toast.LENGTH_LONG).show()
           }


        }

        return bottomSheetDialog
    }

    /**
     * The sheet opens fully expanded, and a downward drag hides it without a collapsed step. The
     * RESIZE set here comes last and holds while the sheet is shown.
     */
    override fun onStart() {
        super.onStart()
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        mBehavior?.skipCollapsed = true
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    interface BottomSheetResponse
    {
        fun onItemSelected(id:Int)
    }
}
