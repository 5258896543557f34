/*
 * Subclassing TypeToken keeps NotificationArticle as a full runtime type for Gson.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationArticle

class GuruPdfBindPayload : TypeToken<NotificationArticle>()
