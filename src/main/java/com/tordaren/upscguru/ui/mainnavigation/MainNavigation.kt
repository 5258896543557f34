/*
 * Hosts the app's bottom-navigation screen and swaps content by showing and hiding fragments in
 * one frame rather than replacing them. The four tab fragments are added once and kept alive,
 * while the bookmark and scoreboard overlays are created on demand and pushed onto the back stack.
 * The shared field active records which tab is showing; every tab switch hides it, shows the
 * target and reassigns it. Tags "1" to "6" let onCreate find the fragments again after recreation,
 * with the active one's tag saved in onSaveInstanceState. Back presses and destruction stop any
 * running practice or news session through the view model.
 */
package com.tordaren.upscguru.ui.mainnavigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.dialog.TestConfirmationDialog
import com.tordaren.upscguru.ui.fragments.free_videos.FreeVideosFragment
import com.tordaren.upscguru.ui.fragments.gurubookmarkbs.ChatBookmarkFragment
import com.tordaren.upscguru.ui.fragments.guruscoreboard.ChatScoreBoard
import com.tordaren.upscguru.ui.fragments.menu.MainMenuFragment
import com.tordaren.upscguru.ui.fragments.prapration_plans.PreparationPlanFragment
import com.tordaren.upscguru.ui.fragments.upsc_guru.UPSCGuruFragment
import kotlinx.android.synthetic.main.activity_main_navigation.*
import timber.log.Timber

class MainNavigation : BaseActivity(), FreeVideosFragment.OnFragmentInteractionListener, PreparationPlanFragment.OnFragmentInteractionListener, MainMenuFragment.OnFragmentInteractionListener {

    var fragmentUPSCGuru: Fragment = UPSCGuruFragment()  //Fragment 1
    var fragmentFreeVideos: Fragment = FreeVideosFragment() //Fragment 2
    var fragmentPreparationPlan: Fragment = PreparationPlanFragment()    //Fragment 3
    var fragmentMenu: Fragment = MainMenuFragment()  //Fragment 4
    /**
     * Tab currently shown; changeFragment assigns only the four tab fragments to it, so it stays
     * on the tab beneath an open overlay.
     */
    var active: Fragment = fragmentUPSCGuru
    lateinit var fragmentTransaction: FragmentTransaction
    lateinit var viewModel: MainNavigationViewModel
    /**
     * Null until first requested through changeFragment, or looked up by tag "5" after recreation.
     */
    var fragmentChatBookmark: Fragment? = null
    var fragmentScoreBoard: Fragment? = null
    lateinit var userSharedPref: UserSharedPrefs
    /**
     * Intent extra that picks the starting tab in onCreate; null or an unknown value falls back to
     * the UPSC Guru tab.
     */
    var SECTION: String? = ""


    /**
     * Passed to changeFragment in place of a menu item id to open the bookmark or scoreboard
     * overlay.
     */
    companion object {
        var CHAT_BOOKMARK_FRAGMENT = 1119
        var CHAT_SCOREBOARD_FRAGMENT = 1118
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigation)

        if (intent.extras!=null) {
            SECTION = intent.extras?.getString("SECTION")
        }

        userSharedPref = UserSharedPrefs(this)
        viewModel = ViewModelProviders.of(this).get(MainNavigationViewModel::class.java)
        // The listener must be attached before selectedItemId is set below, because setting it
        // fires the listener and that call does the fragment switch.
        navigation.setOnNavigationItemSelectedListener(
                mOnNavigationItemSelectedListener)
        // A null tint list makes the menu icons draw in their own colours instead of a tint.
        navigation.itemIconTintList = null

