package com.tordaren.upscguru.data.remote.model

/**
 * One answer of a submitted test: the question id and the student's answer, sent both as
 * "answer" and as "stu_answer".
 */
data class QuizQuesAnswer(
    var ques_id: String,
    var answer: String,
    var stu_answer: String
)
