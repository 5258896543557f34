/*
 * Carries one plan item as a data class, with its progress, feedback, video position and download
 * state, so equality and copy cover every constructor field.
 */
package com.tordaren.upscguru.data.local.database.model

/**
 * Callers may leave out the fields that have defaults; every other field, nullable ones included,
 * must be passed.
 */
data class PlanContent(
    var subId: Int,
    var lmsId: Int,
    var name:String,
    var thumbnail: String?,
    var parentId: String?,
    var completedTask: Int?,
    var totalTask:Int?,
    var type: String?,
    var bookmarked: Boolean?,
    var link: String?,
    var likeDislike:Boolean?,
    var notes:String?,
    var feedBack:String?,
    var reportId:String?,
    var mainType:String?,
    var pathIds:String?,
    var isCompleted:Boolean?=false,
    var duration:String?,
    var videoSeekPosition:Long?=0,
    var pathNames:String?,
    var encryptedLink:String?,
    var likedCount:Int?=0,
    var dislikedCount:Int?,

    var downloadProgress:Float=0F,
    var downloadFilePath:String?=null,
    var order_id : Int? = null

) {}
