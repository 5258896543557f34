/*
 * Keeps the local database in step with the preparation-plan backend and hands screens LiveData
 * read from it. Most get methods start a network load through apiService and at once return a DAO
 * LiveData, so a screen first sees the stored rows and then the refreshed ones after the Rx
 * subscriber writes them. Loads subscribe on the io scheduler, and unless they switch to the main
 * thread they write to the database and post their flags from that background thread. The loading
 * flags are shared state that callers observe, and most loads set one before the request and clear
 * it on both success and error. Likes, notes and feedback change local rows only after the server
 * call succeeds.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import android.app.Application
import android.database.sqlite.SQLiteConstraintException

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.local.database.model.DashboardNotification
import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent
import com.tordaren.upscguru.data.local.database.model.MentorDetails
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.PlanContentAndDownload
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.data.local.database.model.RunningVideo
import com.tordaren.upscguru.data.local.database.model.UserSchedule
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * appDatabase, apiService, userSharedPrefs, isProgressing and showToast are not declared here and
 * come from BaseRepository.
 */
class PreparationPlanRepo(application: Application) : BaseRepository(application) {

    /**
     * getPreparationPlan replaces this field with a new DAO LiveData on each call, so it points
     * only at the latest one, and observers of an earlier instance keep that instance.
     */
    var prapartionPlansList: LiveData<List<PreparationPlan>> = MutableLiveData()

    /**
     * Runs the DAO query on the caller's thread and returns its result directly; getSubIdFromLmsId
     * makes the same call.
     */
    fun getPreparationPlanByLmsId(lmsId: Int): PreparationPlan {
        return appDatabase.preparationPlanDao().getItemByLmsId(lmsId)
    }

    /**
     * Set and cleared with setValue by the mentor, schedule, leave and change-mentor requests,
     * which observe on the main thread.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * True while a top-level mock load (parentId null) runs; child mock loads use
     * isContentProgressing instead.
     */
    val isMockLoading = MutableLiveData<Boolean>()

    /**
     * True while the plan list or a top-level content load runs; loadPreparationPlanContent also
     * clears it at the end of a child load.
     */
    val isPlanLoading = MutableLiveData<Boolean>()
    /**
     * Covers child loads (non-null parentId) of both content and mock, so one flag reports either
     * kind.
     */
    val isContentProgressing = MutableLiveData<Boolean>()
    val isDashboardLoading = MutableLiveData<Boolean>()

    /**
     * Only ever set to false here, on a successful loadPreparationPlans.
     */
    var isPreparationPlanLoading = MutableLiveData<Boolean>()

    /**
     * Holds the server message from a successful changeScheduleTiming; it stays unchanged when the
     * status is not "success".
     */
    var isSchduleChangeRequested = MutableLiveData<String>()

    // Java-style forms of the flags above, which the view models use
    @JvmName("loadingOf") fun isLoading(): MutableLiveData<Boolean> = isLoading
    @JvmName("mockLoadingOf") fun isMockLoading(): MutableLiveData<Boolean> = isMockLoading
    @JvmName("planLoadingOf") fun isPlanLoading(): MutableLiveData<Boolean> = isPlanLoading
    @JvmName("contentProgressingOf") fun isContentProgressing(): MutableLiveData<Boolean> = isContentProgressing
    @JvmName("schduleChangeRequestedOf") fun isSchduleChangeRequested(): MutableLiveData<String> = isSchduleChangeRequested


    /**
     * userId is not used in the query, which returns every stored plan.
     */
    fun getPreparationPlan(userId: String): LiveData<List<PreparationPlan>> {
        Timber.e("Test PreparationPlan")
        prapartionPlansList = appDatabase.preparationPlanDao().getAllPreparationPlans()
        return prapartionPlansList
    }

    fun loadPreparationPlans(userId: String) {
        // Set before the request; success clears it and isPreparationPlanLoading, and failure
        // clears only this flag.
        isPlanLoading.postValue(true)
        apiService
            .getPreparationPlans(ApiConstants.API_TOKEN, userId)
            .subscribeOn(Schedulers.io())
            .map(PreparationPlansMapper)
            .subscribe({
                val dao = appDatabase.preparationPlanDao()
                dao.insert(it)
                isPreparationPlanLoading.postValue(false)
                isPlanLoading.postValue(false)
            }, {
                Timber.e("Plan Error ${it.localizedMessage}")
                isPlanLoading.postValue(false)
            })

    }

