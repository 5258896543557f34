/*
 * Gson model of a video entry: descriptive text, like, dislike and view counts, an approval flag
 * and several string fields for images and streams. Implementing Serializable lets an instance
 * pass through Java serialization, for example as a Bundle extra. Only the default constructor
 * exists, so every property starts null until Gson or a caller sets it.
 */
package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoList : Serializable {
    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("desc")
    @Expose
    var desc: String? = null

    @SerializedName("disliked")
    @Expose
    var disliked: Int? = null

    @SerializedName("duration")
    @Expose
    var duration: Int? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("iframe")
    @Expose
    var iframe: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("is_approved")
    @Expose
    var isApproved: Boolean? = null

    @SerializedName("liked")
    @Expose
    var liked: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("stream_id")
    @Expose
    var streamId: String? = null

    @SerializedName("stream_url")
    @Expose
    var streamUrl: String? = null

    @SerializedName("taught")
    @Expose
    var taught: String? = null

    /**
     * views is a Double, unlike the Int like and dislike counts, so a JSON value of 1200 is read
     * as 1200.0.
     */
    @SerializedName("views")
    @Expose
    var views: Double? = null

    @SerializedName("vimeo_play_url")
    @Expose
    var vimeoPlayUrl: String? = null
}
