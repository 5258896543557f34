/*
 * Sends OTP request and OTP verification calls through the shared apiService and publishes each
 * outcome to its own LiveData. Both calls are asynchronous: each method returns at once and the
 * matching LiveData changes later. It carries the response body on an HTTP success and null on an
 * error status or a network failure. A successful verification also stores the user's admin flag
 * in userSharedPrefs.
 */
package com.tordaren.upscguru.ui.activity_verify

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.base.BaseRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyOtpRepository(application: Application) :
    BaseRepository(application as UPSCPathshalaApplication
        )
{
    /**
     * Updated on every completed call; error responses and network failures post null, so
     * observers get a callback for them too.
     */
    var requestApiResponse: MutableLiveData<ApiResponse<VerifyOtpResponseData>> = MutableLiveData()
    /**
     * Unlike requestApiResponse, this is written with setValue, which must run on the main thread,
     * so it relies on the Retrofit callbacks being delivered there; it also receives null on an
     * error status or a failure.
     */
    var verifyApiResponse: MutableLiveData<ApiResponse<VerifyOtpResponseData>> = MutableLiveData()
    fun requestOtp(value: String, type: String){

        apiService.requestOTP(ApiConstants.API_TOKEN,value, type).enqueue(object: Callback<ApiResponse<VerifyOtpResponseData>> {
            override fun onResponse(
                call: Call<ApiResponse<VerifyOtpResponseData>>,
                response: Response<ApiResponse<VerifyOtpResponseData>>
            ) {
                if (response.isSuccessful){
                    requestApiResponse.postValue(response.body())
                } else {
                    requestApiResponse.postValue(null)
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<VerifyOtpResponseData>>,
                t: Throwable
            ) {
                requestApiResponse.postValue(null)
            }
        })


    }
    fun verifyOtp(value: String, type: String, otp:String, loginType:String, accessToken:String?, payload: String?, signature: String?) {

        // The device field is one space-separated string of device name, model and version code.
        // The inviter is read from userSharedPrefs when this call is made, so whatever value it
        // holds at that moment is the one sent.
        apiService.verifyOtp(ApiConstants.API_TOKEN, value, type, otp, "${ApiConstants.device_name} ${ApiConstants.device_model} ${ApiConstants.version_code}", loginType, accessToken, userSharedPrefs.invitedBy, payload, signature).enqueue(object: Callback<ApiResponse<VerifyOtpResponseData>> {
            override fun onResponse(
                call: Call<ApiResponse<VerifyOtpResponseData>>,
                response: Response<ApiResponse<VerifyOtpResponseData>>
            ) {
                if (response.isSuccessful){
                    // A missing body or a missing admin field stores false, so any earlier admin
                    // flag is overwritten on every successful verify.
                    userSharedPrefs.setAdmin(if(response.body()?.admin != null) response.body()!!.admin!! else false)
                    verifyApiResponse.value = response.body()
                } else {
                    verifyApiResponse.value = null
                }
            }

            override fun onFailure(
                call: Call<ApiResponse<VerifyOtpResponseData>>,
                t: Throwable
            ) {
                verifyApiResponse.value = null
            }
        })

    }
}
