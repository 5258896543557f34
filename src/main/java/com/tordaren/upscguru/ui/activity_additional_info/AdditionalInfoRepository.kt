/*
 * Sends the user's name, email and phone, together with the API token and the stored user id, to
 * the update endpoint. The reply is published in apiResponse, which the view model exposes.
 */
package com.tordaren.upscguru.ui.activity_additional_info

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.ui.base.BaseRepository
import com.tordaren.upscguru.ui.practice_module.ApiResponseG

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AdditionalInfoRepository(application: Application) :
    BaseRepository(application as UPSCPathshalaApplication) {

    var apiResponse: MutableLiveData<ApiResponseG<String>> = MutableLiveData()

    fun updateUserInfo(name: String, email: String, phone: String) {
        getApiService().updateUserInfo(
            ApiConstants.API_TOKEN,
            userSharedPrefs.userId,
            name,
            email,
            phone
        ).subscribeOn(Schedulers.io())
            .subscribe(Consumer {
                // No observeOn is applied, so this callback runs on an io thread and must use
                // postValue rather than setValue.
                apiResponse.postValue(it)
            }, Consumer {
                it.printStackTrace()
                // A failure posts null, which the activity's observer treats as an unsuccessful
                // reply.
                apiResponse.postValue(null)
            })
    }
}
