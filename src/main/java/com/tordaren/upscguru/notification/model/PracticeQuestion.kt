package com.tordaren.upscguru.notification.model

import com.google.gson.annotations.SerializedName

/**
 * One guru bubble as the practice, news and guru-response endpoints return it. The payload is
 * stored as JSON in UpscGuruNoti.payload and read back as PracticeQuestion.Payload.
 */
data class PracticeQuestion(
    @SerializedName("notify_id")
    var notifyId: Int?,
    @SerializedName("bubble_type")
    var bubbleType: String?,
    @SerializedName("sub_type")
    var subType: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("body")
    var body: String?,
    @SerializedName("banner_image")
    var bannerImage: String?,
    @SerializedName("payload")
    var payload: Payload?,
    @SerializedName("user_id")
    var userId: Int?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("modified_at")
    var modifiedAt: String?,
    @SerializedName("explanation")
    var explanation: String?
) {
    /**
     * A practice question (questionId, questionText, options), a dialogue line or a news item,
     * depending on the bubble's subType; the fields of the other kinds stay null.
     */
    data class Payload(
        @SerializedName("question_id")
        var questionId: String?,
        @SerializedName("image")
        var image: String?,
        @SerializedName("question_text")
        var questionText: String?,
        @SerializedName("options")
        var options: List<Option>?,
        @SerializedName("dialogue")
        var dialogue: String? = null,
        @SerializedName("type")
        var type: String? = null,
        var news_id: String? = null,
        var minutes_to_read: String? = null,
        var news_date: String? = null,
        var news_title: String? = null,
        var news_category: String? = null,
        var read_link: String? = null
    ) {
        data class Option(
            @SerializedName("is_correct")
            var isCorrect: Boolean,
            @SerializedName("ans_text")
            var ansText: String
        )
    }
}
