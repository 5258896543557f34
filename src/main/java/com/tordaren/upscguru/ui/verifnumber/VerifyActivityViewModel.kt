/*
 * Keeps the OTP screen's input value, input type and code, and starts verify, resend and FCM-id
 * calls on two repositories. These calls return nothing; results arrive through the LiveData
 * objects handed out by getApiResponse for verification and getResentdOptResponse for resends, so
 * the fields must be set before the calls.
 */
package com.tordaren.upscguru.ui.verifnumber

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.welcome.WelcomeRepository

open class VerifyActivityViewModel(application: Application) : AndroidViewModel(application) {
    val verifyRepository =
        VerifyRepository(
            application
        )
    val welcomeRepository =
        WelcomeRepository(application)

    var inputType = ""
    var inputValue = ""
    var otp = ""


    fun verifyOtp() {

        // Sends the current fields followed by fixed trailing arguments: "phone" and three nulls.
        verifyRepository.verifyOtp(
            inputValue, inputType, otp, "phone", null, null, null
        )
    }

    fun getApiResponse(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> {


        return verifyRepository.getApiResponse()
    }

    fun requestOtp() {
        welcomeRepository.requestOtp(inputValue,inputType)

    }

    fun saveFcm(userId :String ,fcmId :String ){
        verifyRepository.updateFcmId(userId,fcmId)

    }

    fun getResentdOptResponse(): MutableLiveData<ApiResponse<VerifyOtpResponseData>> {

        return  welcomeRepository.apiResponse
    }



}
