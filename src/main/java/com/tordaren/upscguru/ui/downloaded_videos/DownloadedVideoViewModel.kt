/*
 * Supplies the downloaded-videos list for the screen and passes download bookkeeping through to
 * PreparationPlanRepo. The list is driven by currentSearchString: each new value makes switchMap
 * drop the previous query and observe a new one, so downloadedListData only carries results for
 * the latest search term. The other methods forward straight to the repository.
 */
package com.tordaren.upscguru.ui.downloaded_videos

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.PlanContentAndDownload
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo

class DownloadedVideoViewModel(application: Application) : AndroidViewModel(application) {
    val preparationPlanRepo: PreparationPlanRepo = PreparationPlanRepo(application)
    var currentSearchString = MutableLiveData<String>()
    val downloadedListData: LiveData<List<PlanContentAndDownload>> =
        Transformations.switchMap(currentSearchString){
            // A null or empty term selects the unfiltered query. Otherwise the term is wrapped in
            // percent signs for a substring-style pattern, so "geo" becomes "%geo%".
            if (it != null && it.isNotEmpty()) {
                preparationPlanRepo.getDownloadedVideosBySearch("%" + it + "%")
            } else {
                preparationPlanRepo.getDownloadedVideos()
            }
        }

    fun getVideosListById(subIds: List<String>): List<PlanContent> {
        return preparationPlanRepo.getVideoBySubId(subIds)
    }

    fun updateDownloadProgress(downloadProgress: Double, downloadId: Long) {
        preparationPlanRepo.updateVideoDownloadingProgress(downloadProgress, downloadId)
    }

    fun updateDownloadVideoStatus(downloadStatus: Int, downloadId: Long) {
        preparationPlanRepo.updateVideoDownloadingStatus(downloadStatus, downloadId)

    }

    fun getDownloadedVideoList(): LiveData<List<PlanContentAndDownload>> =
        preparationPlanRepo.getDownloadedVideos()

    /**
     * The repository's delete takes string ids, so both ints are converted here.
     */
    fun deleteDownloadedVideo(subId: Int, lmsId: Int) {
        preparationPlanRepo.deleteDownloadVideo(subId.toString(), lmsId.toString())
    }
}
