/*
 * Mutable data class holding a token, string ids, a duration string and a QuizQuesAnswer list.
 */
package com.tordaren.upscguru.data.remote.model

data class TestSubmited (
    var token: String,
    var stu_id: String,
    var quiz_id: String,
    var time_duration: String,
    var his_id: String,
    var user_id: String,
    var answers_array: ArrayList<QuizQuesAnswer>
        )
