/*
 * Exposes the repository's response as read-only LiveData and forwards update requests to the
 * repository, which is created once from the application.
 */
package com.tordaren.upscguru.ui.activity_additional_info

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.ui.practice_module.ApiResponseG

class AdditionalInfoViewModel(application: Application) : AndroidViewModel(application) {

    val additionalInfoRepository: AdditionalInfoRepository
    /**
     * Each read returns the repository's same MutableLiveData, typed as LiveData so observers
     * cannot post to it.
     */
    val updatedInfoResponse: LiveData<ApiResponseG<String>> get() = additionalInfoRepository.apiResponse

    init {
        additionalInfoRepository = AdditionalInfoRepository(application)
    }

    fun updateUserInfo(name: String, email: String, phone: String) {
        additionalInfoRepository.updateUserInfo(name, email, phone)
    }
}
