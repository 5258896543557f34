/*
 * Captures the nullable PracticeQuestion.Payload type so Gson can deserialize JSON into it.
 */
package com.tordaren.upscguru.ui.chat_activity

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.notification.model.PracticeQuestion

internal class SetBaseViewPayloadType2 : TypeToken<PracticeQuestion.Payload?>()
