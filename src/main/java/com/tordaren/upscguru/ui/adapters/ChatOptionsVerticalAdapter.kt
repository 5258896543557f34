/*
 * Shows option strings as a vertical list of rows inflated from item_option_vertical and passes
 * the tapped string to CallBack.onClickVertical; bind only sets the text, logs it and attaches the
 * click handler.
 */
package com.tordaren.upscguru.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import timber.log.Timber

class ChatOptionsVerticalAdapter(var listener: CallBack) :
    ListAdapter<String, ChatOptionsVerticalAdapter.PastTestsViewHolder>(Diffutils()) {


    override fun onBindViewHolder(holder: PastTestsViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastTestsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option_vertical, parent, false)
        return PastTestsViewHolder(view)
    }

    inner class PastTestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("NewApi")
        fun bind(position: Int) {
            val model = getItem(position)
            itemView.findViewById<TextView>(R.id.tv_option).setText(model)
            Timber.e(model.toString())

            // The handler keeps the string from this bind, so a recycled row reports the text it
            // currently shows.
            itemView.setOnClickListener {
                listener.onClickVertical(model)
            }

        }
    }

    /**
     * Rows are matched by string equality, so a string in both lists keeps its row, but
     * areContentsTheSame always returns false, so that row is still rebound on every submitList.
     */
    class Diffutils : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

    }

    interface CallBack {
        fun onClickVertical(item: String)
    }
}
