package com.tordaren.upscguru.data.local.database.model

/**
 * The header of a stored test, keyed by stuId and quizId. duration is in minutes; file is set
 * when the test is a document instead of questions.
 */
data class TestExercise(
    var stuId: String,
    var quizId: String,
    var name: String,
    var totalQuestions: Int,
    var file: String?,
    var fileType: String,
    var duration: Int,
    var instructions: String,
    var isSubmited: Boolean,
    var type: String?,
    var quizType: String?
)
