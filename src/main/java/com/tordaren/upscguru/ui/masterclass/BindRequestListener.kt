/*
 * Hides the activity's progress bar when Glide finishes loading a slide image, whether the load
 * failed or succeeded. Both callbacks return false, so Glide still places the image or runs its
 * own error handling.
 */
package com.tordaren.upscguru.ui.masterclass

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class BindRequestListener(
    private val holder: MasterclassDetailsActivity.SliderAdapter.SliderViewHolder,
) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide handle the failure itself. The progress bar is hidden on this
     * path.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        holder.adapter.mActivity.showProgressBar(false)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        holder.adapter.mActivity.showProgressBar(false)
        // The slider starts only when there is no teaser video and there are at least two items. A
        // single item, or a teaser, means it is not started here.
        if (!holder.adapter.isTeaserVideoAvailable && holder.adapter.itemCount > 1) {
            holder.adapter.mActivity.startSlider(3000)
        }
        return false
    }
}
