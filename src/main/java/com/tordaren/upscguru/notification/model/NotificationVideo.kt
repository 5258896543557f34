/*
 * Mutable data record for one video, with required id, link, name, duration and thumbnail, plus
 * optional description and like/dislike state and counts.
 */
package com.tordaren.upscguru.notification.model

/**
 * The five trailing properties default to false, an empty string or zero, but stay nullable, so
 * code reading them must still handle null.
 */
data class NotificationVideo(
    var videoId: String,
    var videoLink: String,
    var videoName: String,
    var videoDuration: String,
    var videoThumbnail: String,
    var isLiked: Boolean? = false,
    var isDisliked: Boolean? = false,
    var videoDesc: String? = "",
    var likedCount: Int? = 0,
    var dislikedCount: Int? = 0
)
