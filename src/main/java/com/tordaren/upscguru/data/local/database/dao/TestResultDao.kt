/*
 * Stores test results and observes one by student, report id and type, with addTestResult
 * replacing rows that share a primary key.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.TestResult

@Dao
interface TestResultDao {

    /**
     * limit 1 returns at most one row. When several rows match, no ORDER BY decides which.
     */
    @Query("SELECT * FROM TestResult WHERE student_id=:stuId and report_id=:reportId and type=:type limit 1")
    fun getTestResult(stuId : String,reportId: String, type: String): LiveData<TestResult>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun addTestResult(result: TestResult)




}