        // After recreation the fragment manager has already re-added the fragments, so they are
        // looked up by tag instead of added again; a tag that is missing keeps the freshly
        // constructed instance.
        if (savedInstanceState != null) {
            fragmentUPSCGuru = supportFragmentManager.findFragmentByTag("1") ?: fragmentUPSCGuru
            fragmentFreeVideos = supportFragmentManager.findFragmentByTag("2") ?: fragmentFreeVideos
            fragmentPreparationPlan = supportFragmentManager.findFragmentByTag("3") ?: fragmentPreparationPlan
            fragmentMenu = supportFragmentManager.findFragmentByTag("4") ?: fragmentMenu
            fragmentChatBookmark = supportFragmentManager.findFragmentByTag("5")
            fragmentScoreBoard = supportFragmentManager.findFragmentByTag("6")
            active = supportFragmentManager.findFragmentByTag(savedInstanceState.getString("ACTIVE_TAG")) ?: fragmentUPSCGuru
        } else {
        // Fragments are added in the order 4, 3, 2, 1, each in its own transaction, and every one
        // except "1" is hidden, matching active's initial value.
        supportFragmentManager!!.beginTransaction().apply {
            add(fragmentFrame.id, fragmentMenu, "4").hide(fragmentMenu).commit()
        }

        supportFragmentManager!!.beginTransaction().apply {
            add(fragmentFrame.id, fragmentPreparationPlan, "3").hide(fragmentPreparationPlan).commit()
        }

        supportFragmentManager!!.beginTransaction().apply {
            add(fragmentFrame.id, fragmentFreeVideos, "2").hide(fragmentFreeVideos).commit()
        }

        supportFragmentManager!!.beginTransaction().apply {
            add(fragmentFrame.id, fragmentUPSCGuru, "1").commit()
        }
        }



