/*
 * Success callback for a mentor details request; it takes the response and does nothing with it.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse

import io.reactivex.functions.Consumer

object MentorDetailsSuccessConsumer : Consumer<ApiResponse<String>> {
    override fun accept(t: ApiResponse<String>) {
        // The success response is ignored.
    }
}
