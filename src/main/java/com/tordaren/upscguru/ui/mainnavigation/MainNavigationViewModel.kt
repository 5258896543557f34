/*
 * Android ViewModel that links the main navigation screens to four repositories: videos,
 * preparation plans, guru chat and the first dashboard. Each repository call gets the user id
 * stored in UserSharedPrefs. Most methods are one-line delegations: load, start and stop calls
 * begin repository work, and the results reach the screens through LiveData built once in init or
 * exposed by the repositories. Free-video search runs by writing to freeVideoSearch, which
 * switchMap turns into a fresh repository query. The ViewModel also holds plain UI state that the
 * chat and video screens share: chat lists, the reply, practice and news flags, the reply target,
 * the chosen filter languages and check boxes.
 */
package com.tordaren.upscguru.ui.mainnavigation

import android.app.Application
import android.widget.CheckBox
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.tordaren.upscguru.UPSCPathshalaApplication
import com.tordaren.upscguru.data.local.database.model.FreeVideoUpdatedLocal
import com.tordaren.upscguru.data.local.database.model.PreparationPlan
import com.tordaren.upscguru.data.local.database.model.ScoreboardData
import com.tordaren.upscguru.data.local.shared_pref.UserSharedPrefs
import com.tordaren.upscguru.data.temp.UpscGuruNoti
import com.tordaren.upscguru.ui.firstdashboard.FirstDashboardRepo
import com.tordaren.upscguru.ui.fragments.upsc_guru.GuruRepo
import com.tordaren.upscguru.ui.preparationplanmain.PreparationPlanRepo
import com.tordaren.upscguru.ui.singlevideoplay.VideoRepo
import kotlin.random.Random
import timber.log.Timber

class MainNavigationViewModel(application: Application) :AndroidViewModel(application) {

    val freeVideosRepo: VideoRepo
    val preparationPlanRepo: PreparationPlanRepo
    var userSharedPref: UserSharedPrefs = UserSharedPrefs(application)
    val showLoadingIndicator: MutableLiveData<Boolean>
    val mApplication: UPSCPathshalaApplication
    val filterCategoryies: MutableLiveData<String>
    var freeVideoUpdatedLocalLiveData: LiveData<List<FreeVideoUpdatedLocal>>
    val freeVideoSearch: MutableLiveData<String>
    /**
     * Passed as the paging position to downloadVideoData and getFreeVideoData; nothing in this
     * class changes it from 0, so callers must write it to page further.
     */
    var lastVideoId:Int = 0
    val guruRepo : GuruRepo
    val firstDashboardRepo : FirstDashboardRepo
    var preparationPlanLiveData : LiveData<List<PreparationPlan>>
    /**
     * The JvmName accessors give the property getters and setters distinct JVM names so they do
     * not clash with the explicit getChatList/setChatList-style functions at the end of the class.
     */
    @get:JvmName("chatListProperty") @set:JvmName("setChatListProperty")
    var chatList: List<UpscGuruNoti>? = null
    @get:JvmName("chatListNoNotificationProperty") @set:JvmName("setChatListNoNotificationProperty")
    var chatListNoNotification: List<UpscGuruNoti>? = null
    var allChatsData: LiveData<List<UpscGuruNoti>>
    var allOnlySeenChatsData : LiveData<List<UpscGuruNoti>>
    @get:JvmName("isReplyProperty") @set:JvmName("setReplyProperty")
    var isReply: Boolean = false
    /**
     * getNextPracticeQuestion reads this, so it must be assigned before that call or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var replyonItem: UpscGuruNoti
    @get:JvmName("isPracticingProperty") @set:JvmName("setPracticingProperty")
    var isPracticing: Boolean = false
    @get:JvmName("isNewsStartingProperty") @set:JvmName("setNewsStartingProperty")
    var isNewsStarting: Boolean = false
    var filterLanguage:MutableList<String> = mutableListOf<String>()
    val checkBoxList: ArrayList<CheckBox> = arrayListOf<CheckBox>()
    /**
     * Picked once per ViewModel in the range 0 to 11 and reused by every unfiltered setFilter call
     * for this instance's lifetime.
     */
    var random:Int=Random.nextInt(12)
    init {
        freeVideosRepo = VideoRepo(application)

        preparationPlanRepo = PreparationPlanRepo(application)

        // The cast throws ClassCastException during construction if the app's Application is any
        // other class.
        mApplication = application as UPSCPathshalaApplication
        filterCategoryies = MutableLiveData()
        freeVideoSearch = MutableLiveData()
        guruRepo = GuruRepo(application)
        firstDashboardRepo = FirstDashboardRepo(application)
        Timber.e("next random int ${random}")
        // Observers see null until setFilter posts a joined category string, which is empty for no
        // categories.
        filterCategoryies.value = null
        // Built once with the user id at creation; getPreparationPlan(id) returns this same
        // instance, while the no-argument getPreparationPlan asks the repository again.
        preparationPlanLiveData = preparationPlanRepo.getPreparationPlan(userSharedPref.userId)
        // An empty search shows all updated free videos, otherwise a LIKE pattern is used
        freeVideoUpdatedLocalLiveData =
            Transformations.switchMap(freeVideoSearch) { input: String? ->
                if (input==null || input.length==0) {
                    freeVideosRepo.getFreeVideoUpdatedData()
                } else {
                    freeVideosRepo.getFreeVideoUpdatedDataSearch("%$input%")
                }
            }

        // Both chat LiveData are fetched once here, so getUpscGuruData and
        // getUpscPracticeStartedData return these same instances on every call.
        allChatsData = guruRepo.getAllGuruChats("guru")
        allOnlySeenChatsData = guruRepo.allSeenChats
        showLoadingIndicator = MutableLiveData()
    }


