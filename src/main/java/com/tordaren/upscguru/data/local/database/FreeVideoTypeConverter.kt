/*
 * Room type converter that stores a List<VideoListLocal> column as Gson JSON text and rebuilds the
 * list on read, mapping null to null in both directions.
 */
package com.tordaren.upscguru.data.local.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.data.local.database.model.VideoListLocal

class FreeVideoTypeConverter {
    val gson = Gson()

    @TypeConverter
    fun fromVideoListLocal(countryLang: List<VideoListLocal>?): String? {
        if(countryLang == null) return null

        val gson = Gson()
        val type = object : TypeToken<List<VideoListLocal>>() {}.type
        return gson.toJson(countryLang, type)
    }
    @TypeConverter
    fun toVideoListLocal(countryLangString: String?): List<VideoListLocal>? {
        if(countryLangString == null) return null

        val gson = Gson()
        val type = object : TypeToken<List<VideoListLocal>>() {}.type
        return gson.fromJson(countryLangString, type)
    }

}
