/*
 * Keeps the full NotificationQuestion type so Gson can deserialize payloads into it.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationQuestion

class UserTextPayload2Type :TypeToken<NotificationQuestion>()
