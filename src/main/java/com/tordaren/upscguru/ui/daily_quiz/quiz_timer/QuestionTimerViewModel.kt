/*
 * Links a screen to DailyQuizRepository. One call starts loading the live quiz dashboard and
 * returns a LiveData flag. The others expose the repository's dashboard and notification-id
 * LiveData and look up notifications by those ids.
 */
package com.tordaren.upscguru.ui.daily_quiz.quiz_timer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.tordaren.upscguru.data.remote.model.QuizDashboardData
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.daily_quiz.DailyQuizRepository

class QuestionTimerViewModel(application: Application):AndroidViewModel(application) {
    val mApplication: Application =application
    val quizRepo:DailyQuizRepository= DailyQuizRepository(mApplication)

    fun featchDashboardAndQuestions():LiveData<Boolean>{
       return quizRepo.getLiveQuizDashboardData()
    }

    /**
     * Declared nullable because the repository's dashboardData can be null.
     */
    fun getDashboardData():LiveData<QuizDashboardData>?{
       return quizRepo.dashboardData
    }

    fun getNotifyId():LiveData<ArrayList<Int>>{
        return quizRepo.notifyDataId
    }

    fun getNotifyData(notifyIds:ArrayList<Int>): List<UpscGuruNoti> {
        return quizRepo.getNotifyData(notifyIds)
    }

}
