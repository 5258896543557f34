/*
 * Hosts the master class screen: a two-page pager with a calendar fragment and a my-classes
 * fragment, plus a toolbar wallet chip and tabs. onCreate creates both fragments before the pager
 * adapter, which reads them when it is built. onResume then asks MasterclassViewModel for data,
 * updates the wallet text and shows or hides the chip and tabs by login state. Selecting a tab
 * requests that tab's data again, matching on the same title strings the adapter supplies.
 */
package com.tordaren.upscguru.ui.masterclass

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.base.BaseActivity
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.fragment_masterclass.CalenderFragment
import com.tordaren.upscguru.ui.fragment_masterclass.MyClassesFragment

import kotlinx.android.synthetic.main.activity_masterclass.*

import timber.log.Timber

class MasterClassHome : BaseActivity() {

    lateinit var viewModel: MasterclassViewModel
    lateinit var calenderFragment: CalenderFragment
    lateinit var myClassesFragment: MyClassesFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_masterclass)
        viewModel = ViewModelProviders.of(this).get(MasterclassViewModel::class.java)
        toolbar_masterclass.findViewById<Chip>(R.id.wallet_chip).visibility = View.VISIBLE
        // Both fragments must exist before setupViewPager, because the adapter reads these
        // lateinit fields when it is constructed.
        calenderFragment = CalenderFragment.newInstance(Bundle())
        myClassesFragment = MyClassesFragment.newInstance(Bundle())

        Timber.e("userid = ${userSharedPrefs.userId.toString()}")

        setupViewPager(view_pager)
        // The "my_classes" extra opens position 1, which is MY CLASSES in the adapter's order.
        if (intent?.hasExtra("my_classes")!!) {
            view_pager.currentItem = 1
        }

        iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The chip stays visible only for logged-in users; otherwise it is hidden and initTrueCaller
     * runs.
     */
    private fun checkUserLoggedIn() {
        if (userSharedPrefs.isLoggedIn) {
            toolbar_masterclass.findViewById<Chip>(R.id.wallet_chip).visibility = View.VISIBLE
        } else {
            toolbar_masterclass.findViewById<Chip>(R.id.wallet_chip).visibility = View.GONE
            initTrueCaller()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter =
            ViewPagerAdapter(supportFragmentManager)

        viewPager.adapter = adapter

    }

    /**
     * Tabs appear only when logged in. setupWithViewPager takes each tab's text from getPageTitle,
     * so the when branches below must use the same strings as mFragmentTitleList.
     */
    private fun viewPagerTabs() {
        if (userSharedPrefs.isLoggedIn) {
            tabs.visibility = View.VISIBLE
            tabs.setupWithViewPager(view_pager)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // "CALENDER" requests listings and "MY CLASSES" requests bookings; any other
                    // text does nothing.
                    when (tab!!.text!!) {
                        "CALENDER" -> {
                            viewModel.getMasterClassListings(userSharedPrefs.userId!!.toInt())
                        }
                        "MY CLASSES" -> {
                            viewModel.getMasterClassBookings(userSharedPrefs.userId!!.toInt())
                        }
                    }
                }

            })
        } else {
            tabs.visibility = View.GONE
        }
    }

    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {

        /**
         * An index in this list is the pager position. mFragmentTitleList is kept parallel, so
         * entry 0 pairs with "CALENDER" and entry 1 with "MY CLASSES".
         */
        private val mFragmentList = listOf<BaseFragment>(
            calenderFragment,
            myClassesFragment
        )

        private val mFragmentTitleList = arrayListOf(
            "CALENDER",
            "MY CLASSES"
        )

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The position must be below getCount, which comes from the fragment list.
            return mFragmentTitleList[position]
        }


    }

    fun updateWallet() {
        // For example, a walletMoney of 50 shows "50 Points".
        toolbar_masterclass.findViewById<Chip>(R.id.wallet_chip).text = "${userSharedPrefs.walletMoney} Points"

    }



    override fun onResume() {
        super.onResume()
        // Listings are requested on every resume and bookings only when logged in. The wallet text
        // is then refreshed before the login check sets the chip's visibility and the tabs.
        viewModel.getMasterClassListings(userSharedPrefs.userId!!.toInt())
        if (userSharedPrefs.isLoggedIn)
            viewModel.getMasterClassBookings(userSharedPrefs.userId!!.toInt())
        updateWallet()
        checkUserLoggedIn()
        viewPagerTabs()
    }

}