    fun getMainPlanContent(
        lmsId: String,
        stuId: String,
        id: String?
    ): LiveData<List<PlanContent>> {
        // A null parentId marks this as a top-level load, so it drives isPlanLoading and may clear
        // the subject rows first.
        loadPreparationPlanContent(lmsId, stuId, id, null, userSharedPrefs.userId)
        return appDatabase.planContentDao().getMainPlanContentList(
            lmsId,
            "CONTENT",
            "subject"
        )
    }

    fun getMainPlanMock(
        lmsId: String,
        stuId: String,
        id: String?
    ): LiveData<List<PlanContent>> {
        // Same top-level pattern as content, but the flag is isMockLoading and the rows are read
        // back with type "MOCK".
        loadPreparationPlanMock(lmsId, stuId, id, null, "MOCK")
        return appDatabase.planContentDao().getMainPlanContentList(
            lmsId,
            "MOCK",
            "subject"
        )
    }

    fun loadPreparationPlanContent(
        lmsId: String,
        stuId: String,
        id: String?,
        parentId: String?,
        userId: String
    ) {
        // The flag chosen here must be the one cleared in both callbacks below, or a screen would
        // show progress for ever.
        if (parentId == null) {
            isPlanLoading.postValue(true)
        } else {
            isContentProgressing.postValue(true)
        }

        // The id argument goes to the server as the node to expand, while parentId is passed only
        // to PlanContentMapper and used in the delete, so the same request shape serves top-level
        // and child loads.
        apiService
            .getPreparationPlansContent(ApiConstants.API_TOKEN, lmsId, stuId, id, userSharedPrefs.userId)
            .subscribeOn(Schedulers.io())
            .map(PlanContentMapper(lmsId, parentId))


            .subscribe({
                // Only a list whose first item has type "subject" triggers refreshSubject; first()
                // throws on an empty list, so an empty response never reaches the delete and
                // insert steps.
                if (it.first().type!! == "subject") {
                    appDatabase.planContentDao().refreshSubject()
                }
                val dao = appDatabase.planContentDao()

                // Receives the subIds of the fresh rows and the parentId before the insert; the
                // insert must come after, so the new rows are written after whatever this call
                // clears.
                dao.deleteForRefresh(
                    it.map { planContent ->
                        planContent.subId
                    }, parentId
                )

                appDatabase.planContentDao().insertPlanContents(it)
                Timber.e("Content Data Inserted")
                // The branch clears the flag that was set at the start; isPlanLoading is then
                // posted false again, which also happens for child loads.
                if (parentId == null) {
                    isPlanLoading.postValue(false)
                } else {
                    isContentProgressing.postValue(false)
                }
                isPlanLoading.postValue(false)
            }, {
                Timber.e("Error ${it.localizedMessage}")
                if (parentId == null) {
                    isPlanLoading.postValue(false)
                } else {
                    isContentProgressing.postValue(false)
                }
            })
    }
    fun loadPreparationPlanMock(
        lmsId: String,
        stuId: String,
        id: String?,
        parentId: String?,
        mainType: String
    ) {
        // Mirrors loadPreparationPlanContent, but top-level loads use isMockLoading and there is
        // no refreshSubject step.
        if (parentId == null) {
            isMockLoading.postValue(true)
        } else {
            isContentProgressing.postValue(true)
        }
        apiService
            .getPreparationPlansMock(
                ApiConstants.API_TOKEN,
                lmsId,
                stuId,
                id,
                userSharedPrefs.userId
            )
            .subscribeOn(Schedulers.io())
            .map(PlanMockMapper(lmsId, parentId))
            .subscribe({ list ->
                try {
                    // Delete and insert run together in one try block, so a failure in either
                    // falls through to updatePlanContent with the same list.
                    val dao = appDatabase.planContentDao()
                    dao.deleteForRefresh(
                        list.map { planContent ->
                            planContent.subId
                        }, parentId
                    )
                    appDatabase.planContentDao().insertPlanContents(list)
                } catch (e: SQLiteConstraintException) {
                    // A constraint failure on insert falls back to updating the existing rows from
                    // the fresh list.
                    Timber.e("SQL Lite constraint exception")
                    val dao = appDatabase.planContentDao()
                    dao.updatePlanContent(list)
                } catch (throwable: Throwable) {
                    // Any other failure takes the same update path, so the flags below are still
                    // cleared afterwards.
                    Timber.e("SQL throwable")
                    val dao = appDatabase.planContentDao()
                    dao.updatePlanContent(list)
                }

                // Runs after the try/catch, so the flag is cleared whether the insert or the
                // update path was taken.
                if (parentId == null) {
                    isMockLoading.postValue(false)
                } else {
                    isContentProgressing.postValue(false)
                }
                Timber.e("Content Data Inserted")
            }, {
                Timber.e("Error ${it.localizedMessage}")
                if (parentId == null) {
                    isMockLoading.postValue(false)
                } else {
                    isContentProgressing.postValue(false)
                }
            })
    }

