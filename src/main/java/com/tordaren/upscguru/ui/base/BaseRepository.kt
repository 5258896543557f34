/*
 * Base for repositories: it takes the API service and database from the application object, builds
 * its own UserSharedPrefs, and exposes LiveData for state and progress, an error message and a
 * toast helper. The constructor casts application to UPSCPathshalaApplication, so any other
 * Application type throws ClassCastException.
 */
package com.tordaren.upscguru.ui.base

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.AppDatabase
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiService

open class BaseRepository(var application: Application) {
    val mApplication = application as UPSCPathshalaApplication

    val apiService: ApiService = mApplication.apiService
    val appDatabase: AppDatabase = mApplication.database
    val userSharedPrefs: UserSharedPrefs = UserSharedPrefs(this.application)
    /**
     * Holds no value until a subclass sets one of the STATE values.
     */
    var mutableStates = MutableLiveData<STATE>()

    /**
     * Stays at this default until setApiMessage replaces it.
     */
    var apiMessage = "Network Error..."
    val isProgressing = MutableLiveData<Boolean>()

    enum class STATE {
        SUCCESS, FAILURE, NEUTRAL
    }

    // Java-style forms of the properties above, which subclasses and callers also use
    @JvmName("apiServiceOf") fun getApiService(): ApiService = apiService
    @JvmName("appDatabaseOf") fun getAppDatabase(): AppDatabase = appDatabase
    @JvmName("userSharedPrefsOf") fun getUserSharedPrefs(): UserSharedPrefs = userSharedPrefs
    @JvmName("progressingOf") fun isProgressing(): MutableLiveData<Boolean> = isProgressing
    @JvmName("apiMessageTo") fun setApiMessage(message: String) { apiMessage = message }

    fun showToast(text: String) {
        Toast.makeText(mApplication, text, Toast.LENGTH_LONG).show()
    }
}
