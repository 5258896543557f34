/*
 * When an animation on a GuruCANewsViewHolder row ends, hides that row's time indicator card and
 * then calls makeItemsSeen on the adapter's listener.
 */
package com.tordaren.upscguru.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

import com.tordaren.upscguru.R

class CANewsBindAnimationListener(
    private val holder: UPSCGuruChatAdapter.GuruCANewsViewHolder
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        holder.itemView.findViewById<LinearLayout>(R.id.timeIndicatorCard).visibility = View.GONE
        holder.adapter.listener.makeItemsSeen()
    }
}
