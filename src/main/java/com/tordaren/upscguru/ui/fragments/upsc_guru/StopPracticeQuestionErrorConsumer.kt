/*
 * Rx error handler that only prints the throwable's stack trace, nothing more.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import io.reactivex.functions.Consumer

internal object StopPracticeQuestionErrorConsumer: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }

}
