/*
 * Exposes the signed-in user's scoreboard to a screen. The view model builds its own repository
 * and preferences from the application, and hands back the repository's LiveData for the user id
 * stored in those preferences.
 */
package com.tordaren.upscguru.ui.scoreboard

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.ui.fragments.upsc_guru.GuruRepo

class ScoreboardActivityViewModel(application: Application) : AndroidViewModel(application) {
    val guruRepo = GuruRepo(application)
    val userSharedPref = UserSharedPrefs(application)

    fun getScoreBoardData(): LiveData<ScoreboardData> {
        return guruRepo.getScoreboardData(userSharedPref.userId)
    }
}
