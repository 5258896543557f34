package com.tordaren.upscguru.ui.practice_module

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.data.remote.model.PracticeTestDashboard
import com.tordaren.upscguru.ui.topic_selector.PracticeChapter

/**
 * The practice dashboard: the user's scores from the server and the chapters chosen to practise.
 */
class PracticeModuleViewModel(application: Application) : AndroidViewModel(application) {
    val practiceQuestionRepo = PracticeQuestionRepo(application)

    /**
     * Read afresh on each access, so a choice made in the topic picker counts on return.
     */
    val selectedChapterList: List<PracticeChapter>
        get() = practiceQuestionRepo.getChaptersList()

    fun getDashboardData(): LiveData<PracticeTestDashboard> = practiceQuestionRepo.getPracticeTestdashboardData()
}
