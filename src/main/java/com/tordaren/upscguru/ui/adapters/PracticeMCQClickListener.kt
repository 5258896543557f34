/*
 * Routes a tap on a practice MCQ row to the adapter listener's onReplyClicked, passing the item at
 * the position captured at bind time.
 */
package com.tordaren.upscguru.ui.adapters

import android.view.View

class PracticeMCQClickListener(
    private val holder: UPSCGuruChatAdapter.GuruPracticeMCQViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.listener.onReplyClicked(holder.adapter.getItem(position))
    }
}
