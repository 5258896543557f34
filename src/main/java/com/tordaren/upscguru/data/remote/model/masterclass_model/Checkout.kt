/*
 * Response envelope for checkout that pairs the server's error flag and message with the
 * CheckoutData payload, all null until Gson finds their keys.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.checkout.CheckoutData

class Checkout {
    @SerializedName("data")
    @Expose
    var checkoutData: CheckoutData? = null

    @SerializedName("error")
    @Expose
    var error: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

}
