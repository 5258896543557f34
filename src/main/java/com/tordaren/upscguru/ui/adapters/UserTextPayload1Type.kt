/*
 * Keeps the nested PracticeQuestion.Payload type so Gson can deserialize payloads into it.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.PracticeQuestion

class UserTextPayload1Type: TypeToken<PracticeQuestion.Payload>()
