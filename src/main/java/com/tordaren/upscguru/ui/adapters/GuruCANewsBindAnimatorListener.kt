/*
 * When an attached animation ends, hides the CA news row's timeIndicatorCard and then calls the
 * adapter listener's makeItemsSeen.
 */
package com.tordaren.upscguru.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.tordaren.upscguru.R

class GuruCANewsBindAnimatorListener(private val holder: NewChatAdapter.GuruCANewsViewHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // GONE, unlike INVISIBLE, also frees the card's layout space.
        holder.itemView.findViewById<LinearLayout>(R.id.timeIndicatorCard).visibility =
            View.GONE
        holder.adapter.listener.makeItemsSeen()
    }

}
