/*
 * Starts playback from the overlay by setting playWhenReady, and always calls the activity's
 * stopSlider, even when no player exists.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.View

import timber.log.Timber

internal class BindPlayOverlayClickListener(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        Timber.e("play state... ")
        holder.adapter.player?.playWhenReady = true
        holder.adapter.mActivity.stopSlider()
    }
}
