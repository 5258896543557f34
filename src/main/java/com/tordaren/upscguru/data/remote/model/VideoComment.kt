/*
 * Gson model of one video comment and its optional reply: text, author fields, ids, timestamps and
 * three nullable flags. The no-argument constructor lets Gson fill properties from JSON and leaves
 * any missing key null. The second constructor sets all thirteen properties at once.
 */
package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoComment {
    @SerializedName("comment")
    @Expose
    var comment: String? = null
    @SerializedName("stu_id")
    @Expose
    var stu_id: String? = null
    @SerializedName("comment_by")
    @Expose
    var commentBy: String? = null
    /**
     * Timestamps stay as raw strings, and nothing here parses them or checks their format.
     */
    @SerializedName("modified_at")
    @Expose
    var modifiedAt: String? = null
    @SerializedName("comment_by_id")
    @Expose
    var commentById: String? = null
    @SerializedName("comment_id")
    @Expose
    var commentId: String? = null
    /**
     * These flags are Boolean?, so a missing key reads as null rather than false, and callers need
     * a null check before treating them as true or false.
     */
    @SerializedName("is_edit")
    @Expose
    var isEdit: Boolean? = null
    @SerializedName("reply_edit")
    @Expose
    var replyEdit: Boolean? = null
    @SerializedName("is_reply")
    @Expose
    var isReply: Boolean? = null
    @SerializedName("comment_by_name")
    @Expose
    var commentByName: String? = null
    @SerializedName("reply")
    @Expose
    var reply: String? = null
    @SerializedName("replied_by")
    @Expose
    var repliedBy: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    constructor() {}
    /**
     * The String parameters are non-null even though the properties are nullable. stu_id comes
     * last in the parameter list but is assigned second, so positional calls must put it at the
     * end.
     */
    constructor(
        comment: String,
        commentBy: String,
        modifiedAt: String,
        commentById: String,
        commentId: String,
        isEdit: Boolean?,
        replyEdit: Boolean?,
        isReply: Boolean?,
        commentByName: String,
        reply: String,
        repliedBy: String,
        createdAt: String,
        stu_id:String,
    ) {
        this.comment = comment
        this.stu_id = stu_id
        this.commentBy = commentBy
        this.modifiedAt = modifiedAt
        this.commentById = commentById
        this.commentId = commentId
        this.isEdit = isEdit
        this.replyEdit = replyEdit
        this.isReply = isReply
        this.commentByName = commentByName
        this.reply = reply
        this.repliedBy = repliedBy
        this.createdAt = createdAt
    }
}
