/*
 * Handles scoreboard stream errors by printing the throwable's stack trace, nothing more.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import io.reactivex.functions.Consumer

internal class ScoreboardErrorHandler :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
