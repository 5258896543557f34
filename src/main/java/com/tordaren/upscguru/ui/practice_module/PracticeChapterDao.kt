package com.tordaren.upscguru.ui.practice_module

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.tordaren.upscguru.ui.topic_selector.PracticeChapter

/**
 * Chapter storage for the topic picker; the selected chapters are the topics practice questions
 * are asked from.
 */
@Dao
interface PracticeChapterDao {
    @Query("SELECT * FROM PracticeChapter")
    fun getAllChapters(): LiveData<List<PracticeChapter>>

    @Query("SELECT * FROM PracticeChapter WHERE isSelected = :value")
    fun getSelectedChapters(value : Boolean): List<PracticeChapter>

    @Query("SELECT * FROM PracticeChapter WHERE chapterName LIKE :nameQuery")
    fun getSearchedChapters(nameQuery: String?): LiveData<List<PracticeChapter>>

    @Update
    fun update(items: List<PracticeChapter?>?)

    @Query("UPDATE PracticeChapter SET isSelected = :value")
    fun updateSelectedChapters(value : Boolean)

    /**
     * IGNORE keeps a stored chapter, with its selection, when the chapter list is loaded again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(items: List<PracticeChapter?>?)

    @Query("DELETE FROM PracticeChapter")
    fun deleteAll()

    @Query("DELETE FROM PracticeChapter WHERE id NOT IN (:list)")
    fun deleteAllChaptersWithout(list: List<String>)
}
