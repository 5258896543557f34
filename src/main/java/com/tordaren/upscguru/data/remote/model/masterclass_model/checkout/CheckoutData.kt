/*
 * Holds a checkout response as parsed from JSON by Gson, through the field names given in
 * @SerializedName. The top-level object carries an id and two nested objects: the pricing and
 * payment details, and a short summary of the masterclass being bought.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.checkout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckoutData {


    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("payment_data")
    @Expose
    var paymentData: PaymentData? = null

    @SerializedName("masterclass")
    @Expose
    var masterclass: CheckoutDataMasterclass? = null

    /**
     * This is an inner class, so each instance is tied to an enclosing CheckoutData instance.
     */
    inner class CheckoutDataMasterclass {
        @SerializedName("title")
        @Expose
        var title: String? = null

        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("image")
        @Expose
        var image: String? = null
    }

    /**
     * When a key is missing from the JSON, the numeric fields keep their default of 0. An explicit
     * JSON null still sets them to null, and isPaymentNeeded starts as null.
     */
    class PaymentData {

        @SerializedName("total_payable")
        @Expose
        var totalPayable: Int? = 0

        @SerializedName("total_price")
        @Expose
        var totalPrice: Int? = 0

        @SerializedName("is_payment_needed")
        @Expose
        var isPaymentNeeded: Boolean? = null

        @SerializedName("total_redeemable_point")
        @Expose
        var totalRedeemablePoint: Int? = 0

        @SerializedName("total_wallet_balance")
        @Expose
        var totalWalletBalance: Int? = 0

        @SerializedName("gst")
        @Expose
        var gst: Int? = 0
    }

}
