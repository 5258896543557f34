/*
 * Shows a list of topic strings, one per row, in the tv_topic text of a row_quiz_topics layout.
 * The adapter keeps no state of its own. Rows are filled by position from ListAdapter's current
 * list when RecyclerView binds them.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R

class QuizSummaryAdapter :
    ListAdapter<String, QuizSummaryAdapter.QuizViewHolder>(DiffUtils()) {
    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        return QuizViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_quiz_topics, parent, false)
        )
    }

    inner class QuizViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(postion: Int) {
            itemView.findViewById<TextView>(R.id.tv_topic).text = getItem(postion)


        }
    }

    /**
     * Both checks return false, so DiffUtil treats every string in a newly submitted list as a new
     * item. It rebinds each row even when the old and new lists are equal.
     */
    class DiffUtils : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }
    }
}
