/*
 * Holds the state of one running daily quiz: the question list, the current position, the right
 * and wrong counts, the winner and disqualified flags, and the elimination point.
 * getQuestionList(quizId) builds the questions from DailyQuizRepository rows and publishes them
 * both as LiveData and as a plain list. The screen reads and writes the public fields between
 * calls. submitQuizDetails then sends the final figures together with eliminatedAt.
 */
package com.tordaren.upscguru.ui.daily_quiz.quiz_question

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.data.remote.model.DailyQuizOption
import com.tordaren.upscguru.data.remote.model.DailyQuizQuestion
import com.tordaren.upscguru.ui.daily_quiz.DailyQuizRepository
import timber.log.Timber

class QuestionActivityViewModel(application: Application) :AndroidViewModel(application) {
    var mutableQuestionList = MutableLiveData<ArrayList<DailyQuizQuestion>>()
    var questionList: ArrayList<DailyQuizQuestion>
    var currentQuestionPosition = 0
    var isDisqualified=false
    val mApplication: Application =application
    val quizRepo: DailyQuizRepository= DailyQuizRepository(mApplication)
    var isWinner=false
    var correctQues=0
    var wrongQues=0
    /**
     * Stays 10 unless the screen sets it, and submitQuizDetails always sends this field as it
     * stands.
     */
    var eliminatedAt=10


    init {
        questionList= ArrayList()
    }
    // QuizActivity reads and writes this state as getX()/setX()/isX(); the JvmNames keep the
    // properties' own accessor names free on the JVM.
    @JvmName("questionListValue") fun getQuestionList() = questionList
    @JvmName("mutableQuestionListValue") fun getMutableQuestionList() = mutableQuestionList
    @JvmName("currentQuestionPositionValue") fun getCurrentQuestionPosition() = currentQuestionPosition
    @JvmName("currentQuestionPositionValue") fun setCurrentQuestionPosition(value: Int) { currentQuestionPosition = value }
    @JvmName("isDisqualifiedValue") fun isDisqualified() = isDisqualified
    @JvmName("isDisqualifiedValue") fun setDisqualified(value: Boolean) { isDisqualified = value }
    @JvmName("isWinnerValue") fun isWinner() = isWinner
    @JvmName("isWinnerValue") fun setWinner(value: Boolean) { isWinner = value }
    @JvmName("correctQuesValue") fun getCorrectQues() = correctQues
    @JvmName("correctQuesValue") fun setCorrectQues(value: Int) { correctQues = value }
    @JvmName("wrongQuesValue") fun getWrongQues() = wrongQues
    @JvmName("wrongQuesValue") fun setWrongQues(value: Int) { wrongQues = value }
    @JvmName("eliminatedAtValue") fun getEliminatedAt() = eliminatedAt
    @JvmName("eliminatedAtValue") fun setEliminatedAt(value: Int) { eliminatedAt = value }
    /**
     * Walks each question row, loads its options by quesId and copies each one into a new
     * DailyQuizOption. An option flagged isCorrect becomes correctOption, so the last such option
     * wins, and with none the field keeps its DailyQuizQuestion() default. quesId is turned into a
     * String. Because it sets .value, the call must run on the main thread.
     */
    fun getQuestionList(quizId :Int):MutableLiveData<ArrayList<DailyQuizQuestion>>{
        var tempList = ArrayList<DailyQuizQuestion>()
        val questionList = quizRepo.getQuestionsList(quizId)
        for(question in questionList){
            var singleQuestion = DailyQuizQuestion()
            var tempOptionsList = ArrayList<DailyQuizOption>()
            val optionList = quizRepo.getOptionsList(question.quesId)
            for(option in optionList){
                var tempOption = DailyQuizOption(option.optId, option.isCorrect, option.optText)
                if (option.isCorrect)
                    singleQuestion.correctOption = tempOption
                tempOptionsList.add(tempOption)
            }
            singleQuestion.quesId = question.quesId.toString()
            singleQuestion.quesText = question.quesText
            singleQuestion.quesType = question.quesType
            singleQuestion.options = tempOptionsList
            singleQuestion.quesExplanation = question.quesExplanation
            tempList.add(singleQuestion)
        }

        mutableQuestionList.value = tempList
        // Keeps the plain list in step with the LiveData, so reads by position see the same
        // questions the observers got.
        this.questionList = tempList
        Timber.e("List added initalized")
        return mutableQuestionList
    }

    /**
     * The count and winner arguments hide the fields of the same names, and the arguments are what
     * get sent. eliminatedAt is the only value taken from the ViewModel's own state.
     */
    fun submitQuizDetails(quizId:Int,totalQues:Int,correctQues:Int,wrongQues:Int,isWinner:Boolean):LiveData<String>{
       return quizRepo.submitQuizDetails(quizId,totalQues,correctQues,wrongQues,isWinner,eliminatedAt)
    }
    fun featchSingleDashboardAndQuestions(quizId:Int?):LiveData<Boolean>{
        return quizRepo.getSingleQuizData(quizId)
    }
}
