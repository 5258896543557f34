/*
 * Holds the welcome screen's phone-or-email input and forwards it to two repositories: one
 * requests an OTP, the other verifies a social login and stores the push token. Callers set
 * inputType and inputValue first, because both requests read them when they are called. They then
 * observe the LiveData each repository exposes, which is separate for the OTP request and for the
 * verification.
 */
package com.tordaren.upscguru.ui.welcome

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.verifnumber.VerifyRepository

import timber.log.Timber

class WelcomeActivityViewModel(application: Application) :
    AndroidViewModel(application) {

    val welcomeRepository = WelcomeRepository(application)
    val verifyRepository = VerifyRepository(application)

    var inputType = ""
    var inputValue = ""

    fun requestOtp() {
        Timber.e("OTP REQUESTED ")
        welcomeRepository.requestOtp(inputValue, inputType)
    }

    fun getApiResponse(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> {
        return welcomeRepository.apiResponse
    }

    /**
     * Passes an empty OTP string and null for the last two arguments; the result arrives on
     * getApiResponseVerify, not on getApiResponse.
     */
    fun verifyUser(loginType: String, accessToken: String) {
        // Social login: no OTP is sent, the access token verifies the user
        verifyRepository.verifyOtp(
            inputValue,
            inputType,
            "",
            loginType,
            accessToken,
            null,
            null
        )
    }

    fun getApiResponseVerify(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> {
        return verifyRepository.apiResponse
    }

    fun saveFcm(userId: String, fcmId: String) {
        verifyRepository.updateFcmId(userId, fcmId)
    }

    data class WelcomeObject(
        var startAcitivty: Boolean = false,
        var isResultSuccessFull: Boolean = false
    )

}
