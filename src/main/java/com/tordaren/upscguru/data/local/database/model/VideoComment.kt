/*
 * Room entity that stores one comment per commentId in the video_comments table, optionally linked
 * to a VideoListLocal row through video_id.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * When foreign keys are enforced, a comment whose video_id is not null must match an existing
 * video id; a null video_id satisfies the constraint without any parent row.
 */
@Entity(
    tableName = "video_comments",
    foreignKeys = [ForeignKey(
        entity = VideoListLocal::class,
        parentColumns = ["id"],
        childColumns = ["video_id"],
        onDelete = ForeignKey.CASCADE // Deletes comments if the video is deleted
    )]
)
/**
 * Reply fields sit in the same row as the comment, so each comment holds at most one reply.
 */
data class VideoComment(

    @ColumnInfo(name = "video_id")
    var videoId: Int?,

    @PrimaryKey()
    var commentId: String,

    var stuId: String?,

    var userId: Int?,

    var commentText: String?,

    var userName: String?,

    var hasReply: Boolean?,

    var isCommentEdited: Boolean?,

    @ColumnInfo(name = "reply_text")
    var replyText: String?,

    var isReplyEdited: Boolean?,

    var createdDate: String?,

    var modifiedAt: String?
)
