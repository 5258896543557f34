/*
 * Handles a failed RxJava stream by printing the stack trace and logging a fixed message through
 * Timber.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class SharableDataNewsErrorHandler :
    Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        t.printStackTrace();
        Timber.e("shared errornot Seen")
    }
}
