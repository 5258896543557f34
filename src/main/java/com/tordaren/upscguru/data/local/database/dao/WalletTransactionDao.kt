/*
 * Room access to the wallet_transaction table: batches of rows are inserted with
 * replace-on-conflict, and the full history is observed as LiveData.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.WalletRoomModel

@Dao
interface WalletTransactionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<WalletRoomModel?>?)

    /**
     * Reads every row with no user filter, highest id first.
     */
    @Query("SELECT * FROM wallet_transaction order by id desc")
    fun getTransactionHistory(): LiveData<List<WalletRoomModel?>?>?

    @Query("DELETE FROM wallet_transaction")
    fun deleteAll()
}
