/*
 * Connects the profile screen to UserRepo. Updates send the user id stored in UserSharedPrefs,
 * together with the edited fields, to the repository. Reads and the loading flag are LiveData
 * returned straight from the repository.
 */
package com.tordaren.upscguru.ui.profile_and_settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.data.local.database.model.UserData
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs

class ProfieAndSettingsViewModel(application: Application) : AndroidViewModel(application) {
    val userRepo = UserRepo(application)
     val userSharedPrefs = UserSharedPrefs(application)
    /**
     * The user id always comes from this ViewModel's own UserSharedPrefs, so callers pass only the
     * three editable values.
     */
    fun updateUserProfileData(
        targetYear: String,
        examLang: String,
        userName: String
    ) {
        userRepo.updateUserData(
            userSharedPrefs.userId,
            targetYear, examLang,
            userName, userSharedPrefs
        )
    }

    fun getUserData(userId: String, userSharedPrefs: UserSharedPrefs): LiveData<UserData> {
        return userRepo.getUserData(userId, userSharedPrefs)
    }

    fun isLoading(): MutableLiveData<Boolean> = userRepo.isProgressing()
}
