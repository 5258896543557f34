/*
 * Builds the app's main menu screen, where each row in the inflated layout opens another screen
 * when tapped. Most rows simply launch an activity. The home row restarts the dashboard and
 * finishes the host. Sign-out first asks for confirmation, then clears stored user data and
 * database tables, returns to the welcome screen and logs an analytics event. The free-demo row
 * collects form input and hands it to the host's view model. The host must implement
 * OnFragmentInteractionListener or attaching throws, and the sign-out and demo handlers also cast
 * the host to MainNavigation.
 */
package com.tordaren.upscguru.ui.fragments.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.firebase.analytics.FirebaseAnalytics
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.WebViewActivity
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.dialog.ConfirmationDialog
import com.tordaren.upscguru.ui.dialog.FreeDemoDialog
import com.tordaren.upscguru.ui.downloaded_videos.DownloadedVideosActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.helpandsupport.HelpAndSupportActivity
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation
import com.tordaren.upscguru.ui.profile_and_settings.ProfileAndSettingActivity
import com.tordaren.upscguru.ui.scholarship.ScholarshipActivity
import com.tordaren.upscguru.ui.welcome.WelcomeActivity
import com.tordaren.upscpathshala.ui.bookmarks.BookmarkActivity

/**
 * Bundle keys that newInstance writes and onCreate reads back; both sides must use the same key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MainMenuFragment : BaseFragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var listener: OnFragmentInteractionListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // onCreate runs after onAttach, so context is non-null here; this assigns the
        // userSharedPref that the sign-out handler reads later.
        userSharedPref = UserSharedPrefs(context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_main_menu, container, false)
        view.findViewById<LinearLayout>(R.id.menu_profileandsetting_ll).setOnClickListener {
            val intent = Intent(context, ProfileAndSettingActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.menu_downloads_ll).setOnClickListener {
            val intent = Intent(context, DownloadedVideosActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.menu_bookmarks_ll).setOnClickListener {
            val intent = Intent(context, BookmarkActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.menu_scholarship_ll).setOnClickListener {
            val intent = Intent(context, ScholarshipActivity::class.java)
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.menu_helpandsupport_ll).setOnClickListener {
            val intent = Intent(context, HelpAndSupportActivity::class.java)
            startActivity(intent)
        }

        // WebViewActivity gets the page to show under the "URL" extra, taken from a string
        // resource.
        view.findViewById<LinearLayout>(R.id.menu_result_and_t_ll).setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("URL",getString(R.string.result_and_t_url))
            startActivity(intent)
        }
        view.findViewById<LinearLayout>(R.id.menu_home_ll).setOnClickListener {

            val intent = Intent(context, FirstDashboard::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The first assignment replaced any flags and this ORs in CLEAR_TOP, giving
            // NEW_TASK|CLEAR_TOP: an existing FirstDashboard has the activities above it removed
            // instead of being stacked again.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            // Finishing the host means Back from the dashboard does not return to this menu.
            activity?.finish()

        }
        view.findViewById<LinearLayout>(R.id.signout_ll).setOnClickListener {
            // onConfirm runs only if the user accepts; dismissing the dialog leaves the session
            // untouched.
            ConfirmationDialog(context!!,
                object : ConfirmationDialog.Callback {
                    override fun onConfirm() {
                        userSharedPref.userLogout()
                        (activity as MainNavigation).viewModel.mApplication.database.clearAllTables()
                        startActivity(Intent(activity, WelcomeActivity::class.java))
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity, so Back cannot reach signed-in screens.
                        activity?.finishAffinity()

                        // Tracking Firebase user logout
                        val bundle = Bundle().apply {
                            // userId is read after userLogout has already run.
                            putString("user_id", userSharedPref.userId)
                        }
                        FirebaseAnalytics.getInstance(context!!).logEvent("user_logout", bundle)
                    }
                },
                "Confirm sign out",
                "Signing out of app also deletes downloaded videos."
            ).show()
        }
        view.findViewById<LinearLayout>(R.id.free_demo_ll).setOnClickListener {
            FreeDemoDialog(context!!, object : FreeDemoDialog.CallBack {

                // Note the order: the callback yields examMedium before currentlyDo, but they are
                // passed to requestFreeDemo with currentlyDo first, so changing either signature
                // must keep this mapping in mind.
                override fun onSubmit(name: String, email: String, phone: String, city: String, targetYear: String, examMedium: String, currentlyDo: String, timeSlot: String) {
                    (activity as MainNavigation).viewModel.requestFreeDemo(name, email, phone, city, targetYear, currentlyDo, examMedium, timeSlot)
                }

            }).show()
        }
        return view
    }

    // TODO: Rename method, update argument and hook method into UI event
    fun onButtonPressed(uri: Uri) {
        // Does nothing when the fragment is not attached, because listener is null then.
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to an activity that lacks the interface fails immediately rather than later at
        // the first callback.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the detached activity from being held by this fragment.
        listener = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment [MainMenuFragment].
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MainMenuFragment().apply {
                // Arguments set through a Bundle are restored when the fragment is recreated, so
                // onCreate can read them again.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Contract the hosting activity must implement; onButtonPressed delivers a Uri through it.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
