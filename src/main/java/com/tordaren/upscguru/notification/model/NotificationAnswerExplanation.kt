/*
 * Mutable holder pairing non-null explanation text with an optional, nullable type string.
 */
package com.tordaren.upscguru.notification.model

data class NotificationAnswerExplanation(
    var text: String,
    var type: String?
)
