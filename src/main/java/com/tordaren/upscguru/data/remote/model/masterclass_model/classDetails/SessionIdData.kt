package com.tordaren.upscguru.data.remote.model.masterclass_model.classDetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One bookable session (time slot) of a masterclass, with its price in points and its seats. Each
 * property stays null when its key is missing.
 */
class SessionIdData {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("slot")
    @Expose
    var slot: String? = null

    @SerializedName("price")
    @Expose
    var price: Int? = null

    @SerializedName("seats_occupied")
    @Expose
    var seatsOccupied: Int? = null

    @SerializedName("total_seats")
    @Expose
    var totalSeats: Int? = null
}
