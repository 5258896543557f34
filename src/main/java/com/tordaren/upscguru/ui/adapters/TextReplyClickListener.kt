/*
 * Forwards a reply tap to the adapter's listener with the item at the position captured when this
 * listener was built.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View

internal class TextReplyClickListener(
    private val holder: UPSCGuruChatAdapter.GuruTextViewHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.listener.onReplyClicked(holder.adapter.getItem(position))
    }
}
