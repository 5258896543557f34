/*
 * Scrolls the chat list near the first mainList entry sharing this item's notify id; any exception
 * is caught and logged through Timber.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import timber.log.Timber

internal class UPSCGuruUserTextClickListener(
    private val holder: UPSCGuruChatAdapter.UserTextViewHolder,
    private val item: UpscGuruNoti,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            // Scroll to the message with the same notify id as this reply.
            val reply = holder.adapter.mainList.firstOrNull { it.notifyId == item.notifyId }
            // With no match, reply is null and indexOf returns -1.
            val index = holder.adapter.mainList.indexOf(reply)
            // Targets the entry just before the match: a match at index 5 scrolls to 4.
            holder.adapter.recyclerView.scrollToPosition(index - 1)
        } catch (e: Exception) {
            Timber.e("Reply Error")
        }
    }
}
