/*
 * Keeps the full NotificationQuiz type so Gson can deserialize payloads into it.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationQuiz

class GuruTestPayloadType: TypeToken<NotificationQuiz>()
