package com.tordaren.upscguru.ui.practice_module

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Bookmarked practice questions. Bookmarking the same question again replaces its row.
 */
@Dao
interface PracticeQuestionBookmarkedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: PracticeQuestionBookmarked)

    /**
     * Emits null while the question is not bookmarked.
     */
    @Query("SELECT * FROM PracticeQuestionBookmarked WHERE quesId = :id")
    fun getItemById(id: String): LiveData<PracticeQuestionBookmarked>
}
