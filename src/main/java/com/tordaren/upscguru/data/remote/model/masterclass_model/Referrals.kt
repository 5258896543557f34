package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One person the user referred, with the referral's status (for example "Joined").
 */
data class Referrals(
    @SerializedName("name")
    @Expose
    var name: String?,

    @SerializedName("status")
    @Expose
    var status: String?
)
