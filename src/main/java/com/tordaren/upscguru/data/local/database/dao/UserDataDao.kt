/*
 * Room access to the user_data table: inserts overwrite any row with the same primary key, and one
 * user's details are looked up by stuId.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.UserData

@Dao
interface UserDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: UserData)

    /**
     * Returns LiveData, so observers get the row again whenever user_data changes.
     */
    @Query("SELECT * FROM user_data WHERE stuId = :userId")
    fun getUserDetails(userId: String): LiveData<UserData>

    /**
     * Empties the whole table, not only one user's row.
     */
    @Query("DELETE FROM user_data")
    fun deleteAll()
}
