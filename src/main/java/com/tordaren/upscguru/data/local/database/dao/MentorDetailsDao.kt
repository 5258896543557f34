/*
 * Caches a student's mentor record, observed by student_id and rewritten whole on insert.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.MentorDetails

@Dao
interface MentorDetailsDao {

    @Query("SELECT * FROM MentorDetails WHERE student_id=:stuId")
    fun getMentorDetails(stuId : String): LiveData<MentorDetails>


    /**
     * REPLACE overwrites the student's row, so an assigned mentor replaces a "requested" row.
     */
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insert(item: MentorDetails)

    @Query("DELETE FROM MentorDetails")
    fun deleteAll()

    /**
     * Changes only mentor_acess_status for that student and leaves the other columns as inserted.
     * With no row for stuId, nothing happens.
     */
    @Query("Update MentorDetails set mentor_acess_status =:status where student_id=:stuId")
    fun updateMentorDetails(status: String,stuId: String)



}
