/*
 * Keeps dashboard notifications, reading and marking those of one student together with rows whose
 * student_id is empty.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.DashboardNotification

@Dao
interface DashboardNotificationDao {

    /**
     * Returns rows matching stuId together with rows whose student_id is empty, newest
     * scheduled_for first, leaving out rows with is_deleted set.
     */
    @Query("SELECT * FROM DashboardNotification where (student_id=:stuId or student_id='') and is_deleted=false order by scheduled_for desc")
    fun getAll(stuId : String): LiveData<List<DashboardNotification>>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<DashboardNotification>)

    /**
     * Covers the same student and shared rows as getAll, but has no is_deleted filter, so deleted
     * rows are marked too.
     */
    @Query("Update DashboardNotification set is_seen=:isSeen where student_id=:stuId or student_id='' ")
    fun updateAllSeen(isSeen: Boolean, stuId: String)

}
