/*
 * Shows a paged list of free videos backed by the activity-scoped MainNavigationViewModel. When
 * the scroll listener asks for more, it stores the last adapter item's videoId in the view model
 * and calls loadMoreVideos. Each change to filterCategoryies swaps which repository LiveData feeds
 * the adapter. isLoadingMore is raised by each load request and lowered when any list arrives,
 * which keeps the listener from sending repeated requests meanwhile.
 */
package com.tordaren.upscguru.ui.fragments.free_videos

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.ui.adapters.FreeVideosAdapter
import com.tordaren.upscguru.ui.fragments.free_videos_filter.FreeVideosFilterBottomSheetDialog
import com.tordaren.upscguru.ui.mainnavigation.MainNavigationViewModel

/**
 * The free-video tab of MainNavigation: the stored free videos, ten more fetched each time the
 * end of the list is reached, or only those of the categories chosen in the filter sheet.
 */
class FreeVideosFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var listener: OnFragmentInteractionListener? = null
    lateinit var rootView: View
    lateinit var viewModel: MainNavigationViewModel
    val adapter = FreeVideosAdapter()
    /**
     * The LiveData currently feeding the adapter. It is kept so its observers can be removed
     * before the next one is attached.
     */
    private var freeVideos: LiveData<List<FreeVideo>>? = null
    private var isLoadingMore = false
    private var isFiltered = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_free_videos, container, false)
        // Scoped to the host activity, so fragments that ask the same activity for
        // MainNavigationViewModel share this instance and its filter state.
        viewModel = ViewModelProviders.of(activity!!).get(MainNavigationViewModel::class.java)

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.free_videos_rv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : FreeVideosAdapter.PaginationScrollingListener(recyclerView) {
            override fun loadMoreItems() {
                isLoadingMore = true
                // The next page starts after the last video shown.
                viewModel.lastVideoId = adapter.item_list.last().videoId
                viewModel.loadMoreVideos()
            }

            // A filtered list comes whole in one request.
            override fun isLastPage(): Boolean = isFiltered || adapter.item_list.isEmpty()

            override fun isLoading(): Boolean = isLoadingMore

            override fun getTotalPageCount(): Int = 0
        })

        rootView.findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            FreeVideosFilterBottomSheetDialog().show(activity!!.supportFragmentManager, "free_videos_filter")
        }

        // Each filter change (setFilter) leaves the matching list in the repository; the tab
        // follows that list from then on.
        viewModel.filterCategoryies.observe(viewLifecycleOwner, Observer {
            // An empty or null category list means unfiltered: [] gives false and ["History"]
            // gives true.
            isFiltered = !it.isNullOrEmpty()
            // Dropping the previous list's observers keeps two lists from feeding the adapter at
            // once.
            freeVideos?.removeObservers(viewLifecycleOwner)
            freeVideos = viewModel.freeVideosRepo.freeVideo
            freeVideos?.observe(viewLifecycleOwner, Observer { list ->
                isLoadingMore = false
                adapter.submitList(list ?: listOf())
                // The empty message shows only when a filter matched nothing. An empty unfiltered
                // list shows no message.
                rootView.findViewById<TextView>(R.id.tv_no_free_videos).visibility =
                    if (list.isNullOrEmpty() && isFiltered) View.VISIBLE else View.GONE
            })
        })
        // The first page is requested before the current language filter is reapplied through
        // setFilter.
        viewModel.loadMoreVideos()
        viewModel.setFilter(viewModel.filterLanguage.toList())
        return rootView
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener, and any other host fails at attach time.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }
}
