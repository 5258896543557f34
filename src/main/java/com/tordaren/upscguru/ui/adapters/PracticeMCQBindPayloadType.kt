/*
 * Subclasses Gson's TypeToken so the nested PracticeQuestion.Payload type is kept at runtime.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.PracticeQuestion

class PracticeMCQBindPayloadType : TypeToken<PracticeQuestion.Payload>()
