/*
 * A screen of masterclass items in one scrolling list, topped by a strip of seven date cells that
 * starts today. The host activity's view model supplies the data: the observer flattens the
 * grouped listings into one list, gives it to the adapter and keeps it in calenderData. Two paths
 * read that list: tapping a date cell scrolls to that day's first item, and scrolling moves the
 * date highlight to the day of the first visible item. The date strip stays disabled while loading
 * or when there is no data. The refer-and-earn button picks one of three login paths.
 */
package com.tordaren.upscguru.ui.fragment_masterclass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.obromex.android.sdk.TruecallerSDK
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.masterclass_model.listing.MasterclassList
import com.tordaren.upscguru.ui.activity_masterclass_refer_and_earn.ReferAndEarnMasterclassActivity
import com.tordaren.upscguru.ui.adapter.MasterclassAdapter
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.masterclass.MasterClassHome
import com.tordaren.upscguru.ui.signup_signin.SignInDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_listing.view.*
import timber.log.Timber

class CalenderFragment : BaseFragment() {


    /**
     * Inflated layout for this fragment. Every helper looks up its views through it, so it is
     * assigned first in onCreateView, before any helper runs.
     */
    lateinit var root : View
    lateinit var masterclassAdapter: MasterclassAdapter<MasterclassList>
    /**
     * Flattened item list, the same instance that is handed to the adapter, so adapter positions
     * index straight into it. Assigned only when a non-empty listing arrives.
     */
    lateinit var calenderData : List<MasterclassList>
    /**
     * Host activity cast once in onCreateView. It is the source of the view model and the wallet
     * refresh, and it hosts the sign-in dialog.
     */
    lateinit var  mActivity :MasterClassHome

    /**
     * Counts every onScrolled callback and is never reset; the scroll listener ignores the
     * callback while this is still 1 or less.
     */
    var scrollCount = 0
    companion object{
        /**
         * Builds the fragment with the given bundle set as its arguments.
         */
        fun newInstance(bundle: Bundle) = CalenderFragment().apply {
            arguments = bundle
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        root = inflater.inflate(R.layout.fragment_listing, container, false)
        // Throws ClassCastException if the host activity is not MasterClassHome.
        mActivity = activity as MasterClassHome
        // Shows the spinner and disables the date strip until the observer delivers the first
        // result.
        showProgressBar(true)

        // The adapter must exist before the observer can submit a list to it, and the header needs
        // the RecyclerView to attach its scroll listener.
        initRecyclerview()
        subscribeObservers()
        setDateHeader()
        // Highlights the first cell (today) before any data arrives. The scroll listener moves
        // this highlight later, and an empty result clears it.
        root.findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.colorWhite))
        root.findViewById<TextView>(R.id.tv_date_1).background = resources.getDrawable(R.drawable.background_date_indicator)


        // The branches are checked in order, so a logged-in user always goes straight to the
        // referral screen, even when TruecallerSDK is usable.
        root.refer_and_earn.setOnClickListener {
            when{
                getUserSharedPref().isLoggedIn()->{
                    val intent = Intent(mActivity, ReferAndEarnMasterclassActivity::class.java)
                    startActivity(intent)
                }

                // If the user is not logged in and the SDK reports itself usable, a profile
                // request is started with the host activity; no screen opens from here.
                TruecallerSDK.getInstance().isUsable -> {
                    Timber.e("trucaller installed")
                    TruecallerSDK.getInstance().getUserProfile(mActivity as FragmentActivity)
                }
                else ->{
                    Timber.e("trucaller not installed")
                    // Last fallback is a sign-in dialog shown on the activity's fragment manager
                    // under the tag "dialog".
                    val dialog = SignInDialog.newInstance(mActivity as Activity)
                    dialog.show(mActivity.supportFragmentManager, "dialog")
                }
            }
        }

