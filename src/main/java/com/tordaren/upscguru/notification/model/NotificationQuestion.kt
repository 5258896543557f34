/*
 * Question with non-null id and type, nullable text, and options each flagged correct or not.
 */
package com.tordaren.upscguru.notification.model

data class NotificationQuestion(
    var notifyId: String,
    var type: String,
    var question: String?,
    var options: List<Options>
) {
    data class Options(
        var isCorrect: Boolean,
        var answerText: String?
    )
}
