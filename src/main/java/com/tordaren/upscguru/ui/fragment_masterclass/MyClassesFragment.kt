/*
 * Shows the user's masterclass bookings in three lists (today, upcoming and past), fed by a
 * LiveData on the view model of the hosting MasterClassHome activity. onCreateView inflates the
 * layout, shows the progress bar and builds the three RecyclerViews with their adapters. Only then
 * does it subscribe, so the adapters exist before any emission arrives. Each emission hides the
 * progress bar and switches between the list container and a no-classes message. It then submits
 * each non-empty list to its adapter and shows that section, hiding any section whose list is null
 * or empty.
 */
package com.tordaren.upscguru.ui.fragment_masterclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.masterclass_model.AllMasterclass
import com.tordaren.upscguru.ui.adapter.MasterclassAdapter
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.masterclass.MasterClassHome

import timber.log.Timber

class MyClassesFragment : BaseFragment() {

    /**
     * Every view lookup goes through root or requireView, so root must be assigned before
     * initRecyclerviews or showProgressBar runs.
     */
    lateinit var root: View
    lateinit var mActivity: MasterClassHome
    /**
     * The three adapters are assigned in initRecyclerviews and used by the observer, so reading
     * one before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var previousClassAdapter: MasterclassAdapter<AllMasterclass>
    lateinit var upcomingClassAdapter: MasterclassAdapter<AllMasterclass>
    lateinit var todayClassAdapter: MasterclassAdapter<AllMasterclass>

    companion object {
        // The given bundle becomes the fragment's arguments.
        fun newInstance(bundle: Bundle): MyClassesFragment {
            val fragment = MyClassesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        root = inflater.inflate(R.layout.fragment_booking, container, false)
        // A host activity other than MasterClassHome makes this cast throw ClassCastException.
        mActivity = activity as MasterClassHome

        // The bar stays visible until the first emission reaches the observer, whatever its value.
        showProgressBar(true)
        initRecyclerviews()
        // Subscribing after the adapters are built matters because LiveData may deliver a value it
        // already holds as soon as the owner is started.
        subscribeObservers()
        return root
    }

    private fun subscribeObservers() {
        // Bound to viewLifecycleOwner, the observer is removed when this view is destroyed, and a
        // recreated view registers a new one.
        mActivity.viewModel.masterClassBookings.observe(viewLifecycleOwner, Observer {
            showProgressBar(false)
            if (it != null) {

                Timber.e("bookingfrag: " + Gson().toJson(it))

                // Example: today empty, two upcoming and past null shows the container and hides
                // the message. Below, only the upcoming section is then shown.
                if (it.pastMasterclass.isNullOrEmpty() && it.todayMasterclass.isNullOrEmpty() && it.upcomingMasterclass.isNullOrEmpty()) {
                    root.findViewById<RelativeLayout>(R.id.container_myclasses).visibility =
                        View.GONE
                    root.findViewById<TextView>(R.id.tv_no_classes).visibility = View.VISIBLE
                } else {
                    root.findViewById<RelativeLayout>(R.id.container_myclasses).visibility =
                        View.VISIBLE
                    root.findViewById<TextView>(R.id.tv_no_classes).visibility = View.GONE

                }
                // viewVisibility only ever shows views, so each else branch hides the header and
                // list itself. Otherwise a section shown by an earlier emission would stay visible
                // after its list became empty.
                if (!it.todayMasterclass.isNullOrEmpty()) {
                    Timber.e("today: ${it.todayMasterclass}}")
                    todayClassAdapter.submitList(it.todayMasterclass)
                    viewVisibility(true,
                        requireView().findViewById<LinearLayout>(R.id.ll_today_class),
                        requireView().findViewById<RecyclerView>(R.id.today_class_recyclerview))

                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_today_class).visibility =
                        View.GONE
                    root.findViewById<RecyclerView>(R.id.today_class_recyclerview).visibility =
                        View.GONE

                }
                if (!it.upcomingMasterclass.isNullOrEmpty()) {

                    Timber.e("upcoming: ${it.upcomingMasterclass}}")
                    upcomingClassAdapter.submitList(it.upcomingMasterclass)
                    viewVisibility(true,
                        requireView().findViewById<LinearLayout>(R.id.ll_upcoming_class),
                        requireView().findViewById<RecyclerView>(R.id.upcoming_class_recyclerview))

                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_upcoming_class).visibility =
                        View.GONE
                    root.findViewById<RecyclerView>(R.id.upcoming_class_recyclerview).visibility =
                        View.GONE
                }
                if (!it.pastMasterclass.isNullOrEmpty()) {
                    Timber.e("past: ${it.pastMasterclass}}")
                    previousClassAdapter.submitList(it.pastMasterclass)
                    viewVisibility(true,
                        requireView().findViewById<LinearLayout>(R.id.ll_previous_class),
                        requireView().findViewById<RecyclerView>(R.id.previous_class_recyclerview))

                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_previous_class).visibility =
                        View.GONE
                    root.findViewById<RecyclerView>(R.id.previous_class_recyclerview).visibility =
                        View.GONE
                }
            } else {
                // A null emission is handled like three empty lists: only the no-classes message
                // shows.
                root.findViewById<RelativeLayout>(R.id.container_myclasses).visibility =
                    View.GONE
                root.findViewById<TextView>(R.id.tv_no_classes).visibility = View.VISIBLE
                }
        })
    }

    private fun initRecyclerviews() {
        initTodayClassRecyclerview()
        initUpcomingClassRecyclerview()
        initPreviousClassRecyclerview()
    }

    private fun initPreviousClassRecyclerview() {
        // Each adapter gets its own label ("previous", "upcoming" or "today"). How the label is
        // used is up to MasterclassAdapter.
        previousClassAdapter = MasterclassAdapter<AllMasterclass>("previous")
        root.findViewById<RecyclerView>(R.id.previous_class_recyclerview).apply {
            // Each RecyclerView needs its own LinearLayoutManager, because one layout manager
            // cannot be attached to two RecyclerViews.
            layoutManager = LinearLayoutManager(activity)
            adapter = previousClassAdapter
        }
    }

    private fun initUpcomingClassRecyclerview() {
        upcomingClassAdapter =
            MasterclassAdapter<AllMasterclass>("upcoming")
        root.findViewById<RecyclerView>(R.id.upcoming_class_recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = upcomingClassAdapter
        }

    }

    private fun initTodayClassRecyclerview() {
        todayClassAdapter = MasterclassAdapter<AllMasterclass>("today")
        root.findViewById<RecyclerView>(R.id.today_class_recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = todayClassAdapter
        }
    }


    private fun showProgressBar(visibility: Boolean) {
        // GONE rather than INVISIBLE means the bar takes no layout space once loading ends.
        root.findViewById<ProgressBar>(R.id.progress_bar_booking).visibility =
            if (visibility) View.VISIBLE else View.GONE
    }

    // Only shows the section; hiding is done by the caller.
    private fun viewVisibility(
        visibility: Boolean,
        layout: LinearLayout,
        recyclerview: RecyclerView,
    ) {
        // A false argument leaves both views unchanged.
        if (visibility) {
            layout.visibility = View.VISIBLE
            recyclerview.visibility = View.VISIBLE
        }
    }


}
