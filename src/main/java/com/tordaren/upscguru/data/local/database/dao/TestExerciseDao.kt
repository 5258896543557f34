/*
 * Stores test exercises and observes one for a student, quiz and type, with addTest replacing any
 * row sharing its primary key.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.TestExercise

@Dao
interface TestExerciseDao {

    /**
     * limit 1 keeps a single row. When several rows match, no ORDER BY decides which one SQLite
     * returns.
     */
    @Query("SELECT * FROM TestExercise WHERE student_id=:stuId and quiz_id=:quizId and type=:type limit 1")
    fun getTestExercise(stuId : String,quizId: String, type: String): LiveData<TestExercise>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun addTest(testExercise: TestExercise)


}
