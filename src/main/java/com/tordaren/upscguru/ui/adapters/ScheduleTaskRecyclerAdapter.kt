/*
 * Holds ScheduleClassTask items given through submitList and inflates an item_schedule_task row
 * for each position that RecyclerView asks for. The row count follows ListAdapter's current list,
 * so a submitted list of three tasks yields three rows.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.remote.model.ScheduleClassTask

class ScheduleTaskRecyclerAdapter :
    ListAdapter<ScheduleClassTask, ScheduleTaskRecyclerAdapter.ScheduleTaskViewHolder>(DiffUtils()) {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ScheduleTaskViewHolder {
        return ScheduleTaskViewHolder(
            LayoutInflater.from(p0.context)
                .inflate(R.layout.item_schedule_task, p0, false)
        )
    }

    override fun onBindViewHolder(p0: ScheduleTaskViewHolder, p1: Int) {
    }

    inner class ScheduleTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(scheduleClassTask: ScheduleClassTask) {

        }
    }

    /**
     * Both checks return false, so DiffUtil never pairs an old task with a new one and treats each
     * submitted list as entirely new. Updates therefore show as removals of all old rows and
     * insertions of all new ones.
     */
    class DiffUtils : DiffUtil.ItemCallback<ScheduleClassTask>() {
        override fun areItemsTheSame(
            p0: ScheduleClassTask,
            p1: ScheduleClassTask
        ): Boolean {
            return false
        }

        override fun areContentsTheSame(
            p0: ScheduleClassTask,
            p1: ScheduleClassTask
        ): Boolean {
            return false
        }
    }
}