    /**
     * Uses the inherited isProgressing flag, posted because the callbacks run off the main thread.
     */
    fun loadPlanSchedule(packId: String, stuId: String) {
        isProgressing.postValue(true)
        apiService
            .getUserSchedule(ApiConstants.API_TOKEN, packId, stuId)
            .subscribeOn(Schedulers.io())
            .map {
                // This map runs on the io thread, so the mentor-detail writes below happen before
                // the schedule rows are inserted in subscribe.
                val list: ArrayList<UserSchedule> = ArrayList<UserSchedule>()
                for (data in it.data) {
                    list.add(
                        UserSchedule(
                            slot = data.slot,
                            status = data.status,
                            addReading = data.addReading,
                            feedback = data.feedback,
                            yourSug = data.yourSug,
                            classId = data.classId.toInt(),
                            stuId = stuId,
                            curModBand = data.curModBand,
                            impObs = data.impObs,
                            moduleToday = data.moduleToday,
                            agenda = data.agenda,
                            date = data.date,
                            teacher = data.teacher,
                            name = data.name
                        )
                    )
                }
                // Three outcomes: no teacherDetails or a teacherDetails with a null id marks the
                // student's mentor as "requested"; only a non-null id stores a full "assigned"
                // record.
                if (it.teacherDetails != null) {
                    if (it.teacherDetails.id == null) {
                        appDatabase.mentorDetailsDao().updateMentorDetails("requested", stuId)
                    } else {
                        // The id passes through toInt() before toString(), so it is stored in its
                        // whole-number form.
                        appDatabase.mentorDetailsDao().insert(
                            MentorDetails(
                                stu_id = stuId,
                                mentorStatus = "assigned",
                                mentorId = it.teacherDetails.id.toInt().toString(),
                                mentorName = it.teacherDetails.name,
                                mentorPic = it.teacherDetails.mentorPic,
                                mentorDescription = it.teacherDetails.description,
                                mentorRating = it.teacherDetails.rating
                            )
                        )
                    }
                } else {
                    appDatabase.mentorDetailsDao().updateMentorDetails("requested", stuId)
                }
                // Only the schedule list moves on; the mentor state has already been written
                // inside the map.
                return@map list
            }
            .subscribe({list->
                val dao =appDatabase.userScheduleDao()
                // Writes the whole list in one DAO call; getUserSchedule's LiveData for this stuId
                // then reflects it.
                dao.insertMultiples(list)
                isProgressing.postValue(false)
                Timber.e("Content Data Inserted")
            },{
                Timber.e("Error ${it.localizedMessage}")
                isProgressing.postValue(false)

            })
    }

    /**
     * There is no loading flag for this call. Failures go to the shared
     * DashboardNotificationErrorConsumer handler.
     */
    fun loadDashboardNotification(packId: String, stuId: String) {
            // Nothing outside the stream is set or cleared here, so the caller has no state to
            // reset on failure.
            apiService
                .getDashboardNotification(ApiConstants.API_TOKEN, packId, stuId)
                .subscribeOn(Schedulers.io())
                .map(DashboardNotificationMapper(stuId))
                .subscribe({
                    val dao =appDatabase.dashboardNotificationDao()
                    dao.insertMultiples(it)
                    Timber.e("Content Data Inserted")
                }, DashboardNotificationErrorConsumer)
    }

