/*
 * Keeps the Guru chat as UpscGuruNoti rows in the local database and gives screens LiveData
 * queries over them, while network calls in the background add, replace or flag those rows. A
 * reply goes through one path: the caller passes a temporary item (dumyItem), an API call runs on
 * an RxJava io thread, and on a good answer that item and the loading bubble are deleted and the
 * server's messages are inserted. Each inserted message's payload is serialized to a JSON string,
 * and the subType decides which payload class is used. Callers get results by observing the
 * database rather than through return values; the exceptions are the two share-link LiveData
 * fields and the listener callbacks.
 */
package com.tordaren.upscguru.ui.fragments.upsc_guru

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.tordaren.upscguru.data.local.database.model.ChatOptionModel
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.model.NotificationAnswerExplanation
import com.tordaren.upscguru.notification.model.NotificationArticle
import com.tordaren.upscguru.notification.model.NotificationCANews
import com.tordaren.upscguru.notification.model.NotificationDialogue
import com.tordaren.upscguru.notification.model.NotificationQuestion
import com.tordaren.upscguru.notification.model.NotificationQuiz
import com.tordaren.upscguru.notification.model.NotificationQuizResult
import com.tordaren.upscguru.notification.model.NotificationVideo
import com.tordaren.upscguru.notification.model.PracticeQuestion
import com.tordaren.upscguru.ui.base.BaseRepository
import com.tordaren.upscguru.ui.mainnavigation.MainNavigationViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * Apart from the LiveData fields below, the class holds no chat state of its own; appDatabase and
 * apiService come from BaseRepository, and the methods here go through them.
 */
class GuruRepo(application: Application) : BaseRepository(application) {
    /**
     * Several Timber.e calls pass this as the message text rather than as a tag, so the class name
     * is what ends up in the log line.
     */
    val TAG: String = this.javaClass.simpleName
    /**
     * This one Gson instance turns payload objects into the JSON string stored in each row's
     * payload column; the row's subType is the only record of which class was serialized.
     */
    val gson = Gson()

    /**
     * getSharableData fills this with the share link, or with an empty string when the server
     * reports a non-success status; a network error posts nothing.
     */
    val guruSharableLink = MutableLiveData<String>()
    /**
     * The news counterpart of guruSharableLink, filled by getSharableDataNews under the same
     * rules.
     */
    val guruSharableLinkNews = MutableLiveData<String>()

    /**
     * The owner must assign this before an onboarding reply is sent, because sendUserMessage calls
     * it with no isInitialized check; the error path in checkIfPendingOnBoardingQuestion does
     * check first.
     */
    lateinit var listener: Callback
    var practiceQuestionMutableLiveData = MutableLiveData<List<UpscGuruNoti>>()

    /**
     * Lets the repository drive its owner's loading indicator: showOnloading is called with a
     * delay of 0 before onboarding is queried again, and stopOnloading is called when that query
     * fails.
     */
    interface Callback {
        fun showOnloading(delay: Long)
        fun onThankYou()
        fun stopOnloading()
    }


    /**
     * An empty chatType returns the whole chat table; any other value returns only rows of that
     * type, such as "guru", the chatType on every row this class builds.
     */
    fun getAllGuruChats(chatType: String): LiveData<List<UpscGuruNoti>> {
        return if (chatType.isEmpty()) appDatabase.upscGuruNotificationDao().getAll() else
            appDatabase.upscGuruNotificationDao().getChatByType(chatType)
    }

    fun searchGuruChats(chatType: String, searchString: String): LiveData<List<UpscGuruNoti>> {
        // The search text is wrapped in % on both sides, the SQL LIKE form for a substring match,
        // so "polity" becomes "%polity%".
        return appDatabase.upscGuruNotificationDao().getSearchedChat(chatType, "%$searchString%")
    }

    fun getAllSeenChats(): LiveData<List<UpscGuruNoti>> {
        return appDatabase.upscGuruNotificationDao().getAllSeen(true)
    }

    /**
     * Exposes getAllSeenChats as a property. The JvmName keeps the generated getter from clashing
     * on the JVM with the function of the same name, and each read calls the DAO again.
     */
    val allSeenChats: LiveData<List<UpscGuruNoti>>
        @JvmName("allSeenChatsProperty") get() = getAllSeenChats()

    /**
     * The plain list is returned directly, so the query runs on whichever thread calls this.
     */
    fun getAllGuruNormal(): List<UpscGuruNoti> {
        return appDatabase.upscGuruNotificationDao().getAllnormal()

    }

    /**
     * The third argument is true only when the local chat table has no rows, which tells the
     * server this is a fresh install or a cleared history. Results are observed on the main
     * thread, where CheckPendingOnBoardingConsumer stores the question and removes the loading
     * bubble.
     */
    fun checkIfPendingOnBoardingQuestion(userId: String) {
        // getRowCount runs synchronously on the caller's thread before the request is built, so
        // the fresh-install flag reflects the table at the moment of the call.
        apiService.checkOnBoardingQuestion(
            ApiConstants.API_TOKEN, userId, appDatabase.upscGuruNotificationDao().getRowCount() == 0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckPendingOnBoardingConsumer(this, userId), { error ->
                Timber.e(error, TAG)
                // The isInitialized check matters because this can run before any owner has
                // assigned listener; without it, the error path itself would throw
                // UninitializedPropertyAccessException.
                if (::listener.isInitialized) listener.stopOnloading()
            })
    }


