/*
 * Holds the state behind the preparation plan screen. It loads the top-level plan contents and
 * mocks once, at construction. It also keeps two stacks of ids, one for content and one for mocks,
 * that record how deep the user has opened into nested levels. The sub-level queries read the
 * current stack and pass the deepest id, plus the whole path joined with commas, to
 * PreparationPlanRepo. All other methods hand off to the repo with the stored lmsId, stuId and
 * packId: queries return its LiveData, and the request and update methods start repo calls. An id
 * must be pushed before sub content or sub mocks are read.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tordaren.upscguru.data.local.database.model.DashboardNotification
import com.tordaren.upscguru.data.local.database.model.MentorDetails
import com.tordaren.upscguru.data.local.database.model.PlanContent
import com.tordaren.upscguru.data.local.database.model.RunningVideo
import com.tordaren.upscguru.data.local.database.model.UserSchedule

import timber.log.Timber

class PreparationPlanMainActivityViewModel(
    application: Application,
    var lmsId: String,
    var stuId: String,
    var packId: String,

    id: String?
) :
    AndroidViewModel(application) {

    /**
     * Created once in init; every query and request below goes through this instance.
     */
    val preparationPlanRepo: PreparationPlanRepo
    /**
     * Stack of opened content ids, oldest first; the last element is the level currently shown.
     */
    val contentIdList = ArrayList<String>()
     val mockIdList = ArrayList<String>()
     var isMentorAssigned: Boolean = false
     /**
      * Assigned in init, so it is always set after construction. It is given the same list
      * instance as contentIdList again after each push or pop.
      */
     lateinit var contentIdListLiveData: MutableLiveData<ArrayList<String>>
     lateinit var mockIdListLiveData: MutableLiveData<ArrayList<String>>
    lateinit var mainPlanContents: LiveData<List<PlanContent>>

    lateinit var mainPlanMocks: LiveData<List<PlanContent>>

    // Property forms of the getters below, which the fragments and dialogs use
    val mainContent: LiveData<List<PlanContent>> @JvmName("mainContentProperty") get() = getMainContent()
    /**
     * The custom JVM names avoid clashing with the getXxx() functions that have the same
     * signature. Each read calls the getter again, so sub content reflects the stack at that
     * moment.
     */
    val mainMock: LiveData<List<PlanContent>> @JvmName("mainMockProperty") get() = getMainMock()
    val planSubContent: LiveData<List<PlanContent>> @JvmName("planSubContentProperty") get() = getPlanSubContent()
    val planSubMock: LiveData<List<PlanContent>> @JvmName("planSubMockProperty") get() = getPlanSubMock()
    val scheduleList: LiveData<List<UserSchedule>> @JvmName("scheduleListProperty") get() = getScheduleList()
    val dashboardNotification: LiveData<List<DashboardNotification>> @JvmName("dashboardNotificationProperty") get() = getDashboardNotification()
    val mentorDetails: LiveData<MentorDetails> @JvmName("mentorDetailsProperty") get() = getMentorDetails()
    val planProgress: MutableLiveData<Boolean> @JvmName("planProgressProperty") get() = getPlanProgress()
    val mockProgress: MutableLiveData<Boolean> @JvmName("mockProgressProperty") get() = getMockProgress()
    val contentProgress: MutableLiveData<Boolean> @JvmName("contentProgressProperty") get() = getContentProgress()
    val isScheduleChanged: MutableLiveData<String> get() = getIsScheduleChanged()

    init {
        preparationPlanRepo = PreparationPlanRepo(application)
        contentIdListLiveData = MutableLiveData()
        mockIdListLiveData = MutableLiveData()

        // Fetched once with the optional id; these lists are not fetched again when the stacks
        // change.
        mainPlanContents = preparationPlanRepo.getMainPlanContent(lmsId, stuId, id)
        mainPlanMocks = preparationPlanRepo.getMainPlanMock(lmsId, stuId, id)
    }

     fun getMainContent(): LiveData<List<PlanContent>> {
        return mainPlanContents
    }

     fun getMainMock(): LiveData<List<PlanContent>> {
        return mainPlanMocks
    }

     fun getPlanSubContent() : LiveData<List<PlanContent>> {
        // For contentIdList [a, b, c] the loop builds "a,b,c": each id except the last gets a
        // trailing comma.
        var listIds = ""
        var i = 0

        // Join the opened content ids into a comma-separated path
        for(id in contentIdList) {
            if(i == contentIdList.lastIndex) {
                listIds += id
            } else {
                listIds += "${id},"
            }
            Timber.e("For Running"+ id)
            Timber.e("For Running1"+ listIds)
            i++
        }
        // Passes the deepest id together with the joined path. last() throws
        // NoSuchElementException on an empty list, so addContentId must run first.
        return preparationPlanRepo.getPlanSubContent(lmsId,stuId,contentIdList.last(),listIds)
    }

    fun getPlanSubMock(): LiveData<List<PlanContent>> {
        var listIds = ""
        var i = 0

        // Same join as in getPlanSubContent but over the mock stack, which must not be empty when
        // last() runs.
        for(id in mockIdList) {
            if(i == mockIdList.lastIndex) {
                listIds += id
            } else {
                listIds += "${id},"
            }
            Timber.e("For Running"+ id)
            Timber.e("For Running1"+ listIds)
            i++
        }
        return preparationPlanRepo.getPlanSubMock(lmsId,stuId, mockIdList.last(), listIds)
    }

    fun addContentId(id: String?) {
        Timber.e("ITEM ADDED $id")
        // A null id throws NullPointerException here, before anything is added.
        this.contentIdList.add(id!!)
        // Setting the value again lets observers react to the new depth.
        contentIdListLiveData.value = this.contentIdList

    }

    fun removeContentLast() {
        // Popping an empty stack does nothing and sets no value.
        if(contentIdList.isNotEmpty()) {
            contentIdList.removeAt(contentIdList.lastIndex)
            contentIdListLiveData.value = this.contentIdList
        }
    }


    fun addMocktId(id: String?) {
        Timber.e("ITEM ADDED $id")
        // Same push as addContentId, applied to the mock stack.
        this.mockIdList.add(id!!)
        mockIdListLiveData.value = this.mockIdList

    }

    fun removeMockLast() {
        if(mockIdList.isNotEmpty()) {
            mockIdList.removeAt(mockIdList.lastIndex)
            mockIdListLiveData.value = this.mockIdList
        }
    }


    /**
     * Each call asks the repo again for the current packId and stuId.
     */
    fun getScheduleList(): LiveData<List<UserSchedule>> {
        return preparationPlanRepo.getUserSchedule(packId,stuId)
    }

    fun getDashboardNotification(): LiveData<List<DashboardNotification>> {
        return preparationPlanRepo.getDashboardNotification(packId,stuId)
    }

    fun updateDashboardNotification() {
        preparationPlanRepo.updateDashboardNotificationToSeen(stuId)
    }

    fun getMentorDetails(): LiveData<MentorDetails> {
        return preparationPlanRepo.getMentorDetails(stuId)
    }

    fun updateMentorFeedback(feedback : String) {
        preparationPlanRepo.updateMentorFeedback(lmsId,stuId,feedback)
    }

    fun isLoading(): MutableLiveData<Boolean> {

        return preparationPlanRepo.isLoading()
    }

    fun requestMentor(startDate : String , days: String, timeSlot : String) {

        preparationPlanRepo.requestMentor(stuId,packId,startDate,days, timeSlot)
    }

    /**
     * The stuId and packId parameters shadow the properties, so the caller's values reach the
     * repo.
     */
    fun changeMentor(stuId : String, packId : String, reason : String) {
        Timber.e("mentor change $reason")
        preparationPlanRepo.changeMentor(stuId, packId, reason)

    }

    /**
     * Here too, the parameters rather than the stored ids are passed on.
     */
    fun requestBulkLeave(stuId: String, packId : String, startDate : String , endDate: String) {
        preparationPlanRepo.requestBulkLeave(stuId, packId, startDate, endDate)
    }

    fun changeSchedule(days : String , startTime : String){
        preparationPlanRepo.changeScheduleTiming(stuId, packId, days, startTime)
    }

    /**
     * Calls the repo's final variant of the timing change, while changeSchedule calls
     * changeScheduleTiming.
     */
    fun changeScheduleFinal(days : String , startTime : String){
        preparationPlanRepo.changeScheduleTimingFinal(stuId, packId, days, startTime)
    }

    fun getIsScheduleChanged(): MutableLiveData<String> {
        return preparationPlanRepo.isSchduleChangeRequested()
    }

    fun getPlanProgress(): MutableLiveData<Boolean> {
        return preparationPlanRepo.isPlanLoading()
    }

    fun getMockProgress(): MutableLiveData<Boolean> {
        return preparationPlanRepo.isMockLoading()
    }

    fun getContentProgress(): MutableLiveData<Boolean> {
        return preparationPlanRepo.isContentProgressing()
    }

     /**
      * The lmsId parameter shadows the stored one. updateVideoNotes likewise pairs its own lmsId
      * with the stored stuId.
      */
     fun getRecentVideo(lmsId: String):LiveData<RunningVideo>{
        return preparationPlanRepo.getRecentVideo(lmsId)
    }

    fun updateVideoNotes(lmsId: String , videoId:String, notes:String ){
        preparationPlanRepo.updateVideoNotes(lmsId,stuId,videoId,notes)
    }
}
