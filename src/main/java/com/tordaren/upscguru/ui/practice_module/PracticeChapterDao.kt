package com.tordaren.upscguru.ui.practice_module

import androidx.lifecycle.LiveData
import androidx.room.Update

import com.tordaren.upscguru.ui.topic_selector.PracticeChapter

/**
 * Chapter storage for the topic picker; reads may return null, so callers must handle a missing
 * list.
 */
interface PracticeChapterDao {
    fun getAllChapters(): LiveData<List<PracticeChapter>?>?

    fun getSelectedChapters(value : Boolean): List<PracticeChapter>?

    fun getSearchedChapters(nameQuery: String?): LiveData<List<PracticeChapter>?>?

    @Update
    fun update(items: List<PracticeChapter?>?)

    fun updateSelectedChapters(value : Boolean)

    fun insert(items: List<PracticeChapter?>?)

    fun deleteAll()

    fun deleteAllChaptersWithout(list: List<String>)
}
