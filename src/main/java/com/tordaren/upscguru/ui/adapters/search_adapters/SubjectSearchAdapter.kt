/*
 * Lists PlanContent search results as titles in the plan_main_content_item layout and forwards
 * taps to the Callback. Items arrive through submitList. Each bind sets the title from the item's
 * name, blanks the sub-heading and registers the holder as the row's click listener. The click
 * handler maps the holder's adapter position back to an item before calling onSubjectClicked.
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

/**
 * listener is a var, so a tap goes to whichever Callback is assigned when it happens, not the one
 * given at construction.
 */
class SubjectSearchAdapter(var listener: Callback) :
    ListAdapter<PlanContent, SubjectSearchAdapter.SubjectSearchViewHolder>(DiffCallback()) {

    inner class SubjectSearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),View.OnClickListener{
        fun bind(position: Int) {
            val item = getItem(position)
            val contentTitle = itemView.findViewById<TextView>(R.id.content_title)
            contentTitle.text = item.name

            // This runs on every bind, so the sub-heading shows no text for any search result,
            // whatever the layout or an earlier use of this recycled view put there.
            itemView.findViewById<TextView>(R.id.content_sub_heading).text = ""

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // A removed row, or one awaiting layout, reports NO_POSITION. Such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onSubjectClicked(getItem(position))
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubjectSearchViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.plan_main_content_item, parent, false)
        return SubjectSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubjectSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Both checks return false, so no item is ever matched across lists. Every submitList replaces
     * all rows with removals and insertions.
     */
    class DiffCallback : DiffUtil.ItemCallback<PlanContent>() {
        override fun areItemsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: PlanContent,
            newItem: PlanContent
        ): Boolean {
            return false
        }
    }

    interface Callback{
        fun onSubjectClicked(item:PlanContent)
    }
}