    /**
     * Single-row insert; what happens when a notifyId repeats is left to the DAO.
     */
    fun insertIntoGuru(data: UpscGuruNoti) {
        appDatabase.upscGuruNotificationDao().insert(data)
    }

    fun insertMultipleInGuru(list: List<UpscGuruNoti>) {
        appDatabase.upscGuruNotificationDao().insertMultiple(list)
    }


    /**
     * The loading bubble is removed through this same DAO call using a freshly built
     * loadingGuruNoti, so a match depends on the DAO's rules and not on object identity.
     */
    fun removeMultipleNotification(list: List<UpscGuruNoti>) {
        appDatabase.upscGuruNotificationDao().deleteMultiple(list)
    }


    /**
     * Posts the user's answer to the Guru message notifyId. On a success status it marks that
     * message replied, removes dumyItem and stores the user's bubble under the server's hisId. On
     * a failure status it does the same and also stores the server's message as a GURU bubble. For
     * onboarding types it then shows loading and asks for the next onboarding question.
     */
    fun sendUserMessage(
        userId: String,
        userAnswer: String,
        notifyId: Int,
        type: String,
        isOldReply: Boolean,
        dumyItem: UpscGuruNoti
    ) {
        // Device time, used for createdAt and modifiedAt only when the server leaves hisTime or
        // modifiedAt null; the pattern gives a 19-character 24-hour timestamp in the default
        // locale.
        val date = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formattedDate: String = formatter.format(date)
        // There is no observeOn, so both lambdas, including the listener call further down, run on
        // the io thread.
        apiService.sendUserMessage(ApiConstants.API_TOKEN, userId, userAnswer, notifyId, isOldReply, type).subscribeOn(
            Schedulers.io()
        )
            .subscribe({ response ->
                if (response?.status.equals("success")) {
                    // notifyId arrives as an Int, but the DAO update takes it as a String.
                    appDatabase.upscGuruNotificationDao().updateIsReplied(true, notifyId.toString())
                    appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(dumyItem))
                    // hisId goes through toString().toInt(). A non-numeric value throws inside
                    // this lambda and RxJava passes it to the error handler, so nothing after that
                    // point runs, though the reply flag and the deletion above are already done.
                    insertIntoGuru(
                        UpscGuruNoti(
                            notifyId = response.data.hisId.toString().toInt(),
                            bubbleType = "USER",
                            subType = "dialogue",
                            title = "",
                            body = "",
                            bannerImage = "",
                            payload = gson.toJson(
                                NotificationDialogue(
                                    response.data.answer
                                )
                            ),
                            isOldReply = isOldReply,
                            replyId = "",
                            createdAt = response.data.hisTime ?: formattedDate,
                            modifiedAt = response.data.modifiedAt ?: formattedDate,
                            userId = userId,
                            chatType = "guru"
                        )
                    )
                } else if (response?.status.equals(ApiConstants.FAILURE)) {
                    // A failure status is handled like success for the user's own bubble, so the
                    // answer still appears and the message stays marked replied.
                    appDatabase.upscGuruNotificationDao().updateIsReplied(true, notifyId.toString())
                    appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(dumyItem))
                    insertIntoGuru(
                        UpscGuruNoti(
                            notifyId = response.data.hisId.toString().toInt(),
                            bubbleType = "USER",
                            subType = "dialogue",
                            title = "",
                            body = "",
                            bannerImage = "",
                            payload = gson.toJson(
                                NotificationDialogue(
                                    response.data.answer
                                )
                            ),
                            isOldReply = isOldReply,
                            replyId = "",
                            createdAt = response.data.hisTime ?: formattedDate,
                            modifiedAt = response.data.modifiedAt ?: formattedDate,
                            userId = userId,
                            chatType = "guru"
                        )
                    )
                    // This Guru bubble takes the top-level notifyId and message of the response
                    // but reuses hisTime and modifiedAt from data, so both bubbles get identical
                    // timestamps.
                    insertIntoGuru(
                        UpscGuruNoti(
                            notifyId = response.notifyId.toString().toInt(),
                            bubbleType = "GURU",
                            subType = "dialogue",
                            title = "",
                            body = "",
                            bannerImage = "",
                            payload = gson.toJson(
                                NotificationDialogue(
                                    response.message
                                )
                            ),
                            isOldReply = isOldReply,
                            replyId = "",
                            createdAt = response.data.hisTime ?: formattedDate,
                            modifiedAt = response.data.modifiedAt ?: formattedDate,
                            userId = userId,
                            chatType = "guru"
                        )
                    )
                }
                Timber.e("Q type $type")
                // This check sits outside both status branches, so an onboarding reply triggers
                // the next onboarding check whatever status came back.
                if (type == "onboard" || type == "onboard_mcq" || type == "onboard_text") {
                    // Asks for the indicator with no delay; if the check below fails, its error
                    // handler calls stopOnloading.
                    listener.showOnloading(0L)
                    checkIfPendingOnBoardingQuestion(userId)
                }
            }, { throwable ->
                Timber.e(TAG, throwable.toString())
            })
    }

    /**
     * Sends the user's choice for the Guru message hisId and stores every message the server
     * returns. On success each returned item replaces dumyItem and the loading bubble. dialogue
     * and scorecard payloads are rebuilt as NotificationDialogue, answer_explanation as
     * NotificationAnswerExplanation, and other subtypes keep the server's payload object. The
     * Disposable is dropped, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    fun sendGuruResponse(
        userId: String,
        sub_type: String,
        response: String,
        hisId: String,
        isReply: Boolean,
        dumyItem: UpscGuruNoti,
        isCorrect: Boolean?
    ) {
        val date = Calendar.getInstance().time
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formattedDate: String = formatter.format(date)
        // There is no observeOn, so the deletes and inserts below run on the io thread.
        apiService.responseToGuru(ApiConstants.API_TOKEN, userId, sub_type, response, hisId, isReply).subscribeOn(
            Schedulers.io()
        ).subscribe({ resp ->
            if (resp?.status.equals("success")) {
                // Items are inserted in the order the server lists them. An empty data list
                // inserts nothing and leaves dumyItem and the loading bubble in place, yet hisId
                // is still marked replied after the loop.
                for (practiceQuestion in resp.data) {
                    if (practiceQuestion.subType == "dialogue") {
                        // For a dialogue item without dialogue text this !! throws, which sends
                        // the response to the error handler; items already inserted stay.
                        Timber.e(practiceQuestion.payload?.dialogue!!)
                    }
                    // This runs on every iteration; after the first pass the rows are gone, so the
                    // later deletes have nothing left to match.
                    appDatabase.upscGuruNotificationDao()
                        .deleteMultiple(arrayListOf(dumyItem, loadingGuruNoti))
                    // Every required field uses !!, so a missing notifyId, bubbleType, subType,
                    // userId, createdAt or modifiedAt stops the rest of the list the same way.
                    insertIntoGuru(
                        UpscGuruNoti(
                            notifyId = practiceQuestion.notifyId!!,
                            bubbleType = practiceQuestion.bubbleType!!,
                            subType = practiceQuestion.subType!!,
                            title = practiceQuestion.title,
                            body = practiceQuestion.body,
                            bannerImage = practiceQuestion.bannerImage,
                            payload = if (practiceQuestion.subType == "dialogue" || practiceQuestion.subType == "scorecard") gson.toJson(
                                NotificationDialogue(
                                    practiceQuestion.payload?.dialogue!!
                                )
                            ) else if (practiceQuestion.subType == "answer_explanation") gson.toJson(
                                NotificationAnswerExplanation(
                                    text = practiceQuestion.payload?.dialogue!!,
                                    type = practiceQuestion.payload?.type
                                )
                            ) else {
                                // Any other subType keeps the server's payload object as it is,
                                // serialized to JSON.
                                gson.toJson(practiceQuestion.payload)
                            },
                            isOldReply = isReply,
                            replyId = null,
                            userId = practiceQuestion.userId!!.toString(),
                            createdAt = practiceQuestion.createdAt!!,
                            modifiedAt = practiceQuestion.modifiedAt!!,
                            is_correct = isCorrect,
                            is_seen = true,
                            explanation = practiceQuestion.explanation,
                            chatType = "guru"
                        )
                    )
                }
                // Reached only on a success status; any other status leaves the message unreplied,
                // with dumyItem and the loading bubble still shown.
                appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
            }

        }, { throwable ->
            appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(dumyItem, loadingGuruNoti))
            // The deletion just above runs for network errors and for exceptions thrown while
            // storing items, so the temporary bubbles don't outlive a failed request.
            Timber.e(throwable, TAG)
        })
    }

    // A new placeholder item on every access; the loading bubble shown while the guru answers
    val loadingGuruNoti: UpscGuruNoti
        get() = UpscGuruNoti(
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
            chatType = "guru"
        )


    /**
     * Returns the stored reply options for one chat type as LiveData.
     */
    fun getDefaultOptionByType(chatType: String): LiveData<List<ChatOptionModel>> {
        return appDatabase.chatOptionModelDao().getOptionByType(chatType)
    }

    /**
     * Fetches a page of chat history and stores it, passing lastId, firstId and count to the
     * server unchanged. Each entry becomes one UpscGuruNoti whose payload is built from flat
     * history fields according to subType. The page is written with a single insertMultiple after
     * the loading bubble is removed.
     */
    fun loadUpscGuruHistory(userId: String, lastId: String, firstId: Int, count: Int) {
        // observeOn(Schedulers.newThread()) moves the map step and both subscribe lambdas,
        // including the two database writes, onto a fresh thread rather than the io pool.
        apiService.guruHistoryData(ApiConstants.API_TOKEN, userId, lastId, firstId, count)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .map { response ->

                val list = arrayListOf<UpscGuruNoti>()
                // A non-success status yields an empty list, which still reaches subscribe: the
                // loading bubble is removed and nothing is inserted.
                if (response.status.equals(ApiConstants.SUCCESS)) {
                    for (history in response.data) {
                        // Each entry has its own try, so an entry that fails a !! check, such as a
                        // missing notifyId or a video without videoLink, is skipped and the rest
                        // of the page is kept.
                        try {
                            Timber.e("" + history.notifyId)
                            // payload starts null and is set by the when below, so a subType not
                            // listed there is stored with a null payload. title falls back to an
                            // empty string, while body and bannerImage may stay null.
                            val responseItem = UpscGuruNoti(
                                notifyId = history.notifyId!!,
                                bubbleType = history.bubbleType!!,
                                subType = history.subType!!,
                                title = history.title ?: "",
                                body = history.body,
                                bannerImage = history.bannerImage,
                                payload = null,
                                isOldReply = history.reply!!,
                                replyId = history.replyId,
                                userId = userId,
                                createdAt = history.created_at!!,
                                modifiedAt = history.modifiedAt!!,
                                isBookmarked = history.bookmarked!!,
                                isReplied = history.replied!!,
                                is_seen = history.seen!!,
                                is_correct = history.is_correct,
                                explanation = history.explanation,
                                chatType = "guru"
                            )
                            // For dialogue, scorecard, answer_explanation and news, these branches
                            // build the same payload classes the live reply calls build.
                            when (history.subType) {
                                "mcq", "onboard_mcq", "welcome" -> {
                                    // For mcq-style rows each option needs both is_correct and
                                    // ans_text, and a null options list leaves options empty
                                    // instead of failing.
                                    val options = arrayListOf<NotificationQuestion.Options>()
                                    val question = history.question
                                    history.options?.forEach { defaultOptionModel ->
                                        options.add(
                                            NotificationQuestion.Options(
                                                defaultOptionModel.is_correct!!,
                                                defaultOptionModel.ans_text!!
                                            )
                                        )
                                    }
                                    responseItem.payload = gson.toJson(
                                        NotificationQuestion(
                                            "",
                                            "",
                                            question,
                                            options
                                        )
                                    )
                                }
                                "play_quiz", "text", "news_end", "dialogue",
                                "onboard_text", "view_result", "scorecard" -> {
                                    responseItem.payload = gson.toJson(
                                        NotificationDialogue(
                                            history.dialogue!!
                                        )
                                    )
                                }
                                "practice_mcq", "practice_again" -> {
                                    // Unlike the mcq branch, options is required here (!!), and
                                    // each option's fields pass through as they are, nulls
                                    // included.
                                    val question = history.questionText
                                    val question_id = history.questionId
                                    val options = history.options!!.map {
                                        PracticeQuestion.Payload.Option(
                                            it.is_correct,
                                            it.ans_text
                                        )
                                    }
                                    // type is passed by name, and the second argument is left as
                                    // an empty string.
                                    responseItem.payload = gson.toJson(
                                        PracticeQuestion.Payload(
                                            question_id,
                                            "",
                                            question,
                                            options,
                                            type = history.type
                                        )
                                    )
                                }
                                "answer_explanation" -> {
                                    responseItem.payload = gson.toJson(
                                        NotificationAnswerExplanation(
                                            history.dialogue!!,
                                            history.type
                                        )
                                    )
                                }
                                "quiz_result" -> {
                                    // report_id and quiz_name are both required; a quiz_result row
                                    // without either is dropped by the catch below.
                                    responseItem.payload = gson.toJson(
                                        NotificationQuizResult(
                                            history.report_id!!,
                                            history.quiz_name!!
                                        )
                                    )
                                }
                                "video" -> {
                                    // The first five video fields are required, while like,
                                    // dislike, description and count fields may be null.
                                    responseItem.payload = gson.toJson(
                                        NotificationVideo(
                                            history.videoId!!,
                                            history.videoLink!!,
                                            history.video_name!!,
                                            history.video_duration!!,
                                            history.video_thumbnail!!,
                                            history.is_liked,
                                            history.is_disliked,
                                            history.video_desc,
                                            history.liked_count,
                                            history.disliked_count
                                        )
                                    )
                                }
                                "quiz" -> {
                                    responseItem.payload = gson.toJson(
                                        NotificationQuiz(
                                            quizId = history.quiz_id!!,
                                            quizName = history.quiz_name!!
                                        )
                                    )
                                }
                                "news" -> {
                                    // Only news_id is required; the other news fields may be null.
                                    responseItem.payload = gson.toJson(
                                        NotificationCANews(
                                            news_id = history.news_id!!,
                                            minutes_to_read = history.minutes_to_read,
                                            image = history.image,
                                            news_date = history.news_date,
                                            news_title = history.news_title,
                                            news_category = history.news_category,
                                            read_link = history.read_link
                                        )
                                    )
                                }
                                "paid_reply" -> {
                                    // mainType is upper-cased with the device locale. isCompleted
                                    // is true only for the exact string "Completed"; null or any
                                    // other value gives false.
                                    responseItem.payload = gson.toJson(
                                        PlanContent(
                                            subId = history.id!!.toInt(),
                                            lmsId = history.lmsId!!,
                                            name = history.name!!,
                                            thumbnail = history.thumbnail,
                                            type = history.type,
                                            bookmarked = history.bookmarked,
                                            link = history.link,
                                            notes = history.notes,
                                            mainType = history.mainType!!.uppercase(Locale.getDefault()),
                                            isCompleted = history.isCompleted?.equals("Completed") ?: false,
                                            duration = history.duration,
                                            encryptedLink = history.encryptLink,
                                            parentId = null, completedTask = history.completedTasks, totalTask = null,
                                            likeDislike = history.like_dislike, feedBack = history.feedback, reportId = null,
                                            pathIds = history.ids, pathNames = history.pathNames, dislikedCount = history.dislikedCount
                                        )
                                    )
                                }
                                "free_reply" -> {
                                    // Nearly every field is required here, so a free_reply row
                                    // missing any of them, url or desc for instance, is skipped.
                                    responseItem.payload = gson.toJson(
                                        FreeVideo(
                                            videoId = history.id!!.toInt(),
                                            videoName = history.name!!,
                                            videoUrl = history.url!!,
                                            videoCategory = history.category!!,
                                            videoLanguage = history.langCategory!!,
                                            videothumbnailUrl = history.thumbnail!!,
                                            videoDesc = history.desc!!,
                                            createdAt = history.created_at!!,
                                            udpatedAT = history.modifiedAt!!,
                                            taughtBy = history.taughtBy!!,
                                            duration = history.duration,
                                            likedCount = history.liked_count, dislikedCount = history.dislikedCount
                                        )
                                    )
                                }
                                "article" -> {
                                    // All three article fields pass through without a null check.
                                    responseItem.payload = gson.toJson(
                                        NotificationArticle(
                                            articleId = history.article_id,
                                            articleName = history.article_name,
                                            articleLink = history.article_link
                                        )
                                    )
                                }
                            }
                            // The row is added only after its payload is built, so a failed entry
                            // leaves no half-built row in the list.
                            list.add(responseItem)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    // A failed status only logs here; the empty list still flows on to subscribe.
                    Timber.e("History error")
                }
                return@map list
            }.subscribe({ list ->
                appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(loadingGuruNoti))
                // The page is written in one insertMultiple after the loading bubble is deleted;
                // on an error no rows change and the loading bubble stays.
                appDatabase.upscGuruNotificationDao().insertMultiple(list)
            }, { error ->
                error.printStackTrace()
                Timber.e(TAG, error.toString())
            })
    }


    /**
     * Synchronous lookup by replyId on the calling thread.
     */
    fun getItemByReplyId(replyId: String): UpscGuruNoti {
        return appDatabase.upscGuruNotificationDao().getItemByReplyId(replyId)
    }

    /**
     * Marks the unseen GURU messages seen, locally first and then on the server. Ids are joined
     * with commas: each item except the last gets a trailing comma, so notifyIds 12, 15 and 20
     * become "12,15,20".
     */
    @SuppressLint("NullSafeMutableLiveData", "CheckResult")
    fun makeNotificationSeen(userId: String) {
        var unseenIds = ""
        // This read must come before updateSeenForAll below; reversing the order would find no
        // unseen rows and send nothing to the server.
        val unseenUpscGuruList = appDatabase.upscGuruNotificationDao().getAllSeenList(false, "GURU")
        unseenUpscGuruList.forEachIndexed { index, item ->
            unseenIds = if (index == unseenUpscGuruList.lastIndex) {
                unseenIds.plus(item.notifyId)
            } else {
                unseenIds.plus(item.notifyId).plus(",")
            }
        }
        // Flips the local flags at once, before the server answers and whatever it answers.
        appDatabase.upscGuruNotificationDao().updateSeenForAll(false, true)
        // With no unseen rows, unseenIds stays empty and no request is made.
        if (unseenIds.isNotBlank()) {
            // Both observeOn and subscribeOn use io, so the request and the logging lambdas run on
            // io threads.
            apiService.makeNotificationSeen(ApiConstants.API_TOKEN, userId, unseenIds).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response?.status.equals("success")) {
                        Timber.e("seen successfully")
                    } else Timber.e("not seen")
                }, { throwable ->
                    Timber.e("shared data error::$throwable")

                })
        }
    }


    /**
     * Removes the loading bubble; the error paths of the practice and news calls use it.
     */
    fun stopLoading() {
        appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(loadingGuruNoti))
    }

    /**
     * Starts a practice session. On success it removes the loading bubble once, then inserts each
     * returned item with its payload serialized as the server sent it, isOldReply false and marked
     * seen. A non-success status changes nothing, so the loading bubble stays.
     */
    fun getPracticeQuestion(userId: String) {
        apiService.startPracticeTest(ApiConstants.API_TOKEN, userId).subscribeOn(Schedulers.io()).subscribe({
            if (it.status.equals(ApiConstants.SUCCESS)) {
                // insert question in db
                Timber.e("Practice submit answer")
                // Deleted once before the loop, unlike the reply methods, which delete inside it.
                appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(loadingGuruNoti))
                for (practiceQuestion in it.data) {
                    insertIntoGuru(
                        UpscGuruNoti(
                            notifyId = practiceQuestion.notifyId!!,
                            bubbleType = practiceQuestion.bubbleType!!,
                            subType = practiceQuestion.subType!!,
                            title = practiceQuestion.title,
                            body = practiceQuestion.body,
                            bannerImage = practiceQuestion.bannerImage,
                            payload = gson.toJson(practiceQuestion.payload),
                            isOldReply = false,
                            replyId = null,
                            userId = practiceQuestion.userId!!.toString(),
                            createdAt = practiceQuestion.createdAt!!,
                            modifiedAt = practiceQuestion.modifiedAt!!,
                            is_seen = true,
                            chatType = "guru"
                        )
                    )
                }
            }
        }, { error ->
            this.stopLoading()
            error.printStackTrace()
        })
    }

    /**
     * Same flow as getPracticeQuestion for the news feed: news items get a NotificationCANews
     * payload, news_end items a NotificationDialogue, and any other subType an empty string.
     */
    fun getCANews(userId: String) {
        apiService.startNews(ApiConstants.API_TOKEN, userId).subscribeOn(Schedulers.io()).subscribe({
            if (it.status.equals(ApiConstants.SUCCESS)) {
                // insert question in db
                Timber.e("Practice submit answer")
                appDatabase.upscGuruNotificationDao().deleteMultiple(arrayListOf(loadingGuruNoti))
                for (practiceQuestion in it.data) {
                    // Every field of the news payload is nullable; only news_end requires dialogue
                    // text, through !!.
                    insertIntoGuru(
                        UpscGuruNoti(
                            notifyId = practiceQuestion.notifyId!!,
                            bubbleType = practiceQuestion.bubbleType!!,
                            subType = practiceQuestion.subType!!,
                            title = practiceQuestion.title,
                            body = practiceQuestion.body,
                            bannerImage = practiceQuestion.bannerImage,
                            payload =
                            if (practiceQuestion.subType == "news") gson.toJson(
                                NotificationCANews(
                                    news_id = practiceQuestion.payload?.news_id,
                                    minutes_to_read = practiceQuestion.payload?.minutes_to_read,
                                    image = practiceQuestion.payload?.image,
                                    news_date = practiceQuestion.payload?.news_date,
                                    news_title = practiceQuestion.payload?.news_title,
                                    news_category = practiceQuestion.payload?.news_category,
                                    read_link = practiceQuestion.payload?.read_link
                                )
                            ) else if (practiceQuestion.subType == "news_end") gson.toJson(
                                NotificationDialogue(
                                    practiceQuestion.payload?.dialogue!!
                                )
                            ) else "",
                            isOldReply = false,
                            replyId = null,
                            userId = practiceQuestion.userId!!.toString(),
                            createdAt = practiceQuestion.createdAt!!,
                            modifiedAt = practiceQuestion.modifiedAt!!,
                            is_seen = true,
                            chatType = "guru"
                        )
                    )
                }
            }
        }, { error ->
            this.stopLoading()
            error.printStackTrace()
        })
    }

    /**
     * Saves a practice answer and stores what the server sends next. The message hisId is marked
     * replied before the request and again after it, so the flag is set even when the request
     * fails.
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
        // mark the current message as replied
        appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
        apiService.savePracticeAnswer(ApiConstants.API_TOKEN, userId, subType, hisId, response, isReply)
            .subscribeOn(Schedulers.io()).subscribe({
                if (it.status.equals(ApiConstants.SUCCESS)) {
                    // insert question in db
                    Timber.e("Is Reply for API $isReply")
                    Timber.e("Practice submit answer")
                    // For each item it deletes dumyItem and the loading bubble and inserts the
                    // next message; the payload rules match sendGuruResponse.
                    for (practiceQuestion in it.data) {
                        if (practiceQuestion.subType == "dialogue") {
                            Timber.e(practiceQuestion.payload?.dialogue!!)
                        }
                        appDatabase.upscGuruNotificationDao()
                            .deleteMultiple(arrayListOf(dumyItem, loadingGuruNoti))
                        insertIntoGuru(
                            UpscGuruNoti(
                                notifyId = practiceQuestion.notifyId!!,
                                bubbleType = practiceQuestion.bubbleType!!,
                                subType = practiceQuestion.subType!!,
                                title = practiceQuestion.title,
                                body = practiceQuestion.body,
                                bannerImage = practiceQuestion.bannerImage,
                                payload = if (practiceQuestion.subType == "dialogue" || practiceQuestion.subType == "scorecard") gson.toJson(
                                    NotificationDialogue(
                                        practiceQuestion.payload?.dialogue!!
                                    )
                                ) else if (practiceQuestion.subType == "answer_explanation") gson.toJson(
                                    NotificationAnswerExplanation(
                                        text = practiceQuestion.payload?.dialogue!!,
                                        type = practiceQuestion.payload?.type
                                    )
                                ) else gson.toJson(practiceQuestion.payload),
                                isOldReply = isReply,
                                replyId = null,
                                userId = practiceQuestion.userId!!.toString(),
                                createdAt = practiceQuestion.createdAt!!,
                                modifiedAt = practiceQuestion.modifiedAt!!,
                                is_correct = isCorrect,
                                is_seen = true,
                                explanation = practiceQuestion.explanation,
                                chatType = "guru"
                            )
                        )
                    }
                }
                // This update sits outside the status check, so a non-success response also marks
                // hisId replied, while dumyItem and the loading bubble remain.
                appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
                Timber.e("Practice question Data Updated")
            }, { error ->
                this.stopLoading()
                // On error only the loading bubble is removed; dumyItem remains in the chat.
                error.printStackTrace()
            })
    }

    /**
     * Moves to the next news article after a reply, following getNextPracticeQuestion step for
     * step but with different payload branches.
     */
    fun nextNewsArticle(
        userId: String,
        subType: String,
        hisId: String,
        response: String,
        isCorrect: Boolean?,
        isReply: Boolean,
        dumyItem: UpscGuruNoti
    ) {
        appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
        apiService.nextNewsArticle(ApiConstants.API_TOKEN, userId, subType, hisId, response, isReply)
            .subscribeOn(Schedulers.io()).subscribe({
                if (it.status.equals(ApiConstants.SUCCESS)) {
                    // insert question in db
                    Timber.e("Is Reply for API $isReply")
                    Timber.e("Practice submit answer")
                    for (practiceQuestion in it.data) {
                        if (practiceQuestion.subType == "dialogue") {
                            Timber.e(practiceQuestion.payload?.dialogue!!)
                        }
                        appDatabase.upscGuruNotificationDao()
                            .deleteMultiple(arrayListOf(dumyItem, loadingGuruNoti))
                        // dialogue and news_end both become NotificationDialogue and require
                        // dialogue text, and news becomes NotificationCANews. scorecard and
                        // answer_explanation, unlike in the practice flow, fall through to the raw
                        // payload.
                        insertIntoGuru(
                            UpscGuruNoti(
                                notifyId = practiceQuestion.notifyId!!,
                                bubbleType = practiceQuestion.bubbleType!!,
                                subType = practiceQuestion.subType!!,
                                title = practiceQuestion.title,
                                body = practiceQuestion.body,
                                bannerImage = practiceQuestion.bannerImage,
                                payload = if (practiceQuestion.subType == "dialogue") gson.toJson(
                                    NotificationDialogue(
                                        practiceQuestion.payload?.dialogue!!
                                    )
                                ) else if (practiceQuestion.subType == "news") gson.toJson(
                                    NotificationCANews(
                                        news_id = practiceQuestion.payload?.news_id,
                                        minutes_to_read = practiceQuestion.payload?.minutes_to_read,
                                        image = practiceQuestion.payload?.image,
                                        news_date = practiceQuestion.payload?.news_date,
                                        news_title = practiceQuestion.payload?.news_title,
                                        news_category = practiceQuestion.payload?.news_category,
                                        read_link = practiceQuestion.payload?.read_link
                                    )
                                ) else if (practiceQuestion.subType == "news_end") gson.toJson(
                                    NotificationDialogue(
                                        practiceQuestion.payload?.dialogue!!
                                    )
                                ) else gson.toJson(practiceQuestion.payload),
                                isOldReply = isReply,
                                replyId = null,
                                userId = practiceQuestion.userId!!.toString(),
                                createdAt = practiceQuestion.createdAt!!,
                                modifiedAt = practiceQuestion.modifiedAt!!,
                                is_correct = isCorrect,
                                is_seen = true,
                                explanation = practiceQuestion.explanation,
                                chatType = "guru"
                            )
                        )
                    }
                }
                appDatabase.upscGuruNotificationDao().updateIsReplied(true, hisId)
                Timber.e("Practice question Data Updated")
            }, { error ->
                this.stopLoading()
                error.printStackTrace()
            })
    }

    /**
     * The local bookmark flag changes only after the server reports success, so a failed request
     * leaves the row as it was.
     */
    fun bookmarkMessage(userId: String, hisId: String, isBookmarked: Boolean) {
        apiService.bookmarkMessage(ApiConstants.API_TOKEN, userId, hisId, isBookmarked)
            .subscribeOn(Schedulers.io()).subscribe({
                if (it.status.equals(ApiConstants.SUCCESS)) {
                    try {
                        // A database error here is caught and printed, and the log line below
                        // still runs.
                        appDatabase.upscGuruNotificationDao().updateIsBookmarked(isBookmarked, hisId)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    Timber.e("Bookmark UPDATED")
                }
            }, { error ->
                error.printStackTrace()
            })

    }


    fun getAllBookmarked(userId: String): LiveData<List<UpscGuruNoti>> {
        // Returns LiveData of the rows whose bookmark flag is true.
        return appDatabase.upscGuruNotificationDao().getAllBookmarked(true)
    }


    /**
     * Ends a practice session. It sends the comma-joined ids of unseen GURU messages, built as in
     * makeNotificationSeen, and on success stamps each of those rows with the current time. Unlike
     * makeNotificationSeen, the request goes out even when the list is empty, with an empty id
     * string, and seen flags are not changed.
     */
    fun stopPracticeQuestion(userId: String, listener: MainNavigationViewModel.GuruRepoCallback) {
        var unseenIds = ""
        val unseenUpscGuruList = appDatabase.upscGuruNotificationDao().getAllSeenList(false, "GURU")
        Timber.e("UNSEEN count $unseenUpscGuruList")
        unseenUpscGuruList?.forEachIndexed { index, item ->
            Timber.e(index.toString() + " , " + item.notifyId)
            unseenIds = if (index == unseenUpscGuruList.lastIndex) {
                unseenIds.plus(item.notifyId)
            } else {
                unseenIds.plus(item.notifyId).plus(",")
            }
        }
        apiService.stopPractice(ApiConstants.API_TOKEN, userId, unseenIds).subscribeOn(Schedulers.io()).subscribe(
            { response ->
                if (response.status.equals(ApiConstants.SUCCESS)) {
                    // get stopped data and update dates
                    try {
                        // Each row gets its own timestamp. createdAt and modifiedAt are set on the
                        // fetched objects, while the database write hands only the time and the
                        // notifyId to updateModifiedId.
                        unseenUpscGuruList?.forEach { item ->
                            val date = Calendar.getInstance().time
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val formattedDate = formatter.format(date)
                            item.createdAt = formattedDate
                            item.modifiedAt = formattedDate
                            appDatabase.upscGuruNotificationDao().updateModifiedId(formattedDate, "${item.notifyId}")
                        }
                    } catch (ex: Exception) {
                        // A failure partway through leaves earlier rows re-stamped and later ones
                        // untouched.
                        ex.printStackTrace()
                    }

                    Timber.e("Practice Stopped")
                }
            },
            { error ->
                error.printStackTrace()
            })
    }

    /**
     * Same steps as stopPracticeQuestion but through stopNews; on success the same list of unseen
     * GURU rows is re-stamped.
     */
    fun stopNews(userId: String, listener: MainNavigationViewModel.GuruRepoCallback) {
        var unseenIds = ""
        val unseenUpscGuruList = appDatabase.upscGuruNotificationDao().getAllSeenList(false, "GURU")
        Timber.e("UNSEEN count $unseenUpscGuruList")
        unseenUpscGuruList?.forEachIndexed { index, item ->
            Timber.e(index.toString() + " , " + item.notifyId)
            unseenIds = if (index == unseenUpscGuruList.lastIndex) {
                unseenIds.plus(item.notifyId)
            } else {
                unseenIds.plus(item.notifyId).plus(",")
            }
        }
        apiService.stopNews(ApiConstants.API_TOKEN, userId, unseenIds).subscribeOn(Schedulers.io()).subscribe(
            { response ->
                if (response.status.equals(ApiConstants.SUCCESS)) {
                    // get stopped data and update dates
                    try {
                        // Timestamps are taken per row inside the loop, so rows handled later can
                        // carry a later second.
                        unseenUpscGuruList?.forEach { item ->
                            val date = Calendar.getInstance().time
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val formattedDate = formatter.format(date)
                            item.createdAt = formattedDate
                            item.modifiedAt = formattedDate
                            appDatabase.upscGuruNotificationDao().updateModifiedId(formattedDate, "${item.notifyId}")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    Timber.e("News Stopped")
                }
            },
            { error ->
                error.printStackTrace()
            })
    }

    /**
     * Uses postValue because the subscribe lambda runs on an io thread; observers get the link or,
     * on a non-success status, an empty string.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun getSharableData(notifyId: String, userId: String) {
        apiService.getSharableLink(ApiConstants.API_TOKEN, userId, notifyId).observeOn(Schedulers.io()).subscribeOn(
            Schedulers.io()
        )
            .subscribe({ result ->
                Timber.e("response: ${result.message}")
                if (result.status.equals(ApiConstants.SUCCESS)) {
                    guruSharableLink.postValue(result.message)
                } else {
                    guruSharableLink.postValue("")
                    Timber.e("shared errornot Seen")
                }

            }, { throwable ->
                Timber.e("shared data error::$throwable")
            })
    }

    /**
     * Same flow as getSharableData for a news item, posting into guruSharableLinkNews.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun getSharableDataNews(notifyId: String, userId: String) {
        apiService.getSharableLinkNews(ApiConstants.API_TOKEN, userId, notifyId).observeOn(Schedulers.io())
            .subscribeOn(
                Schedulers.io()
            )
            .subscribe({ result ->
                Timber.e("reponse news: ${result.message}")
                if (result.status.equals(ApiConstants.SUCCESS)) {
                    guruSharableLinkNews.postValue(result.message)
                } else {
                    guruSharableLinkNews.postValue("")
                    Timber.e("shared errornot Seen")
                }

            }, { throwable ->
                Timber.e("shared data error::$throwable")
            })
    }
    
    
    /**
     * Returns the database LiveData for this user at once, while the request refreshes the stored
     * data in the background; the network result reaches the caller only through what that
     * LiveData emits.
     */
    fun getScoreboardData(userId : String): LiveData<ScoreboardData>{
         apiService.getScoreBoardData(ApiConstants.API_TOKEN,userId).observeOn(Schedulers.io()).subscribeOn(
             Schedulers.io()
         )
             .subscribe({ result ->

                 if (result!= null){
                     // A null result or a non-success status writes nothing, so observers keep
                     // whatever scoreboard was stored before.
                     if (result.status.equals(ApiConstants.SUCCESS)) {

                         // Rankers are sorted by rank in ascending order, and a null ranker or
                         // null rank sorts first because Kotlin treats null as less than any
                         // value; ranks 3, 1, 2 come out as 1, 2, 3.
                         val sortedRankers = result.data.rankers?.sortedBy { it?.rank }
                         // The counts are stored as Long and totalScore as Double, and the sorted
                         // rankers are kept as a single JSON string.
                         appDatabase.scoreboardDataDao().insert(
                            ScoreboardData(
                                userId = userId,
                                totalWrong = result.data.totalWrong?.toLong(),
                                totalCorrect = result.data.totalCorrect?.toLong(),
                                notAnswered = result.data.notAnswered?.toLong(),
                                totalQuestions = result.data.totalQuestions?.toLong(),
                                totalScore = result.data.totalScore?.toDouble(),
                                yourRank = result.data.yourRank,
                                rankers = gson.toJson(sortedRankers)
                            )
                        )

                    }
                 }

             }, { throwable ->
                 Timber.e("scoreboard data error::$throwable")
             })

        // Runs before the request completes, because the call above only subscribes.
        return appDatabase.scoreboardDataDao().getData(userId)
    }
}
