/*
 * Subclasses Gson's TypeToken so the NotificationArticle type is kept at runtime.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationArticle

class PdfOnClickPayloadType : TypeToken<NotificationArticle>()
