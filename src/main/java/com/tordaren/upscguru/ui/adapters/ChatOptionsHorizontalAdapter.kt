/*
 * Shows a list of option strings as a horizontal row of tappable items and passes the tapped
 * string to CallBack. Rows are inflated from item_option_horizontal; bind fills in the text and
 * sets each row's width from the screen width and the current item count. Data arrives only
 * through ListAdapter's submitList, and Diffutils makes every submission a full replacement.
 */
package com.tordaren.upscguru.ui.adapters

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tordaren.upscguru.R
import com.tordaren.upscguru.ui.chat_activity.MainChatActivity
import timber.log.Timber

/**
 * Clicks read listener when they happen, so reassigning it also redirects rows that are already
 * bound.
 */
class ChatOptionsHorizontalAdapter(var listener: CallBack) :
    ListAdapter<String, ChatOptionsHorizontalAdapter.PastTestsViewHolder>(Diffutils()) {


    override fun onBindViewHolder(holder: PastTestsViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastTestsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option_horizontal, parent, false)
        return PastTestsViewHolder(view)
    }

    inner class PastTestsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("NewApi")
        fun bind(position: Int) {
            val model = getItem(position)
            itemView.findViewById<TextView>(R.id.tv_option).setText(model)
            Timber.e(model.toString())
            val params = itemView.layoutParams
            val deviceSize = Point()

            val screenWidth: Int
            val screenHeight: Int
            // Both branches read the activity's default display, so itemView.context must be a
            // MainChatActivity or the cast throws ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                (itemView.context as MainChatActivity).windowManager
                    .defaultDisplay
                    .getSize(deviceSize)
                screenWidth = deviceSize.x
                screenHeight = deviceSize.y
            } else {
                val display: Display =
                    (itemView.context as MainChatActivity).windowManager
                        .defaultDisplay
                screenWidth = display.width
                screenHeight = display.height
            }
            // Two options share the screen width, a single option fills it, more options wrap their content
            if (itemCount == 2) {
                params.width = screenWidth / 2
                itemView.layoutParams = params
            } else if (itemCount == 1) {
                params.width = screenWidth
                itemView.layoutParams = params
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = params
            }

            itemView.setOnClickListener {
                listener.onClickHorizontal(model)
            }

        }
    }

    /**
     * Both checks return false, so DiffUtil sees no old string matching a new one; each submitList
     * removes and reinserts every row, which rebinds them and reapplies widths for the new count.
     */
    class Diffutils : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return false
        }

    }

    interface CallBack {
        fun onClickHorizontal(item: String)
    }
}
