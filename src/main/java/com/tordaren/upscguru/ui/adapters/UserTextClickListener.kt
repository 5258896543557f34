/*
 * On a tap on a user text row, this finds the first list item with the same notify id and scrolls
 * to the row above it; any exception is only logged.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import timber.log.Timber

internal class UserTextClickListener(
    private val holder: NewChatAdapter.UserTextViewHolder,
    private val item: UpscGuruNoti
) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val reply =
                holder.adapter.mainList.find { it.notifyId == item.notifyId }
            val i = holder.adapter.mainList.indexOf(reply)
            // For example, a match at index 5 scrolls to position 4.
            holder.adapter.recyclerView.scrollToPosition(i - 1)
        } catch (e: Exception) {
            Timber.e("Reply Error")
        }
    }
}
