/*
 * Holds one in-app notification or chat bubble in memory; its constructor must be given an id,
 * types, user id, timestamps and chat type.
 */
package com.tordaren.upscguru.data.temp

import com.tordaren.upscguru.data.local.database.model.Options

/**
 * Being a data class, two instances are equal when all of these constructor properties match, and
 * copy() can change single fields; is_seen defaults to true.
 */
data class UpscGuruNoti(

    var notifyId: Int,
    var bubbleType: String,
    var subType: String,
    var title: String?,           // Notification title
    var body: String?,            // Notification message
    var bannerImage: String?,
    var payload: String?,
    var isOldReply: Boolean = false,
    var replyId:String? = null,
    var userId: String,             // User ID
    var createdAt: String,
    var modifiedAt: String,
    var is_correct: Boolean? = null,
    var is_seen: Boolean = true,
    var explanation: String? = null,
    var isBookmarked: Boolean = false,
    var isReplied: Boolean = false,
    var chatType: String,
    var options: List<Options> ? = null,
    var zoomLink:String? = null,
    var notify_type:String?=null
)
