/*
 * Logs the failure message of an error at error level through Timber.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import io.reactivex.functions.Consumer

import timber.log.Timber

object UpdateVideoNotesErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e("Error ${e.localizedMessage}")
    }

}
