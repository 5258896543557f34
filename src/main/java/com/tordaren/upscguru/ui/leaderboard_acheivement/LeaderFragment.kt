/*
 * Shows the leaderboard in a vertical RecyclerView: each onCreateView asks the view model for a
 * new LiveData and hands every emitted list to the adapter.
 */
package com.tordaren.upscguru.ui.leaderboard_acheivement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.PracticeTestLeaderBoard

class LeaderFragment : Fragment() {

   lateinit var viewModel: LeaderBoardViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.leader_fragment, container, false)
        view.findViewById<RecyclerView>(R.id.leader_recylerview).layoutManager = LinearLayoutManager(activity)
        // The view model is scoped to the host activity, so it is shared with sibling fragments
        // there; activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(LeaderBoardViewModel::class.java)
        val adapter = LeaderboardAdapter(
        )
        view.findViewById<RecyclerView>(R.id.leader_recylerview).adapter = adapter
        view.findViewById<RecyclerView>(R.id.leader_recylerview).itemAnimator = DefaultItemAnimator()
        // The observer follows the fragment's lifecycle, so it stops receiving lists once the
        // fragment is destroyed.
        viewModel.getLeadshipList().observe(this, Observer { items: List<PracticeTestLeaderBoard.Body.Leadership> ->

            adapter.submitList(items)

        })
        return view
    }
}
