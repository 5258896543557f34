/*
 * Serves video and comment data to the screens as Room LiveData, while RxJava network calls run in
 * the background and write their results into the same tables. Read methods hand back DAO LiveData
 * right away, so observers see cached rows first and see them again once a download inserts new
 * ones. Comment actions change the local table and call the server, in an order that differs
 * between delete, edit and add. Share links are not stored; they are posted to one shared
 * MutableLiveData.
 */
package com.tordaren.upscguru.ui.singlevideoplay

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.data.local.database.model.FreeVideoUpdatedLocal
import com.tordaren.upscguru.data.local.database.model.VideoComment
import com.tordaren.upscguru.data.local.database.model.VideoListLocal
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.ui.base.BaseRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import timber.log.Timber

/**
 * appDatabase, apiService and isProgressing are used here but not declared in this class.
 */
class VideoRepo(application: Application) : BaseRepository(application) {

    /**
     * Reassigned by getFreeVideoData and getFilteredFreeVideos to whichever DAO query was returned
     * last. Until then it is an empty MutableLiveData that has no value.
     */
    var freeVideo: LiveData<List<FreeVideo>> = MutableLiveData()
    var freeVideoUpdated: LiveData<List<FreeVideoUpdatedLocal>> = MutableLiveData()
    val userSharedPreferences = UserSharedPrefs(application)
    /**
     * Shared by both share-link methods. It gets the server message on success and an empty string
     * on a non-success status. A thrown error posts nothing, so observers keep the previous value.
     */
    val freeVideoSharableLinkMutableData = MutableLiveData<String>()

    /**
     * Makes no network call and does not use its parameters. It returns the DAO's LiveData over
     * every stored video.
     */
    fun getFreeVideoData(userId: String, videoId: Int, random: Int): LiveData<List<FreeVideo>> {
        freeVideo = appDatabase.freeVideoDao().getAllVideos()
        return freeVideo
    }

    fun getFreeVideoUpdatedData(): LiveData<List<FreeVideoUpdatedLocal>> {

        return appDatabase.freeVideoDao().getAllVideosUpdated()
    }

    /**
     * searchString goes to the DAO unchanged, so any matching or wildcard handling is the query's
     * own.
     */
    fun getFreeVideoUpdatedDataSearch(searchString: String): LiveData<List<FreeVideoUpdatedLocal>> {

        return appDatabase.freeVideoDao().getSearchVideosUpdated(searchString)
    }

    /**
     * The download starts first but runs asynchronously, so the returned LiveData can emit before
     * the fetched rows arrive. The download uses the single category, while the local query
     * filters by the whole categorys list.
     */
    fun getFilteredFreeVideos(category: String, categorys: List<String>): LiveData<List<FreeVideo>> {
        downloadFilteredFreeVideosData(category)
        freeVideo = appDatabase.freeVideoDao().getFilterVideos(categorys)
        return freeVideo
    }

