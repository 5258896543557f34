package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The practice-test leaderboard (api/practice-test/leadership/), with no ApiResponse envelope.
 */
data class PracticeTestLeaderBoard(
    @SerializedName("status")
    val status: String,
    @SerializedName("body")
    val body: Body
) {
    data class Body(
        @SerializedName("leadership")
        val leadership: List<Leadership>
    ) {
        /**
         * One leaderboard row: the student's rank, name and points (points come as text).
         */
        class Leadership(
            @SerializedName("rank")
            val rank: Int?,
            @SerializedName("student_name")
            val studentName: String?,
            @SerializedName("student_point")
            val studentPoint: String?
        )
    }
}
