/*
 * Holds a user's answer counts, total score and rank; every field except userId may be null.
 */
package com.tordaren.upscguru.data.local.database.model

data class ScoreboardData (
    var userId: String,
    var totalWrong: Long?,
    var totalCorrect: Long?,
    var notAnswered: Long?,
    var totalQuestions: Long?,
    var totalScore: Double?,
    var yourRank: Int?,
    var rankers: String?
)
