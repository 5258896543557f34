package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.UserSchedule

/**
 * Rows are scoped by stuId, so schedules of several students can share the table without mixing.
 */
@Dao
interface UserScheduleDao {
    // Insert multiple user schedules
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<UserSchedule?>?)

    // Retrieve all user schedules filtered by student ID (stuId)
    @Query("SELECT * FROM user_schedule WHERE stuId = :stuId")
    fun getAll(stuId: String): LiveData<List<UserSchedule>>
}
