/*
 * Shows PlanContent search results as a list of document names and reports taps to the Callback
 * given at construction. Items arrive through ListAdapter.submitList. onCreateViewHolder inflates
 * item_search_document, and onBindViewHolder passes the position to the holder, which reads the
 * item and sets its name. A tap maps the holder's current adapter position back to an item before
 * calling onDocumentClicked.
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

class DocumentSearchAdapter(val listener: Callback) :
    ListAdapter<PlanContent, DocumentSearchAdapter.SubjectSearchViewHolder>(DiffCallback()) {
    var STU_ID: String = ""

    inner class SubjectSearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),View.OnClickListener{
        fun bind(position: Int) {
            val item = getItem(position)
            val docNameTv = itemView.findViewById<TextView>(R.id.docNameTv)
            docNameTv.text = item.name


            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // NO_POSITION means the row was removed or is waiting for a layout pass. Returning
            // early keeps getItem from being called with -1.
            if (position == RecyclerView.NO_POSITION) return
            listener.onDocumentClicked(getItem(position))
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubjectSearchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_search_document, parent, false)
        return SubjectSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubjectSearchViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Both checks return false, so DiffUtil never matches an old item to a new one. Each
     * submitList therefore removes every old row and inserts every new one, rather than moving or
     * updating rows in place.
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
        fun onDocumentClicked(item :PlanContent)
    }
}
