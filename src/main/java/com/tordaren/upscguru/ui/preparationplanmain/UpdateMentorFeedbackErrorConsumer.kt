/*
 * Accepts any error, including null, and discards it silently.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import io.reactivex.functions.Consumer

object UpdateMentorFeedbackErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
    }
}
