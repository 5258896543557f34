/*
 * Pauses the adapter's player from the overlay control by clearing playWhenReady; with no player
 * set, nothing happens.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.View

import timber.log.Timber

internal class BindPauseOverlayClickListener(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder): View.OnClickListener {

    override fun onClick(v: View?) {
        Timber.e("pause state... ")
        holder.adapter.player?.playWhenReady = false
    }
}
