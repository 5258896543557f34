/*
 * Logs a failed mentor details request's localized message at error level and does nothing else.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import io.reactivex.functions.Consumer

import timber.log.Timber

object MentorDetailsErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e("Mentor Detals Error %s", t.localizedMessage)
    }
}
