/*
 * Logs at error level one of two fixed messages, depending on whether the response's status equals
 * ApiConstants.SUCCESS.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object NotificationSeenConsumer : Consumer<ApiResponse<String>> {
    override fun accept(response: ApiResponse<String>) {
        if (response.status.equals(ApiConstants.SUCCESS)) {
            Timber.e("Seen SuccessfullySeen")
        } else {
            Timber.e("Seen unsuccessfullynot Seen")
        }
    }

}
