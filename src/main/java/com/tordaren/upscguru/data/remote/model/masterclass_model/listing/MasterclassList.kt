/*
 * Wraps one masterclass listing entry from JSON: the masterclass itself, its session time data,
 * its booking state, its date and its age bounds.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.listing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.Masterclass
import com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails.SessionIdData

import java.util.ArrayList

class MasterclassList {

    @SerializedName("master_class_data")
    @Expose
    var masterclassData: Masterclass? = null

    /**
     * Absent from the JSON means null, not an empty list.
     */
    @SerializedName("ids_time_data")
    @Expose
    var idsTimeData: List<SessionIdData>? = null

    @SerializedName("is_booked")
    @Expose
    var isBooked: Boolean? = null

    /**
     * Declared as java.util.ArrayList rather than Kotlin's List, so callers can change it in
     * place.
     */
    @SerializedName("session_value")
    @Expose
    var sessionValue: ArrayList<String>? = null

    @Expose
    @SerializedName("date")
    var date: String? = null

    @Expose
    @SerializedName("max_age")
    var maxAge: Int? = null

    @Expose
    @SerializedName("min_age")
    var minAge: Int? = null

}