    fun loadPreparationPlan() {
        preparationPlanRepo.loadPreparationPlans(userSharedPref.userId)
    }

    fun loadMoreVideos() {
        freeVideosRepo.downloadVideoData(userSharedPref.userId, lastVideoId)
    }

    fun loadMoreFreeUpdatedVideos(){
        freeVideosRepo.loadMoreFreeUpdatedVideos(userSharedPref.userId)
    }



    fun deleteAllFreeVideos() {
        freeVideosRepo.deleteAllFreeVideos()
    }
    fun deleteAllFreeVideosUpdated() {
        freeVideosRepo.deleteAllFreeVideosUpdated()
    }






    // Preparation Plan CODE START HERE

    fun isPreparationPlanLoading(): MutableLiveData<Boolean> {
        return preparationPlanRepo.isPreparationPlanLoading
    }

    fun getPreparationPlan(): LiveData<List<PreparationPlan>> {
        return preparationPlanRepo.getPreparationPlan(userSharedPref.userId)
    }


    /**
     * Every read calls getPreparationPlan(), so each access may return a different LiveData
     * object; observers should keep one reference.
     */
    val preparationPlan: LiveData<List<PreparationPlan>>
        @JvmName("preparationPlanProperty") get() = getPreparationPlan()

    fun getPreparationPlanByLmsId(lmsId: Int): PreparationPlan {
        return preparationPlanRepo.getPreparationPlanByLmsId(lmsId)
    }

    /**
     * The id argument is ignored, and the cached preparationPlanLiveData is returned.
     */
    fun getPreparationPlan(
        id: String
    ): LiveData<List<PreparationPlan>> {
        return preparationPlanLiveData
    }
    // PREPARATION PLAN CODE ENDS HERE

    // UPSC_GURU CODE STARTS HERE

    fun getUpscGuruData(): LiveData<List<UpscGuruNoti>> {
        Timber.e("Geting seen data")
        return allChatsData
    }
    fun getUpscPracticeStartedData():LiveData<List<UpscGuruNoti>> {
        Timber.e("Geting unseen data")
        return allOnlySeenChatsData
    }

    fun checkIfPendingOnBoardingQuestion() {
        guruRepo.checkIfPendingOnBoardingQuestion(userSharedPref.userId)
    }


    fun  sendUserMessage(userAnswer :String, notifyId:Int, type: String, dumyItem: UpscGuruNoti){
        // The boolean passed here is fixed at false, while userGuruResponse passes the current
        // isReply flag.
        guruRepo.sendUserMessage(userSharedPref.userId,userAnswer,notifyId, type,false, dumyItem)
    }

    fun userGuruResponse(sub_type: String, response: String, hisId: String, dumyItem: UpscGuruNoti,isCorrect:Boolean?){
        // Uses the isReply property, so setReply must be called first for the response to count as
        // a reply.
        guruRepo.sendGuruResponse(userSharedPref.userId,sub_type,response,hisId,isReply,dumyItem,isCorrect)
    }

    fun getItemByReplyId(replyId: String):UpscGuruNoti{
        return guruRepo.getItemByReplyId(replyId)
    }

    fun setGuruRepoCallBackListner(listener: GuruRepo.Callback){
        guruRepo.listener = listener
    }


      fun loadHistory(id :String,startId:Int,count:Int) {
         Timber.e("TEST --- ${id}")
        guruRepo.loadUpscGuruHistory(userSharedPref.userId,id,startId, count)
    }

    fun requestFreeDemo(
            name: String, email: String, phone: String, city: String,
            targetyear: String, currently: String, language: String,
            timeSlot: String
    ) {
        val prefs = UserSharedPrefs(mApplication)
        firstDashboardRepo.sendFreeDemoRequest(prefs.userId, name,email,phone,city,targetyear,currently,language,timeSlot)

    }

