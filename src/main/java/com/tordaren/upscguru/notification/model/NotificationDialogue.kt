/*
 * Mutable wrapper around one non-null text string; equality compares only that text.
 */
package com.tordaren.upscguru.notification.model

data class NotificationDialogue(
    var text: String,
)
