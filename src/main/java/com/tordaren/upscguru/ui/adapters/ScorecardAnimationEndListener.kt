/*
 * Hides a scorecard row's timeIndicatorCard when its animation ends, then asks the adapter's
 * listener to mark items as seen.
 */
package com.tordaren.upscguru.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.tordaren.upscguru.R

internal class ScorecardAnimationEndListener(
    private val holder: UPSCGuruChatAdapter.GuruPracticeScorecard,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // findViewById yields a platform type, so a row without timeIndicatorCard throws here and
        // makeItemsSeen is not reached.
        holder.itemView.findViewById<LinearLayout>(R.id.timeIndicatorCard).visibility = View.GONE
        holder.adapter.listener.makeItemsSeen()
    }
}
