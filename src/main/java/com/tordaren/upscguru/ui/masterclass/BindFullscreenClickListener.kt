/*
 * Toggles the slide's video between fullscreen and inline on each click, choosing by the adapter's
 * shared mExoPlayerFullscreen flag.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.View

internal class BindFullscreenClickListener(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!holder.adapter.mExoPlayerFullscreen) {
            holder.openFullscreenDialog()
        }else {
            holder.closeFullscreenDialog()
        }
    }
}
