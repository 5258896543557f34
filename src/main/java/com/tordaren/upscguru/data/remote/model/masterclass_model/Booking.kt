/*
 * Groups a user's masterclass bookings into three Gson-filled lists of AllMasterclass, each null
 * rather than empty when its key is missing.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Booking {
    @SerializedName("past_masterclasses")
    @Expose
    var pastMasterclass: List<AllMasterclass>? = null

    @SerializedName("today_masterclass")
    @Expose
    var todayMasterclass: List<AllMasterclass>? = null

    @SerializedName("upcoming_masterclass")
    @Expose
    var upcomingMasterclass: List<AllMasterclass>? = null

}
