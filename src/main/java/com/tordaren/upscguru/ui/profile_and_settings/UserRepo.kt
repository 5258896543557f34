/*
 * Keeps the user's profile in step with the remote API and mirrors it locally. Both methods post
 * true to the shared progress flag, make a token-authenticated call and post false when the call
 * ends, whether it succeeds or fails. UserSharedPrefs is written only when the response status is
 * "success". getUserData also stores the record in the local database.
 */
package com.tordaren.upscguru.ui.profile_and_settings

import android.app.Application
import androidx.lifecycle.LiveData
import com.tordaren.upscguru.data.local.database.model.UserData
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.ui.base.BaseRepository
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class UserRepo(application: Application) : BaseRepository(application) {
    val TAG = javaClass.simpleName
    fun updateUserData(
        userId: String,
        targetYear: String,
        examLang: String,
        userName: String,
        userSharedPrefs: UserSharedPrefs
    ): Boolean {
        var isSuccess = false
        isProgressing().postValue(true)
        // subscribeOn starts the request on a new thread and observeOn delivers both callbacks on
        // the IO scheduler, so everything inside them runs off the main thread.
        apiService.updateUserProfileData(
            ApiConstants.API_TOKEN,
            userId,
            targetYear,
            examLang,
            userName
        ).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                // Only an exact "success" status updates the stored name, language and target
                // year. Any other status is only logged, and local data stays as it was.
                if (it.status == "success") {
                    userSharedPrefs.updateUserName(userName)
                    userSharedPrefs.setExamLang(examLang)
                    userSharedPrefs.setTargetYear(targetYear)

                    isSuccess = true;
                } else {
                    Timber.e(TAG + " data failed", it.status)
                }

                // postValue is used because this callback runs off the main thread. The error
                // callback clears the flag the same way.
                isProgressing().postValue(false)


            }, { t: Throwable? ->
                Timber.e(TAG + " data failed", t.toString())

                isProgressing().postValue(false)


            })
        return isSuccess;
    }

    fun getUserData(
        userId: String,
        userSharedPrefs: UserSharedPrefs
    ): LiveData<com.tordaren.upscguru.data.local.database.model.UserData> {
        isProgressing().postValue(true)
        // The request starts without being awaited. The method goes straight on to return the DAO
        // query for userId, and the callback later inserts the fetched record through the same
        // DAO.
        apiService.getUserData(ApiConstants.API_TOKEN, userId).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.newThread())
            .subscribe({
                if (it.status == "success") {
                    userSharedPrefs!!.updateUserName(it.data!!.name)
                    userSharedPrefs!!.setExamLang(it.data!!.language)
                    // A null target year is stored as an empty string, here and in the UserData
                    // row below.
                    userSharedPrefs!!.setTargetYear(if (it.data!!.targetYear != null) it.data!!.targetYear else "")
                    userSharedPrefs!!.setEmail(it.data!!.email)
                    userSharedPrefs!!.updateUserNumber(it.data!!.phone)
                    appDatabase.userDataDao().insert(
                        UserData(
                            userId,
                            it!!.data!!.name,
                            it.data!!.language,
                            if (it.data!!.targetYear == null) "" else it.data!!.targetYear,
                            it!!.data!!.fcmId,
                            it!!.data!!.phone,
                            it!!.data!!.email
                        )
                    )
                } else {
                    Timber.e(TAG + " data failed", it.status)
                }
                isProgressing().postValue(false)


            }, { t: Throwable? ->
                Timber.e(TAG + " data failed", t.toString())
                t!!.printStackTrace()
                isProgressing().postValue(false)


            })
        return appDatabase!!.userDataDao()!!.getUserDetails(userId)
    }


}
