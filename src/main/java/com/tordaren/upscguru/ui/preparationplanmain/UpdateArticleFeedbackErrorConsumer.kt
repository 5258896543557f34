/*
 * Logs a failed article feedback update's localized message at error level and does nothing else.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import io.reactivex.functions.Consumer

import timber.log.Timber

object UpdateArticleFeedbackErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e("Error %s", t.localizedMessage)
    }
}
