/*
 * Holds the number the update screen has validated and passes update requests to
 * WelcomeRepository.
 */
package com.tordaren.upscguru.ui.update_phone

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.QuizDashboardData
import com.tordaren.upscguru.ui.welcome.WelcomeRepository

import io.reactivex.Single

class UpdateNumberViewModel(application: Application) : AndroidViewModel(application) {

    val welcomeRepository =
        WelcomeRepository(application)



    var inputValue = ""

    /**
     * Returns the repository's Single as is; the activity chooses its threads when subscribing.
     */
    fun updateNunber(phone :String):Single<ApiResponse<QuizDashboardData>> {

      return  welcomeRepository.updateNumber(phone)


    }


}
