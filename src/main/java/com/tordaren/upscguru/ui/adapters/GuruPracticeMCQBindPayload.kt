/*
 * Subclassing TypeToken keeps the nested PracticeQuestion.Payload as a full runtime type for Gson.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.PracticeQuestion

class GuruPracticeMCQBindPayload : TypeToken<PracticeQuestion.Payload>()
