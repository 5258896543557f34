/*
 * Wraps two remote calls that both send the API token from ApiConstants. The OTP request posts its
 * result to one LiveData that the screen observes. The phone-number update is returned as an
 * RxJava Single for the caller to subscribe to.
 */
package com.tordaren.upscguru.ui.welcome

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.QuizDashboardData
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.Single

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelcomeRepository(application: Application) :
    BaseRepository(application as UPSCPathshalaApplication) {
    /**
     * Shared by every requestOtp call, so observers see only the latest result; each call
     * overwrites the previous value.
     */
    var apiResponse = MutableLiveData<ApiResponse<VerifyOtpResponseData>>()

    /**
     * A successful HTTP response posts its body, which may be null. An HTTP error or a network
     * failure posts null, so observers always hear when the request ends.
     */
    fun requestOtp(value: String, type: String) {
        getApiService().requestOTP(ApiConstants.API_TOKEN, value, type).enqueue(object : Callback<ApiResponse<VerifyOtpResponseData>> {
            override fun onFailure(call: Call<ApiResponse<VerifyOtpResponseData>>, t: Throwable) {
                apiResponse.postValue(null)
            }

            override fun onResponse(call: Call<ApiResponse<VerifyOtpResponseData>>, response: Response<ApiResponse<VerifyOtpResponseData>>) {
                if (response.isSuccessful) {
                    apiResponse.postValue(response.body())
                } else {
                    apiResponse.postValue(null)
                }
            }
        })
    }

    /**
     * Reads the user id from shared preferences at call time, so a logged-in user is expected; no
     * request goes out until the returned Single is subscribed.
     */
    fun updateNumber( number: String): Single<ApiResponse<QuizDashboardData>> {
         return getApiService().updateNumber(
            ApiConstants.API_TOKEN,
            getUserSharedPrefs().userId,
            number
        )

    }
}
