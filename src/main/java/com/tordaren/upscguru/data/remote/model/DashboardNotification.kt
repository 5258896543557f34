package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One task or notice on a plan's dashboard (plans/dashboard/).
 */
data class DashboardNotification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("is_assigned")
    val isAssigned: Boolean,
    @SerializedName("deadline")
    val deadline: String,
    @SerializedName("is_completed")
    val isCompleted: Boolean
)
