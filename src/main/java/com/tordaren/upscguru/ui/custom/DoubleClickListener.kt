package com.tordaren.upscguru.ui.custom

import android.view.View

/**
 * A click listener that reports onDoubleClick when a second click lands within
 * DOUBLE_CLICK_TIME_DELTA ms of the one before; single clicks do nothing.
 */
abstract class DoubleClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            onDoubleClick()
            // A third quick click starts a new pair instead of firing again.
            lastClickTime = 0
        } else {
            lastClickTime = clickTime
        }
    }

    abstract fun onDoubleClick()

    companion object {
        const val DOUBLE_CLICK_TIME_DELTA: Long = 300
    }
}
