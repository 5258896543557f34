/*
 * Shows PlanContent search results as category-style rows with the item's name as title, and
 * passes taps to the Callback as onTopicClicked. Items arrive through submitList and are bound by
 * position. Unlike the other search adapters, its DiffCallback compares real values: items are
 * matched by PlanContent equality and counted unchanged when parentId and subId agree. A tap reads
 * the item at the holder's adapter position inside a try block instead of checking for NO_POSITION
 * first.
 */
package com.tordaren.upscguru.ui.adapters.search_adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.PlanContent
import timber.log.Timber

class TopicSearchAdapter(val listener: Callback) :
    ListAdapter<PlanContent, TopicSearchAdapter.SubjectSearchViewHolder>(DiffCallback()) {
    val TAG: String = javaClass.simpleName

    inner class SubjectSearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),View.OnClickListener{
        fun bind(position: Int) {
            val item = getItem(position)

            val topicTitle = itemView.findViewById<TextView>(R.id.category_title_tv)
            topicTitle.text = item.name


            itemView.setOnClickListener(this)
        }

        override fun onClick(p0: View?) {
            // If the row was removed, adapterPosition is NO_POSITION (-1) and getItem throws. The
            // catch logs the error and drops the tap, and the app does not crash.
            try {
                listener.onTopicClicked(getItem(adapterPosition))

            } catch (e: Exception) {
                Timber.e(TAG,e.toString())
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubjectSearchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_content_category, parent, false)
        return SubjectSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubjectSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Old and new items are paired through PlanContent's equals. A paired item is redrawn only
     * when parentId or subId differs. For example, if a matched item keeps parentId 3 but its
     * subId changes from 7 to 8, that row is rebound. If neither value changes, the row is left as
     * it is.
     */
    class DiffCallback : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return true && (oldItem.parentId == newItem.parentId)&&(oldItem.subId == newItem.subId)
        }
    }

    interface Callback{
        fun onTopicClicked(item:PlanContent)
    }
}