    fun guruStopPractice(){
        try {
            val _repo : List<UpscGuruNoti> = ArrayList()
            // The repository reports the practice state through the callback, which writes
            // isPracticing. Only exceptions thrown while this call runs are caught and printed.
            guruRepo.stopPracticeQuestion(userSharedPref.userId, object : GuruRepoCallback {
                override fun setIsPractice(isPractice: Boolean) {
                    isPracticing = isPractice

                }
            })
            Timber.e("Practice DailyQuizQuestion Replicated to db")
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }

    fun guruStopNews(){
        // Same pattern as guruStopPractice, but the reported flag goes to isNewsStarting and there
        // is no try/catch.
        guruRepo.stopNews(userSharedPref.userId, object : GuruRepoCallback {
            override fun setIsPractice(isPractice: Boolean) {
                isNewsStarting = isPractice

            }
        })
    }

    fun getNextPracticeQuestion(subType: String, response: String, hisId: String,isCorrect:Boolean?, isReply:Boolean, dumyItem: UpscGuruNoti){
        // Argument order differs from this method's parameters: hisId goes before response.
        guruRepo.getNextPracticeQuestion(userSharedPref.userId,subType,hisId,response,isCorrect,isReply,dumyItem)
        // Sets isPracticing only when the reply target's subType is "practice_again" and the
        // response is exactly "Yes" (case-sensitive); in every other case the flag keeps its
        // value.
        if(replyonItem.subType == "practice_again" && response=="Yes" ) isPracticing = true
    }

    fun getNextCANews(subType: String, response: String, hisId: String,isCorrect:Boolean?, isReply:Boolean, dumyItem: UpscGuruNoti){
        guruRepo.nextNewsArticle(userSharedPref.userId,subType,hisId,response,isCorrect,isReply,dumyItem)
    }

    fun startPractice(){
        guruRepo.getPracticeQuestion(userSharedPref.userId)
    }

    fun startNews(){
        guruRepo.getCANews(userSharedPref.userId)
    }

    fun getPracticeQuestion(): MutableLiveData<List<UpscGuruNoti>> {
        return guruRepo.practiceQuestionMutableLiveData
    }

    fun insertIntoGuruDB(item:UpscGuruNoti){
        guruRepo.insertIntoGuru(item)
    }





    fun setIsBookmarked(isBookmarked:Boolean,notifyID:String){
        // notifyID and isBookmarked swap positions relative to this method's parameters.
        guruRepo.bookmarkMessage(userSharedPref.userId,notifyID,isBookmarked)
    }

    fun getBookmarkedMessages():LiveData<List<UpscGuruNoti>>{

        return guruRepo.getAllBookmarked(userSharedPref.userId)

    }

    /**
     * Lets a repository report a running flag back; guruStopPractice maps it to isPracticing and
     * guruStopNews maps it to isNewsStarting.
     */
    interface GuruRepoCallback {
        fun setIsPractice(isPractice: Boolean)
    }

    /**
     * Leaves the free videos of the chosen categories (all of them for none) in
     * freeVideosRepo.freeVideo, then tells the free-video tab through filterCategoryies.
     */
    fun setFilter(category:List<String>) {
        filterLanguage = category.toMutableList()
        if (category.isEmpty()) {
            // With no categories, the unfiltered list is fetched using the current lastVideoId and
            // the random value fixed at construction.
            freeVideosRepo.getFreeVideoData(userSharedPref.userId, lastVideoId, random)
        } else {
            // For example, ["Hindi","English"] sends "Hindi,English" together with the list copy
            // stored in filterLanguage.
            freeVideosRepo.getFilteredFreeVideos(category.joinToString(","), filterLanguage)
        }
        // Assigning value requires the main thread; it runs after the repository call, so the tab
        // reacts once the fetch has started.
        filterCategoryies.value = category.joinToString(",")
    }

    fun makeItemsSeen(){
        guruRepo.makeNotificationSeen(userSharedPref.userId)
    }

    fun getApiSharedMessage() : MutableLiveData<String>{
        // Filled by getSharableLink; getSharableLinkForNews fills guruSharableLinkNews instead.
        return guruRepo.guruSharableLink
    }

    fun getApiSharedMessageNews() : MutableLiveData<String>{
        return guruRepo.guruSharableLinkNews
    }

    fun getSharableLink(notifyId: String) {
        guruRepo.getSharableData(notifyId,userSharedPref.userId)
    }
    fun getSharableLinkForNews(notifyId: String) {
        guruRepo.getSharableDataNews(notifyId,userSharedPref.userId)
    }

    fun getScoreBoardData():LiveData<ScoreboardData>{
        return guruRepo.getScoreboardData(userSharedPref.userId)
    }

    /**
     * Function forms of the chat state above, as the chat screens call them. getChatList hands out
     * the list setChatList stored.
     */
    fun getChatList(): MutableList<UpscGuruNoti>? = chatList as MutableList<UpscGuruNoti>?
    fun setChatList(list: MutableList<UpscGuruNoti>?) { chatList = list }
    fun setChatListNoNotification(list: MutableList<UpscGuruNoti>?) { chatListNoNotification = list }
    /**
     * Returns the same backing field as the renamed property accessors, so both forms always
     * agree.
     */
    fun isReply(): Boolean = isReply
    fun setReply(reply: Boolean) { isReply = reply }
    fun isPracticing(): Boolean = isPracticing
    fun setPracticing(practicing: Boolean) { isPracticing = practicing }
    fun isNewsStarting(): Boolean = isNewsStarting
    fun setNewsStarting(newsStarting: Boolean) { isNewsStarting = newsStarting }
}
