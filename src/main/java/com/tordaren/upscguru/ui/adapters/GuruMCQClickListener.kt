/*
 * A click on an MCQ row fetches the item at the position captured at construction and passes it to
 * onReplyClicked.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View

internal class GuruMCQClickListener(
    private val holder: NewChatAdapter.GuruMCQViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.listener.onReplyClicked(holder.adapter.getItem(position))
    }
}
