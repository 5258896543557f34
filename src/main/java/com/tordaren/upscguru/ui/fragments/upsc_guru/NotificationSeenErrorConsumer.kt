/*
 * Rx error handler that prints the throwable's stack trace, then logs a fixed failure message.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object NotificationSeenErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
        Timber.e("Seen unsuccessfullynot Seen")
    }

}
