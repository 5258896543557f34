package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope of the masterclass calls. status is "success" when the call worked; message explains
 * a failure. Each property stays null when its key is missing.
 */
class MasterclassApiResponse<T> {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: T? = null
}
