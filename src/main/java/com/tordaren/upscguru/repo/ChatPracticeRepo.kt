/*
 * Requests to start or continue a chat, and history loads, subscribe on the RxJava io scheduler
 * and return nothing to callers. Each reply is converted to UpscGuruNoti rows and written through
 * the DAO on that thread. Every reply path removes the chat's loading bubble, whether the call
 * succeeds, returns a non-success status or errors. finaScore is set with postValue because it is
 * written off the main thread.
 */
package com.tordaren.upscguru.repo

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.tordaren.upscguru.data.local.database.model.ChatOptionModel
import com.tordaren.upscguru.data.local.database.model.Options
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.ChatHistory
import com.tordaren.upscguru.data.remote.model.UPSCGuruHistory
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationAnswerExplanation
import com.tordaren.upscguru.notification.model.NotificationCANews
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.PracticeQuestion
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The practice-test (chatType "practice_test") and current-affairs (chatType "current_affairs")
 * chats of MainChatActivity, built like GuruRepo: every reply is written to the UpscGuruNoti table
 * and the screen observes the table. A bubble's reply choices are stored in its options; the
 * choices a chat offers before a run starts come with its history and are kept as ChatOptionModel
 * rows.
 */
class ChatPracticeRepo(application: Application) : BaseRepository(application) {
    /**
     * Used as the Timber tag when store logs a failed request.
     */
    val TAG: String = this.javaClass.simpleName
    /**
     * A single instance encodes every bubble payload into the JSON text kept in the payload
     * column.
     */
    val gson = Gson()

    /**
     * The user's practice score as the last history page reported it.
     */
    val finaScore = MutableLiveData<String>()

    /**
     * Inserts on the caller's thread, unlike the request paths below, which write on an io thread.
     */
    fun insertIntoGuru(data: UpscGuruNoti) {
        appDatabase.upscGuruNotificationDao().insert(data)
    }

    /**
     * The loading bubble of a chat. It sorts last, and shares notifyId 0 with the guru chat's, so
     * removing one removes whichever is shown.
     */
    fun getLoadingGuruNoti(chatType: String): UpscGuruNoti {
        return UpscGuruNoti(
            notifyId = 0,
            bubbleType = "GURU",
            subType = "loading",
            title = "",
            body = "",
            bannerImage = "",
            payload = "",
            isOldReply = false,
            replyId = "",
            userId = "",
            createdAt = "ZZ",
            modifiedAt = "Z",
            is_seen = true,
            chatType = chatType
        )
    }

