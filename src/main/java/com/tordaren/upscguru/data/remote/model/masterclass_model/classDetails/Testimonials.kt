/*
 * Maps one testimonial from JSON: an id, a parent name and a video URL.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Testimonials {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("parent_name")
    @Expose
    var parentName: String? = null

    /**
     * The property name differs from the JSON key, vimeo_play_url.
     */
    @SerializedName("vimeo_play_url")
    @Expose
    var videoUrl: String? = null


}
