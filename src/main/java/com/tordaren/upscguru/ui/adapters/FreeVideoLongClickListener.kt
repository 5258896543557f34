/*
 * On a long press of a free-video reply row, flags the row in the adapter's shared
 * sparseBooleanArray, opens the adapter's popup on the row's test_result_mainTop layout with the
 * item's bookmark state, then scrolls to the row.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View
import android.widget.LinearLayout

import com.tordaren.upscguru.R
import com.tordaren.upscguru.data.temp.UpscGuruNoti

class FreeVideoLongClickListener(
    private val holder: UPSCGuruChatAdapter.GuruFreeVideoReplyViewHolder,
    private val position: Int,
    private val item: UpscGuruNoti
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The flag is written at the live adapterPosition, but the check reads the position
        // captured at bind time; the two match unless rows moved after binding.
        holder.adapter.sparseBooleanArray.put(holder.adapterPosition, true)
        if (holder.adapter.sparseBooleanArray.get(position, false)) {
            holder.adapter.openPopUp(
                holder.itemView!!,
                holder.adapterPosition,
                false,
                false,
                holder.itemView.findViewById<LinearLayout>(R.id.test_result_mainTop),
                item.isBookmarked
            )
            holder.adapter.recyclerView.scrollToPosition(position)
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true

    }

}
