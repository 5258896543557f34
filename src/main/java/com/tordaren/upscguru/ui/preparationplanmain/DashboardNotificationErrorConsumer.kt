/*
 * Handles a failed dashboard notification request by printing the stack trace and logging an
 * error.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import io.reactivex.functions.Consumer

import timber.log.Timber

object DashboardNotificationErrorConsumer : Consumer<Throwable>{
    override fun accept(t: Throwable) {
        t.printStackTrace()
        Timber.e("Error %s", Unit)
    }
}
