/*
 * Sends sign-in network requests through the base repository's API service. requestOtp enqueues an
 * asynchronous call and reports its outcome by posting to apiResponse, which the sign-in view
 * model hands on to its observers. updateNumber instead returns an Rx Single tagged with the
 * stored user id, which the caller subscribes to.
 */
package com.tordaren.upscguru.ui.signup_signin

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

class SignInRepository( application: Application):BaseRepository(application as UPSCPathshalaApplication) {


    /**
     * One LiveData serves every requestOtp call, so observers see only the latest posted result
     * and cannot tell which call produced it.
     */
    var apiResponse= MutableLiveData<ApiResponse<VerifyOtpResponseData>>()

    fun requestOtp(value: String, type: String) {

        getApiService()
            .requestOTP(ApiConstants.API_TOKEN, value, type)
            .enqueue(object : Callback<ApiResponse<VerifyOtpResponseData>> {
                override fun onResponse(call: Call<ApiResponse<VerifyOtpResponseData>>, response: Response<ApiResponse<VerifyOtpResponseData>>) {
                    // An unsuccessful HTTP response posts nothing, so observers keep the previous
                    // value and get no update for that call.
                    if (response.isSuccessful){
                        apiResponse.postValue(response.body())
                    }
                }
                override fun onFailure(call: Call<ApiResponse<VerifyOtpResponseData>>, t: Throwable) {
                    // A network-level failure is posted as null, like a missing body.
                    apiResponse.postValue(null)
                }
            })

    }


    fun updateNumber( number:String): Single<ApiResponse<QuizDashboardData>>{

        // The request is not sent until the returned Single is subscribed.
        return getApiService()
            .updateNumber(ApiConstants.API_TOKEN,getUserSharedPrefs().userId,number)

    }
}
