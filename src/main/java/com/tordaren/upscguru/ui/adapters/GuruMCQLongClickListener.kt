/*
 * A long press on an MCQ row marks its current position in the adapter's shared
 * sparseBooleanArray. It may then open the adapter popup anchored on mcq_mainTop.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View
import android.widget.LinearLayout
import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti

internal class GuruMCQLongClickListener(
    private val holder: NewChatAdapter.GuruMCQViewHolder,
    private val position: Int,
    private val item: UpscGuruNoti
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        holder.adapter.sparseBooleanArray.put(holder.adapterPosition, true)
        // This tests the captured position, not the live one. Made at 2 and still at 2, it passes;
        // after a move to 5, it passes only if 2 was already marked.
        if (holder.adapter.sparseBooleanArray.get(position, false)) {
            holder.adapter.openPopUp(
                holder.itemView,
                holder.adapterPosition,
                false,
                false,
                holder.itemView.findViewById<LinearLayout>(R.id.mcq_mainTop),
                item.isBookmarked
            )
            holder.adapter.recyclerView.scrollToPosition(position)
        }
        // Returning true consumes the long press.
        return true
    }
}
