/*
 * Room entity for daily_quiz_questions keyed by quesId together with quiz_id, so one quesId can
 * appear in several quizzes; every text column is non-null.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "daily_quiz_questions",
    primaryKeys = ["quesId", "quiz_id"]
)
data class DailyQuizQuestion(
    @NonNull var quiz_id: Int,
    @NonNull var quesId: Int,
    @NonNull var quesText: String,
    @NonNull var quesType: String,
    @NonNull var quesExplanation: String
)
