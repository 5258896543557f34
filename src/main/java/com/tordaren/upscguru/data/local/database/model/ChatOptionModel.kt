/*
 * Room entity for chat_option rows; id defaults to 0 so that Room assigns a generated key on
 * insert.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_option")
data class ChatOptionModel(
    @NonNull @PrimaryKey(autoGenerate = true)
    var id:Int =0,
    @NonNull
    var optionText:String,
    @NonNull
    var action: String,
    @NonNull
    var chatType: String
)
