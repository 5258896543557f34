/*
 * Fetches the leaderboard for the stored user id and exposes it as LiveData. Each call makes a new
 * LiveData, starts its own request on the io scheduler and returns at once with no value set.
 */
package com.tordaren.upscguru.ui.leaderboard_acheivement

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.PracticeTestLeaderBoard
import com.tordaren.upscguru.ui.base.BaseRepository
import io.reactivex.schedulers.Schedulers

class LeaderBoardRepo(application: Application) : BaseRepository(application) {

    fun getLeaderBoarList(): MutableLiveData<List<PracticeTestLeaderBoard.Body.Leadership>> {
        val leaderList = MutableLiveData<List<PracticeTestLeaderBoard.Body.Leadership>>()

        apiService
            .leaderBoardData(ApiConstants.API_TOKEN, userSharedPrefs.userId)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ leaderBoardlResponse ->
                if (leaderBoardlResponse.status.toLowerCase() == "success") {
                    leaderList.postValue(leaderBoardlResponse.body.leadership)
                }

            }, { throwable ->
                throwable.printStackTrace()
            })
        return leaderList
    }
}