    /**
     * Runs on the failure paths, so a non-success status or an error still removes the loading
     * bubble.
     */
    private fun stopLoading(chatType: String) {
        appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(getLoadingGuruNoti(chatType)))
    }

    /**
     * Starting a run has no temporary bubble to replace and no answered message, so dumyItem,
     * isCorrect and hisId are null and the rows are not marked as old replies.
     */
    fun startPracticeTest(userId: String) {
        store(apiService.startPractice(ApiConstants.API_TOKEN, userId), "practice_test", null, false, null, null)
    }

    /**
     * The answered message is marked replied at once; the user's temporary bubble and the loading
     * bubble give way to what the server returns (its copy of the answer and the next messages).
     */
    fun getNextPracticeQuestion(
        userId: String,
        subType: String,
        hisId: String,
        response: String,
        isCorrect: Boolean?,
        isReply: Boolean,
        dumyItem: UpscGuruNoti
    ) {
        // Marked before the request is sent, so the message counts as replied even if the call
        // fails; store marks it again on success.
        appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
        store(
            apiService.practiceResponse(ApiConstants.API_TOKEN, userId, subType, hisId, response, isReply),
            "practice_test", dumyItem, isReply, isCorrect, hisId
        )
    }

    /**
     * Starts the current-affairs chat the same way startPracticeTest starts practice.
     */
    fun getCANews(userId: String) {
        store(apiService.startNews(ApiConstants.API_TOKEN, userId), "current_affairs", null, false, null, null)
    }

    fun nextNewsArticle(
        userId: String,
        subType: String,
        hisId: String,
        response: String,
        isCorrect: Boolean?,
        isReply: Boolean,
        dumyItem: UpscGuruNoti
    ) {
        // Marked before the request, as in getNextPracticeQuestion.
        appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
        store(
            apiService.nextNewsArticle(ApiConstants.API_TOKEN, userId, subType, hisId, response, isReply),
            "current_affairs", dumyItem, isReply, isCorrect, hisId
        )
    }

    /**
     * There is no observeOn, so both callbacks and all DAO writes run on an io thread. The
     * returned Disposable is not kept, so the call cannot be cancelled from here.
     */
    private fun store(
        request: Observable<ApiResponse<ArrayList<PracticeQuestion>>>,
        chatType: String,
        dumyItem: UpscGuruNoti?,
        isReply: Boolean,
        isCorrect: Boolean?,
        hisId: String?
    ) {
        request.subscribeOn(Schedulers.io()).subscribe({
            if (it.status.equals(ApiConstants.SUCCESS)) {
                val dao = appDatabase.upscGuruNotificationDao()
                // listOfNotNull drops dumyItem when it is null, as on a chat start, so only the
                // loading bubble is deleted then.
                dao.deleteMultiple(listOfNotNull(dumyItem, getLoadingGuruNoti(chatType)))
                // Each returned bubble becomes one row. If any item lacks notifyId, bubbleType,
                // subType, createdAt or modifiedAt, toNoti throws, no row of the batch is
                // inserted, and the error callback runs stopLoading.
                dao.insertMultiple(it.data.map { question -> toNoti(question, chatType, isReply, isCorrect) })
                // Marks the answered message again after the new rows are written. This is skipped
                // on a chat start, where hisId is null.
                if (hisId != null) dao.updateIsReplied(true, hisId)
            } else {
                stopLoading(chatType)
            }
        }, { error ->
            stopLoading(chatType)
            Timber.tag(TAG).e(error)
        })
    }

    /**
     * Re-encodes the payload into the JSON shape that matches the subType. The options keep only
     * their text, which drops isCorrect. isReply and isCorrect come from the request, not from the
     * item, so every row of one reply gets the same two values.
     */
    private fun toNoti(question: PracticeQuestion, chatType: String, isReply: Boolean, isCorrect: Boolean?): UpscGuruNoti {
        // Nullable, so the payload fields read below fall back to null or to an empty dialogue.
        val payload = question.payload
        return UpscGuruNoti(
            notifyId = question.notifyId!!,
            bubbleType = question.bubbleType!!,
            subType = question.subType!!,
            title = question.title,
            body = question.body,
            bannerImage = question.bannerImage,
            payload = when (question.subType) {
                "dialogue", "scorecard", "news_end", "text" -> gson.toJson(NotificationDialogue(payload?.dialogue ?: ""))
                "answer_explanation" -> gson.toJson(NotificationAnswerExplanation(payload?.dialogue ?: "", payload?.type))
                "news" -> gson.toJson(
                    NotificationCANews(
                        news_id = payload?.news_id,
                        minutes_to_read = payload?.minutes_to_read,
                        image = payload?.image,
                        news_date = payload?.news_date,
                        news_title = payload?.news_title,
                        news_category = payload?.news_category,
                        read_link = payload?.read_link
                    )
                )
                else -> gson.toJson(payload)
            },
            isOldReply = isReply,
            replyId = null,
            userId = question.userId?.toString() ?: "",
            createdAt = question.createdAt!!,
            modifiedAt = question.modifiedAt!!,
            is_correct = isCorrect,
            is_seen = true,
            explanation = question.explanation,
            chatType = chatType,
            options = payload?.options?.map { Options(it.ansText) }
        )
    }

    /**
     * Passes the paging values to the history endpoint unchanged.
     */
    fun loadPracticeHistory(userId: String, lastId: String, firstId: Int, count: Int) {
        loadHistory(apiService.getPracticeHistoryData(ApiConstants.API_TOKEN, userId, lastId, firstId, count), "practice_test", userId)
    }

    /**
     * Loads current-affairs history the same way as loadPracticeHistory.
     */
    fun loadCFHistory(userId: String, lastId: String, firstId: Int, count: Int) {
        loadHistory(apiService.getCFHistoryData(ApiConstants.API_TOKEN, userId, lastId, firstId, count), "current_affairs", userId)
    }

    /**
     * Stores a history page, replaces the chat's start options with the page's and posts the
     * score. An item that does not convert is skipped.
     */
    private fun loadHistory(request: Observable<ApiResponse<ChatHistory>>, chatType: String, userId: String) {
        // As in store, there is no observeOn, and the writes and the score post happen on an io
        // thread.
        request.subscribeOn(Schedulers.io()).subscribe({ response ->
            val dao = appDatabase.upscGuruNotificationDao()
            if (response.status.equals(ApiConstants.SUCCESS)) {
                val page = response.data
                // Using mapNotNull with a try/catch drops a single bad item instead of failing the
                // page. For example, ten items where one has a null notifyId give nine rows. A
                // missing history list gives none.
                val list = page?.history.orEmpty().mapNotNull {
                    try {
                        historyToNoti(it, chatType, userId)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }
                }
                // Options are replaced only when the page carries default_options, so a page
                // without them leaves the stored options as they were. An empty list clears them.
                page?.defaultOptions?.let { options ->
                    appDatabase.chatOptionModelDao().deleteByType(chatType)
                    appDatabase.chatOptionModelDao().insertMultiples(options.map {
                        ChatOptionModel(optionText = it, action = it, chatType = chatType)
                    })
                }
                // postValue is required because this runs off the main thread. A page with no
                // score leaves the last posted value in place.
                page?.score?.let { finaScore.postValue(it) }
                // The loading bubble is deleted before the page is inserted, so it never sits
                // among the history rows.
                dao.deleteMultiple(arrayListOf(getLoadingGuruNoti(chatType)))
                dao.insertMultiple(list)
            } else {
                // A non-success status stores nothing and only removes the loading bubble.
                dao.deleteMultiple(arrayListOf(getLoadingGuruNoti(chatType)))
            }
        }, { error ->
            stopLoading(chatType)
            Timber.e(TAG, error.toString())
        })
    }

    /**
     * Unlike toNoti, a missing title becomes empty text and the userId comes from the request. The
     * replied, seen and bookmarked flags come from the item, with defaults of false, true and
     * false.
     */
    private fun historyToNoti(history: UPSCGuruHistory, chatType: String, userId: String): UpscGuruNoti {
        // A missing is_correct reads as false and a missing ans_text as empty text, so every
        // history option converts without failing.
        val options = history.options?.map { PracticeQuestion.Payload.Option(it.is_correct ?: false, it.ans_text ?: "") }
        return UpscGuruNoti(
            notifyId = history.notifyId!!,
            bubbleType = history.bubbleType!!,
            subType = history.subType!!,
            title = history.title ?: "",
            body = history.body,
            bannerImage = history.bannerImage,
            payload = when (history.subType) {
                "practice_mcq", "practice_again" -> gson.toJson(
                    PracticeQuestion.Payload(history.questionId, "", history.questionText, options, type = history.type)
                )
                "answer_explanation" -> gson.toJson(NotificationAnswerExplanation(history.dialogue ?: "", history.type))
                "news" -> gson.toJson(
                    NotificationCANews(
                        news_id = history.news_id,
                        minutes_to_read = history.minutes_to_read,
                        image = history.image,
                        news_date = history.news_date,
                        news_title = history.news_title,
                        news_category = history.news_category,
                        read_link = history.read_link
                    )
                )
                else -> gson.toJson(NotificationDialogue(history.dialogue ?: ""))
            },
            isOldReply = history.reply ?: false,
            replyId = history.replyId,
            userId = userId,
            createdAt = history.created_at!!,
            modifiedAt = history.modifiedAt!!,
            is_correct = history.is_correct,
            is_seen = history.seen ?: true,
            explanation = history.explanation,
            isBookmarked = history.bookmarked ?: false,
            isReplied = history.replied ?: false,
            chatType = chatType,
            options = options?.map { Options(it.ansText) }
        )
    }
}
