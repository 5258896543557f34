/*
 * Talks to the backend for the launch screen. checkVersion enqueues an asynchronous Retrofit call
 * and reports through OnVersionCheck. It saves the admin flag before reporting success, and
 * reports failure with an empty string for network errors or with a URL otherwise. updateFcmId
 * sends the push token over RxJava, running on the io scheduler and logging the result on the main
 * thread.
 */
package com.tordaren.upscguru.ui.splash

import android.app.Application

import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class SplashRepository(application: Application) : BaseRepository(application) {
    /**
     * Inside this class this member takes precedence over the top-level default_url.
     */
    val default_url="https://play.google.com/store/apps/details?id=com.tordaren.upscguru&hl=en"

    fun checkVersion(listner: SplashViewModel.OnVersionCheck, userId: String) {

        // The version string sent is fixed here, so it must be edited by hand for each release.
        apiService.versionCheck(
            ApiConstants.API_TOKEN,
            "2104.03.69702",
            userId
        ).enqueue(object : Callback<ApiResponse<Any?>?> {
            override fun onFailure(call: Call<ApiResponse<Any?>?>, t: Throwable) {
                // Network errors pass "", which SplashActivity treats as success.
                listner.onFailure("")
            }

            override fun onResponse(
                call: Call<ApiResponse<Any?>?>,
                response: Response<ApiResponse<Any?>?>
            ) {
                // A non-2xx response calls neither listener method.
                if (response.isSuccessful) {
                    // When the body is null, null.equals(SUCCESS) is false, so the else branch
                    // runs and, with no message, sends default_url.
                    if (response.body()?.status.equals(ApiConstants.SUCCESS)) {
                        userSharedPrefs.setAdmin(response.body()!!.admin)
                        listner.onSuccess()
                    } else
                        listner.onFailure(
                            if(response.body()?.message.isNullOrBlank())
                                default_url
                            else
                                response.body()?.message.toString()
                        )

                }
            }
        })
    }

    fun updateFcmId(userId: String, fcmId: String) {
        apiService.updateFcmId(ApiConstants.API_TOKEN, userId, fcmId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({response->
                if (response.status.equals(ApiConstants.SUCCESS)){
                    Timber.e("FCMFCM ID saved")
                }else{
                    Timber.e("FCMFCM ID not saved")

                }
            },{
                // A failed request is only logged; there are no retries and the caller is not
                // told.
                Timber.e("Error${it.localizedMessage}")
            })
    }
}
