/*
 * Holds chat screen state and routes user actions to GuruRepo, ChatPracticeRepo and
 * PreparationPlanRepo, exposing their LiveData to the activity. chatType decides which chat
 * stream, default options and history source are used, so it must be set before a search query is
 * posted or loadHistory is called. Practice and news actions first insert a loading placeholder
 * message and then ask the repository for the next item. Several getters call their repository
 * again on every read.
 */
package com.tordaren.upscguru.ui.chat_activity

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.ChatOptionModel
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.repo.ChatPracticeRepo
import com.tordaren.upscguru.ui.fragments.upsc_guru.GuruRepo
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo

import timber.log.Timber

class MainChatViewModel(application: Application) : AndroidViewModel(application) {
    val score: MutableLiveData<String>
        get() = practiceRepo.finaScore
    val preparationPlanRepo: PreparationPlanRepo = PreparationPlanRepo(application)


    val practiceRepo: ChatPracticeRepo = ChatPracticeRepo(application)

    var userSharedPref: UserSharedPrefs = UserSharedPrefs(application)
    /**
     * The cast throws ClassCastException unless the app's Application class is
     * UPSCPathshalaApplication.
     */
    val mApplication: UPSCPathshalaApplication = application as UPSCPathshalaApplication

    var chatList: List<UpscGuruNoti?> = emptyList()

    var lastVideoId: Int = 0


    /**
     * Set from outside this class to the message being replied to. Reading it before assignment
     * throws, so getNextPracticeQuestion checks isInitialized first.
     */
    lateinit var replyonItem: UpscGuruNoti

    /**
     * Must stay declared before bookmarkedMessages and allOnlySeenChatsData, because property
     * initializers run in declaration order and both read guruRepo at construction.
     */
    val guruRepo: GuruRepo = GuruRepo(application)

    /**
     * Asked once, so observing and removing the observer act on the same LiveData.
     */
    val bookmarkedMessages: LiveData<List<UpscGuruNoti>> =
        guruRepo.getAllBookmarked(userSharedPref.getUserId())

    fun setIsBookmarked(isBookmarked: Boolean, notifyID: String) {
        guruRepo.bookmarkMessage(userSharedPref.getUserId(), notifyID, isBookmarked)
    }

    fun getItemByReplyId(replyId: String): UpscGuruNoti? {
        return guruRepo.getItemByReplyId(replyId)
    }

    fun getSharableLinkForNews(notifyId: String) {
        guruRepo.getSharableDataNews(notifyId, userSharedPref.getUserId())
    }

    /**
     * isPracticing is set true only by getNextPracticeQuestion and is never reset in this class.
     */
    var isPracticing: Boolean = false
    var isNewsStarting: Boolean = false
    var isReply: Boolean = false


    var searchQueryMutableLiveData: MutableLiveData<String?> = MutableLiveData<String?>()
    var allOnlySeenChatsData: LiveData<List<UpscGuruNoti>> = guruRepo.allSeenChats
    /**
     * switchMap emits nothing until searchQueryMutableLiveData gets a first value, so a null or
     * blank value must be posted to list all chats of chatType. chatType is read when each query
     * arrives, so changing it takes effect only on the next query.
     */
    val mainChatData: LiveData<List<UpscGuruNoti>> =
        Transformations.switchMap(searchQueryMutableLiveData) { p: String? ->
            if (p == null || p.isBlank()) guruRepo.getAllGuruChats(
                chatType
            ) else guruRepo.searchGuruChats(chatType, p)
        }

    /**
     * No branch in loadHistory matches the empty default, so history loads nothing until this is
     * set.
     */
    var chatType: String = ""

    fun getScoreBoardData(): LiveData<ScoreboardData> {
        return guruRepo.getScoreboardData(userSharedPref.getUserId())
    }

    fun getApiSharedMessageNews(): MutableLiveData<String> {
        return guruRepo.guruSharableLinkNews
    }

