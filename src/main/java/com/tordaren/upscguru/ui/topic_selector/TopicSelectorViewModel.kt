/*
 * Connects the chapter picker to PracticeQuestionRepo, turning search text into chapter lists and
 * passing selections back for storage.
 */
package com.tordaren.upscguru.ui.topic_selector

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.tordaren.upscguru.ui.practice_module.PracticeQuestionRepo

class TopicSelectorViewModel(application: Application) : AndroidViewModel(application) {

    val practiceQuestionRepo = PracticeQuestionRepo(application)
    val currentSearchString = MutableLiveData<String>()
    /**
     * switchMap follows only the LiveData for the newest search string, so results of earlier
     * queries stop reaching observers.
     */
    val chaptersList = Transformations.switchMap(currentSearchString) {
        practiceQuestionRepo.getPracticeTestChapters(it)
    }

    fun loadChaptersList() {
        practiceQuestionRepo.getPracticeTestChapterList()
    }

    fun updatePracticeChapterSelection(chapters: List<PracticeChapter>) {
        practiceQuestionRepo.updateSelectedChaptersList(chapters)
    }
}
