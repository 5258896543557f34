/*
 * Starts playback on click by setting playWhenReady, then calls the activity's stopSlider, even
 * when the adapter has no player.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.View

import timber.log.Timber

internal class BindPlayClickListener(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        Timber.e("play state... ")
        holder.adapter.player?.playWhenReady = true
        holder.adapter.mActivity.stopSlider()
    }
}
