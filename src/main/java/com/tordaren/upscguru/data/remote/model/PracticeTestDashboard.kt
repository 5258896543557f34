package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The practice-test dashboard (api/practice-test/dashboard/). This reply has no ApiResponse
 * envelope: status and body are at the top. The counts are JSON numbers, read as Double.
 */
data class PracticeTestDashboard(
    @SerializedName("status")
    val status: String,
    @SerializedName("body")
    val body: Body
) {
    data class Body(
        @SerializedName("user_score")
        val userScore: Double,
        @SerializedName("total")
        val total: Double,
        @SerializedName("right")
        val right: Double,
        @SerializedName("wrong")
        val wrong: Double,
        @SerializedName("skipped")
        val skipped: Double,
        @SerializedName("bookmarked")
        val bookmarked: Double,
        @SerializedName("strong_topic")
        val strongTopic: String,
        @SerializedName("weak_topics")
        val weakTopics: String
    )
}