    val apiSharedMessage: MutableLiveData<String>
        get() = guruRepo.guruSharableLink

    fun getSharableLink(notifyId: String) {
        guruRepo.getSharableData(notifyId, userSharedPref.getUserId())
    }

    val isPreparationPlanLoading: MutableLiveData<Boolean>
        get() = preparationPlanRepo.isPreparationPlanLoading

    val preparationPlan: LiveData<List<PreparationPlan>>
        get() = preparationPlanRepo.getPreparationPlan(userSharedPref.getUserId())

    fun getPreparationPlanByLmsId(lmsId: Int): PreparationPlan? {
        return preparationPlanRepo.getPreparationPlanByLmsId(lmsId)
    }

    val chatDefaultOption: LiveData<List<ChatOptionModel>>
        get() = guruRepo.getDefaultOptionByType(chatType)

    fun getNextPracticeQuestion(
        subType: String,
        response: String,
        hisId: String,
        isCorrect: Boolean?,
        isReply: Boolean,
        dumyItem: UpscGuruNoti
    ) {
        // The placeholder goes in before the request, so the chat shows progress while the request
        // runs.
        practiceRepo.insertIntoGuru(practiceRepo.getLoadingGuruNoti(chatType))
        val upscGuruNoti: List<UpscGuruNoti?> = emptyList()

        practiceRepo
            .getNextPracticeQuestion(
                userSharedPref.getUserId(), subType, hisId, response,
                isCorrect, isReply, dumyItem
            )
        // Needed because reading an unset lateinit property throws
        // UninitializedPropertyAccessException.
        if (this::replyonItem.isInitialized){

            // This runs after the request is issued. Only a Yes to a practice_again prompt sets
            // the flag; for example, subType practice_again with response No leaves isPracticing
            // unchanged.
            if (replyonItem.subType == "practice_again" && response == "Yes") {
                isPracticing = true
            }
        }
    }

    fun startTest() {
        practiceRepo.insertIntoGuru(practiceRepo.getLoadingGuruNoti(chatType))

        practiceRepo
            .startPracticeTest(userSharedPref.getUserId())
    }

    fun insertIntoGuruDB(item: UpscGuruNoti) {
        guruRepo.insertIntoGuru(item)
    }

    fun startNews() {
        practiceRepo.insertIntoGuru(practiceRepo.getLoadingGuruNoti(chatType))

        practiceRepo
            .getCANews(
                userSharedPref.getUserId()
            )
    }

    /**
     * Same placeholder-then-request order as getNextPracticeQuestion, but it never reads
     * replyonItem or changes a flag.
     */
    fun getNextCANews(
        subType: String,
        response: String,
        hisId: String,
        isCorrect: Boolean?,
        isReply: Boolean,
        dumyItem: UpscGuruNoti
    ) {
        practiceRepo.insertIntoGuru(practiceRepo.getLoadingGuruNoti(chatType))

        practiceRepo
            .nextNewsArticle(
                userSharedPref.getUserId(), subType, hisId, response, isCorrect,
                isReply, dumyItem
            )
    }

    /**
     * Chooses the repository by chatType: practice_test and current_affairs go to
     * ChatPracticeRepo, and guru goes to GuruRepo. For example, HistoryPaginationListener passes
     * the activity's firstHistoryId as startId and 30 as count.
     */
    fun loadHistory(id: String, startId: Int, count: Int) {
        Timber.e("TEST --- $id")
        if (chatType == "practice_test") {
            practiceRepo.loadPracticeHistory(userSharedPref.userId, id, startId, count)
        } else if (chatType == "current_affairs") {
            practiceRepo.loadCFHistory(userSharedPref.userId, id, startId, count)
        } else if (chatType == "guru") {
            guruRepo.loadUpscGuruHistory(userSharedPref.userId, id, startId, count)
        }
    }
}
