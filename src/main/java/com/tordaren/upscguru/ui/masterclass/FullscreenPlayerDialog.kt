/*
 * On back press, leaves fullscreen through the holder when the adapter's flag says fullscreen is
 * on, then runs Dialog's default back handling.
 */
package com.tordaren.upscguru.ui.masterclass

import android.app.Dialog
import android.content.Context

internal class FullscreenPlayerDialog(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder, context: Context, theme: Int) : Dialog(context, theme) {

    override fun onBackPressed() {
        if (holder.adapter.mExoPlayerFullscreen)
            holder.closeFullscreenDialog()
        super.onBackPressed()
    }
}
