/*
 * Gson-mapped record of one booked masterclass, as held in the past, today and upcoming lists of
 * Booking. Each property is filled from the snake_case JSON key named beside it and stays null
 * when that key is absent. Callers must therefore null-check every value, including the nested
 * teacher and session objects.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.ClassSession
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.MasterclassTeacher

class AllMasterclass {
    @SerializedName("booking_amount")
    @Expose
    var bookingAmount: Int? = null

    @SerializedName("child")
    @Expose
    var child: Int? = null

    @SerializedName("class_status")
    @Expose
    var classStatus: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("has_paid")
    @Expose
    var hasPaid: Boolean? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("is_cancel")
    @Expose
    var isCancel: Boolean? = null

    @SerializedName("is_waited")
    @Expose
    var isWaited: Boolean? = null

    @SerializedName("masterclass_teacher")
    @Expose
    var masterclassTeacher: MasterclassTeacher? = null

    @SerializedName("session")
    @Expose
    var session: ClassSession? = null

}
