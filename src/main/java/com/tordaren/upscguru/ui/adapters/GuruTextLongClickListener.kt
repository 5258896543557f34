/*
 * Handles a long press on a guru text row by marking the row as selected, then opening the
 * adapter's popup on its text_mainTop layout with the bookmark state.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View
import android.widget.LinearLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti

internal class GuruTextLongClickListener(private val holder: NewChatAdapter.GuruTextViewHolder, private val position: Int, private val item: UpscGuruNoti) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        holder.adapter.sparseBooleanArray.put(holder.adapterPosition, true)
        // The popup opens only if the captured position is marked, which holds when it equals the
        // current adapter position.
        if (holder.adapter.sparseBooleanArray[position, false]) {
            holder.adapter.openPopUp(
                holder.itemView!!,
                holder.adapterPosition,
                false,
                false,
                holder.itemView.findViewById<LinearLayout>(R.id.text_mainTop),
                item.isBookmarked
            )
            holder.adapter.recyclerView.scrollToPosition(position)
        }
        // Returning true consumes the long press.
        return true
    }
}
