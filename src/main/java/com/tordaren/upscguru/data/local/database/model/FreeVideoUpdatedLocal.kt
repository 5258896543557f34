/*
 * Room entity that stores one category name together with its whole video list as a single row of
 * free_video_categories.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Passing null as videoId lets Room generate the key on insert; videoList needs a Room type
 * converter to fit in one column.
 */
@Entity(tableName = "free_video_categories")
data class FreeVideoUpdatedLocal(
    @PrimaryKey(autoGenerate = true)
    var videoId: Int?,
    @ColumnInfo(name = "category")
    var category:String,
    @ColumnInfo(name = "video_list")
    var videoList:List<VideoListLocal>
)
