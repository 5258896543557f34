/*
 * Accepts any response, including null, and discards it without any action.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse

import io.reactivex.functions.Consumer

object UpdateMentorFeedbackSuccessConsumer : Consumer<ApiResponse<String>> {

    override fun accept(t: ApiResponse<String>?) {
    }
}
