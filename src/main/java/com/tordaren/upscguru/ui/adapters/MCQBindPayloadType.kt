/*
 * Subclasses Gson's TypeToken so the NotificationQuestion type is kept at runtime.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationQuestion

class MCQBindPayloadType : TypeToken<NotificationQuestion>()
