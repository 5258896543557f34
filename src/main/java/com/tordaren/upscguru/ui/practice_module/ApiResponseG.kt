package com.tordaren.upscguru.ui.practice_module

import com.google.gson.annotations.SerializedName

/**
 * The envelope of replies whose status is a boolean (true when the call succeeded) rather than
 * the "success" text of ApiResponse.
 */
data class ApiResponseG<T>(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: T?
)
