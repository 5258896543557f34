/*
 * Mutable pair of non-null strings, a result id and quiz name; equality compares both.
 */
package com.tordaren.upscguru.notification.model

data class NotificationQuizResult(
    var resultId: String,
    var quizName: String,
)
