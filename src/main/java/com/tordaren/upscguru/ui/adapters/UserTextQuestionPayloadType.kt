/*
 * Gson TypeToken that gives NotificationQuestion as the type to deserialize into.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationQuestion

internal class UserTextQuestionPayloadType : TypeToken<NotificationQuestion>()
