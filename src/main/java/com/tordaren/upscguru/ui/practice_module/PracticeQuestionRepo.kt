/*
 * Wraps the remote practice-test API and the local Room database behind calls for the practice
 * screens. Loading and answering questions both go through the same save endpoint and post the
 * reply into the shared nextQuestion LiveData, which is also returned, so one observer sees the
 * replies to both kinds of call. Network calls run on io threads and report back by postValue,
 * with null posted on failure. Chapters are fetched from the server into the local chapter table
 * and are searched and marked there, and the chapters marked selected are sent with each answer.
 */
package com.tordaren.upscguru.ui.practice_module

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.PracticeQuestionUpdated
import com.tordaren.upscguru.data.remote.model.PracticeTestDashboard
import com.tordaren.upscguru.ui.base.BaseRepository
import com.tordaren.upscguru.ui.topic_selector.PracticeChapter

import io.reactivex.schedulers.Schedulers

class PracticeQuestionRepo(application: Application) : BaseRepository(application) {
    /**
     * Shared by loadNextQuestion and answerPracticeQuestion, so it holds the most recent reply
     * posted by either of them.
     */
    val nextQuestion = MutableLiveData<PracticeQuestionUpdated>()
    val answerResultResponse = MutableLiveData<String>()
    /**
     * Asks the save endpoint for the question after questionId with no answer; an empty id gives
     * the first question of the selected chapters.
     */
    fun loadNextQuestion(questionId: String): MutableLiveData<PracticeQuestionUpdated> {
        return answerPracticeQuestion(questionId, "", "0", false)
    }

    /**
     * The reply is posted into nextQuestion, which is the same object returned here, so repeated
     * calls hand back one LiveData rather than a new one per call.
     */
    fun answerPracticeQuestion(
        quesId: String,
        answer: String,
        timer: String,
       isCorrect:Boolean
    ): MutableLiveData<PracticeQuestionUpdated> {

        getApiService().answerQuestion(
            ApiConstants.API_TOKEN,
            quesId,
            answer,
            getAppDatabase().practiceChapterDao().getSelectedChapters(true).joinToString {
                it.id.toString()
            },
            getUserSharedPrefs().userId,
            timer,
            isCorrect

        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // postValue is used because the result arrives on an io thread. On error null is
                // posted, so observers hear of the failure.
                nextQuestion.postValue(it)
            }, {
                it.printStackTrace()
                nextQuestion.postValue(null)
            })
        return nextQuestion
    }

    /**
     * Sends the bookmark to the server, then stores the question with the student's answer and
     * time in PracticeQuestionBookmarked.
     */
    fun bookmarkQueston(item: PracticeQuestionUpdated.Body.Data, timeTaken: String, stuAnswer: String) {
        getApiService().bookmarkQuestion(
            ApiConstants.API_TOKEN,
            item.quesId,
            item.categoryId.toString(),
            getUserSharedPrefs().userId,
            timeTaken
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                // The local copy is stored only on a reply with status true. A false status or a
                // failed request leaves the bookmark table unchanged.
                if (it.status) {
                    getAppDatabase().practiceQuestionBookmarkedDao().insert(
                        PracticeQuestionBookmarked(
                            item.quesId, item.isApproved, item.quesText, item.image, item.quesType,
                            item.questionOne, item.questionTwo, item.questionThree, item.questionFour,
                            item.isOneCorrect, item.isTwoCorrect, item.isThreeCorrect, item.isFourCorrect,
                            item.explanation, item.wrongAnswer, item.categoryId, item.rightMarks,
                            item.categoryName, timeTaken, stuAnswer
                        )
                    )
                }
            }, {
                it.printStackTrace()
            })
    }

    fun getBookmarkByID(id: String): LiveData<PracticeQuestionBookmarked> =
        getAppDatabase().practiceQuestionBookmarkedDao().getItemById(id)

    fun getSelectedChapter() = getAppDatabase().practiceChapterDao().getSelectedChapters(true)
    fun getPracticeTestdashboardData(): MutableLiveData<PracticeTestDashboard> {
        // Each call makes a new LiveData, which is filled once: with the response on success, or null on failure.
        val practiceTestData = MutableLiveData<PracticeTestDashboard>()

        getApiService().getPracticeTestDashboard(ApiConstants.API_TOKEN,getUserSharedPrefs().userId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                practiceTestData.postValue(it)
            }, {
                it.printStackTrace()
                practiceTestData.postValue(null)
            })
        return practiceTestData
    }

    fun getChaptersList(): List<PracticeChapter> {
        return getAppDatabase().practiceChapterDao().getSelectedChapters(true)
    }

    fun getPracticeTestChapterList() {
        // Fetches the user's chapter list and stores it in the local chapter table. Nothing is
        // returned, so screens read the result back through getPracticeTestChapters. The status is
        // compared in lower case, so "Success" also inserts, while any other status or an error
        // leaves the table as it was.
        getApiService().getPracticeTestChaptterList(ApiConstants.API_TOKEN,getUserSharedPrefs().userId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ chapterList ->

                when (chapterList.status.toLowerCase()) {
                    "success" -> {

                        getAppDatabase().practiceChapterDao().insert(chapterList.body.chapters.map {
                            val id = it.id
                            val name = it.name
                            val subject = it.subject
                            PracticeChapter(id, name, subject)
                        })
                    }
                    else->{

                    }
                }
            }, {
                it.printStackTrace()
            })

    }

    /**
     * An empty query returns every chapter. Otherwise the text is wrapped in % signs as a
     * substring pattern, so "his" becomes "%his%".
     */
    fun getPracticeTestChapters(s: String): LiveData<List<PracticeChapter>> {
        return if (s.isEmpty()) {
            getAppDatabase().practiceChapterDao().getAllChapters()

        } else {
            getAppDatabase().practiceChapterDao().getSearchedChapters("%$s%")
        }
    }

    fun updateSelectedChaptersList(chapters: List<PracticeChapter>) {
        getAppDatabase().practiceChapterDao().update(chapters)
    }
}
