/*
 * Fetches quiz data from the remote API through RxJava on the IO scheduler, stores it in Room (via
 * appDatabase) and shared preferences, and reports outcomes through LiveData. The dashboard and
 * single-quiz calls write question and option rows, which getQuestionsList and getOptionsList
 * later read. Each id that the dashboard call adds to notifyDataId can be passed to getNotifyData.
 * Most calls post to fields that persist across calls (the inherited isProgressing, dashboardData,
 * resultData, redeemReuestBoolean, submitDetailsLiveData), so a new observer may first receive the
 * previous call's value.
 */
package com.tordaren.upscguru.ui.daily_quiz

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.DailyQuizOption
import com.tordaren.upscguru.data.local.database.model.DailyQuizQuestion
import com.tordaren.upscguru.data.local.database.model.WalletRoomModel
import com.tordaren.upscguru.data.remote.ApiConstants
import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.QuizDashboardData
import com.tordaren.upscguru.data.remote.model.QuizSummeryData
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.notification.NotificationHandler
import com.tordaren.upscguru.notification.model.NotificationArticle
import com.tordaren.upscguru.notification.model.NotificationCANews
import com.tordaren.upscguru.notification.model.NotificationVideo
import com.tordaren.upscguru.ui.base.BaseRepository

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * The constructor casts the Application to UPSCPathshalaApplication before handing it to
 * BaseRepository, so any other Application subclass fails with a ClassCastException.
 */
class DailyQuizRepository(application: Application) : BaseRepository(application as UPSCPathshalaApplication){

    /**
     * Gets null when the dashboard call fails or reports a non-success status, so observers must
     * handle null as the failure signal.
     */
    val dashboardData = MutableLiveData<QuizDashboardData>()
    val resultData = MutableLiveData<QuizSummeryData>()
    /**
     * Holds the notifyId of every prepared item from the last dashboard load, in response order,
     * ready to be passed to getNotifyData.
     */
    val notifyDataId = MutableLiveData<ArrayList<Int>>()

    /**
     * A synchronous Room read on the caller's thread, returning whatever the dashboard or
     * single-quiz calls last stored for this quiz id.
     */
    fun getQuestionsList(quizId:Int): List<DailyQuizQuestion> {
        val dailyQuizQuestionDao = appDatabase.dailyQuizQuestionDao()
        return dailyQuizQuestionDao.getQuizQuestions(quizId)
    }

    /**
     * Options are keyed only by question id, so options for the same question id are returned
     * together whichever quiz stored them.
     */
    fun getOptionsList(quesId: Int): List<DailyQuizOption> {
        return appDatabase.dialyQuizOptionsDao().getQuizOptions(quesId)
    }

    fun getNotifyData(notifyIds: ArrayList<Int>): List<UpscGuruNoti> {
        return appDatabase.upscGuruNotificationDao().getByNotifyId(notifyIds)
    }

