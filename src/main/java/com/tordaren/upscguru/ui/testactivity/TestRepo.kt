/*
 * Connects the quiz screens to the remote API and the local database for two kinds of test, tagged
 * "PLAN" and "GURU". Each load method fetches from apiService, maps the response into
 * TestExercise, ExerciseQuestion, TestResult and TestResultDetail rows, and writes them through
 * the DAOs. Each get method returns a DAO LiveData query filtered by the same user id, quiz or
 * report id, and tag. The submit methods send answers with the shared API token and use the
 * returned report id. One isLoadingVisible flag is shared by every network call, which sets it
 * true at the start and false on success or error.
 */
package com.tordaren.upscguru.ui.testactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.TestExercise
import com.tordaren.upscguru.data.local.database.model.TestResult
import com.tordaren.upscguru.data.local.database.model.TestResultDetail
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.QuizQuesAnswer
import com.tordaren.upscguru.data.remote.model.TestSubmited
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class TestRepo(application: UPSCPathshalaApplication) : BaseRepository(application) {
    /**
     * Shared by every load and submit, so with two requests in flight the first one to finish
     * hides the indicator while the other is still running. It is set through value, so the
     * methods that touch it must be called on the main thread.
     */
    private val isLoadingVisible = MutableLiveData<Boolean>()
    /**
     * Only submitGuruTestData writes this, by posting true, and nothing here resets it, so once
     * true it stays true for anyone observing this repository.
     */
    private val isTestSubmited = MutableLiveData<Boolean>()


    fun isLoadingVisible(): MutableLiveData<Boolean> {
        return isLoadingVisible
    }

    /**
     * Returns the stored PLAN questions at once. When loadFromServer is true it also starts
     * loadTestData, which writes into the same table this query reads, so callers should keep
     * observing rather than rely on the first value.
     */
    fun getTestData(
        stuId: String,
        quizId: String,
        loadFromServer: Boolean
    ): LiveData<List<ExerciseQuestion>> {
        if (loadFromServer) {
            loadTestData(stuId, quizId)
        }
        return appDatabase.exerciseQuestionDao().getQuestions(stuId, quizId, "PLAN")

    }

    /**
     * Same as getTestData but tagged GURU and keyed by userId, so a PLAN copy and a GURU copy of
     * one quizId are kept apart.
     */
    fun getGuruTestData(
        userId: String,
        quizId: String,
        loadFromServer: Boolean
    ): LiveData<List<ExerciseQuestion>> {
        if (loadFromServer) {
            loadGuruTestData(userId, quizId)
        }
        return appDatabase.exerciseQuestionDao().getQuestions(userId, quizId, "GURU")

    }

    /**
     * The type argument must match the tag the loader stored, "PLAN" or "GURU", or the query finds
     * no row.
     */
    fun getTestDetails(stuId: String, quizId: String, type: String): LiveData<TestExercise> {
        return appDatabase.testExerciseDao().getTestExercise(stuId, quizId, type)

    }

    /**
     * Writes one answer straight through the DAO on the calling thread, and a null quesAnswer is
     * passed on unchanged.
     */
    fun setAnswer(stuId: String, quizId: String, quesId: String, quesAnswer: String?) {
        Timber.e("Answer$quesAnswer")
        appDatabase.exerciseQuestionDao().setAnswer(stuId, quizId, quesId, quesAnswer)
    }

    fun loadTestData(stuId: String, quizId: String) {
        isLoadingVisible.value = true
        // Because observeOn(mainThread) comes before map, the mapping, the addTest write and the
        // subscriber all run on the main thread, and only the network call runs on the io
        // scheduler.
        apiService.getQuizById(ApiConstants.API_TOKEN, stuId, quizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                var questionsDB: ArrayList<ExerciseQuestion> = ArrayList()
                // The test header is stored here inside map, while the question rows are stored
                // later in the success callback.
                appDatabase.testExerciseDao().addTest(
                    TestExercise(
                        stuId,
                        quizId,
                        it.data.name,
                        it.data.totalQuestions,
                        it.data.file?.toString(),
                        it.data.fileType,
                        it.data.duration,
                        it.data.instructions,
                        false,
                        "PLAN",
                        it.data.quizType
                    )
                )
                // Each question keeps at most four options because getOrNull fills any missing
                // slot with null. A question with two options stores options 0 and 1 and null for
                // the third and fourth, and a fifth option is not stored.
                for (question in it.data.questions) {
                    questionsDB.add(
                        ExerciseQuestion(
                            stuId, quizId,
                            question.isInst?.toString(),
                            question.correctAnswer,
                            question.wrongMarks,
                            question.quesText,
                            question.quesType,
                            question.questionNumber?.toString(),
                            question.quesOrder?.toString(),
                            question.correctMarks?.toDouble(),
                            question.quesId.toString(),
                            null,
                            question.options.getOrNull(0),
                            question.options.getOrNull(1),
                            question.options.getOrNull(2),
                            question.options.getOrNull(3),
                            "PLAN"
                        )
                    )
                }
                // This list becomes the value handed to the success callback below, which is the
                // only place the questions are written.
                questionsDB

            }
            .subscribe({
                appDatabase.exerciseQuestionDao().add(it)
                isLoadingVisible.value = false
            }, {
                // On failure no questions are written, so the returned query keeps whatever rows
                // were stored before, or none.
                isLoadingVisible.value = false
                it.printStackTrace()
            })
    }

    /**
     * Works like loadTestData but calls the guru endpoint, tags the rows GURU and logs only the
     * error message.
     */
    fun loadGuruTestData(user_id: String, quizId: String) {
        isLoadingVisible.value = true
        apiService.getGuruQuizById(ApiConstants.API_TOKEN, user_id, quizId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                var questionsDB: ArrayList<ExerciseQuestion> = ArrayList()
                appDatabase.testExerciseDao().addTest(
                    TestExercise(
                        user_id,
                        quizId,
                        it.data.name,
                        it.data.totalQuestions,
                        it.data.file?.toString(),
                        it.data.fileType,
                        it.data.duration,
                        it.data.instructions,
                        false,
                        "GURU",
                        it.data.quizType
                    )
                )
                for (question in it.data.questions) {
                    questionsDB.add(
                        ExerciseQuestion(
                            user_id, quizId,
                            question.isInst?.toString(),
                            question.correctAnswer,
                            question.wrongMarks,
                            question.quesText,
                            question.quesType,
                            question.questionNumber?.toString(),
                            question.quesOrder?.toString(),
                            question.correctMarks?.toDouble(),
                            question.quesId.toString(),
                            null,
                            question.options.getOrNull(0),
                            question.options.getOrNull(1),
                            question.options.getOrNull(2),
                            question.options.getOrNull(3),
                            "GURU"
                        )
                    )
                }
                questionsDB

            }
            .subscribe({
                appDatabase.exerciseQuestionDao().add(it)
                isLoadingVisible.value = false
            }, {
                isLoadingVisible.value = false
                Timber.e("TEST_ERROR" + it.localizedMessage)
            })
    }

    fun submitTestData(
        stuId: String,
        quizId: String,
        list: ArrayList<QuizQuesAnswer>,
        timeTaken: String,
        subId: String,
        lmsId: String
    ) {
        isLoadingVisible.value = true
        // The two empty strings fill the slots that submitGuruTestData fills with hisId and stuId.
        apiService.submitQuiz(
            TestSubmited(
                ApiConstants.API_TOKEN,
                stuId,
                quizId,
                timeTaken, "", "",
                list
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null)
                    // Stores the server's report id against the plan content identified by subId
                    // and lmsId. getCurrentTestObserver reads plan content by the same two ids.
                    appDatabase.planContentDao().updateTestReportId(it.reportId, subId, lmsId)
                Timber.e("Result Response" + it.reportId)
                isLoadingVisible.value = false
            }, {
                isLoadingVisible.value = false
                Timber.e("TEST_ERROR" + it.localizedMessage)
            })
    }

    fun isTestSubmited(): MutableLiveData<Boolean> {
        return isTestSubmited
    }

    fun submitGuruTestData(
        stuId: String,
        quizId: String,
        list: ArrayList<QuizQuesAnswer>,
        timeTaken: String,
        hisId: String
    ) {
        isLoadingVisible.value = true
        apiService.submitGuruQuiz(
            TestSubmited(
                ApiConstants.API_TOKEN,
                stuId,
                quizId,
                timeTaken, hisId, stuId,
                list
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.e("Result Response" + it.reportId)
                isLoadingVisible.value = false
                // postValue queues the update for the main thread, unlike the value setter used
                // for the loading flag.
                isTestSubmited().postValue(true)
            }, {
                isLoadingVisible.value = false
                Timber.e("TEST_ERROR" + it.localizedMessage)
            })
    }

    /**
     * Unlike getTestData, this always refetches from the server before returning the stored PLAN
     * result query.
     */
    fun getTestResultData(stuId: String, reportId: String): LiveData<TestResult> {
        this.loadTestResultData(stuId, reportId)
        Timber.e("LOG A STUID$stuId")
        Timber.e("LOG A REPORTID$reportId")
        return appDatabase.testResultDao().getTestResult(stuId, reportId, "PLAN")

    }

    fun getGuruTestResultData(userId: String, reportId: String): LiveData<TestResult> {
        this.loadGuruTestResultData(userId, reportId)
        Timber.e("LOG A STUID$userId")
        Timber.e("LOG A REPORTID$reportId")
        return appDatabase.testResultDao().getTestResult(userId, reportId, "GURU")

    }

    /**
     * Fetches nothing itself, so the detail rows appear only after getTestResultData or
     * loadTestResultData has written them for the same stuId and reportId.
     */
    fun getTestResultDetails(
        stuId: String,
        reportId: String
    ): LiveData<List<TestResultDetail>> {
        Timber.e("LOG b STUID$stuId")
        Timber.e("LOG b REPORTID$reportId")
        return appDatabase.testResultDetailDao().getAll(stuId, reportId, "PLAN")

    }

    fun getGuruTestResultDetails(
        userId: String,
        reportId: String
    ): LiveData<List<TestResultDetail>> {
        Timber.e("LOG b STUID$userId")
        Timber.e("LOG b REPORTID$reportId")
        return appDatabase.testResultDetailDao().getAll(userId, reportId, "GURU")

    }

    fun loadTestResultData(stuId: String, reportId: String) {
        isLoadingVisible.value = true
        apiService.getQuizReport(ApiConstants.API_TOKEN, stuId, reportId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                var detailsDB: ArrayList<TestResultDetail> = ArrayList()
                // The summary row is written in map, while the per-question details are written in
                // the subscriber. In this method the subscriber clears the loading flag before
                // adding them.
                appDatabase.testResultDao().addTestResult(
                    TestResult(
                        stuId, reportId,
                        it.data.totalMarks,
                        it.data.name,
                        it.data.totalQuestions,
                        it.data.totalAttempt,
                        it.data.totalWrong,
                        it.data.totalCorrect,
                        it.data.correctMarks,
                        it.data.questionCount,
                        it.data.timeDuration,
                        "PLAN"
                    )
                )
                // Builds one TestResultDetail per entry of viewDetails, each tagged PLAN and keyed
                // by stuId and reportId. An empty viewDetails hands an empty list to addAll.
                for (result in it.data.viewDetails) {
                    detailsDB.add(
                        TestResultDetail(
                            stuId, reportId,
                            result.questionId,
                            result.answerExp,
                            result.question,
                            result.correctAns,
                            result.questionNumber,
                            result.questionType,
                            result.stuAnswer,
                            result.marks,
                            result.document,
                            result.correct, "PLAN"
                        )
                    )
                }
                detailsDB

            }
            .subscribe({
                isLoadingVisible.value = false
                appDatabase.testResultDetailDao().addAll(it)
            }, {
                isLoadingVisible.value = false
                it.printStackTrace()
            })
    }

    /**
     * Same as loadTestResultData but uses the GURU report endpoint and tag, and here the flag is
     * cleared after the details are stored.
     */
    fun loadGuruTestResultData(userId: String, reportId: String) {
        isLoadingVisible.value = true
        apiService.getGuruQuizReport(ApiConstants.API_TOKEN, userId, reportId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                var detailsDB: ArrayList<TestResultDetail> = ArrayList()
                appDatabase.testResultDao().addTestResult(
                    TestResult(
                        userId, reportId,
                        it.data.totalMarks,
                        it.data.name,
                        it.data.totalQuestions,
                        it.data.totalAttempt,
                        it.data.totalWrong,
                        it.data.totalCorrect,
                        it.data.correctMarks,
                        it.data.questionCount,
                        it.data.timeDuration, "GURU"
                    )
                )
                for (result in it.data.viewDetails) {
                    detailsDB.add(
                        TestResultDetail(
                            userId, reportId,
                            result.questionId,
                            result.answerExp,
                            result.question,
                            result.correctAns,
                            result.questionNumber,
                            result.questionType,
                            result.stuAnswer,
                            result.marks,
                            result.document,
                            result.correct, "GURU"
                        )
                    )
                }
                detailsDB

            }
            .subscribe({
                appDatabase.testResultDetailDao().addAll(it)
                isLoadingVisible.value = false
            }, {
                isLoadingVisible.value = false
                Timber.e("TEST_ERROR" + it.localizedMessage)
            })
    }

    /**
     * The DAO takes lmsId first and subId second, the reverse of the order of this method's
     * parameters, so callers must keep the names straight.
     */
    fun getCurrentTestObserver(lmsId: String, subId: String): LiveData<PlanContent> {
        return appDatabase.planContentDao().getTestById(lmsId, subId)

    }


}
