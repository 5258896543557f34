/*
 * Backs the single-video screen by forwarding every call to one of two repositories and returning
 * their LiveData unchanged. VideoRepo handles the free-video lookup, comments and share data.
 * PreparationPlanRepo handles plan content, recent videos, likes, feedback, notes, completion,
 * bookmarks and download records. The only logic of its own is turning the comment video id into
 * an Int. Writes return nothing, so the screen learns their outcome only by observing the LiveData
 * getters.
 */
package com.tordaren.upscguru.ui.singlevideoplay

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.VideoComment
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo

/**
 * Both repositories are built once per ViewModel from the application context, so they survive
 * configuration changes along with the ViewModel.
 */
class SingleVideoPlayActivityViewModel(application: Application) :
    AndroidViewModel(application) {

        val videoRepo = VideoRepo(application)
        val preparationPlanRepo = PreparationPlanRepo(application)


    /**
     * The LiveData comes straight from the repository, so observers get every later update for
     * this id, not a one-off read.
     */
    fun getVideoById(id:Int): LiveData<FreeVideo> {
        return videoRepo.getVideoById(id)
    }

    /**
     * The arguments are forwarded in the same order, lmsId first, to getSingleResourceByParentId.
     */
    fun getContentParentId(lmsId: String, stuId: String): LiveData<PlanContent> {
        return preparationPlanRepo.getSingleResourceByParentId(lmsId, stuId)
    }

    fun addRecentVideo(lmsId: String, subId: String, stuId: String, thumbnail: String?) {
        preparationPlanRepo.addRecentVideo(lmsId, subId, stuId, thumbnail)
    }

    /**
     * A null isAleadyLikedDisliked is passed through unchanged.
     */
    fun updateVideoLiked(lmsId: String, stuId: String, videoId: String, value: String, isAleadyLikedDisliked: Boolean?) {
        preparationPlanRepo.updateVideoLiked(lmsId, stuId, videoId, value, isAleadyLikedDisliked)
    }

    /**
     * Note the order: position, then subId, then lmsId, which differs from most methods here that
     * take lmsId first.
     */
    fun updateVideoSeekPosition(position: Long?, subId: String, lmsId: String) {
        preparationPlanRepo.updateVideoSeekPosition(position, subId, lmsId)
    }
    fun updateGuruVideoLiked(userId: String, value: String, hisId: String) {
        preparationPlanRepo.updateGuruVideoLiked(userId, value, hisId)
    }
    fun updateFreeVideoLiked(videoId: String, value: String, isAleadyLikedDisliked: Boolean?, userId: String) {
        preparationPlanRepo.updateFreeVideoLiked(videoId, value, isAleadyLikedDisliked, userId)
    }
    fun updateArticleLiked(lmsId: String, stuId: String, videoId: String, value: String) {
        preparationPlanRepo.updateArticleLiked(lmsId, stuId, videoId, value)
    }

    fun updateVideoFeedback(lmsId: String, stuId: String, videoId: String, feedback: String) {
        preparationPlanRepo.updateVideoFeedback(lmsId, stuId, videoId, feedback)
    }
    fun updateArticleFeedback(lmsId: String, stuId: String, videoId: String, feedback: String) {
        preparationPlanRepo.updateArticleFeedback(lmsId, stuId, videoId, feedback)
    }

    fun updateVideoNotes(lmsId: String, stuId: String, videoId: String, notes: String) {
        preparationPlanRepo.updateVideoNotes(lmsId, stuId, videoId, notes)
    }
    fun updateArticleNotes(lmsId: String, stuId: String, videoId: String, notes: String) {
        preparationPlanRepo.updateArticleNotes(lmsId, stuId, videoId, notes)
    }

    fun updateCompletedStatus(lmsId: String, stuId: String, videoId: String, value: String) {
        preparationPlanRepo.updateCompletedStatus(lmsId, stuId, videoId, value)
    }

    fun addVideoToDownload(download: DownloadedPlanContent) {
        preparationPlanRepo.insertVideotoDownload(download)
    }

    fun deleteFromDownloaded(subId: String, lmsId: String) {
        preparationPlanRepo.deleteDownloadVideo(subId, lmsId)
    }

    /**
     * The getter reads the repository field on every access, so the screen observes the
     * repository's own MutableLiveData rather than a copy held here.
     */
    val isProgressing: MutableLiveData<Boolean>
        get() = preparationPlanRepo.isProgressing
    /**
     * The first argument is subId, passed first to getVideoDownloadData; the method name's wording
     * does not match it.
     */
    fun getVideoDownloadedDataByStuAndLmsId(
        subId: String,
        lmsId: String,
    ): LiveData<DownloadedPlanContent> {
       return preparationPlanRepo.getVideoDownloadData(subId,lmsId)
    }

    /**
     * The download record is found by downloadId, not by lmsId or subId.
     */
    fun updateDownloadVideoStatus(status: Int, downloadId: Long) {
        preparationPlanRepo.updateVideoDownloadingStatus(status, downloadId)
    }

    /**
     * Progress is passed as a Double exactly as the caller computed it; no scaling or clamping
     * happens here.
     */
    fun updateDownloadProgress(progress: Double, downloadId: Long) {
        preparationPlanRepo.updateVideoDownloadingProgress(progress, downloadId)
    }

    var commentsList: List<VideoComment>? = null
    fun  getAllComments(videoId:String,stuId:String?): LiveData<List<VideoComment>> {
        // toInt throws NumberFormatException for a non-numeric id: "42" becomes 42, but "v42" or
        // "" throws.
        return videoRepo.getAllComments(videoId.toInt(),stuId)
    }

    fun deleteComment(item: VideoComment, stuId: String?) {
        videoRepo.deleteComment(item,stuId)
    }

    /**
     * editId and stuId are both nullable and forwarded as given.
     */
    fun addOrEditComment(item: VideoComment, editId: String?, stuId: String?) {
        videoRepo.addOrEditComment(item,editId,stuId)
    }

    fun setBookmark(value: Boolean, planContent: PlanContent) {
        preparationPlanRepo.setBookmark(value,planContent)

    }

    /**
     * Returns Unit, so any link produced by the repository does not come back through this call.
     */
    fun getSharableLink(videoId:String) {
        videoRepo.getSharableData(videoId)

    }
    fun getSharableLinkGuru(notifyId:String) {
        videoRepo.getSharableDataGuru(notifyId)

    }
}
