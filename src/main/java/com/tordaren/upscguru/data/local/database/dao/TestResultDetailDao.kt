/*
 * Stores the per-question details of a test report and reads them back for one student, report and
 * type.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.TestResultDetail

@Dao
interface TestResultDetailDao {

    /**
     * ORDER BY RANDOM() reshuffles the list each time the LiveData re-runs the query, for example
     * after addAll writes new rows.
     */
    @Query("SELECT * FROM TestResultDetail WHERE student_id=:stuId and report_id=:reportId and type=:type order by RANDOM() ")
    fun getAll(stuId : String,reportId: String, type: String): LiveData<List<TestResultDetail>>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun addAll(list: List<TestResultDetail>)

}
