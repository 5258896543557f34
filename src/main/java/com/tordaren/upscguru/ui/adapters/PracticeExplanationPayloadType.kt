/*
 * Subclasses Gson's TypeToken so the NotificationAnswerExplanation type is kept at runtime.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationAnswerExplanation

class PracticeExplanationPayloadType : TypeToken<NotificationAnswerExplanation>()
