/*
 * Subclassing TypeToken keeps FreeVideo as a full runtime type for Gson.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.data.local.database.model.FreeVideo

class GuruFreeVideoReplyBindPayload : TypeToken<FreeVideo>()
