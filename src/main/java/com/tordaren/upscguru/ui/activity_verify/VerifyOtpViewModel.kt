/*
 * Holds the identifier value and its type for the OTP screen and forwards request and verify calls
 * to a single VerifyOtpRepository. Its results are exposed as read-only LiveData.
 */
package com.tordaren.upscguru.ui.activity_verify

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import timber.log.Timber

class VerifyOtpViewModel(application: Application): AndroidViewModel(application) {
    val verifyOtpRepository = VerifyOtpRepository(application)
    /**
     * Both value and type must be set before requestOtp or verifyOtp; otherwise the default empty
     * strings are sent as they are.
     */
    var value = ""
    var type = ""
    fun requestOtp(){
        Timber.e("OTP REQUESTED ")
        verifyOtpRepository.requestOtp(value, type)
    }
    fun requestApiResponse(): LiveData<ApiResponse<VerifyOtpResponseData>> = verifyOtpRepository.requestApiResponse

    fun verifyOtp(otp: String, accessToken: String?, payload: String?, signature: String?){
        // type is passed twice, as both the type and the login type.
        verifyOtpRepository.verifyOtp(value, type, otp, type, accessToken, payload, signature)
    }

    fun verifyOtpResponse(): LiveData<ApiResponse<VerifyOtpResponseData>> = verifyOtpRepository.verifyApiResponse
}
