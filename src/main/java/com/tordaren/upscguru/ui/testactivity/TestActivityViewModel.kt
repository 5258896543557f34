/*
 * Gives the test screen one place to load quiz questions and test details, record single answers
 * and submit a finished attempt, with every call passed straight to a TestRepo built from the
 * application. Loading and submitted state come back as MutableLiveData from that repository, so
 * the screen observes them instead of getting a result from the submit calls. There are two
 * parallel paths: a standard one keyed by student id and a Guru one keyed by user id. Before
 * either submit, the answers collected by question id are turned into QuizQuesAnswer entries.
 */
package com.tordaren.upscguru.ui.testactivity

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.TestExercise
import com.tordaren.upscguru.data.remote.model.QuizQuesAnswer

import timber.log.Timber

open class TestActivityViewModel(application: Application) : AndroidViewModel(application) {


    val workManager: WorkManager = WorkManager.getInstance()
    val testRepo = TestRepo(getApplication() as UPSCPathshalaApplication)
    /**
     * Public and mutable; nothing in this class reads or writes it, so its contents are whatever
     * callers put in.
     */
    val answerStringArray = HashMap<String, String>()
    var isSubjective = false



    fun loadTestQuestion(stuId : String,quizId : String,loadFromServer : Boolean) : LiveData<List<ExerciseQuestion>>{
        return testRepo.getTestData(stuId,quizId,loadFromServer)
    }
    fun loadGuruTestQuestion(userId : String,quizId : String,loadFromServer : Boolean) : LiveData<List<ExerciseQuestion>>{
        return testRepo.getGuruTestData(userId,quizId,loadFromServer)
    }

    fun isLoading(): MutableLiveData<Boolean> {
        return testRepo.isLoadingVisible()
    }

    fun getTestDetail(stuId : String,quizId : String,type : String):LiveData<TestExercise>{
        return testRepo.getTestDetails(stuId,quizId,type)
    }

    fun setAnswer(stuId: String, quizId: String, quesId: String, quesAnswer: String?) {
        testRepo.setAnswer(stuId, quizId, quesId, quesAnswer)
    }

    /**
     * Returns nothing; whether the upload finished is observed through isTestSubmited.
     */
    fun submitTest(stuId: String, quizId: String, mapHashMap: HashMap<String, String>, timeTaken: String,subId : String,lmsId : String) {
        val quesAnswer: ArrayList<QuizQuesAnswer> = ArrayList()
        for(ans in mapHashMap.entries) {
            // Each map entry becomes one answer, with the value passed as both the second and
            // third argument. The list follows HashMap iteration order, not question order, so for
            // keys "q1" and "q2" either may come first.
            quesAnswer.add(QuizQuesAnswer(ans.key, ans.value, ans.value))
            Timber.e("KEY: %s", ans.key)
            Timber.e("VALUE: %s", ans.value)
        }
        testRepo.submitTestData(stuId,quizId,quesAnswer,timeTaken,subId,lmsId)
    }


    fun submitGuruTest(stuId: String, quizId: String, mapHashMap: HashMap<String, String>, timeTaken: String,hisId : String) {
        val quesAnswer: ArrayList<QuizQuesAnswer> = ArrayList()
        for(ans in mapHashMap.entries) {
            quesAnswer.add(QuizQuesAnswer(ans.key, ans.value, ans.value))
            Timber.e("KEY: ", ans.key)
            Timber.e("VALUE: ", ans.value)
        }
        testRepo.submitGuruTestData(stuId,quizId,quesAnswer,timeTaken,hisId)
    }


    fun isTestSubmited(): MutableLiveData<Boolean> {
        return testRepo.isTestSubmited()
    }

    /**
     * The repository supplies the plan content for this lmsId and subId pair.
     */
    fun getTestObeserver(lmsId : String,subId : String): LiveData<PlanContent> {
        return testRepo.getCurrentTestObserver(lmsId,subId)
    }



}
