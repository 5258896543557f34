/*
 * Stores exercise questions per student, quiz and type, and records the answer a student gives to
 * each question.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion

@Dao
interface ExerciseQuestionDao {

    @Query("SELECT * FROM ExerciseQuestion WHERE student_id=:stuId and quiz_id=:quizId and type=:type")
    fun getQuestions(stuId : String,quizId: String, type: String): LiveData<List<ExerciseQuestion>>


    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun add(questions: List<ExerciseQuestion>)

    /**
     * type is not part of this filter, so the answer is written to every row with the same
     * student, quiz and question, whatever its type. Passing null stores SQL NULL in given_answer.
     */
    @Query("Update ExerciseQuestion SET given_answer=:quesAnswer " +
            "Where student_id=:stuId and quiz_id = :quizId and question_id = :quesId")
    fun setAnswer(stuId: String, quizId: String, quesId: String, quesAnswer: String?)


}
