/*
 * Displays leaderboard entries through ListAdapter, which diffs each submitted list against the
 * previous one with DiffUtils and rebinds the rows that changed. Each row is filled by its
 * holder's bind, which reads the item for its position from the adapter's current list.
 */
package com.tordaren.upscguru.ui.leaderboard_acheivement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.PracticeTestLeaderBoard

/**
 * Leaderboard rows in the order served: rank (or list position when the rank is missing), name
 * and points.
 */
class LeaderboardAdapter :
    ListAdapter<PracticeTestLeaderBoard.Body.Leadership, LeaderboardAdapter.LeaderViewHolder>(DiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderViewHolder {
        return LeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LeaderViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Declared inner so bind can reach the adapter's getItem and current list.
     */
    inner class LeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            val leader = getItem(position)
            // A missing rank falls back to the row's place: null at position 0 shows "1", and at
            // position 4 shows "5".
            itemView.findViewById<TextView>(R.id.leader_rank_tv).text = (leader.rank ?: position + 1).toString()
            itemView.findViewById<TextView>(R.id.leader_name_tv).text = leader.studentName
            itemView.findViewById<TextView>(R.id.leader_points_tv).text = leader.studentPoint
        }
    }

    class DiffUtils : DiffUtil.ItemCallback<PracticeTestLeaderBoard.Body.Leadership>() {
        override fun areItemsTheSame(
            oldItem: PracticeTestLeaderBoard.Body.Leadership,
            newItem: PracticeTestLeaderBoard.Body.Leadership
        ): Boolean {
            // Compares by identity: an entry counts as the same item only when it is the same
            // object. As a result, a freshly fetched list rebinds every row even when the values
            // are equal.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: PracticeTestLeaderBoard.Body.Leadership,
            newItem: PracticeTestLeaderBoard.Body.Leadership
        ): Boolean {
            // Compares only the three fields the row displays.
            return oldItem.rank == newItem.rank && oldItem.studentName == newItem.studentName &&
                    oldItem.studentPoint == newItem.studentPoint
        }
    }
}
