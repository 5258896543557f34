/*
 * Shows a leaderboard of rankers and numbers each row by its place in the submitted list. The row
 * whose userId equals the one passed to the constructor is marked as the current user. The list
 * order alone sets the shown places, so the first item always reads 1.
 */
package com.tordaren.upscguru.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.ScoreboardData

/**
 * userId is compared with each ranker's userId through equals. If no ranker matches, every row is
 * drawn in the normal style.
 */
class ScoreboardRankersAdapter(val userId: String) :
    ListAdapter<ScoreboardData.Ranker, ScoreboardRankersAdapter.RankersViewHolder>(DiffUtils()) {
    override fun onBindViewHolder(holder: RankersViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankersViewHolder {
        return RankersViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rankers, parent, false)
        )
    }

    inner class RankersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(postion: Int) {
            val ranker = getItem(postion)
            // The current user's row is shown in bold as "You"
            if (ranker.userId.equals(userId)) {
                itemView.findViewById<TextView>(R.id.count_tv).setTypeface(null, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.name_tv).setTypeface(null, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.score_tv).setTypeface(null, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.count_tv).text = (postion + 1).toString()
                itemView.findViewById<TextView>(R.id.name_tv).text = "You"
                itemView.findViewById<TextView>(R.id.score_tv).text = ranker.rank.toString()
            } else {
                itemView.findViewById<TextView>(R.id.count_tv).setTypeface(null, Typeface.NORMAL)
                itemView.findViewById<TextView>(R.id.name_tv).setTypeface(null, Typeface.NORMAL)
                itemView.findViewById<TextView>(R.id.score_tv).setTypeface(null, Typeface.NORMAL)
                itemView.findViewById<TextView>(R.id.count_tv).text = (postion + 1).toString()
                itemView.findViewById<TextView>(R.id.name_tv).text = ranker.name
                itemView.findViewById<TextView>(R.id.score_tv).text = ranker.rank.toString()
            }
        }
    }

    /**
     * Both checks return false, so every submitted list counts as new. Each row is rebound and its
     * place number recomputed from its new position.
     */
    class DiffUtils : DiffUtil.ItemCallback<ScoreboardData.Ranker>() {
        override fun areItemsTheSame(
            oldItem: ScoreboardData.Ranker,
            newItem: ScoreboardData.Ranker
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: ScoreboardData.Ranker,
            newItem: ScoreboardData.Ranker
        ): Boolean {
            return false
        }
    }
}
