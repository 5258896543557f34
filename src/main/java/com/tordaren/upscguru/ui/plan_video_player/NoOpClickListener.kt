/*
 * A click listener that ignores every click; it is set on the completed label once a video is
 * marked completed.
 */
package com.tordaren.upscguru.ui.plan_video_player

import android.view.View

internal object NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        // Do nothing
    }
}
