/*
 * Passes a quiz id, which may be null, straight to DailyQuizRepository.getQuizResult and returns
 * its LiveData summary. It keeps no state besides its repository instance.
 */
package com.tordaren.upscguru.ui.daily_quiz.quiz_summary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.tordaren.upscguru.data.remote.model.QuizSummeryData
import com.tordaren.upscguru.ui.daily_quiz.DailyQuizRepository

class QuestionSummaryViewModel(application: Application) : AndroidViewModel(application) {

    val mApplication: Application = application
    val quizRepo: DailyQuizRepository = DailyQuizRepository(mApplication)


    fun getQuizResult(quizId: String?): LiveData<QuizSummeryData> {
        return quizRepo.getQuizResult(quizId)
    }
}