        // For example, "FREE_VIDEO_CARD" selects nav_free_video, the listener calls
        // changeFragment, and UPSC Guru is hidden while Free Videos is shown. The default case
        // reselects UPSC Guru, which is usually already active, so only the log line runs.
        when(SECTION){
            "FREE_VIDEO_CARD" -> {
                navigation.selectedItemId = R.id.nav_free_video
            }
            "PREPARATION_PLAN_CARD" -> {
                navigation.selectedItemId = R.id.nav_preparation_plan
            }
            "UPSC_GURU_CARD" -> {
                navigation.selectedItemId = R.id.nav_upsc_guru
            }
            else -> {
                navigation.selectedItemId = R.id.nav_upsc_guru
            }
        }

    }

    /**
     * changeFragment runs for every item before the check, so an unknown id still reaches it but
     * returns false and is not marked selected. Choosing the preparation plan tab also reloads its
     * data each time.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        changeFragment(item.itemId, null)
        when (item.itemId) {
            R.id.nav_upsc_guru -> {
                return@OnNavigationItemSelectedListener true
            }
            R.id.nav_free_video -> {
                return@OnNavigationItemSelectedListener true
            }
            R.id.nav_preparation_plan -> {
                viewModel.loadPreparationPlan()
                return@OnNavigationItemSelectedListener true
            }
            R.id.nav_hamburger -> {
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    /**
     * Tab ids switch with hide and show and update active; a tab that is already active does
     * nothing. The two overlay ids instead add a fragment over the current tab and push that
     * transaction onto the back stack.
     */
    fun changeFragment(itemId: Int, bundle: Bundle?) {
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)

        when (itemId) {
            R.id.nav_upsc_guru -> {
                // Example: with Free Videos active, one transaction hides it, queues removal of
                // any overlays, shows UPSC Guru and commits; active then becomes fragmentUPSCGuru.
                if (active != fragmentUPSCGuru) {
                    supportFragmentManager!!.beginTransaction().apply {
                        setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).hide(active).also {
                            hideOverlayFragments(this)
                            show(fragmentUPSCGuru).commit()
                        }
                    }
                    active = fragmentUPSCGuru
                }
                Timber.e("Resumed UPSC")

            }

            R.id.nav_free_video -> {
                if (active != fragmentFreeVideos) {
                    supportFragmentManager!!.beginTransaction().apply {
                        setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).hide(active).show(fragmentFreeVideos).also {
                            hideOverlayFragments(this)
                            commit()
                        }
                    }
                    active = fragmentFreeVideos
                }

            }
            R.id.nav_preparation_plan -> {
                if (active != fragmentPreparationPlan) {
                    supportFragmentManager!!.beginTransaction().apply {
                        setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).hide(active).show(fragmentPreparationPlan).also {
                            hideOverlayFragments(this)
                            commit()
                        }
                    }
                    active = fragmentPreparationPlan
                }

            }
            R.id.nav_hamburger -> {
                if (active != fragmentMenu) {
                    supportFragmentManager!!.beginTransaction().apply {
                        setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).hide(active).show(fragmentMenu).also {
                            hideOverlayFragments(this)
                            commit()
                        }
                    }
                    active = fragmentMenu
                }
            }

            // The overlay is added with tag "5" and the back-stack entry "CHAT_BOOKMARK", so
            // popping that entry undoes the add and the hide together and leaves the tab below
            // visible again.
            CHAT_BOOKMARK_FRAGMENT -> {
                if (fragmentChatBookmark == null) {
                    fragmentChatBookmark = ChatBookmarkFragment()
                }
                if (active != fragmentChatBookmark) {

                    supportFragmentManager!!.beginTransaction().apply {
                        add(fragmentFrame.id, fragmentChatBookmark!!, "5").
                        setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
                        .hide(active).show(fragmentChatBookmark!!)
                        .addToBackStack("CHAT_BOOKMARK").commit()
                    }

                }
            }

            // Same as the bookmark overlay, using tag "6" and back-stack entry "CHAT_SCOREBOARD".
            CHAT_SCOREBOARD_FRAGMENT -> {
                if (fragmentScoreBoard == null) {
                    fragmentScoreBoard = ChatScoreBoard()
                }
                if (active != fragmentScoreBoard) {
                    supportFragmentManager!!.beginTransaction().apply {
                        add(fragmentFrame.id, fragmentScoreBoard!!, "6").
                        setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out)
                        .hide(active).show(fragmentScoreBoard!!)
                        .addToBackStack("CHAT_SCOREBOARD").commit()
                    }
                }

            }

        }
    }

    /**
     * This pops the overlay back stack and queues the removals; the caller's transaction commits
     * them. Overlays that were never created are skipped.
     */
    fun hideOverlayFragments(fragmentTransaction: FragmentTransaction) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the pop runs
        // asynchronously. The overlay fields are not cleared, so a later request reuses the same
        // instances.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        if (fragmentChatBookmark != null)
            fragmentTransaction.remove(fragmentChatBookmark!!)
        if (fragmentScoreBoard != null)
            fragmentTransaction.remove(fragmentScoreBoard!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful result for request 100 reloads the preparation plan. Request 121 is the
        // code used by the update flow in setupAutoUpdate, where only a result other than OK is
        // logged.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadPreparationPlan()
            }
        } else if (requestCode == 121) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.e("Update flow failed! Result code: $resultCode")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFragmentInteraction(uri: Uri) {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the active fragment's tag is stored, since onCreate finds every fragment by its
        // fixed tag.
        outState.putString("ACTIVE_TAG", active.tag)
    }

    override fun onBackPressed() {
        // During practice, a visible overlay lets the default back behaviour pop it. Otherwise a
        // confirmation dialog appears whose confirm action stops practice and finishes the
        // activity. When no practice is running, news is stopped before the normal back handling.
        if (viewModel.isPracticing()) {
            if (fragmentScoreBoard != null
                    && fragmentScoreBoard!!.isVisible)
                super.onBackPressed()
            else if (fragmentChatBookmark != null
                    && fragmentChatBookmark!!.isVisible)
                super.onBackPressed()
            else {
                val dialog = TestConfirmationDialog(this, object : TestConfirmationDialog.Callback {
                    override fun onConfirm() {
                        viewModel.guruStopPractice()
                        finish()
                    }
                }, "Are you sure you want exit?\nYour practice session will stop.")
                dialog.show()
            }
        } else {
            viewModel.guruStopNews();
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops whichever session is running, and practice is checked before news.
        if (viewModel.isPracticing())
            viewModel.guruStopPractice()
        else if (viewModel.isNewsStarting())
            viewModel.guruStopNews()
        super.onDestroy()
    }

    /**
     * Asks Play for update information and starts an immediate update with request code 121 only
     * when an update is available and that type is allowed. The result comes back through
     * onActivityResult.
     */
    fun setupAutoUpdate() {
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Request the update.
                    Timber.e("UPDATE Available ")
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this@MainNavigation, 121)
                } else {
                    Timber.e("UPDATE Not Available")
                }
            }
        })
    }




}
