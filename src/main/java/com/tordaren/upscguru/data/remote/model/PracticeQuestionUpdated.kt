package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A practice question in reply to an answer (api/practice-test/save/, with no envelope) or a
 * bookmark (inside ApiResponseG). The question sits in body.data.
 */
data class PracticeQuestionUpdated(
    @SerializedName("body")
    val body: Body
) {
    data class Body(
        @SerializedName("data")
        val data: Data
    ) {
        /**
         * The question itself: its four options with which of them are correct, as a bookmark
         * (PracticeQuestionBookmarked) stores them.
         */
        data class Data(
            @SerializedName("ques_id")
            val quesId: String,
            @SerializedName("is_approved")
            val isApproved: Boolean,
            @SerializedName("ques_text")
            val quesText: String,
            @SerializedName("image")
            val image: String,
            @SerializedName("ques_type")
            val quesType: String,
            @SerializedName("question_one")
            val questionOne: String,
            @SerializedName("question_two")
            val questionTwo: String,
            @SerializedName("question_three")
            val questionThree: String,
            @SerializedName("question_four")
            val questionFour: String,
            @SerializedName("is_one_correct")
            val isOneCorrect: Boolean,
            @SerializedName("is_two_correct")
            val isTwoCorrect: Boolean,
            @SerializedName("is_three_correct")
            val isThreeCorrect: Boolean,
            @SerializedName("is_four_correct")
            val isFourCorrect: Boolean,
            @SerializedName("explanation")
            val explanation: String,
            @SerializedName("wrong_answer")
            val wrongAnswer: String,
            @SerializedName("category_id")
            val categoryId: Int,
            @SerializedName("right_marks")
            val rightMarks: String,
            @SerializedName("category_name")
            val categoryName: String
        )
    }
}
