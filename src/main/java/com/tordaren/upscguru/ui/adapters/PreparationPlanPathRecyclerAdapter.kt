/*
 * Shows a list of path segments, each a text with an arrow icon, and reports clicks on them to the
 * host through Callback. The segment strings come from submitList, and each row reads its text
 * from currentList by position. The last segment is drawn in darkGrey and gets no click listener
 * from bind; earlier segments are lightGrey and clickable. Rows are matched by plain string
 * equality, so two segments with the same text count as the same item.
 */
package com.tordaren.upscguru.ui.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R

/**
 * Receives each click from a view holder through onPathClicked.
 */
class PreparationPlanPathRecyclerAdapter(
    val listener: Callback,
) :
    ListAdapter<String, PreparationPlanPathRecyclerAdapter.PreparationPlanPathViewHolder>(
        DiffCallback()
    ) {

    /**
     * Implemented by the host; position is the adapter position of the clicked segment, never the
     * last one.
     */
    interface Callback{
        fun onPathClicked(position: Int)
    }
    /**
     * Both checks use string equality, so a segment's text is both its identity and its content.
     * For example, going from ["A","B"] to ["A","B","C"] keeps the first two rows and inserts one.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem.equals(newItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreparationPlanPathViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_navigation_path, parent, false)
        return PreparationPlanPathViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PreparationPlanPathViewHolder,
        position: Int
    ) {
        // bind needs only the position, because it reads the text and the last-entry check from
        // the adapter.
        holder.bind(position)
    }

    /**
     * This is the size of currentList; bind compares positions with itemCount-1 to find the last
     * segment.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Inner so that bind and onClick can reach listener, itemCount and currentList.
     */
    inner class PreparationPlanPathViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {


        fun bind(position: Int) {
            // Only the entries before the last one are clickable
            if(position < itemCount-1){
                itemView.setOnClickListener(this)
            }
            itemView.findViewById<TextView>(R.id.path_text_tv).text = currentList[position]
            // With three segments, positions 0 and 1 take the lightGrey branch and position 2
            // takes darkGrey.
            if(position == itemCount-1){
                itemView.findViewById<TextView>(R.id.path_text_tv).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.darkGrey
                    ))
                // MULTIPLY mixes darkGrey with the arrow's own pixels, while the lightGrey branch
                // uses SRC_ATOP, which paints the arrow's visible pixels lightGrey and keeps their
                // alpha.
                itemView.findViewById<ImageView>(R.id.arrow_icon_iv).setColorFilter(ContextCompat.getColor(
                    itemView.context,
                    R.color.darkGrey
                ), PorterDuff.Mode.MULTIPLY)
            }else{
                itemView.findViewById<TextView>(R.id.path_text_tv).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.lightGrey
                    ))
                itemView.findViewById<ImageView>(R.id.arrow_icon_iv).setColorFilter(ContextCompat.getColor(
                    itemView.context,
                    R.color.lightGrey
                ), PorterDuff.Mode.SRC_ATOP)
            }

        }

        override fun onClick(v: View?) {
            // adapterPosition is read when the click happens, so it gives the row's current place
            // rather than the position it was bound at.
            listener.onPathClicked(adapterPosition)
        }
    }
}
