/*
 * Exposes the first dashboard's requests and results to the UI by forwarding each call to one
 * FirstDashboardRepo built for this ViewModel. Progress, current-time and dashboard LiveData
 * therefore live as long as the ViewModel does.
 */
package com.tordaren.upscguru.ui.firstdashboard

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.DashboardDataModel
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.model.CurrentTimeModel

class FirstDashboardViewModel(application: Application) : AndroidViewModel(application) {

    val firstDashboardRepo = FirstDashboardRepo(application)
    /**
     * This cast throws if the app runs under a different Application class.
     */
    val mApplication = application as UPSCPathshalaApplication

    fun requestFreeDemo(
        name: String,
        email: String,
        phone: String,
        city: String,
        targetyear: String,
        currently: String,
        language: String,
        timeSlot: String
    ) {
        // A fresh UserSharedPrefs is built on each call just to read the user id that the
        // repository call needs.
        val userSharedPrefs = UserSharedPrefs(mApplication)
        firstDashboardRepo.sendFreeDemoRequest(
            userSharedPrefs.getUserId(),
            name,
            email,
            phone,
            city,
            targetyear,
            currently,
            language,
            timeSlot
        )
    }

    /**
     * This is the same MutableLiveData the repository posts to, shared by the demo and email
     * requests.
     */
    fun getProgress(): MutableLiveData<Boolean> {
        return firstDashboardRepo.isProgressing()
    }

    fun updateEmail(email: String) {
        firstDashboardRepo.updateEmailId(
            email
        )
    }

    /**
     * It can be observed before or after calling getCurrentTimeData(), since LiveData replays the
     * last posted value to late observers.
     */
    fun getCurrentTimeInUtc(): LiveData<CurrentTimeModel> {
        return firstDashboardRepo.getCurrentTimeStampObserver()
    }

    fun getCurrentTimeData() {
        firstDashboardRepo.getCurrentTimestamp()
    }

    /**
     * Each call starts another network fetch and returns the DAO's LiveData again.
     */
    fun getAllData(): LiveData<List<DashboardDataModel>> = firstDashboardRepo.getDashboardData()
}
