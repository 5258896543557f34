package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A free video from free-videos/ or free-videos/filter/. id is numeric text and duration is
 * "m:ss" or whole minutes. like_dislike is null until the user likes (true) or dislikes (false)
 * the video.
 */
data class FreeVideoResponseData(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("lang_category")
    val langCategory: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("taught_by")
    val taughtBy: String,
    @SerializedName("like_dislike")
    val like_dislike: Boolean?,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("liked_count")
    val liked_count: Int?,
    @SerializedName("disliked_count")
    val disliked_count: Int?
)
