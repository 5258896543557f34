/*
 * Supplies the result screen with a test's summary and its per-question details, each as LiveData
 * from a TestRepo built from the application. Standard results are looked up by student id and
 * Guru results by user id, both with a report id. The summary and the details come from separate
 * calls, so the screen observes each one on its own.
 */
package com.tordaren.upscguru.ui.testresults

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.TestResult
import com.tordaren.upscguru.data.local.database.model.TestResultDetail
import com.tordaren.upscguru.ui.testactivity.TestRepo

class TestResultActivityViewModel(application: Application) : AndroidViewModel(application) {

    val testRepo = TestRepo(getApplication() as UPSCPathshalaApplication)

    fun getResult(stuId: String, reportId: String): LiveData<TestResult> {
        return testRepo.getTestResultData(stuId, reportId)
    }

    fun getGuruResult(userId: String, reportId: String): LiveData<TestResult> {
        return testRepo.getGuruTestResultData(userId, reportId)
    }

    fun getResultDetails(stuId: String, reportId: String): LiveData<List<TestResultDetail>> {
        return testRepo.getTestResultDetails(stuId, reportId)
    }

    fun getGuruResultDetails(userId: String, reportId: String): LiveData<List<TestResultDetail>> {
        return testRepo.getGuruTestResultDetails(userId, reportId)
    }

}