        return root
    }


    /**
     * Scrolls the list to the first item whose date has the same day, month and year as the tapped
     * header cell. calenderData must already have been assigned by the
     * observer.
     */
    private fun onDateSelected(date: Date){
        var selectedItem : MasterclassList? = null
        // Header dates carry the current time of day, while parsed item dates are at midnight, so
        // both are formatted to day precision before comparing; comparing the Date objects
        // directly would never match.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        Timber.e("Selected Date 1"+date.date)
        for(calendar in calenderData){
            val itemDate = dateFormat.parse(calendar.date)
            // Both dates are compared as dd/MM/yyyy text. A header date of 3 Feb 2024 matches an
            // item dated "03/02/2024" but not "03/01/2024".
            if(itemDate != null && dateFormat.format(itemDate)==dateFormat.format(date)){
                selectedItem = calendar

                break
            }
        }
        Timber.e("Selected Date "+selectedItem?.date)

        // If no item falls on the tapped day, selectedItem stays null and indexOf returns -1.
        // Otherwise this is the first index whose item equals the match.
        val position = calenderData.indexOf(selectedItem)
        Timber.e("Position to scroll $position")
        // The scroll call is wrapped so that an exception thrown while scrolling is printed rather
        // than propagated.
        try {
            root.findViewById<RecyclerView>(R.id.listing_recyclerview).smoothScrollToPosition(position)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the seven header cells with today and the next six days, and wires the cells and the
     * list to each other: a tap scrolls the list, and a scroll moves the highlight.
     */
    private fun setDateHeader(){
        val c: Calendar = Calendar.getInstance()
        val dayFormat = SimpleDateFormat("E", Locale.ENGLISH)
        val dateFormat = SimpleDateFormat("dd", Locale.ENGLISH)
        val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
        // Calendar.getTime returns a new Date each call, so each snapshot keeps its own day even
        // though the same Calendar is advanced in between.
        val date1 = c.time

        // Adding to DATE rolls over month and year, e.g. 31 Jan 2024 plus 1 gives 1 Feb 2024,
        // which shows as "01" and "Feb".
        c.add(Calendar.DATE,1)
        val date2 = c.time

        c.add(Calendar.DATE,1)
        val date3 = c.time

        c.add(Calendar.DATE,1)
        val date4 = c.time

        c.add(Calendar.DATE,1)
        val date5 = c.time

        c.add(Calendar.DATE,1)
        val date6 = c.time

        c.add(Calendar.DATE,1)
        val date7 = c.time

        root.findViewById<TextView>(R.id.tv_date_1).setText(dateFormat.format(date1).toString())
        root.findViewById<TextView>(R.id.tv_date_2).setText(dateFormat.format(date2).toString())
        root.findViewById<TextView>(R.id.tv_date_3).setText(dateFormat.format(date3).toString())
        root.findViewById<TextView>(R.id.tv_date_4).setText(dateFormat.format(date4).toString())
        root.findViewById<TextView>(R.id.tv_date_5).setText(dateFormat.format(date5).toString())
        root.findViewById<TextView>(R.id.tv_date_6).setText(dateFormat.format(date6).toString())
        root.findViewById<TextView>(R.id.tv_date_7).setText(dateFormat.format(date7).toString())

        // Only the first letter of the English short day name is shown, e.g. "Wed" becomes "W".
        // Tuesday and Thursday both show "T", and Saturday and Sunday both show "S".
        root.findViewById<TextView>(R.id.tv_day_1).setText(dayFormat.format(date1).toString().take(1))
        root.findViewById<TextView>(R.id.tv_day_2).setText(dayFormat.format(date2).toString().take(1))
        root.findViewById<TextView>(R.id.tv_day_3).setText(dayFormat.format(date3).toString().take(1))
        root.findViewById<TextView>(R.id.tv_day_4).setText(dayFormat.format(date4).toString().take(1))
        root.findViewById<TextView>(R.id.tv_day_5).setText(dayFormat.format(date5).toString().take(1))
        root.findViewById<TextView>(R.id.tv_day_6).setText(dayFormat.format(date6).toString().take(1))
        root.findViewById<TextView>(R.id.tv_day_7).setText(dayFormat.format(date7).toString().take(1))

        root.findViewById<TextView>(R.id.tv_month_1).setText(monthFormat.format(date1).toString())
        root.findViewById<TextView>(R.id.tv_month_2).setText(monthFormat.format(date2).toString())
        root.findViewById<TextView>(R.id.tv_month_3).setText(monthFormat.format(date3).toString())
        root.findViewById<TextView>(R.id.tv_month_4).setText(monthFormat.format(date4).toString())
        root.findViewById<TextView>(R.id.tv_month_5).setText(monthFormat.format(date5).toString())
        root.findViewById<TextView>(R.id.tv_month_6).setText(monthFormat.format(date6).toString())
        root.findViewById<TextView>(R.id.tv_month_7).setText(monthFormat.format(date7).toString())

        // Each listener captures its own Date snapshot, so a tap always refers to the day the cell
        // showed when the header was built.
        root.findViewById<LinearLayout>(R.id.dateLL1).setOnClickListener {
            onDateSelected(date1)
        }
        root.findViewById<LinearLayout>(R.id.dateLL2).setOnClickListener {
            onDateSelected(date2)
        }
        root.findViewById<LinearLayout>(R.id.dateLL3).setOnClickListener {
            onDateSelected(date3)
        }
        root.findViewById<LinearLayout>(R.id.dateLL4).setOnClickListener {
            onDateSelected(date4)
        }
        root.findViewById<LinearLayout>(R.id.dateLL5).setOnClickListener {
            onDateSelected(date5)
        }
        root.findViewById<LinearLayout>(R.id.dateLL6).setOnClickListener {
            onDateSelected(date6)
        }
        root.findViewById<LinearLayout>(R.id.dateLL7).setOnClickListener {
            onDateSelected(date7)
        }

        val dateFormat2 = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        // Fixed when the header is built. For a start of 30 Jan 2024 it holds "30/01/2024" and
        // "31/01/2024", then "01/02/2024" through "05/02/2024".
        val headerDates = listOf(date1, date2, date3, date4, date5, date6, date7).map { dateFormat2.format(it) }
        root.findViewById<RecyclerView>(R.id.listing_recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val from = root.findViewById<RecyclerView>(R.id.listing_recyclerview).layoutManager as LinearLayoutManager
                // findFirstVisibleItemPosition returns -1 when nothing is visible, which the guard
                // below filters out.
                val position = from.findFirstVisibleItemPosition()
                Timber.e("Position $position")

                scrollCount++

                if (position<=-1 || scrollCount <=1 || position >= from.itemCount)
                    return
                val dateFormat = SimpleDateFormat("dd/MM/yyyy",Locale.ENGLISH)
                // The adapter position is used as an index into calenderData, which relies on both
                // holding the same itemList.
                val date = dateFormat2.parse(calenderData[position].date)
                // Only dates within the seven header days move the highlight. The day of month is
                // then passed on to pick the cell.
                if (dateFormat2.format(date!!) in headerDates)
                    setIndicator(date.date)

            }
        })
    }

    // Highlights the header cell whose day of month matches the given one
    fun setIndicator(date : Int){
        Timber.e("INdicator ${date}")
        // Only the day of month is compared. Each cell's text is parsed, so "05" equals 5, and the
        // first matching cell wins. Seven consecutive days never repeat a day of month, so at most
        // one cell can match. If none matches, no colours change. Every branch restyles all seven
        // cells: the match gets white text and the indicator drawable, and the rest get black text
        // and no background, which clears any earlier highlight.
        if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_1).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = resources.getDrawable(R.drawable.background_date_indicator)

            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = null
            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = null
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = null
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = null
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = null
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_7).background = null

        }
        else if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_2).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = null

            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = resources.getDrawable(R.drawable.background_date_indicator)

            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = null
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = null
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = null
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = null
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_7).background = null
        }
        else if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_3).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = null
            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = null
            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = resources.getDrawable(R.drawable.background_date_indicator)
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = null
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = null
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = null
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_7).background = null
        }
        else if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_4).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = null
            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = null
            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = null
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = resources.getDrawable(R.drawable.background_date_indicator)
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = null
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = null
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_7).background = null
        }
        else if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_5).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = null
            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = null
            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = null
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = null
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = resources.getDrawable(R.drawable.background_date_indicator)
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = null
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_7).background =null
        }
        else if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_6).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = null
            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = null
            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = null
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = null
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = null
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = resources.getDrawable(R.drawable.background_date_indicator)
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_7).background = null
        }
        else if (date==Integer.parseInt(requireView().findViewById<TextView>(R.id.tv_date_7).text.toString())){
            requireView().findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_1).background = null
            requireView().findViewById<TextView>(R.id.tv_date_2).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_2).background = null
            requireView().findViewById<TextView>(R.id.tv_date_3).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_3).background = null
            requireView().findViewById<TextView>(R.id.tv_date_4).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_4).background = null
            requireView().findViewById<TextView>(R.id.tv_date_5).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_5).background = null
            requireView().findViewById<TextView>(R.id.tv_date_6).setTextColor(resources.getColor(R.color.black))
            requireView().findViewById<TextView>(R.id.tv_date_6).background = null
            requireView().findViewById<TextView>(R.id.tv_date_7).setTextColor(resources.getColor(R.color.colorWhite))
            requireView().findViewById<TextView>(R.id.tv_date_7).background = resources.getDrawable(R.drawable.background_date_indicator)
        }

    }

    /**
     * The observer is tied to the view's lifecycle, so it stops receiving updates once the view is
     * destroyed. Each emission ends loading, shows the refer button and bottom image whatever the
     * data is, then branches on null, empty and non-empty.
     */
    private fun subscribeObservers() {
        mActivity.viewModel.masterClassListings.observe(viewLifecycleOwner, Observer {
            // This re-enables the strip. Non-empty data assigns calenderData later in this same
            // main-thread callback, so no tap can run between the two steps. The empty and null
            // branches disable the strip again.
            showProgressBar(false)
            root.refer_and_earn.visibility=View.VISIBLE
            root.bottom_calender_image.visibility=View.VISIBLE
            if (it != null) {
                if (!it.masterclassListing.isNullOrEmpty()) {

                    disableAndEnableCalenderView(root.calender_view,true)

                    Timber.e("listingfrag: ${Gson().toJson(it)}")
                    // The wallet balance is stored as a string in the user preferences before the
                    // activity is asked to refresh its wallet display.
                    getUserSharedPref().setWalletMoney(it.walletBalance.toString())
                    mActivity.updateWallet()
                    // Groups are concatenated in their listed order. Groups of 2 and 3 items give
                    // positions 0 to 4. A group whose masterclassList is null makes the !! below
                    // throw a NullPointerException.
                    val itemList = ArrayList<MasterclassList>()
                    it.masterclassListing!!.forEach {
                        itemList.addAll(it.masterclassList!!)
                    }
                    masterclassAdapter.submitList(itemList)
                    calenderData = itemList
                    root.listing_recyclerview.visibility = View.VISIBLE

                } else {
                    // With an empty listing the list is hidden and the initial today highlight is
                    // cleared, so no cell looks selected.
                    disableAndEnableCalenderView(root.calender_view,false)
                    root.listing_recyclerview.visibility = View.GONE
                    root.findViewById<TextView>(R.id.tv_date_1).setTextColor(resources.getColor(R.color.black))
                    root.findViewById<TextView>(R.id.tv_date_1).background = null

                }
            } else {
                // A null result only disables the strip; the list and the highlights keep whatever
                // state they had.
                disableAndEnableCalenderView(root.calender_view,false)
            }

        })
    }

    /**
     * Attaches a vertical LinearLayoutManager, which the scroll listener casts to when it reads
     * the first visible position.
     */
    private fun initRecyclerview() {

        masterclassAdapter= MasterclassAdapter("listing")
        root.listing_recyclerview.layoutManager = LinearLayoutManager(activity)
        root.listing_recyclerview.adapter = masterclassAdapter
    }

    private fun showProgressBar(isLoading: Boolean) {
        root.progress_bar_listing.visibility= if (isLoading) View.VISIBLE else View.GONE
        // The date strip is enabled exactly when not loading, so taps under calender_view are
        // blocked while data is pending.
        disableAndEnableCalenderView(root.calender_view,!isLoading)

    }

    /**
     * Sets isEnabled on the view and, depth first, on every descendant. A disabled view does not
     * run its click listener, so this blocks taps on everything under calender_view.
     */
    private fun disableAndEnableCalenderView(view: View, isEnabled:Boolean){
        view.isEnabled=isEnabled
        if (view is ViewGroup) {
            for (idx in 0 until view.childCount) disableAndEnableCalenderView(view.getChildAt(idx), isEnabled)
        }
    }


}
