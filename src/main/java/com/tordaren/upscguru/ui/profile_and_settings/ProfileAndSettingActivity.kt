/*
 * Shows and edits the user's profile: target year, exam language and name. onCreate builds two
 * spinner adapters whose first entry is a disabled grey hint, and wires the loading LiveData to
 * the progress dialog. It also fills the fields from UserSharedPrefs whenever the user data
 * LiveData emits. Saving happens on back navigation: onBackPressed sends the current choices to
 * the ViewModel and finishes the activity only once the loading flag turns false.
 */
package com.tordaren.upscguru.ui.profile_and_settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.fragments.opt_verify_bottomsheet.OtpVerificationBottomSheetFragment

class ProfileAndSettingActivity : BaseActivity() {
    lateinit var model: ProfieAndSettingsViewModel
    /**
     * Created together with the activity; showVerificationBS shows it under the tag Verify_otp.
     */
    val verifyOtpBottomSheet = OtpVerificationBottomSheetFragment()
    val updateDataBundle = Bundle()
    val verifiyOtpBundle = Bundle()
    lateinit var targetYearAdapter: ArrayAdapter<String>
    lateinit var langAdapter: ArrayAdapter<String>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_and_setting)
        // Must be assigned before getUserData and onBackPressed, which read the user id, year,
        // language, name and contact fields from it.
        userSharedPrefs = UserSharedPrefs(this)

        // ViewModelProviders returns the same ViewModel across configuration changes, so the
        // repository and its loading LiveData survive rotation.
        model = ViewModelProviders.of(this).get(ProfieAndSettingsViewModel::class.java)
        // Position 0 is a hint, not a value: it is drawn light grey, cannot be picked from the
        // drop-down because isEnabled is false, and onBackPressed treats it as no change.
        langAdapter = object : ArrayAdapter<String>(
            this,
            R.layout.item_custom_spinner,
            arrayOf("Select Language", "Hindi", "English")
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

                val view = super.getView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }


        // Uses the same hint pattern as langAdapter. getPosition matches stored years by exact
        // string: a stored 2020 selects position 2, while a value not in the list gives -1.
        targetYearAdapter = object : ArrayAdapter<String>(
            this,
            R.layout.item_custom_spinner,
            arrayOf("Target Year", "2019", "2020", "2021")
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

                val view = super.getView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(context.resources.getColor(R.color.lightGrey))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.darkGrey))
                }
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }


        val spinner = findViewById<Spinner>(R.id.upsc_target_year_spinner)
        spinner.adapter = targetYearAdapter


        val langOfExamSpinner = findViewById<Spinner>(R.id.language_of_exam_spinner)
        langOfExamSpinner.adapter = langAdapter
        // Passes every non-null loading state to setDialog, so the dialog follows the repository's
        // progress flag; null values are ignored.
        model.isLoading().observe(this, Observer { task_completed: Boolean?
            ->
            if (task_completed != null) {
                if (task_completed) {
                    setDialog(task_completed, false)
                } else {
                    setDialog(task_completed, false)

                }
            }
        })

        // The emitted userData is not read; the fields are filled from userSharedPrefs at the
        // moment the LiveData emits.
        model.getUserData(userSharedPrefs.userId, userSharedPrefs).observe(this, Observer {
                userData ->
            findViewById<Spinner>(R.id.upsc_target_year_spinner).setSelection(targetYearAdapter.getPosition(userSharedPrefs.targetYear))
            // getPosition looks up the stored language by exact text, so only Hindi or English
            // selects a real item.
            findViewById<Spinner>(R.id.language_of_exam_spinner).setSelection(langAdapter.getPosition(userSharedPrefs.lang))

            // The name field is editable and read back in onBackPressed; email and number are
            // display-only TextViews.
            findViewById<EditText>(R.id.pands_user_name).setText(userSharedPrefs.name)
            findViewById<TextView>(R.id.pands_email).setText(userSharedPrefs.email)
            findViewById<TextView>(R.id.number_tv).setText(userSharedPrefs.number)
        })



        // Routes the on-screen back button through onBackPressed, so it also saves.
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.email_ll).setOnClickListener {
        }

        findViewById<LinearLayout>(R.id.phone_ll).setOnClickListener {
        }
    }

    override fun onBackPressed() {
        // For each spinner, the hint position 0 keeps the stored prefs value, or an empty string
        // if that is null; otherwise the selected text is sent. For example, year left on Target
        // Year with 2021 stored sends 2021.
        model.updateUserProfileData(
            findViewById<Spinner>(R.id.upsc_target_year_spinner).let {
                if (it.selectedItemPosition == 0) userSharedPrefs.targetYear ?: "" else it.selectedItem.toString()
            },
            findViewById<Spinner>(
                R.id.language_of_exam_spinner
            ).let {
                if (it.selectedItemPosition == 0) userSharedPrefs.lang ?: "" else it.selectedItem.toString()
            },
            findViewById<EditText>(R.id.pands_user_name).text.toString()
        )
        // Leave the screen only once the update has finished
        model.isLoading().observe(this, Observer { task_completed: Boolean?
            ->
            if (task_completed != null) {
                // A true value keeps the dialog shown and the activity open. Only a false value
                // clears the dialog and calls super.onBackPressed to leave.
                if (task_completed) {
                    setDialog(task_completed, false)
                } else {
                    setDialog(task_completed, false)
                    super.onBackPressed()
                }
            }
        })
    }

    fun showVerificationBS() {
        verifyOtpBottomSheet.show(supportFragmentManager, "Verify_otp")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the progress dialog so it is not left showing after the activity is destroyed.
        setDialog(false, false)
    }
}
