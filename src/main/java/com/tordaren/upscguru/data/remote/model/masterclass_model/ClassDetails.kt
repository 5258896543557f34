/*
 * Details of a single masterclass as returned by the server: class and teacher data, slot strings
 * and booked slots, session ids, testimonials and booking or finished flags. Gson fills each
 * property from its JSON key, and list and object fields stay null when missing, so consumers
 * check them before use.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.MasterclassTeacher
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.Masterclass
import com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails.BookedSlot
import com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails.SessionIdData
import com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails.Testimonials

class ClassDetails {
    @SerializedName("booked_slot")
    @Expose
    var bookedSlot: ArrayList<BookedSlot>? = null

    @SerializedName("is_booking")
    @Expose
    var isBooking: Boolean? = null

    @SerializedName("is_class_over")
    @Expose
    var isClassOver: Boolean? = null

    /**
     * Read from the is_new_user key; unlike the other flags it is non-null and falls back to false
     * when that key is absent.
     */
    @SerializedName("is_new_user")
    @Expose
    var isEligibleForFreeClass: Boolean = false

    @SerializedName("master_class_data")
    @Expose
    var masterclassData: Masterclass? = null

    @SerializedName("masterclass_teacher")
    @Expose
    var masterclassTeacher: MasterclassTeacher? = null

    @SerializedName("session_id_data")
    @Expose
    var sessionIdData: ArrayList<SessionIdData>? = null

    @SerializedName("slots")
    @Expose
    var slots: ArrayList<String>? = null

    @SerializedName("testimonials")
    @Expose
    var testimonials: ArrayList<Testimonials>? = null

}
