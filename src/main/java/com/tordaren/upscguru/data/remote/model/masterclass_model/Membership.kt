/*
 * Membership summary with free-class count, wallet balance and active plan name, read from the
 * same free_classes and wallet_balance keys that Calender uses.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Membership {

    @SerializedName("free_classes")
    @Expose
    var freeClasses: Int = 0

    @SerializedName("wallet_balance")
    @Expose
    var wallet: Int = 0

    @SerializedName("active_plan")
    @Expose
    var membershipPlanName: String = ""
}