    fun getUserSchedule(
        packId: String,
        stuId: String
    ): LiveData<List<UserSchedule>> {
        // Starts the network refresh and returns the stored schedule for stuId at once, without
        // waiting for the request.
        loadPlanSchedule(packId, stuId)
        return appDatabase.userScheduleDao().getAll(stuId)

    }

    fun getDashboardNotification(
        packId: String,
        stuId: String
    ): LiveData<List<DashboardNotification>> {
        // Same refresh-then-return pattern as getUserSchedule, reading notifications by stuId.
        loadDashboardNotification(packId, stuId)
        return appDatabase.dashboardNotificationDao().getAll(stuId)
    }

    fun getSearchSubContent(
        lmsId: String,
        stuId: String,
        id: String,
        ids: String,
        mainType: String
    ): LiveData<List<PlanContent>> {

        // Only "MOCK" and "CONTENT" start a load; any other mainType skips the network and just
        // returns the stored rows.
        if (mainType == "MOCK") {
            loadPreparationPlanMock(lmsId, stuId, ids, id, "MOCK")
        } else if (mainType == "CONTENT") {
            loadPreparationPlanContent(lmsId, stuId, ids, id, userSharedPrefs.userId)
        }
        Timber.e("MAIN _TYPE " + mainType)
        // The returned rows are keyed by id as parent, matching the parentId the loads above pass
        // on, while ids is what was sent to the server.
        return appDatabase.planContentDao().getPlanSubContentList(id, lmsId)
    }

    fun getPlanSubContent(
        lmsId: String,
        stuId: String,
        id: String,
        ids: String
    ): LiveData<List<PlanContent>> {
        // Always a content load; getPlanSubMock is the mock counterpart with the same key order.
        loadPreparationPlanContent(lmsId, stuId, ids, id, userSharedPrefs.userId)
        return appDatabase.planContentDao().getPlanSubContentList(id, lmsId)
    }

    fun getPlanSubMock(
        lmsId: String,
        stuId: String,
        id: String,
        ids: String
    ): LiveData<List<PlanContent>> {
        loadPreparationPlanMock(lmsId, stuId, ids, id, "MOCK")
        return appDatabase.planContentDao().getPlanSubContentList(id, lmsId)
    }

    fun updateDashboardNotificationToSeen(
        stuId: String
    ) {
        // Marks every notification of the student as seen in one DAO call, with no server request.
        appDatabase.dashboardNotificationDao().updateAllSeen(true, stuId)
    }

    fun getSingleResourceByParentId(
        lmsId: String,
        subId: String
    ): LiveData<PlanContent> {
        return appDatabase.planContentDao().getVideoById(lmsId, subId)
    }

    fun addRecentVideo(
        lmsId: String,
        subId: String,
        stuId: String,
        thumbnail: String?
    ) {
        // Stores the video as the last one played for the plan; getRecentVideo reads it back by
        // lmsId.
        appDatabase.runningVideoDao().add(
            RunningVideo(
                lmsId = lmsId,
                subId = subId,
                stuId = stuId,
                thumbnail = thumbnail
            )
        )

    }

    fun getRecentVideo(
        lmsId: String
    ): LiveData<RunningVideo> {
        return appDatabase.runningVideoDao().getItemByLmsId(lmsId)
    }

    fun getVideoBySubId(
        subIds: List<String>

    ): List<PlanContent> {
        // Synchronous query on the caller's thread, returning rows for all the given subIds in one
        // call.
        return appDatabase.planContentDao().getVideoListByIds(subIds)

    }

    /**
     * position may be null and is passed to the DAO as it is.
     */
    fun updateVideoSeekPosition(
        position: Long?,
        subId: String,
        lmsId: String
    ) {
        appDatabase.planContentDao().updateSeekPosition(position, subId, lmsId)

    }

