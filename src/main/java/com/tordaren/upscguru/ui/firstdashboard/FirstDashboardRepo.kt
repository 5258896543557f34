/*
 * Talks to the remote API for the first dashboard screen and routes each reply either to LiveData
 * or to the local database. Every call builds an Rx chain that subscribes on the io scheduler.
 * Progress, messages and toasts go through the inherited isProgressing(), setApiMessage() and
 * showToast(). The current-time reply is pushed into currentTimeMutable, while the dashboard list
 * is written to the database and read back through the DAO's LiveData. Except for the demo
 * request, the user id is read from stored shared preferences rather than passed in by the caller.
 */
package com.tordaren.upscguru.ui.firstdashboard

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.local.database.model.DashboardDataModel
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.CurrentTimeModel
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class FirstDashboardRepo(application: Application) : BaseRepository(application) {

    /**
     * Holds the latest data from getCurrentTimestamp(). It stays empty until that request
     * succeeds, and a failure leaves the earlier value in place.
     */
    val currentTimeMutable = MutableLiveData<CurrentTimeModel>()

    fun sendFreeDemoRequest(
        userId: String,
        name: String,
        email: String,
        phone: String,
        city: String,
        targetyear: String,
        currently: String,
        language: String,
        timeSlot: String
    ) {
        // Progress is set before the request and cleared in both the success and the error
        // callback, so the flag does not stay true once the call has ended.
        isProgressing().postValue(true)
        getApiService().sendFreeDemoRequest(
            ApiConstants.API_TOKEN,
            userId,
            name,
            email,
            phone,
            city,
            targetyear,
            currently,
            language,
            timeSlot
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                isProgressing().postValue(false)
                showToast("Demo requested successfully...")
            }, {
                isProgressing().postValue(false)
                // Only the class name is logged as the message; the throwable carries the detail.
                Timber.e(
                    it,
                    "${this::class.java.simpleName}"
                )
                showToast("Demo request failed...")
            })
    }

    fun updateEmailId(
        email: String
    ) {
        isProgressing().postValue(true)
        // Callbacks here are observed on the io scheduler, not the main thread, which is why every
        // update below uses postValue.
        getApiService().updateEmail(
            ApiConstants.API_TOKEN,
            getUserSharedPrefs().getUserId(),
            email
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.status.equals(ApiConstants.SUCCESS)) {
                    // The email is saved locally only when the server reports SUCCESS. Any other
                    // status leaves the stored email unchanged and passes the server's message on
                    // instead.
                    getUserSharedPrefs().setEmail(email)
                    isProgressing().postValue(false)
                } else {
                    setApiMessage(response.message)
                    isProgressing().postValue(false)
                }
            }, { exc ->
                exc.printStackTrace()
                // Network or parsing errors get this fixed message instead of one from the server.
                setApiMessage("Unable to update email. Please try again.")
                isProgressing().postValue(false)
            })
    }

    fun getCurrentTimestamp() {
        // Despite the method name, the value comes from the getLiveQuizMenu endpoint, and its data
        // field is what observers of currentTimeMutable receive.
        getApiService().getLiveQuizMenu(
            ApiConstants.API_TOKEN,
            getUserSharedPrefs().getUserId()
        ).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ model ->
                currentTimeMutable.postValue(model.data)
            }) {
                // Errors are only printed, so observers see no change and no progress or message
                // update.
                it.printStackTrace()
            }
    }

    /**
     * Returns the same mutable instance, so any holder can also post into it.
     */
    fun getCurrentTimeStampObserver() = currentTimeMutable


    fun getDashboardData(): LiveData<List<DashboardDataModel>> {
        // The request runs in the background while this method returns at once. Its result is
        // never handed back directly.
        getApiService().getDashboardData(
            ApiConstants.API_TOKEN,
            getUserSharedPrefs().getUserId(),
            getUserSharedPrefs().getFcmId()
        ).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it != null) {
                    getAppDatabase().apply {
                        // Each API item is copied field by field into a DashboardDataModel row,
                        // and insertAll receives the whole list in one call.
                        dashboardDataModelDao().insertAll(
                            it.data.map { data ->
                                DashboardDataModel(
                                    id = data.id,
                                    image = data.image,
                                    type = data.type,
                                    subheading = data.subheading,
                                    title = data.title,
                                    userName = data.userName,
                                    currentTime = data.currentTime,
                                    isLive = data.isLive,
                                    isQuizToday = data.isQuizToday,
                                    startDate = data.startDate,
                                    startTime = data.startTime,
                                    timeDiff = data.timeDiff,
                                    userId = data.userId,
                                    winningAmt = data.winningAmt
                                )
                            }
                        )
                    }
                }
            }) {
                it.printStackTrace()
            }
        // The DAO's LiveData is returned before the request finishes, so observers first see
        // whatever rows are already stored. Fetched rows can reach them only through this LiveData
        // after insertAll writes them, and on failure the stored rows are all they get.
        return getAppDatabase().dashboardDataModelDao().getAll()

    }
}
