/*
 * Gson fills the mutable properties of a wallet entry by their JSON names. The amounts are whole
 * numbers, while time and date stay as the text the server sends.
 */
package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One live-quiz wallet entry from live-quiz/wallet/. Every property stays null when its key is
 * missing.
 */
class WalletModel {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("quiz_id")
    @Expose
    var quizId: Int? = null

    /**
     * isWinner is nullable, so a missing key stays distinct from false.
     */
    @SerializedName("is_winner")
    @Expose
    var isWinner: Boolean? = null

    @SerializedName("amount")
    @Expose
    var amount: Int? = null

    @SerializedName("closing_amt")
    @Expose
    var closingAmt: Int? = null

    @SerializedName("time")
    @Expose
    var time: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("wallet_amt")
    @Expose
    var walletAmt: Int? = null
}
