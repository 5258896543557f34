package com.tordaren.upscguru.data.local.database.model

/**
 * The summary of one test report, keyed by stuId and reportId. The question rows of the same
 * report are stored as TestResultDetail.
 */
data class TestResult(
    var stuId: String,
    var reportId: String,
    var totalMarks: Int,
    var name: String,
    var totalQuestions: Int,
    var totalAttempt: Int,
    var totalWrong: Int,
    var totalCorrect: Int,
    var correctMarks: Int,
    var questionCount: Int,
    var timeDuration: String?,
    var type: String?
)
