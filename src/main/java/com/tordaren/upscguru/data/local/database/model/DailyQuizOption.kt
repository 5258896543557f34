/*
 * Room entity for daily_quiz_options with a composite key of optId and quesId, so the same optId
 * may appear under different questions.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(
    tableName = "daily_quiz_options",
    primaryKeys = ["optId", "quesId"]
)
data class DailyQuizOption(
    @NonNull var quesId: Int,
    @NonNull var optId: Int,
    var isCorrect: Boolean,
    @NonNull var optText: String
)
