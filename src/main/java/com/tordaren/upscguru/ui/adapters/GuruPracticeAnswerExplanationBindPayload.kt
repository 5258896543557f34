/*
 * Subclassing TypeToken keeps NotificationAnswerExplanation as a full runtime type that Gson can
 * use.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.NotificationAnswerExplanation

class GuruPracticeAnswerExplanationBindPayload : TypeToken<NotificationAnswerExplanation>()