    /**
     * Unlike downloadVideoData, this uses insert rather than insertOrIgnore and stores null for
     * the like/dislike field.
     */
    fun downloadFilteredFreeVideosData(category: String) {
        apiService.getFilteredFreeVideos(ApiConstants.API_TOKEN, category, 50, null)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful && response.body()?.status.equals(ApiConstants.SUCCESS)) {
                    // The inserts run in this inner subscriber, so its error handler, not the
                    // outer one, catches failures while rows are written.
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io()).subscribe({
                            Timber.e("Inside Network Call I am a netowrk call")
                            // If data is null, the !! throws and the inner error handler logs it
                            // with no rows stored. A failure part way through keeps the rows
                            // already inserted.
                            it?.data!!.forEach {
                                // Both date fields get the current time as a string, so a fresh
                                // row has equal created and updated values.
                                appDatabase.freeVideoDao().insert(
                                    FreeVideo(
                                        it.id.toInt(),
                                        it.name,
                                        it.url,
                                        it.category,
                                        it.langCategory,
                                        it.thumbnail,
                                        it.desc,
                                        Calendar.getInstance().time.toString(),
                                        Calendar.getInstance().time.toString(),
                                        it.taughtBy,
                                        null,
                                        // durations without a seconds part get ":00" appended
                                        if (it.duration.split(":").size > 1) it.duration else it.duration + ":00",
                                        it.liked_count,
                                        it.disliked_count
                                    )
                                )
                            }
                        }, {
                            Timber.e("Error" + it.toString())
                        })


                }
            }, { error ->
                error.printStackTrace()
            })
    }

    /**
     * Fetches videos for this user and id and stores them with insertOrIgnore. It keeps
     * like_dislike from the response, which the filtered download drops.
     */
    fun downloadVideoData(userId: String, id: Int) {
        apiService.getFreeVideos(ApiConstants.API_TOKEN, 10, userId, id)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe({ response ->
                if (response.isSuccessful && response.body()?.status.equals(ApiConstants.SUCCESS)) {
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe({
                            Timber.e("Inside Network Call I am a netowrk call")
                            it?.data!!.forEach {

                                // Duration example: "45" splits into one part and is stored as
                                // "45:00". "12:30" splits into two parts and is kept as is.
                                appDatabase.freeVideoDao().insertOrIgnore(
                                    FreeVideo(
                                        it.id.toInt(),
                                        it.name,
                                        it.url,
                                        it.category,
                                        it.langCategory,
                                        it.thumbnail,
                                        it.desc,
                                        Calendar.getInstance().time.toString(),
                                        Calendar.getInstance().time.toString(),
                                        it.taughtBy,
                                        it.like_dislike,
                                        if (it.duration.split(":").size > 1) it.duration else it.duration + ":00",
                                        it.liked_count,
                                        it.disliked_count
                                    )
                                )
                            }
                        }, {
                            Timber.e("Error " + it.toString())
                        })
                }
            }, { error ->
                error.printStackTrace()
            })
    }

    /**
     * isProgressing is posted false on every exit: after all categories are stored, on an insert
     * error, on a non-success response and on a network error.
     */
    fun loadMoreFreeUpdatedVideos(userId: String) {
        apiService.getFreeVideosUpdated(ApiConstants.API_TOKEN, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe({ response ->
                if (response.isSuccessful && response.body()?.status.equals(ApiConstants.SUCCESS)) {
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe({
                            Timber.e("Inside Network Call I am a netowrk call")
                            // One list is cleared at the start of each category and then filled
                            // with that category's videos before it is handed to
                            // FreeVideoUpdatedLocal.
                            var videoLocalList = ArrayList<VideoListLocal>()
                            it?.data!!.forEach { datum ->
                                videoLocalList.clear()
                                // Each video is written twice, once into the category list and
                                // once as its own FreeVideo row. That lets getVideoById find
                                // videos that came through this download.
                                datum.videoList!!.forEach {
                                    videoLocalList.add(
                                        VideoListLocal(
                                            it.id,
                                            it.name,
                                            it.desc,
                                            it.category,
                                            it.iframe,
                                            it.image,
                                            it.taught,
                                            it.vimeoPlayUrl,
                                            it.views,
                                            it.liked,
                                            it.disliked,
                                            it.duration,
                                            it.isApproved,
                                            it.streamUrl,
                                            it.streamId
                                        )
                                    )
                                    // Any null field among those forced with !! throws, which
                                    // stops the rest of the loop. Categories already handled stay
                                    // stored, and isProgressing is still cleared by the error
                                    // handler.
                                    appDatabase.freeVideoDao().insertOrIgnore(
                                        FreeVideo(
                                            it.id!!.toInt(),
                                            it.name!!,
                                            it.vimeoPlayUrl!!,
                                            it.category!!,
                                            "",
                                            it.image!!,
                                            it.desc!!,
                                            Calendar.getInstance().time.toString(),
                                            Calendar.getInstance().time.toString(),
                                            it.taught!!,
                                            null,
                                            it.duration.toString(),
                                            it.liked,
                                            it.disliked
                                        )
                                    )
                                }
                                // One FreeVideoUpdatedLocal row is written per category, after all
                                // of that category's videos.
                                appDatabase.freeVideoDao().insertOrIgnoreUpdated(
                                    FreeVideoUpdatedLocal(
                                        null,
                                        datum.category!!,
                                        videoLocalList

                                    )
                                )

                            }
                            isProgressing.postValue(false)
                        }, {
                            Timber.e("Error " + it.toString())
                            isProgressing.postValue(false)
                        })
                } else {
                    isProgressing.postValue(false)
                }
            }, { error ->
                error.printStackTrace()
                isProgressing.postValue(false)
            })
    }

    fun getVideoById(id: Int): LiveData<FreeVideo> {
        return appDatabase.freeVideoDao().getVideoById(id)
    }

    /**
     * stuId must not be null, since !! throws before any request is made. The fetch fills the
     * comment table in the background, and the returned DAO LiveData picks the rows up as they are
     * inserted.
     */
    fun getAllComments(videoId: Int, stuId: String?): LiveData<List<VideoComment>> {
        apiService.getComments(ApiConstants.API_TOKEN, videoId, userSharedPreferences.userId, stuId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                val list = arrayListOf<VideoComment>()
                // A non-success status yields an empty list, which is still passed to insert.
                if (it.status == ApiConstants.SUCCESS) {
                    // A null commentId in any entry throws. The error handler then logs it and
                    // none of that response's comments are stored.
                    it.data.forEach { data ->
                        list.add(
                            VideoComment(
                                videoId,
                                data.commentId!!,
                                data.stu_id,
                                data.commentById?.toInt(),
                                data.comment,
                                data.commentByName,
                                data.isReply,
                                data.isEdit,
                                data.reply,
                                data.replyEdit,
                                data.createdAt,
                                data.modifiedAt

                            )
                        )
                    }
                }
                return@map list
            }
            .subscribe({
                it?.let { appDatabase.videoCommentDao().insert(it) }
            }, {
                it.printStackTrace()
                Timber.e("Comment Error" + it.localizedMessage)
            })

        Timber.e("Comments video id " + videoId + " and stuId " + stuId)
        // Filters by both videoId and stuId, so comments stored under another stuId are not
        // returned.
        return appDatabase.videoCommentDao().getAllComments(videoId, stuId!!) as LiveData<List<VideoComment>>
    }

    fun deleteComment(item: VideoComment, stuId: String?) {
        // The row is removed locally before the server call. If the request fails, the row is
        // written back so the comment shows again.
        appDatabase.videoCommentDao().deleteComment(item.commentId)
        // stuId must not be null. The local row is already gone by the time this argument is
        // evaluated.
        apiService.deleteComment(
            ApiConstants.API_TOKEN,
            item.videoId.toString(),
            item.commentId.toString(),
            userSharedPreferences.userId, stuId!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
                // The same item object is inserted again, with the commentId it had before the
                // delete.
                appDatabase.videoCommentDao().insert(arrayListOf(item))
                Timber.e("Comment Error" + it.localizedMessage)
            })
    }

    fun deleteAllFreeVideos() {
        appDatabase.freeVideoDao().clear()
    }

    fun deleteAllFreeVideosUpdated() {
        appDatabase.freeVideoDao().clearUpdatedLocal()
    }

    /**
     * Edits and new comments are ordered differently. An edit, which has a non-null editId, is
     * written locally before the request. A new comment is stored only after the server replies,
     * because its commentId comes from the response.
     */
    fun addOrEditComment(item: VideoComment, editId: String?, stuId: String?) {
        if (editId != null)
            appDatabase.videoCommentDao().insert(arrayListOf(item))

        Timber.e(item.toString())
        // A missing editId is sent as an empty string. commentText and stuId must be non-null or
        // the !! throws before the request.
        apiService.addVideoComment(
            ApiConstants.API_TOKEN, item.videoId.toString(),
            item.commentText!!, editId ?: "", userSharedPreferences.userId, stuId!!
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only new comments are written here. Edits were already inserted above, so a
                // successful edit reply changes nothing locally.
                if (it != null && it.status == "success" && editId == null) {
                    item.commentId = it.commentId
                    item.createdDate = it.createdAt
                    item.modifiedAt = it.modifiedAt
                    appDatabase.videoCommentDao().insert(arrayListOf(item))
                }
            }, {
                Timber.e("Comment Error" + it.localizedMessage)
            })

    }

    /**
     * Makes no direct return. The link arrives through freeVideoSharableLinkMutableData, which
     * getSharableDataGuru also posts to, so an observer cannot tell which call produced a value.
     */
    fun getSharableData(videoId: String) {

        apiService.getFreeVideosSharableLink(
            ApiConstants.API_TOKEN,
            userSharedPreferences.userId, videoId
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.status == ApiConstants.SUCCESS) {
                    freeVideoSharableLinkMutableData.postValue(response.message)
                } else {
                    freeVideoSharableLinkMutableData.postValue("")
                    Timber.e("shared errornot Seen")
                }
            }, {
                it.printStackTrace()
                Timber.e("shared errornot Seen")

            })
    }

    /**
     * Same flow as getSharableData, but it calls a different endpoint keyed by notifyId instead of
     * a video id.
     */
    fun getSharableDataGuru(notifyId : String) {

        apiService.getSharableLink(
            ApiConstants.API_TOKEN,
            userSharedPreferences.userId, notifyId
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.status== ApiConstants.SUCCESS) {
                    freeVideoSharableLinkMutableData.postValue(response.message)
                } else {
                    freeVideoSharableLinkMutableData.postValue("")
                    Timber.e("shared errornot Seen")
                }
            }, {
                it.printStackTrace()
                Timber.e("shared errornot Seen")

            })
    }
}
