/*
 * Exposes the practice repository to the question screen, passing each call straight through.
 * Loading and answering both return the repository's shared nextQuestion LiveData, the same object
 * getNextQuestion gives, so the screen can observe it once and receive every reply.
 */
package com.tordaren.upscguru.ui.practice_module

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.remote.model.PracticeQuestionUpdated

class PracticeQuestionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each ViewModel builds its own repository, so the shared LiveData held in that repository
     * lives as long as this ViewModel.
     */
    val practiceQuestionRepo = PracticeQuestionRepo(application)
    fun loadNextQuestion() = practiceQuestionRepo.loadNextQuestion("")
    fun loadNextQuestionById(questionId: String) = practiceQuestionRepo.loadNextQuestion(questionId)

    fun getNextQuestion() = practiceQuestionRepo.nextQuestion
    fun answerQuestion(
        questionId: String,
        questionAnswer: String,
        timer: String,
isCorrect:Boolean
    ) = practiceQuestionRepo.answerPracticeQuestion(questionId, questionAnswer, timer,isCorrect)

    fun bookmarkQuestion(item: PracticeQuestionUpdated.Body.Data, timer: String, stuAnswer: String) {
        practiceQuestionRepo.bookmarkQueston(item,timer,stuAnswer)
    }

    fun getBookmarkItemById(id: String): LiveData<PracticeQuestionBookmarked> {
        return practiceQuestionRepo.getBookmarkByID(id)
    }

    fun getAnswerSubmitResponse(): MutableLiveData<String> = practiceQuestionRepo.answerResultResponse

    fun getSelectedCategory() = practiceQuestionRepo.getSelectedChapter()
}
