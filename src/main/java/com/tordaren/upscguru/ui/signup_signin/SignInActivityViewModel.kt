/*
 * Holds the sign-in input and forwards it to two repositories. requestOtp sends the current value
 * and type to SignInRepository, and verifyUser sends the same pair to VerifyRepository together
 * with a login type and access token. Callers watch the results through requestOtpResponse and
 * getVerifyApiResponse, which return each repository's own LiveData. Value and type are read at
 * call time, so they must be set before either request.
 */
package com.tordaren.upscguru.ui.signup_signin

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.ui.verifnumber.VerifyRepository

import timber.log.Timber

class SignInActivityViewModel( application: Application):AndroidViewModel(application) {

    val signInRepository=SignInRepository(application)
    val verifyRepository=VerifyRepository(application)
    var value:String=""
    var type:String=""
    // Java-style forms of value and type, which SignInDialog uses
    @JvmName("valueOf") fun getValue() = value
    @JvmName("valueTo") fun setValue(v: String) { value = v }
    @JvmName("typeOf") fun getType() = type
    @JvmName("typeTo") fun setType(t: String) { type = t }

    fun requestOtp(){
        Timber.e("OTP REQUESTED ")
        signInRepository.requestOtp(value,type)
    }

    fun requestOtpResponse():MutableLiveData<ApiResponse<VerifyOtpResponseData>>{
        return signInRepository.apiResponse
    }


    fun verifyUser(loginType: String,accessToken: String){
        verifyRepository.verifyOtp(value,type,"",loginType,accessToken,null,null)
    }

    fun getVerifyApiResponse():MutableLiveData<ApiResponse<VerifyOtpResponseData>>{
        return verifyRepository.apiResponse
    }

    fun saveFcm(userId:String,fcmId:String){
        verifyRepository.updateFcmId(userId,fcmId)
    }

}
