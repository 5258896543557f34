/*
 * On a long press, flags the text row in the adapter's sparseBooleanArray, then opens the
 * adapter's popup with the item's bookmark state and scrolls to the row.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View
import android.widget.LinearLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti

internal class TextLongClickListener(
    private val holder: UPSCGuruChatAdapter.GuruTextViewHolder,
    private val position: Int,
    private val item: UpscGuruNoti,
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        holder.adapter.sparseBooleanArray.put(holder.adapterPosition, true)
        // Reads the position captured at construction, not adapterPosition: with both at 3 the
        // popup opens, but if the row moved to 4, only an earlier flag at 3 opens it.
        if (holder.adapter.sparseBooleanArray.get(position, false)) {
            holder.adapter.openPopUp(
                holder.itemView,
                holder.adapterPosition,
                isImage = false,
                isReply = false,
                holder.itemView.findViewById<LinearLayout>(R.id.text_mainTop),
                item.isBookmarked,
            )
            holder.adapter.recyclerView.scrollToPosition(position)
        }
        // Returning true consumes the long press.
        return true
    }
}
