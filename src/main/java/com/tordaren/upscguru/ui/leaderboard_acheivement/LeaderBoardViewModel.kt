/*
 * Passes leaderboard requests from the UI to LeaderBoardRepo; nothing is cached, so every
 * getLeadshipList call starts a fresh request with its own LiveData.
 */
package com.tordaren.upscguru.ui.leaderboard_acheivement

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.data.remote.model.PracticeTestLeaderBoard

class LeaderBoardViewModel(application: Application) : AndroidViewModel(application) {
    val leaderboardRepo = LeaderBoardRepo(application)
    fun getLeadshipList(): MutableLiveData<List<PracticeTestLeaderBoard.Body.Leadership>> {
        return leaderboardRepo.getLeaderBoarList()
    }
}
