/*
 * Stores scoreboard rows and observes the one for a userId as LiveData; insert overwrites any row
 * sharing its primary key.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.ScoreboardData

@Dao
interface ScoreboardDataDao {

    @Query("SELECT * FROM ScoreboardData WHERE userId=:userId")
    fun getData(userId : String): LiveData<ScoreboardData>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insert(item: ScoreboardData)




}
