/*
 * Shows the bookmarked chat messages from the activity's view model in a list, or a no-bookmarks
 * layout when there are none. The chat adapter's callbacks mostly do nothing here; only the reply
 * lookup and the bookmark toggle are passed on to the view model. A live-data observer switches
 * between the list and the empty layout and resubmits the list on each change. The host activity
 * must be MainNavigation, because the fragment casts to it and uses its view model throughout.
 */
package com.tordaren.upscguru.ui.fragments.gurubookmarkbs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.adapters.UPSCGuruChatAdapter
import com.tordaren.upscguru.ui.base.BaseFragment
import com.tordaren.upscguru.ui.mainnavigation.MainNavigation

class ChatBookmarkFragment : BaseFragment() {
    lateinit var mActivity: MainNavigation
    lateinit var adapter: UPSCGuruChatAdapter

    lateinit var rootView: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.bs_guru_bookmark, container, false)
        // The cast throws if another activity hosts this fragment; both the adapter callbacks and
        // the observer below depend on mActivity.
        mActivity = activity as MainNavigation
        val layoutManager = LinearLayoutManager(context)
        adapter = UPSCGuruChatAdapter(object : UPSCGuruChatAdapter.Callback {

            // Finds the message that a reply points to through the view model, so a quoted reply
            // can be shown with its source.
            override fun getItemByReplyId(replyId: String): UpscGuruNoti? = mActivity.viewModel.getItemByReplyId(replyId)

            override fun onReplyClicked(item: UpscGuruNoti) = Unit

            override fun makeItemsSeen() {

            }

            // A bookmark change is written through the view model; if the bookmarked list changes
            // as a result, the observer below receives the new list.
            override fun setIsBookmarked(isBookmarked: Boolean, notifyId: String) {
                mActivity.viewModel.setIsBookmarked(isBookmarked, notifyId)
            }

            override fun onShareClicked() {
            }

            override fun onAnswerExplanationClicked(bundle: Bundle) = Unit

            override fun setRecyclerviewScrollable(isScrollable: Boolean) {}

        }, mActivity, true)
        // Stacking from the end lines items up from the bottom, as in a chat view.
        layoutManager.stackFromEnd = true
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isItemPrefetchEnabled = true
        rootView.findViewById<RecyclerView>(R.id.bookmarked_recycler).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.bookmarked_recycler).adapter = adapter
        // With no item animator, each resubmitted list redraws without move or fade animations.
        rootView.findViewById<RecyclerView>(R.id.bookmarked_recycler).itemAnimator = null
        // A null or empty list shows the no-bookmarks layout; a non-empty list hides it, replaces
        // the adapter's items and jumps to the first position.
        mActivity.viewModel.getBookmarkedMessages().observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                rootView.findViewById<RecyclerView>(R.id.bookmarked_recycler).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.no_bookmarked_ll).visibility = View.GONE
                adapter.submitList(it, true)
                rootView.findViewById<RecyclerView>(R.id.bookmarked_recycler).scrollToPosition(0)
            } else {
                rootView.findViewById<RecyclerView>(R.id.bookmarked_recycler).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.no_bookmarked_ll).visibility = View.VISIBLE
            }
        })
        // Closing is handled as a back press by the host activity.
        rootView.findViewById<ImageView>(R.id.close_iv).setOnClickListener { activity?.onBackPressed() }
        return rootView
    }
}
