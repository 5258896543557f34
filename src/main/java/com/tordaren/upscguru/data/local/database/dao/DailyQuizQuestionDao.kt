/*
 * Stores daily quiz questions and reads one quiz's questions back; deleteAll clears every quiz at
 * once.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.DailyQuizQuestion

@Dao
interface DailyQuizQuestionDao {

    /**
     * RANDOM() reshuffles on every call, so two reads of the same quiz usually come back in
     * different orders.
     */
    @Query("SELECT * FROM DailyQuizQuestion WHERE quiz_id=:quizId order by RANDOM() ")
    fun getQuizQuestions(quizId : Int): List<DailyQuizQuestion>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<DailyQuizQuestion>)


    @Query("DELETE FROM DailyQuizQuestion")
    fun deleteAll()
}
