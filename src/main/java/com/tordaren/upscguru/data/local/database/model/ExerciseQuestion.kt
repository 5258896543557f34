package com.tordaren.upscguru.data.local.database.model

/**
 * One stored test question, keyed by stuId, quizId and quesId. stuAnswer holds the given answer
 * and stays null until one is set; type tells plan ("PLAN") and guru ("GURU") tests apart.
 */
data class ExerciseQuestion(
    var stuId: String,
    var quizId: String,
    var isInst: String?,
    var correctAnswer: String?,
    var wrongMarks: Double,
    var quesText: String,
    var quesType: String,
    var questionNumber: String?,
    var quesOrder: String?,
    var correctMarks: Double?,
    var quesId: String,
    var stuAnswer: String?,
    var answerOptionOne: String?,
    var answerOptionTwo: String?,
    var answerOptionThree: String?,
    var answerOptionFour: String?,
    var type: String?
)