    fun updateVideoLiked(
        lmsId: String,
        stuId: String,
        videoId: String,
        value: String,
        isAleadyLikedDisliked: Boolean?
    ) {
        // The counters and the liked flag change only after the server accepts the request; a
        // failure goes to UpdateVideoLikedErrorConsumer and leaves the local row alone.
        apiService
            .setVideoLinkDislike(ApiConstants.API_TOKEN, videoId, stuId, value)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A non-null isAleadyLikedDisliked means an opposite reaction is already counted,
                // so it is moved over: a like on a video at 5 likes and 2 dislikes gives 6 and 1.
                // A null value only adds, giving 6 and 2.
                if (isAleadyLikedDisliked != null) {
                    if (value == "like") {
                        appDatabase.planContentDao().incrementLike(videoId, lmsId)
                        appDatabase.planContentDao().decerementDislike(videoId, lmsId)
                        Timber.e("Liked Liked...")
                    } else if (value == "dislike") {
                        appDatabase.planContentDao().incrementDislike(videoId, lmsId)
                        appDatabase.planContentDao().decerementLike(videoId, lmsId)
                        Timber.e("dis Liked...")
                    }
                } else {
                    if (value == "like") {
                        appDatabase.planContentDao().incrementLike(videoId, lmsId)
                    } else if (value == "dislike") {
                        appDatabase.planContentDao().incrementDislike(videoId, lmsId)
                    }
                }
                // The stored flag is true only for "like"; "dislike" or any other value stores
                // false, though other values change no counter.
                appDatabase.planContentDao().updateLikeDislike(value == "like", videoId, lmsId)
                Timber.e("Content Data Inserted")
            }, UpdateVideoLikedErrorConsumer)
    }

    fun updateGuruVideoLiked(
        userId: String,
        value: String,
        hisId: String
    ) {
        // Only logs the result and writes nothing locally.
        apiService
            .setGuruVideoLinkDislike(ApiConstants.API_TOKEN, userId, hisId, value)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.e("Uploaded")
            }, {
                Timber.e("Error : ${it.localizedMessage}")
            })
    }

    fun updateFreeVideoLiked(

        videoId: String,
        value: String,
        isAleadyLikedDisliked: Boolean?,
        userId: String
    ) {
        apiService
            .setFreeVideoLinkDislike(ApiConstants.API_TOKEN, videoId, userId, value)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Same counter rules as updateVideoLiked, applied to the free-video table and
                // keyed by videoId alone.
                if (isAleadyLikedDisliked != null) {
                    if (value == "like") {
                        appDatabase.freeVideoDao().incrementLike(videoId)
                        appDatabase.freeVideoDao().decerementDislike(videoId)
                    } else if (value == "dislike") {
                        appDatabase.freeVideoDao().incrementDislike(videoId)
                        appDatabase.freeVideoDao().decerementLike(videoId)
                    }
                } else {
                    if (value == "like") {
                        appDatabase.freeVideoDao().incrementLike(videoId)
                    } else if (value == "dislike") {
                        appDatabase.freeVideoDao().incrementDislike(videoId)
                    }
                }
                // Note the argument order here, videoId then the flag, which differs from the
                // plan-content DAO call.
                appDatabase
                    .freeVideoDao()
                    .updateLikeDislike(videoId, value == "like")
                Timber.e("Free Videos Data LIKED DISLIKE")
            }, UpdateFreeVideoLikedErrorConsumer)
    }

    fun updateArticleLiked(
        lmsId: String,
        stuId: String,
        videoId: String,
        value: String
    ) {
        apiService
            .setArticleLinkDislike(ApiConstants.API_TOKEN, videoId, stuId, value)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Articles keep no counters here; only the liked flag is stored after the server
                // succeeds.
                appDatabase.planContentDao().updateLikeDislike(value == "like", videoId, lmsId)
                Timber.e("Content Data Inserted")
            }, UpdateArticleLikedErrorConsumer)
    }

    fun updateCompletedStatus(
        lmsId: String,
        stuId: String,
        videoId: String,
        value: String
    ) {
        // setValue is used because this runs on the caller's thread and the callbacks observe on
        // the main thread.
        isProgressing.value = true
        apiService
            .setCompletedStatus(ApiConstants.API_TOKEN, videoId, stuId, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Stores true for completed whatever value was sent, and only on success.
                appDatabase.planContentDao().updateCompletedValue(true, videoId, lmsId)
                Timber.e("Content Data Inserted")
                isProgressing.value = false

            }, {
                Timber.e("Error ${it.localizedMessage}")
                isProgressing.value = false
            })
    }

    fun insertVideotoDownload(
        download: DownloadedPlanContent
    ) {
        appDatabase.downloadedPlanContentDao().addDownloaded(download)
    }

    fun updateVideoFeedback(
        lmsId: String,
        stuId: String,
        videoId: String,
        feedback: String
    ) {
        // The local feedback is written only after the server accepts it; on failure
        // UpdateVideoFeedbackErrorConsumer runs and the row keeps its old value.
        apiService
            .setVideoFeedback(ApiConstants.API_TOKEN, videoId, feedback, stuId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                appDatabase.planContentDao().updateFeedBack(feedback, videoId, lmsId)
                Timber.e("Content Data Inserted")
            }, UpdateVideoFeedbackErrorConsumer)
    }

    fun updateArticleFeedback(
        lmsId: String,
        stuId: String,
        videoId: String,
        feedback: String
    ) {
        apiService
            .setArticleFeedback(ApiConstants.API_TOKEN, videoId, feedback, stuId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                appDatabase.planContentDao().updateFeedBack(feedback, videoId, lmsId)
                Timber.e("Content Data Inserted")
            }, UpdateArticleFeedbackErrorConsumer)
    }

    fun updateVideoNotes(
        lmsId: String,
        stuId: String,
        videoId: String,
        notes: String
    ) {
        apiService
            .setUpdateNotesVideo(ApiConstants.API_TOKEN, videoId, notes, stuId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                appDatabase.planContentDao().updateNotes(notes, videoId, lmsId)
                Timber.e("Content Data Inserted")
            }, UpdateVideoNotesErrorConsumer)
    }

    fun updateArticleNotes(
        lmsId: String,
        stuId: String,
        videoId: String,
        notes: String
    ) {
        // Notes for articles and videos go to different endpoints but the same updateNotes DAO
        // call, keyed by videoId and lmsId.
        apiService
            .setUpdateNotesArticle(ApiConstants.API_TOKEN, videoId, notes, stuId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                appDatabase.planContentDao().updateNotes(notes, videoId, lmsId)
                Timber.e("Content Data Inserted")
            }, UpdateArticleNotesErrorConsumer)
    }

    fun getPreparationPlanSearchData(lmsId: String, stuId: String, search: String) {
        // Posted true before the search, and cleared on both paths below.
        isProgressing.postValue(true)
        apiService
            .getPreparationPlanSearch(ApiConstants.API_TOKEN, lmsId, stuId, search)
            .subscribeOn(Schedulers.io())
            .map(SearchDataMapper(lmsId))
            .subscribe({ list ->
                try {
                    // Tries a plain insert first and falls back to updating the rows on any
                    // failure, unlike the content load, which deletes first.
                    val dao = appDatabase.planContentDao()
                    dao.insertPlanContents(list)
                } catch (e: SQLiteConstraintException) {
                    Timber.e("SQL Lite constraint exception")
                    val dao = appDatabase.planContentDao()
                    dao.updatePlanContent(list)
                } catch (throwable: Throwable) {
                    Timber.e("SQL throwable")
                    val dao = appDatabase.planContentDao()
                    dao.updatePlanContent(list)
                }

                isProgressing.postValue(false)
            }, {
                Timber.e("SEARCH ERROR ${it.localizedMessage}")
                isProgressing.postValue(false)
            })
    }

    fun getMentorDetails(stuId: String): LiveData<MentorDetails> {
        val mentorDetails = appDatabase.mentorDetailsDao().getMentorDetails(stuId)
        // The fetch starts only if the LiveData already holds a row with a mentorId when this
        // runs; the response is only logged, so the returned LiveData shows only what the DAO
        // supplies.
        if (mentorDetails.value?.mentorId != null) {
            apiService.featchMentorDetails(
                ApiConstants.API_TOKEN,
                mentorDetails.value?.mentorId ?: throw NullPointerException()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response?.status == "success") {
                        Timber.e("MENTOR DETAILS ${response.message}")
                    }
                }, { throwable ->
                    Timber.e("MENTOR DATA ERROR ${throwable.localizedMessage}")
                })
        }
        return mentorDetails
    }

    fun updateMentorFeedback(lmsId: String, stuId: String, feedback: String) {
        apiService
            .updateMentorFeedback(ApiConstants.API_TOKEN, stuId, feedback)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only logs the outcome; nothing is stored locally either way.
                if (it?.status == "success") {
                    Timber.e("Feedback Sent ${it.message}")
                } else {
                    Timber.e("Feedback not updated")
                }
            }, {
            })
    }

    fun requestMentor(
        stuId: String, packId: String, startDate: String, days: String, timeSlot: String
    ) {
        // Cleared on both success and error, on the main thread thanks to observeOn.
        isLoading.value = true
        apiService.requestMentor(
            ApiConstants.API_TOKEN, stuId, packId, startDate, days, timeSlot
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any non-null response stores a "requested" record with every mentor field null,
                // the same status loadPlanSchedule writes when no mentor id is known.
                if (it != null) {
                    appDatabase.mentorDetailsDao().insert(
                        MentorDetails(
                            stu_id = stuId,
                            mentorStatus = "requested",
                            mentorId = null,
                            mentorName = null,
                            mentorPic = null,
                            mentorDescription = null,
                            mentorRating = null

                        )
                    )
                }
                isLoading.value = false
                Timber.e("MENTOR REQUEST ${stuId}")
            }, {
                isLoading.value = false
                Timber.e("MENTOR REQUEST ${it.localizedMessage}")
            })
    }

    fun changeScheduleTiming(
        stuId: String,
        packId: String,
        days: String,
        timeSlot: String
    ) {
        isLoading.value = true
        apiService.changeScheduleTiming(
            ApiConstants.API_TOKEN, stuId, packId, days, timeSlot
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it?.status == "success") {
                    // Delivers the server's message to observers; callers can tell a failed status
                    // only because no new value arrives.
                    isSchduleChangeRequested.postValue(it.message)
                }
                isLoading.value = false
                Timber.e("MENTOR REQUEST ${stuId}")
            }, {
                isLoading.value = false
                Timber.e("MENTOR REQUEST ${it.localizedMessage}")
            })
    }

    fun changeScheduleTimingFinal(
        stuId: String,
        packId: String,
        days: String,
        timeSlot: String
    ) {

        isLoading.value = true
        apiService.changeScheduleTimingFinal(
            ApiConstants.API_TOKEN, stuId, packId, days, timeSlot
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success all mentor records are removed, so the mentor state is rebuilt by the
                // next loadPlanSchedule or requestMentor.
                if (it?.status == "success") {
                    appDatabase.mentorDetailsDao().deleteAll()
                }
                isLoading.value = false
                Timber.e("MENTOR REQUEST${stuId}")
            }, {
                isLoading.value = false
                Timber.e("MENTOR REQUEST${it.localizedMessage}")
            })
    }

    fun changeMentor(stuId: String, packId: String, reason: String) {
        isLoading.value = true
        apiService.changeMentor(
            ApiConstants.API_TOKEN,stuId,packId,reason
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Same clearing rule as changeScheduleTimingFinal: a successful change drops all
                // stored mentor records.
                if (it?.status == "success") {
                    appDatabase.mentorDetailsDao().deleteAll()
                }
                isLoading.value = false
            },{
                isLoading.value = false
                Timber.e("Change REQUEST${it.localizedMessage}")
            })
    }

    fun requestBulkLeave(stuId: String, packId: String, startDate: String, endDate: String) {

        isLoading.value = true
        apiService.requestBulkLeave(
            ApiConstants.API_TOKEN,stuId,packId,startDate,endDate
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A toast is shown for any non-null response; nothing is written to the database.
                if (it!=null) {
                    showToast("Bulk Leave Requested")
                }
                isLoading.value = false
            },{
                isLoading.value = false
                Timber.e("Bulk Leave${it.localizedMessage}")
            })
    }

    /**
     * Returns the whole PreparationPlan from the same synchronous query as
     * getPreparationPlanByLmsId.
     */
    fun getSubIdFromLmsId(lmsId: Int): PreparationPlan {
        return appDatabase.preparationPlanDao().getItemByLmsId(lmsId)
    }

    /**
     * Passes true as the bookmark filter, so only bookmarked rows matching searchString are
     * returned.
     */
    fun getBookmarkSearched(searchString: String): LiveData<List<PlanContent>> {
        return appDatabase.planContentDao().getAllSearchedBookmarked(searchString,
            true
        )
    }

    fun getDownloadedVideos(): LiveData<List<PlanContentAndDownload>> {
        return appDatabase.downloadedPlanContentDao().getAll()
    }

    fun getDownloadedVideosBySearch(s: String): LiveData<List<PlanContentAndDownload>>  {
        return appDatabase.downloadedPlanContentDao().getAllSearch(s)

    }

    /**
     * Progress and status are keyed by the download id rather than subId, so the caller must keep
     * the id it stored.
     */
    fun updateVideoDownloadingProgress(progress: Double, downloadId: Long) {
        appDatabase.downloadedPlanContentDao().updateProgress(progress, downloadId)
    }

    fun updateVideoDownloadingStatus(status: Int, downloadId: Long) {
        appDatabase.downloadedPlanContentDao().updateStatus(status, downloadId)
    }

    fun deleteDownloadVideo(subId: String, lmsId: String) {
        appDatabase
            .downloadedPlanContentDao()
            .deleteBySubId(subId, lmsId)
    }

    /**
     * Looks up one download by subId and lmsId, the same pair deleteDownloadVideo uses.
     */
    fun getVideoDownloadData(subId: String, lmsId: String): LiveData<DownloadedPlanContent> {
        return appDatabase.downloadedPlanContentDao().getSingleVideo(subId, lmsId)
    }

    fun setBookmark(value: Boolean, planContent: PlanContent) {
        // Synchronous read on the caller's thread; its stuId is sent with the bookmark request.
        val preparationPlan = appDatabase.preparationPlanDao().getItemByLmsId(planContent.lmsId)
        // The local flag is written before the request is sent, so screens show the change at
        // once; the outcome is then handled by SetBookmarkSuccessConsumer or
        // SetBookmarkErrorConsumer.
        appDatabase.planContentDao().setBookmarkeValue(value, planContent.lmsId, planContent.subId)
        apiService.setBookmark(
            ApiConstants.API_TOKEN,
            planContent.subId,
            userSharedPrefs.userId,
            preparationPlan.stuId.toString(),
            planContent.pathNames,
            planContent.pathIds,
            value
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SetBookmarkSuccessConsumer, SetBookmarkErrorConsumer)
    }
    fun getAllBookmarks(): LiveData<List<PlanContent>> {
        apiService.getBookmarkedAll(ApiConstants.API_TOKEN, userSharedPrefs.userId)
            .subscribeOn(Schedulers.io())
            .map(AllBookmarksMapper)
            .subscribe({list->
                try {
                    val dao = appDatabase.planContentDao()
                    // Uses the bookmark-specific insert and, on any failure, falls back to
                    // updating from the same list.
                    dao.insertPlanContentsForBookmarks(list)
                } catch (e: SQLiteConstraintException) {
                    Timber.e("SQL Lite constraint exception")
                    val dao = appDatabase.planContentDao()
                    dao.updatePlanContent(list)
                } catch (throwable: Throwable) {
                    Timber.e("SQL throwable")
                    val dao = appDatabase.planContentDao()
                    dao.updatePlanContent(list)
                }

                isProgressing.postValue(false)
            }, {
                Timber.e("SEARCH ERROR ${it.localizedMessage}")
                isProgressing.postValue(false)
            })
        // Returned at once, before the remote bookmarks are written, so it first shows the stored
        // bookmarked rows.
        return appDatabase.planContentDao().getAllBookmarked(true)

    }
}
