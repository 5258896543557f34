/*
 * Lists UserSchedule entries in item_schedule_class rows, copying name, date, teacher and status
 * into four text views. onBindViewHolder looks up the item by position and hands the object to the
 * view holder. The holder only writes text and keeps no state.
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
import com.tordaren.upscguru.data.local.database.model.UserSchedule

class ScheduleMainRecyclerAdapter :
    ListAdapter<UserSchedule, ScheduleMainRecyclerAdapter.ScheduleViewHolder>(DiffUtils()) {

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ScheduleViewHolder {
        val v =
            ScheduleViewHolder(
                LayoutInflater.from(p0.context)
                    .inflate(R.layout.item_schedule_class, p0, false)
            )
        return v
    }

    override fun onBindViewHolder(p0: ScheduleViewHolder, p1: Int) {
        val obj = getItem(p1)
        p0.bind(obj)
    }

    inner class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * Every field is written on every bind, so a recycled row never shows text left over from
         * its previous item.
         */
        fun bind(item: UserSchedule) {
            itemView.findViewById<TextView>(R.id.class_name).text = item.name
            itemView.findViewById<TextView>(R.id.class_time).text = item.date
            itemView.findViewById<TextView>(R.id.class_mentor).text = item.teacher
            itemView.findViewById<TextView>(R.id.class_status).text = item.status
        }


        override fun onClick(p0: View?) {

        }

    }

    /**
     * Both checks return false, so DiffUtil never matches an old schedule to a new one. Every
     * submitted list is treated as all new items, and every visible row is rebound.
     */
    class DiffUtils : DiffUtil.ItemCallback<UserSchedule>() {
        override fun areItemsTheSame(
            p0: UserSchedule,
            p1: UserSchedule
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            p0: UserSchedule,
            p1: UserSchedule
        ): Boolean {
            return false
        }
    }

}
