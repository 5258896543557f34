/*
 * Wraps SplashRepository for the launch screen and defines OnVersionCheck, the callback contract
 * that the repository calls and SplashActivity implements.
 */
package com.tordaren.upscguru.ui.splash

import android.app.Application

import androidx.lifecycle.AndroidViewModel

open class SplashViewModel(application: Application) : AndroidViewModel(application) {
    val repository = SplashRepository(application)
    fun checkVersion(listener: OnVersionCheck, userId: String) {
        repository.checkVersion(listener,userId)

    }

    fun saveFcm(userId: String, fcmId: String) {
        repository.updateFcmId(userId,fcmId)
    }

    /**
     * The repository calls at most one method per check: onSuccess on a SUCCESS status, otherwise
     * onFailure.
     */
    interface OnVersionCheck {
        /**
         * An empty url means the request failed; a non-empty url is a link to open or a message.
         */
        fun onFailure(url: String)
        fun onSuccess()
    }

}
