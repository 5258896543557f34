/*
 * Room entity that stores one wallet record per row, tied to a quiz_id, with amounts as Ints and
 * time and date as strings.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * With autoGenerate, inserting an id of 0 lets SQLite assign the next id.
 */
@Entity(indices = [Index(value = ["id"], unique = true)])
data class WalletRoomModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var quiz_id: Int,
    var is_winner: Boolean,
    var amount: Int,
    var closingAmt: Int,
    var time: String,
    var date: String,
    var wallet_amt: Int,
)
