/*
 * Shows a course's preparation plan screen. It reads the course, student and package ids from the
 * launching intent, logs a course-open analytics event and builds the view model from those ids.
 * It then shows one plan fragment at a time in a single inner frame layout. A radio group in the
 * navigation drawer picks the top-level fragment through onCheckedChanged and changeFragment. Two
 * ContentNavigationFragment instances are opened with a bundle for drilling into content and mock
 * tests, and onBackPressed sends back presses to whichever of them is visible before falling back
 * to the default behaviour.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.fragments.ContentNavigationFragment
import com.tordaren.upscguru.ui.fragments.plan_content.PlanContentFragment
import com.tordaren.upscguru.ui.fragments.plan_dashboard.PlanDashboardFragment
import com.tordaren.upscguru.ui.fragments.plan_mock_test.PlanMockTestFragment
import com.tordaren.upscguru.ui.fragments.plan_schedule.PlanScheduleFragment
import com.tordaren.upscguru.ui.preparationplansearch.PreparationPlanSearchActivity
import timber.log.Timber

/**
 * Acts as the drawer radio group's listener and as the interaction listener that the plan content,
 * schedule and dashboard fragments expect from their host.
 */
class PreparationPlanMainActivity : BaseActivity(),RadioGroup.OnCheckedChangeListener,
    PlanContentFragment.OnFragmentInteractionListener,
    PlanScheduleFragment.OnFragmentInteractionListener,
    PlanDashboardFragment.OnFragmentInteractionListener  {

    lateinit var model:PreparationPlanMainActivityViewModel
    /**
     * The tab fragments are built once per activity instance and reused on every switch, so
     * returning to a tab shows the same fragment object again.
     */
    var planContentFragment: Fragment? = PlanContentFragment()
    var planMockTestFragment: Fragment? = PlanMockTestFragment()
    var planScheduleFragment: Fragment? = PlanScheduleFragment()
    var planDashboardFragment: Fragment? = PlanDashboardFragment()
    /**
     * The content and mock test drill-downs are two separate instances of the same class, so each
     * keeps its own pathList and arguments.
     */
    var planContentNavigationFragment: Fragment?= ContentNavigationFragment()
    var planMockTestNavigationFragment:Fragment?= ContentNavigationFragment()
    /**
     * Holds the tab fragment that changeFragment loaded last, so a repeat selection of that tab
     * skips the reload. Opening a navigation fragment sets it to null, so the next tab selection
     * always reloads, even if it is the same tab as before.
     */
    var activeFragment: Fragment? = null
    lateinit var fragmentTransaction: FragmentTransaction
    /**
     * 200 and 201 share the when branches with R.id radio ids, so callers pass them to
     * changeFragment or changeFragmentOne to reach the navigation branches.
     */
    val CONTENT_NAVIGATION_FRAGMENT: Int = 200

    val MOCK_TEST_NAVIGATION_FRAGMENT: Int = 201

    /**
     * These stay empty strings when the intent has no extras. The search button and the view model
     * factory use them as they are.
     */
    var LMS_ID:String=""
    var STU_ID:String=""
    var PACK_ID:String=""

    var LMS_NAME=""

    // Java-style forms of the ids above, which the plan fragments and adapters use
    @JvmName("lmsIdOf") fun getLMS_ID(): String = LMS_ID
    @JvmName("stuIdOf") fun getSTU_ID(): String = STU_ID
    var fragmentType :String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preparation_plan_main)
        // Each value goes through toString() on a nullable String. A key missing from non-null
        // extras therefore gives the text "null", not an empty string.
        if(intent.extras != null)
        {
            LMS_ID = intent.extras?.getString("LMS_ID").toString()
            STU_ID = intent.extras?.getString("STU_ID").toString()
            PACK_ID = intent.extras?.getString("PACK_ID").toString()
            LMS_NAME = intent.extras?.getString("LMS_NAME").toString()
            Timber.e("LMS ID FINAL"+ LMS_ID)
        }

        //logging course open event
        val bundle = Bundle()
        bundle.putString("course_name",LMS_NAME)
        bundle.putString("course_pkg_id", PACK_ID)
        bundle.putString("course_stu_id", STU_ID)
        bundle.putString("user_id", getUserSharedPrefs().getUserId())
        FirebaseAnalytics.getInstance(this).logEvent("course_open", bundle)

        // ViewModelProviders returns the existing view model after a configuration change, so the
        // factory and its ids are only used when no model exists yet for this activity.
        model = ViewModelProviders.of(
            this,
            PreparationPlanMainAcitivityVMFactory(
                this.application,
                LMS_ID,
                STU_ID,
                PACK_ID,
                null
            )
        ).get(PreparationPlanMainActivityViewModel::class.java)

        findViewById<LinearLayout>(R.id.back_ll).setOnClickListener {
            finish()
        }
        // The listener is attached before the check at the end of onCreate, so that check fires
        // onCheckedChanged and loads the content tab on first start.
        findViewById<RadioGroup>(R.id.plan_nav_radio_group).setOnCheckedChangeListener(this)
        findViewById<ImageButton>(R.id.plan_left_menu_btn).setOnClickListener {
            findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        }

        // The search screen gets only the course and student ids, not the package id or course
        // name.
        findViewById<FloatingActionButton>(R.id.preparation_plan_search_fab).setOnClickListener {
            startActivity(
                Intent(this, PreparationPlanSearchActivity::class.java)
                    .putExtra("LMS_ID", LMS_ID)
                    .putExtra("STU_ID", STU_ID)
            )
        }

        findViewById<RadioGroup>(R.id.plan_nav_radio_group).check(R.id.plan_nav_content)

        // The progress dialog follows the model's loading flag through BaseActivity.setDialog, and
        // null values are ignored.
        model.isLoading().observe(this, Observer { isLoading: Boolean? ->
            isLoading?.let { setDialog(it,true) }
        })

    }

    /**
     * Order matters. An open drawer only closes. Otherwise a visible content drill-down is handled
     * first, then a visible mock test drill-down. When pathList has more than one entry, only the
     * fragment's onBackPress runs, stepping up a level. At one entry or fewer, the default back
     * press also runs and pops the back stack entry that loadFragment added. For example, at size
     * 3 only the fragment handles the press, and at size 1 the drill-down is popped as well.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        } else {
            if (!isFinishing) {
                if(planContentNavigationFragment?.isVisible == true){
                    // pathList must be non-null here, or the !! throws.
                    if((planContentNavigationFragment as ContentNavigationFragment).pathList!!.size<=1){
                        (planContentNavigationFragment as ContentNavigationFragment).onBackPress(this)
                        super.onBackPressed()
                        Timber.e("BACK2")

                    }
                    else{
                        Timber.e("BACK3")
                        (planContentNavigationFragment as ContentNavigationFragment).onBackPress(this)
                    }
                    Timber.e("BACK1")
                    return
                }
            }

            if (!isFinishing) {
                if(planMockTestNavigationFragment?.isVisible == true) {
                    Timber.e("BACK4")
                    if((planMockTestNavigationFragment as ContentNavigationFragment).pathList!!.size<=1){
                        (planMockTestNavigationFragment as ContentNavigationFragment).onBackPress(this)
                        super.onBackPressed()
                        Timber.e("BACK5")
                        Timber.e("Mock BAck PressTrue")
                    }
                    else{
                        Timber.e("BACK6")
                        (planMockTestNavigationFragment as ContentNavigationFragment).onBackPress(this)
                    }
                    // Only the mock test branch resets the toolbar title before returning. The
                    // content branch leaves it as the fragment set it.
                    setDefaultTitle()
                    return
                }
            }
            Timber.e("BACK7")
            // This is reached when neither drill-down is visible. The content navigation fragment
            // is still told about the press, and any exception from it or from the default back
            // press is logged and swallowed. The title is reset either way.
            try{
                (planContentNavigationFragment as ContentNavigationFragment).onBackPress(this)
                super.onBackPressed()
            }catch (e : Exception) {
                Timber.e("Error Back"+e.localizedMessage)
            }

            setDefaultTitle()
        }
    }

    /**
     * Runs the default back behaviour directly, skipping the drill-down routing in onBackPressed.
     */
    fun callSuperBackPress()
    {
        super.onBackPressed()
    }

    override fun onFragmentInteraction(uri: Uri) {
        TODO("not implemented")
    }

    /**
     * Every radio selection swaps the fragment and closes the drawer, whether or not the fragment
     * actually changed.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        changeFragment(checkedId)
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }

    /**
     * A second switching path that builds one fade-animated transaction per call. A field that is
     * null gets a fresh fragment, which is added; an existing one replaces whatever fills the
     * frame. Only the mock test add goes onto the back stack. The schedule and dashboard ids have
     * no branch here, so for them nothing is committed.
     */
    fun changeFragmentOne(checkedId: Int, bundle: Bundle? = null){
        fragmentTransaction = supportFragmentManager.beginTransaction()
        when(checkedId){
            R.id.plan_nav_content -> {
                if(planContentFragment == null){
                    planContentFragment = PlanContentFragment()
                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .add(R.id.preparation_plan_inner_frame_layout, planContentFragment!!)
                        .commit()
                } else {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .replace(R.id.preparation_plan_inner_frame_layout, planContentFragment!!)
                        .commit()
                }
            }
             R.id.plan_name_mock_test -> {
                if(planMockTestFragment == null) {
                    planMockTestFragment = PlanMockTestFragment()
                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .add(R.id.preparation_plan_inner_frame_layout, planMockTestFragment!!)
                        .addToBackStack(null).commit()
                } else {
                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .replace(R.id.preparation_plan_inner_frame_layout, planMockTestFragment!!)
                        .commit()
                }
            }
            CONTENT_NAVIGATION_FRAGMENT -> {

                if(planContentNavigationFragment == null) {

                    // The navigation branches attach the caller's bundle, which may be null, and
                    // use the same tag for both drill-downs.
                    planContentNavigationFragment = ContentNavigationFragment().apply {
                        arguments = bundle
                    }
                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .add(R.id.preparation_plan_inner_frame_layout, planContentNavigationFragment!!, "CONTENT_NAVIGATION_CONTENT")
                        .commit()
                } else {
                    // On an existing instance, the arguments are overwritten before the replace,
                    // so the fragment starts from the new bundle.
                    planContentNavigationFragment!!.arguments = bundle

                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .replace(R.id.preparation_plan_inner_frame_layout,planContentNavigationFragment!!, "CONTENT_NAVIGATION_CONTENT")
                        .commit()
                }
            }
            MOCK_TEST_NAVIGATION_FRAGMENT -> {

                if(planMockTestNavigationFragment == null) {

                    planMockTestNavigationFragment = ContentNavigationFragment().apply {
                        arguments = bundle
                    }
                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .add(R.id.preparation_plan_inner_frame_layout, planMockTestNavigationFragment!!, "CONTENT_NAVIGATION_CONTENT")
                        .commit()
                } else {
                    planMockTestNavigationFragment!!.arguments = bundle

                    fragmentTransaction.setCustomAnimations(
                        R.anim.abc_fade_in,
                        R.anim.abc_fade_out
                    )
                        .replace(R.id.preparation_plan_inner_frame_layout,planMockTestNavigationFragment!!, "CONTENT_NAVIGATION_CONTENT")
                        .commit()
                }
            }

        }
    }

    /**
     * Replaces whatever fills the inner frame. The fragment must be non-null because of the !!.
     * Tabs pass false, so back never steps from one tab to the previous one. Navigation fragments
     * take the default true, so popping returns to the tab underneath.
     */
    private fun loadFragment(fragment: Fragment?, isAddToBackStack:Boolean = true) {
        // load fragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.preparation_plan_inner_frame_layout, fragment!!)
        if(isAddToBackStack){
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * Tabs load only when they are not already active, and always reset the title. For example,
     * selecting Schedule twice loads it once and on the second call only resets the title.
     */
    fun changeFragment(checkedId: Int, bundle: Bundle? = null){
        fragmentTransaction = supportFragmentManager.beginTransaction()
        when(checkedId){
            R.id.plan_nav_content -> {
                if(activeFragment != planContentFragment) {
                    loadFragment(planContentFragment, false)
                    activeFragment = planContentFragment
                }
                setDefaultTitle()
            }
            R.id.plan_name_mock_test -> {
                if(activeFragment != planMockTestFragment) {
                    loadFragment(planMockTestFragment, false)
                    activeFragment = planMockTestFragment
                }
                setDefaultTitle()
            }
            R.id.plan_nav_schedule -> {
                if(activeFragment != planScheduleFragment) {
                    loadFragment(planScheduleFragment, false)
                    activeFragment = planScheduleFragment
                }
                setDefaultTitle()
            }
            R.id.plan_nav_dashboard -> {
                if(activeFragment != planDashboardFragment){
                    loadFragment(planDashboardFragment, false)
                    activeFragment = planDashboardFragment
                }
                setDefaultTitle()
            }
            CONTENT_NAVIGATION_FRAGMENT -> {
                // The bundle replaces the arguments even when it is null, and this happens before
                // the fragment is shown.
                planContentNavigationFragment?.arguments = bundle
                if(activeFragment != planContentNavigationFragment) {
                    loadFragment(planContentNavigationFragment)
                    // Clearing activeFragment makes the next tab selection reload its tab over the
                    // drill-down. These branches leave the toolbar title as it is.
                    activeFragment = null
                }
            }
            MOCK_TEST_NAVIGATION_FRAGMENT -> {
                planMockTestNavigationFragment?.arguments = bundle
                if(activeFragment != planMockTestNavigationFragment) {
                    loadFragment(planMockTestNavigationFragment)
                    activeFragment = null
                }
            }
        }

    }


    /**
     * isColored picks lightPurple, and otherwise darkGrey. The text and the colour are always set
     * together, so no earlier colour carries over.
     */
    fun setToolbarTitle(text: String, isColored: Boolean){
        findViewById<TextView>(R.id.toolbarTitle).text = text
        if(isColored){
            findViewById<TextView>(R.id.toolbarTitle)
                .setTextColor(ContextCompat.getColor(this, R.color.lightPurple))
        } else{
            findViewById<TextView>(R.id.toolbarTitle)
                .setTextColor(ContextCompat.getColor(this, R.color.darkGrey))
        }

    }

    /**
     * Restores the course name taken from the intent in the uncoloured style, after tab switches
     * and drill-down exits.
     */
    fun setDefaultTitle(){
        this.setToolbarTitle(LMS_NAME, false)
    }

}
