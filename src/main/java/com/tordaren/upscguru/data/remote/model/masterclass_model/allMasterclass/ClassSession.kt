/*
 * Holds one masterclass session as Gson reads it from JSON, each property filled from the key in
 * its SerializedName annotation; a key absent from the response leaves that property at its null
 * default.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.Masterclass

class ClassSession {
    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("scheduled_date")
    @Expose
    var scheduledDate: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Parsed as a nested object into the classSession Masterclass type, not kept as an id.
     */
    @SerializedName("masterclass")
    @Expose
    var masterclass: Masterclass? = null

    @SerializedName("capacity")
    @Expose
    var capacity: Int? = null

    @SerializedName("class_duration")
    @Expose
    var classDuration: String? = null

    @SerializedName("is_active")
    @Expose
    var isActive: Boolean? = null

    @SerializedName("is_confirm")
    @Expose
    var isConfirm: Boolean? = null

    @SerializedName("slot")
    @Expose
    var slot: ArrayList<String>? = null

}
