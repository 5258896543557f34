/*
 * Holds one booked slot read from JSON: its own id, the id of its session, and that session's
 * scheduled date and slot as raw strings.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookedSlot {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("session_id")
    @Expose
    var sessionId: Int? = null

    @SerializedName("session__scheduled_date")
    @Expose
    var sessionScheduledDate: String? = null

    @SerializedName("session__slot")
    @Expose
    var sessionSlot: String? = null
}
