/*
 * Forwards a tap on a guru text row to the adapter listener's reply handler, passing the item at
 * the position captured when this listener was built.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View

internal class GuruTextClickListener(private val holder: NewChatAdapter.GuruTextViewHolder, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.listener.onReplyClicked(holder.adapter.getItem(position))
    }
}
