/*
 * Room type converters that store two notification payload types and a List<Options> as Gson JSON
 * text and parse them back. Each object converter is paired with a reverse one on the same types,
 * so a column round-trips through toJson and then fromJson. The payload converters take and return
 * non-null values, while the list pair maps null to null.
 */
package com.tordaren.upscguru.data.local.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordaren.upscguru.data.local.database.model.Options
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.NotificationVideo

class PayloadTypeConverter {
    val gson = Gson()

    @TypeConverter
    fun stringToNotificationVideo(payload: String): NotificationVideo {
        val type = object : TypeToken<NotificationVideo>() {}.type
        // Malformed JSON in the column makes Gson throw here, so a bad stored payload fails the
        // whole read.
        return gson.fromJson(payload, type)
    }


    @TypeConverter
    fun NotificationVideoToString(data: NotificationVideo): String {
        return gson.toJson(data)
    }

    @TypeConverter
    fun stringToNotificationText(payload: String): NotificationDialogue {
        val type = object : TypeToken<NotificationDialogue>() {}.type
        return gson.fromJson(payload, type)
    }



    @TypeConverter
    fun NotificationTextToString(data: NotificationDialogue): String {
        return gson.toJson(data)
    }

    @TypeConverter
    fun fromOptions(countryLang: List<Options>?): String? {
        if(countryLang == null) return null

        val gson = Gson()
        val type = object : TypeToken<List<Options>>() {}.type
        return gson.toJson(countryLang, type)
    }
    @TypeConverter
    fun toOptionsList(countryLangString: String?): List<Options>? {
        if(countryLangString == null) return null

        val gson = Gson()
        val type = object : TypeToken<List<Options>>() {}.type
        return gson.fromJson(countryLangString, type)
    }

}
