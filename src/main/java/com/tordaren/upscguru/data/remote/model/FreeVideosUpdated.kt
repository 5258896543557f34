package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One category of upsc/free-videos-1/ with its videos. Either property stays null when its key is
 * missing.
 */
class FreeVideosUpdated {
    @SerializedName("category")
    @Expose
    var category: String? = null

    @SerializedName("video_list")
    @Expose
    var videoList: List<VideoList>? = null
}
