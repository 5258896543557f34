/*
 * Runs the first-launch intro: three intro fragments in a swipe pager, a tab strip with empty
 * titles as the page indicator, and a button that leaves for the dashboard. setupViewPager fills a
 * local adapter and attaches it before the TabLayout is bound, so the tabs are built from its
 * three pages. Pressing the button updates the user prefs, starts FirstDashboard and finishes, so
 * back does not reopen the intro.
 */
package com.tordaren.upscguru.ui.intro_screens

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboard
import com.tordaren.upscguru.ui.fragments.intro_fragments.FirstIntroFragment
import com.tordaren.upscguru.ui.fragments.intro_fragments.SecondIntroFragment
import com.tordaren.upscguru.ui.fragments.intro_fragments.ThreeIntroFragment
import java.util.ArrayList

class IntroActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)


        val viewPager = findViewById<View>(R.id.viewpager) as ViewPager
        setupViewPager(viewPager)

        // Page indicator tabs
        val tabs = findViewById<View>(R.id.tab_layout) as TabLayout
        // Passing true makes the tabs rebuild whenever the pager's adapter or its data changes.
        tabs.setupWithViewPager(findViewById<View>(R.id.viewpager) as ViewPager?, true)

        findViewById<AppCompatButton>(R.id.bt_login).setOnClickListener {
            getUserSharedPrefs().setFirstTimeIntroFalse()
            val intent = Intent(this, FirstDashboard::class.java)
            startActivity(intent)
            finish()

        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter =
            ViewPagerAdapter(
                supportFragmentManager
            )
        adapter.addFragment(FirstIntroFragment(), "")
        adapter.addFragment(SecondIntroFragment(), "")
        adapter.addFragment(ThreeIntroFragment(), "")

        viewPager.adapter = adapter
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page, and pages follow
     * addFragment order, so the fragment added first is position 0.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList =
            ArrayList<Fragment>()
        private val mFragmentTitleList =
            ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(
            fragment: Fragment,
            title: String
        ) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Always returns an empty title, so the stored titles are ignored and the tabs carry no
         * text.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

}
