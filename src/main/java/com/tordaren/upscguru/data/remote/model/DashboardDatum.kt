package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * One home card from homepage/. The card itself (id, image, type, subheading, title) is always
 * sent; the live-quiz fields and the user's name and id may be missing and then stay null.
 */
data class DashboardDatum(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("subheading")
    val subheading: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("user_name")
    val userName: String?,
    @SerializedName("current_time")
    val currentTime: Double?,
    @SerializedName("is_live")
    val isLive: Boolean?,
    @SerializedName("is_quiz_today")
    val isQuizToday: Boolean?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("start_time")
    val startTime: Double?,
    @SerializedName("time_diff")
    val timeDiff: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("winning_amt")
    val winningAmt: Int?
)
