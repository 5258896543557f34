package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationDialogue

/**
 * Gson type token used to parse a NotificationDialogue payload for a quiz prompt.
 */
internal class PlayQuizPayloadType : TypeToken<NotificationDialogue>()