    /**
     * Returns the inherited isProgressing flag at once; results arrive later through
     * dashboardData, notifyDataId and the question, option and notification tables.
     */
    fun getLiveQuizDashboardData(): LiveData<Boolean> {
        isProgressing.postValue(true)
        // Both observeOn and subscribeOn use the IO scheduler, so the callbacks run off the main
        // thread; that is why every update uses postValue and why the Room writes can run inline.
        apiService.getLiveQuizDashboard(ApiConstants.API_TOKEN, userSharedPrefs.userId)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if(response.status == "success"){
                        // On success, data is assumed non-null; each field below is copied into
                        // preferences before any rows are built.
                        userSharedPrefs.walletAmount = response.data!!.walletAmt
                        userSharedPrefs.winningAmount = response.data!!.winningAmt
                        userSharedPrefs.peopleLive = response.data!!.currentlyPlayingCount
                        // The duration is widened to Long for storage; for example, a value of 15
                        // is stored as 15L.
                        userSharedPrefs.questionDuration = response.data!!.questionDuration.toLong()
                        userSharedPrefs.quizId = response.data!!.quizId
                        // The payment channel is overwritten only when the server sends one, so a
                        // missing channel keeps the previously stored value.
                        if(response.data!!.channel!=null)
                            userSharedPrefs.paymentChannel = response.data!!.channel!!

                        //insert into db
                        val questionList = ArrayList<DailyQuizQuestion>()
                        val optionList = ArrayList<DailyQuizOption>()
                        val notiList = ArrayList<UpscGuruNoti>()
                        val listOfIds = ArrayList<Int>()

                        // Each question row is tagged with the quiz id from the response, and each
                        // of its options is tagged with the question id converted to Int.
                        for(item in response.data!!.questions){
                            questionList.add(
                                DailyQuizQuestion(
                                    response.data!!.quizId,
                                    item.quesId.toInt(),item.quesText, item.quesType,item.quesExplanation
                                )
                            )
                            for (optItem in item.options){
                                optionList.add(DailyQuizOption(
                                    item.quesId.toInt(),
                                    optItem.optId, optItem.isCorrect, optItem.optText))

                            }

                        }

                        // Each prepared item is handled inside its own try. A failure, such as a
                        // null news_id on a "news" item, skips only that item. Its id has already
                        // been added to listOfIds at that point, so it is still posted even though
                        // no row is inserted for it.
                        for(item in response.data!!.preparedData){
                            try{
                                Timber.e("${item.notifyId}")
                                listOfIds.add(item.notifyId)
                                var payloadObj :String ?=null
                                val obj: UpscGuruNoti
                                // The row is built with a null payload and tagged with the current
                                // user and the fixed source "guru"; the payload is filled in below
                                // according to subType.
                                obj = UpscGuruNoti(item.notifyId, item.bubbleType,
                                    item.subType, "${item.title}", item.body, item.bannerImage,null,
                                    item.reply, item.replyId, userSharedPrefs.userId,item.created_at,
                                    item.modifiedAt, item.is_correct, item.seen,item.explanation, item.bookmarked,item.replied,"guru")

                                // The when has no else branch, so any subType other than video,
                                // article or news leaves payloadObj null. Each known subType is
                                // serialized with the shared Gson instance into a JSON string.
                                when(item.subType) {

                                    "video" ->{
                                        //data - article or news or video
                                        val vidObj = NotificationVideo(item.videoId,item.videoLink,item.video_name,item.video_duration,item.video_thumbnail
                                            ,item.is_liked,item.is_disliked,item.video_desc,item.liked_count,
                                            item.disliked_count)

                                        payloadObj = NotificationHandler.gson.toJson(vidObj)

                                    }
                                    "article" -> {
                                        val artObj = NotificationArticle(item.article_id,item.article_name,item.article_link)
                                        payloadObj = NotificationHandler.gson.toJson(artObj)
                                    }
                                    "news" -> {
                                        val newsObj = NotificationCANews(item.news_id!!,item.minutes_to_read,item.image,item.news_date,item.news_title,item.news_category, item.read_link)
                                        payloadObj = NotificationHandler.gson.toJson(newsObj)
                                    }
                                }
                                // only a known sub type carries a payload
                                if(payloadObj != null)
                                    obj.payload = payloadObj

                                notiList.add(obj)
                            } catch (e : Exception){
                                e.printStackTrace()
                            }
                        }

                        // The raw response data is posted as is, so observers see the same object
                        // whose fields were copied into preferences above.
                        dashboardData.postValue(response.data)

                        // Both tables are cleared before the insert, so only the latest live
                        // quiz's questions and options remain. Notifications are only inserted,
                        // never cleared.
                        appDatabase.dailyQuizQuestionDao().deleteAll()
                        appDatabase.dialyQuizOptionsDao().deleteAll()
                        appDatabase.dailyQuizQuestionDao().insertMultiples(questionList)
                        appDatabase.dialyQuizOptionsDao().insertMultiples(optionList)
                        appDatabase.upscGuruNotificationDao().insertMultiple(notiList)
                        // The ids are posted after the notification insert, so getNotifyData
                        // called with them can find the new rows.
                        notifyDataId.postValue(listOfIds)

                    }else{
                        dashboardData.postValue(null)
                    }
                    // Reached on both the success and the non-success branch; only the error
                    // callback resets the flag on its own.
                    isProgressing.postValue(false)
                },
                {
                    it.printStackTrace()
                    dashboardData.postValue(null)
                    isProgressing.postValue(false)
                })

        return isProgressing
    }

    /**
     * Unlike the dashboard call, this appends questions and options without clearing the tables
     * first. A null quizId is sent as the string "null", and on success quizId!! then throws.
     */
    fun getSingleQuizData(quizId: Int?): LiveData<Boolean> {
        isProgressing.postValue(true)
        apiService.getSingleQuiz(ApiConstants.API_TOKEN, userSharedPrefs.userId,quizId.toString())
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if(response.status.equals("success")){
                        userSharedPrefs.questionDuration = response.data!!.questionDuration.toLong()
                        userSharedPrefs.quizId = quizId!!
                        //insert into db
                        val list = ArrayList<DailyQuizQuestion>()
                        val list1 = ArrayList<DailyQuizOption>()
                        for(item in response.data!!.questions){
                            list.add(
                                DailyQuizQuestion(
                                    quizId!!,
                                    item.quesId.toInt(),item.quesText, item.quesType,item.quesExplanation
                                )
                            )
                            for (optItem in item.options){
                                list1.add(DailyQuizOption(
                                    item.quesId.toInt(),
                                    optItem.optId, optItem.isCorrect, optItem.optText))

                            }
                            // Logs each stored question id at error level.
                            Timber.e("Data ${item.quesId}")
                        }

                        appDatabase.dailyQuizQuestionDao().insertMultiples(list)
                        appDatabase.dialyQuizOptionsDao().insertMultiples(list1)

                    }
                    // No data is posted here, so callers read the stored questions through
                    // getQuestionsList once the flag turns false.
                    isProgressing.postValue(false)
                },
                {
                    it.printStackTrace()
                    isProgressing.postValue(false)
                })

        return isProgressing
    }


    /**
     * Whatever the status, the flag ends false. The number is saved only when the server reports
     * success. Each call gets its own flag, so an observer hears only this update's outcome.
     */
    fun getLiveQuizPaytmUpdate(paytNumber:String): MutableLiveData<Boolean>
    {
        val isProgressing = MutableLiveData<Boolean>()
        apiService.getLiveQuizPaytmUpdate(ApiConstants.API_TOKEN, userSharedPrefs.userId,paytNumber)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if(response.status == "success")
                    {
                        userSharedPrefs.paytmPhoneNumber = paytNumber
                        isProgressing.postValue(false)
                    }else
                        isProgressing.postValue(false)
                },
                {
                    it.printStackTrace()
                    isProgressing.postValue(false)
                })

        return isProgressing
    }


    /**
     * Shared across redeem calls; it keeps the last outcome, so a later observer first sees the
     * previous request's result.
     */
    val redeemReuestBoolean = MutableLiveData<Boolean>()

    /**
     * Sets isProgressing only to false, never to true. Note the API takes channel before amount,
     * the reverse of this method's parameter order.
     */
    fun redeemRequest(amount:String, channel:String): MutableLiveData<Boolean> {

        apiService.requestRedeem(ApiConstants.API_TOKEN, userSharedPrefs.userId,channel,amount)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if(response.status == "success")
                        redeemReuestBoolean.postValue(true)
                    else
                        redeemReuestBoolean.postValue(false)

                    isProgressing.postValue(false)
                },
                {
                    it.printStackTrace()
                    redeemReuestBoolean.postValue(false)
                    isProgressing.postValue(false)
                })
        return redeemReuestBoolean
    }


    /**
     * Both are filled only by getLiveQuizWallet on success; until then redeemMessage is the empty
     * string and redeemAllowedLive has no value.
     */
    val redeemAllowedLive = MutableLiveData<Boolean>()
    var redeemMessage = ""
    /**
     * The property getters already occupy the JVM names getRedeemAllowedLive and getRedeemMessage,
     * so these functions need other JVM names to avoid a signature clash.
     */
    @JvmName("redeemAllowedLiveOf") fun getRedeemAllowedLive() = redeemAllowedLive
    @JvmName("redeemMessageOf") fun getRedeemMessage() = redeemMessage

    /**
     * Returns Room's LiveData for the transaction history straight away. Observers get the cached
     * rows first, then the refreshed rows once the network callback rewrites the table.
     */
    fun getLiveQuizWallet() : LiveData<List<WalletRoomModel>> {

        apiService.getLiveQuizWallet(ApiConstants.API_TOKEN, userSharedPrefs.userId)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if(response.status == "success"){
                        if(response.paytmNumber!=null){
                            userSharedPrefs.paytmPhoneNumber = response.paytmNumber!!
                        }
                        val list = ArrayList<WalletRoomModel>()
                        // The message is a plain field written before the allowed flag is posted,
                        // so it is already set when an observer of redeemAllowedLive reads
                        // getRedeemMessage.
                        redeemMessage = response.message
                        redeemAllowedLive.postValue(response.redeemAllowed)
                        // Every field is force-unwrapped, so a single null in any transaction
                        // makes the callback throw before the old rows are deleted.
                        for(item in response.data!!){
                            list.add(
                                WalletRoomModel(
                                    item.id!!,
                                    item.quizId!!,
                                    item.isWinner!!,
                                    item.amount!!,
                                    item.closingAmt!!,
                                    item.time!!,
                                    item.date!!,
                                    item.walletAmt!!
                                )
                            )
                        }
                        // The history table is replaced wholesale, and the returned LiveData
                        // re-emits the new list.
                        appDatabase.walletTransactionDao().deleteAll()
                        appDatabase.walletTransactionDao().insertMultiples(list)
                    }
                    isProgressing.postValue(false)
                },
                {
                    // The error path only logs; it posts nothing to isProgressing or
                    // redeemAllowedLive.
                    it.printStackTrace()
                })

        return appDatabase.walletTransactionDao().getTransactionHistory() as LiveData<List<WalletRoomModel>>
    }


    val submitDetailsLiveData = MutableLiveData<String>()
    /**
     * Results go to the shared resultData; on success the wallet balance in preferences is also
     * updated from the result.
     */
    fun getQuizResult(quizId:String?): LiveData<QuizSummeryData> {
        apiService.getQuizResult(ApiConstants.API_TOKEN,userSharedPrefs.userId,quizId)
        .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
        .subscribe(
        { response ->
            if(response.status == "success" && response.data!=null){
                resultData.postValue(response.data!!)
                // The wallet amount is narrowed to a whole number by truncation; for example,
                // 12.75 becomes 12.
                userSharedPrefs.walletAmount = response.data!!.walletAmt.toFloat().toInt()
            }else{
                // On a non-success status the response's data is posted anyway, which may be null
                // or a partial summary.
                resultData.postValue(response.data)
            }
            isProgressing.postValue(false)
        },
        {
            it.printStackTrace()
            resultData.postValue(null)
            isProgressing.postValue(false)
        })

        return resultData
    }

    /**
     * Reports through the shared submitDetailsLiveData as the string "SUCCESS" or "FALSE"; network
     * errors also post "FALSE".
     */
    fun submitQuizDetails(quizId : Int, totalQues: Int, correctQues: Int, wrongQues: Int, isWinner: Boolean, eliminatedAt: Int): LiveData<String> {
        apiService.submitQuizDetails(ApiConstants.API_TOKEN, userSharedPrefs.userId, quizId,
            totalQues,correctQues,wrongQues,isWinner,eliminatedAt)
            .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if(response.status.equals("success"))
                    {
                        submitDetailsLiveData.postValue("SUCCESS")
                    }else
                    {
                        submitDetailsLiveData.postValue("FALSE")
                    }
                },
                {
                    it.printStackTrace()
                    submitDetailsLiveData.postValue("FALSE")
                })

        return submitDetailsLiveData
    }



    var apiResponse = MutableLiveData<ApiResponse<VerifyOtpResponseData>>()

}
