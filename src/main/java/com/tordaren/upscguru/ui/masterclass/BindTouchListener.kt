/*
 * Stops the activity's slider when a touch goes down, moves or scrolls, and starts it again with
 * 3000 when the gesture lifts or is cancelled. Both happen only when the adapter holds more than
 * one item.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.MotionEvent
import android.view.View

import timber.log.Timber

internal class BindTouchListener(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        Timber.e("event action is : ${event.action}")
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                if (holder.adapter.itemCount > 1) {
                    holder.adapter.mActivity.stopSlider()
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (holder.adapter.itemCount > 1) {
                    holder.adapter.mActivity.startSlider(3000)
                }
            }
            else -> {}
        }
        // Returning true consumes each event, so this view's own onTouchEvent and click handling
        // do not run.
        return true
    }
}
