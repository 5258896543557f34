/*
 * Mutable pair of non-null strings holding a quiz id and its name.
 */
package com.tordaren.upscguru.notification.model

data class NotificationQuiz(
    var quizId: String,
    var quizName: String,
)
