/*
 * Calendar response holding the masterclass listings as Listing entries, plus a free-class count
 * and wallet balance that default to 0 when absent.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Calender {
    @SerializedName("free_classes")
    @Expose
    var freeClasses: Int = 0

    @SerializedName("masterclasses")
    @Expose
    var masterclassListing: List<Listing>? = null

    @SerializedName("wallet_balance")
    @Expose
    var walletBalance: Int = 0

}
