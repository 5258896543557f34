package com.tordaren.upscguru.ui.practice_module

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A bookmarked practice question with its four options, which of them are correct, the
 * explanation and the student's own answer and time. Keyed by quesId; every field is required.
 */
@Entity
data class PracticeQuestionBookmarked(
    @PrimaryKey
    var quesId: String,
    var isApproved: Boolean,
    var quesText: String,
    var image: String,
    var quesType: String,
    var questionOne: String,
    var questionTwo: String,
    var questionThree: String,
    var questionFour: String,
    var isOneCorrect: Boolean,
    var isTwoCorrect: Boolean,
    var isThreeCorrect: Boolean,
    var isFourCorrect: Boolean,
    var explanation: String,
    var wrongAnswer: String,
    var categoryId: Int,
    var rightMarks: String,
    var categoryName: String,
    var timeTaken: String,
    var stuAnswer: String
)
