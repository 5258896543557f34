/*
 * Stores the answer options of daily quiz questions and reads them back per question.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.DailyQuizOption

@Dao
interface DailyQuizOptionDao {

    /**
     * Ordering by id returns the options in the same order on every call. The call blocks the
     * calling thread.
     */
    @Query("SELECT * FROM DailyQuizOption WHERE ques_id=:quesId order by id ")
    fun getQuizOptions(quesId : Int): List<DailyQuizOption>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<DailyQuizOption>)


    @Query("DELETE FROM DailyQuizOption")
    fun deleteAll()

}
