/*
 * Success callback for a set bookmark request; it takes the response and does nothing with it.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse

import io.reactivex.functions.Consumer

object SetBookmarkSuccessConsumer : Consumer<ApiResponse<String>> {
    override fun accept(t: ApiResponse<String>) {
        // The success response is ignored.
    }
}
