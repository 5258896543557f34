/*
 * Gson maps the subject's JSON title onto a mutable property.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The subject a masterclass belongs to.
 */
class Subject {
    /**
     * Stays null when the key is missing.
     */
    @SerializedName("title")
    @Expose
    var title: String? = null
}
