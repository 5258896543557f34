/*
 * Holds one video's details as a plain data class that is not a Room entity, so it has no table of
 * its own.
 */
package com.tordaren.upscguru.data.local.database.model

/**
 * Only likeDislike has a default, so it alone may be left out; duration and both counts are
 * nullable but must still be passed.
 */
data class FreeVideo (

    var videoId:Int,

    var videoName:String,

    var videoUrl:String,

    var videoCategory:String,

    var videoLanguage:String,

    var videothumbnailUrl:String,

    var videoDesc:String,

    var createdAt:String,

    var udpatedAT:String,

    var taughtBy:String,

    var likeDislike:Boolean? = null,

    var duration:String?,

    var likedCount:Int?,

    var dislikedCount:Int?
)
