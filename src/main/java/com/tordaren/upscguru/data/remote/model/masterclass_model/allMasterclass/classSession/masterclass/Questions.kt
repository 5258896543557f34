package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One FAQ entry of a masterclass. Both texts may hold HTML.
 */
class Questions {
    @SerializedName("question")
    @Expose
    var question: String? = null

    @SerializedName("answer")
    @Expose
    var answer: String? = null
}
