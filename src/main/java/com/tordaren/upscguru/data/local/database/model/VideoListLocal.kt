/*
 * Room entity that caches one video per row, keyed by the id column, which VideoComment rows
 * reference through video_id.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on id repeats the primary key's own uniqueness. Every field except videoId
 * defaults to null, so a row can be built from an id alone.
 */
@Entity(indices = [Index(value = ["id"], unique = true)])
data class VideoListLocal(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var videoId: Int ?,

    var name: String? = null,

    var desc: String? = null,

    var category: String? = null,

    var iframe: String? = null,

    var image: String? = null,

    var taught: String? = null,

    var vimeoPlayUrl: String? = null,

    var views: Double? = null,

    var liked: Int? = null,

    var disliked: Int? = null,

    var duration: Int? = null,

    var isApproved: Boolean? = null,

    var streamUrl: String? = null,
    var streamId: String? = null
)
