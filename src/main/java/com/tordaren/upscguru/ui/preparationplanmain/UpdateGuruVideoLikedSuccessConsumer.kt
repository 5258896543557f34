/*
 * Logs one fixed message through Timber for every response, ignoring its contents, including null.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse

import io.reactivex.functions.Consumer

import timber.log.Timber

object UpdateGuruVideoLikedSuccessConsumer : Consumer<ApiResponse<String>> {

    override fun accept(response: ApiResponse<String>?) {
        Timber.e("Content Data Inserted")
    }
}
