/*
 * Result of a direct booking: the new booking id and the remaining balance, which is 0 if absent.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DirectBooking {
    @SerializedName("booking_id")
    @Expose
    var bookingId: String? = null

    @SerializedName("remaining_balance")
    @Expose
    var remainingBalance: Int = 0

}
