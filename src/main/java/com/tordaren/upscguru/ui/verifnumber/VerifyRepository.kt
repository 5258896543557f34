/*
 * Sends verification and account requests through apiService and returns their outcomes in two
 * styles. verifyOtp uses a Retrofit callback and publishes the body, or null, into apiResponse,
 * and on a successful response it also stores the admin flag. updateFcmId runs fire-and-forget on
 * the io scheduler and only logs the result. signInUser and forgotPassword return an unsubscribed
 * Single for the caller to run.
 */
package com.tordaren.upscguru.ui.verifnumber

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * The cast requires the application object to be a UPSCPathshalaApplication, otherwise
 * construction throws ClassCastException.
 */
class VerifyRepository(application: Application) : BaseRepository(application as UPSCPathshalaApplication) {

    //to send verification responses back to vm
    var apiResponse = MutableLiveData<ApiResponse<VerifyOtpResponseData>>()
    /**
     * The property already compiles to a getApiResponse method, so this function gets a different
     * JVM name to avoid a signature clash. Both return the same LiveData.
     */
    @JvmName("apiResponseOf") fun getApiResponse(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> = apiResponse

    fun verifyOtp(value: String, type: String, otp: String, loginType: String, accessToken: String?, payload: String?, signature: String?) {
        // The device field joins name, model and version code with single spaces. invitedBy is
        // read from shared preferences when the call is made.
        apiService.verifyOtp(
            ApiConstants.API_TOKEN, value, type, otp,
            ApiConstants.device_name + " " + ApiConstants.device_model + " " + ApiConstants.version_code, loginType, accessToken,
            userSharedPrefs.invitedBy, payload, signature
        )
            .enqueue(object : Callback<ApiResponse<VerifyOtpResponseData>> {
                override fun onResponse(call: Call<ApiResponse<VerifyOtpResponseData>>, response: Response<ApiResponse<VerifyOtpResponseData>>) {
                    // Non-2xx responses and network failures post null, so observers are
                    // always notified when the request ends.
                    if (response.isSuccessful) {
                        // The admin flag is written before observers are notified, so they see the
                        // new value. A missing body or flag stores false.
                        userSharedPrefs.setAdmin(response.body()?.admin ?: false)
                    }
                    // setValue needs the main thread, and on Android Retrofit delivers these
                    // callbacks there by default.
                    apiResponse.value = response.body()
                }

                override fun onFailure(call: Call<ApiResponse<VerifyOtpResponseData>>, t: Throwable) {
                    apiResponse.value = null
                }
            })
    }

    fun updateFcmId(userId: String, fcmId: String) {
        // No observeOn is set, so both handlers run on an io thread. Failures are only printed and
        // nothing is retried.
        apiService.updateFcmId(ApiConstants.API_TOKEN, userId, fcmId)
            .subscribeOn(Schedulers.io())
            .subscribe({ if (it.status == "success") Timber.e("FCMFCM ID saved") else { Timber.e("FCMFCM ID not saved") } }, { it.printStackTrace() })
    }

    /**
     * Nothing is sent until the caller subscribes, and the caller chooses the schedulers.
     */
    fun signInUser(mailId: String, password: String): Single<ApiResponse<VerifyOtpResponseData>> = apiService.singInUser(ApiConstants.API_TOKEN, mailId, password)
    fun forgotPassword(emailId: String): Single<ApiResponse<Any>> = apiService.forgotPassword(ApiConstants.API_TOKEN, emailId)

}
