/*
 * Gson TypeToken that gives PracticeQuestion.Payload as the type to deserialize into.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.PracticeQuestion

internal class UserTextPracticePayloadType : TypeToken<PracticeQuestion.Payload>()
