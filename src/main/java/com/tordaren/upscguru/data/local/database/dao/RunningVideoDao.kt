/*
 * Keeps running video records: add replaces any row sharing the primary key, and getItemByLmsId
 * observes the row for one lmsId as LiveData.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.RunningVideo

@Dao
interface RunningVideoDao {

    @Query("SELECT * FROM RunningVideo where lmsId=:lmsId")
    fun getItemByLmsId(lmsId : String): LiveData<RunningVideo>

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun add(video: RunningVideo)

}
