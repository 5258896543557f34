package com.tordaren.upscguru.ui.chat_activity

import android.view.MotionEvent
import android.view.View

//consumes touches on the chat option layout so it does not scroll when scrolling is disabled
internal class ScrollableTouchListener(private val scrollable: Boolean) : View.OnTouchListener {
    /**
     * Focus is taken on every touch either way. Returning true stops the view handling it.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.requestFocus()
        return !scrollable
    }

}
