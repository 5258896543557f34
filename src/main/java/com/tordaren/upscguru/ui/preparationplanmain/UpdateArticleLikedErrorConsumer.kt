/*
 * Logs a failed article like update's localized message at error level, then prints its stack
 * trace.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import io.reactivex.functions.Consumer

import timber.log.Timber

object UpdateArticleLikedErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e("Error %s", t.localizedMessage)
        t.printStackTrace()
    }
}
