/*
 * Mutable data holder for one question's result within a student's test report.
 */
package com.tordaren.upscguru.data.local.database.model

/**
 * Only the answer, marks, document, correctness and type fields may be null.
 */
data class TestResultDetail(
    var stuId:String,
    var reportId:String,
    var questionId:Int,
    var answerExp:String,
    var question:String,
    var correctAns:String?,
    var questionNumber:Int,
    var questionType:String,
    var stuAnswer:String?,
    var marks:String?,
    var document:String?,
    var correct:Boolean?,
    var type:String?
)
