/*
 * Gson TypeToken holding NotificationQuiz as the target type for deserialization.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationQuiz

internal class TestPayloadType : TypeToken<NotificationQuiz>()
