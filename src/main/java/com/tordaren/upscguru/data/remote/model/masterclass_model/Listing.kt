/*
 * One calendar day: its date string and the MasterclassList entries scheduled on it, both null
 * when the server omits them.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.listing.MasterclassList

class Listing {
    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("masterclass_list")
    @Expose
    var masterclassList: ArrayList<MasterclassList>? = null
}
