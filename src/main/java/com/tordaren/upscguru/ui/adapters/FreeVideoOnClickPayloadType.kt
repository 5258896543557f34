/*
 * Subclasses Gson's TypeToken so the FreeVideo type is kept at runtime.
 */
package com.tordaren.upscguru.ui.adapters

import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.data.local.database.model.FreeVideo

class FreeVideoOnClickPayloadType : TypeToken<FreeVideo>()
