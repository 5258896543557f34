/*
 * Gson model whose capitalized JSON keys, such as Mobile and Tab, map through SerializedName onto
 * lowercase string properties that default to null.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Devices {

    @SerializedName("Mobile")
    @Expose
    var mobile: String? = null

    @SerializedName("Desktop")
    @Expose
    var desktop: String? = null

    @SerializedName("Laptop")
    @Expose
    var laptop: String? = null

    @SerializedName("Tab")
    @Expose
    var tab: String? = null

}
