/*
 * Background job that turns its WorkManager input into one quiz submission. STU_ID and QUIZ_ID are
 * read once as identifiers when the worker is built. Every other key and value pair becomes a
 * QuizQuesAnswer, and the whole list goes to TestRepo.submitTestData in a single call.
 */
package com.tordaren.upscguru.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.remote.model.QuizQuesAnswer
import com.tordaren.upscguru.ui.testactivity.TestRepo

import timber.log.Timber

class TestSubmitWorker (appContext: Context, workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters){

    val TAG = javaClass.simpleName
    /**
     * The string template turns a missing key into the text null rather than a null value.
     */
    val stu_id = "${inputData.getString("STU_ID")}"
    val quiz_id = "${inputData.getString("QUIZ_ID")}"
    /**
     * Construction casts the context, so it must be a UPSCPathshalaApplication or the worker
     * cannot be created.
     */
    val testRepo = TestRepo(appContext as UPSCPathshalaApplication)

    override fun doWork(): Result {
        val list = arrayListOf<QuizQuesAnswer>()
        val data = inputData.keyValueMap
        for (key in data){
            if (key.key == "STU_ID" || key.key == "QUIZ_ID") continue
            // Every other input key becomes an entry, with its value used
            // for both answer fields.
            list.add(QuizQuesAnswer("${key.key}","${key.value}","${key.value}"))
            Timber.e("KEY: ${key.key}")
            Timber.e("VALUE: ${key.value}")
        }
        // The last three arguments are empty strings, and success is reported as soon as this call
        // returns.
        testRepo.submitTestData(stu_id, quiz_id,list,"","","")
        return Result.success()
    }
}
