/*
 * Gson TypeToken that keeps NotificationQuizResult as the type for parsing payloads.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationQuizResult

internal class TestResultClickPayloadType : TypeToken<NotificationQuizResult>()
