/*
 * Gson TypeToken that fixes NotificationVideo as the deserialization target.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationVideo

internal class VideoBindPayloadType : TypeToken<NotificationVideo>()
