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
    var apiResponse = MutableLiveData<ApiResponse<VerifyOtpResponseData>>()

    /**
     * Only a successful HTTP response is posted, and its body may be null. Failures and error
     * statuses post nothing, so observers keep their last value.
     */
    fun requestOtp(value: String, type: String) {
        getApiService().requestOTP(ApiConstants.API_TOKEN, value, type).enqueue(object : Callback<ApiResponse<VerifyOtpResponseData>> {
            override fun onFailure(call: Call<ApiResponse<VerifyOtpResponseData>>, t: Throwable) {

            }

            override fun onResponse(call: Call<ApiResponse<VerifyOtpResponseData>>, response: Response<ApiResponse<VerifyOtpResponseData>>) {
                if (response.isSuccessful) {
                    // postValue may be called from any thread and delivers on the main thread;
                    // several posts before delivery collapse to the last.
                    apiResponse.postValue(response.body())
                }
            }
        })
    }

    /**
     * The Single sends nothing until subscribed; userId is read from shared prefs when this is
     * called.
     */
    fun updateNumber( number: String): Single<ApiResponse<QuizDashboardData>> {
         return getApiService().updateNumber(
            ApiConstants.API_TOKEN,
            getUserSharedPrefs().userId,
            number
        )

    }
}
