/*
 * Pauses the adapter's player on click by clearing playWhenReady; with no player set, the click
 * does nothing.
 */
package com.tordaren.upscguru.ui.masterclass

import android.view.View

import timber.log.Timber

internal class BindPauseClickListener(private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder): View.OnClickListener {

    override fun onClick(v: View?) {
        Timber.e("pause state... ")
        holder.adapter.player?.playWhenReady = false
    }
}
