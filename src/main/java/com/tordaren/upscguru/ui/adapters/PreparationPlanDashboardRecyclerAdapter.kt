package com.tordaren.upscguru.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.local.database.model.DashboardNotification

/**
 * Shows dashboard notifications. Seen rows use backgroundColor1 and unseen rows use white. An
 * unread heading can appear only above the first row, and a divider marks each change in seen
 * state.
 */
class PreparationPlanDashboardRecyclerAdapter :
    ListAdapter<DashboardNotification, PreparationPlanDashboardRecyclerAdapter.PreparationPlanDashboardViewHolder>(
        DiffCallback()
    ) {

    /**
     * Both checks return false, so on every submitList DiffUtil treats each item as new and
     * replaces and rebinds every row.
     */
    class DiffCallback : DiffUtil.ItemCallback<DashboardNotification>() {
        override fun areItemsTheSame(
            oldItem: DashboardNotification,
            newItem: DashboardNotification
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            oldItem: DashboardNotification,
            newItem: DashboardNotification
        ): Boolean {
            return false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreparationPlanDashboardViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.preparation_plan_dashboard_item, parent, false)
        return PreparationPlanDashboardViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: PreparationPlanDashboardViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    inner class PreparationPlanDashboardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            // The heading shows only when the first item is unseen. Every other row hides it.
            if(position == 0 && !currentList[position].isSeen){
                itemView.findViewById<TextView>(R.id.titleUnreadNotiTv).visibility = View.VISIBLE
            }else{
                itemView.findViewById<TextView>(R.id.titleUnreadNotiTv).visibility = View.GONE
            }

            if(currentList[position].isSeen){
                itemView.findViewById<LinearLayout>(R.id.cardItem).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.backgroundColor1
                    ))
            }else{
                itemView.findViewById<LinearLayout>(R.id.cardItem).setBackgroundColor(ContextCompat.getColor(
                    itemView.context,
                    R.color.white
                ))
            }

            // Divider marks where the seen state changes from the previous item
            if(position != 0){
                // Example: seen states [false, false, true] put a divider only on index 2.
                if(currentList[position].isSeen != currentList[position - 1].isSeen){
                    itemView.findViewById<View>(R.id.divider_view).visibility = View.VISIBLE
                }else{
                    itemView.findViewById<View>(R.id.divider_view).visibility = View.GONE
                }
            }


            // Title and timestamp are shown as given by the item, with no formatting.
            itemView.findViewById<TextView>(R.id.notification_title_tv).setText(currentList[position].text)
            itemView.findViewById<TextView>(R.id.notification_timestamp_tv).setText(currentList[position].date)
        }
    }
}
