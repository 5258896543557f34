/*
 * When an animation attached to a guru test result row ends, this hides that row's time indicator
 * card and then asks the adapter's listener to mark items as seen.
 */
package com.tordaren.upscguru.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.tordaren.upscguru.R

class GuruTestResultAnimationListener(private val holder: NewChatAdapter.GuruTestResultViewHolder):
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        holder.itemView.findViewById<LinearLayout>(R.id.timeIndicatorCard).visibility = View.GONE
        holder.adapter.listener.makeItemsSeen()
    }
}
