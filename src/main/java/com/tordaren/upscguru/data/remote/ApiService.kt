/*
 * Declares the Retrofit contract the app uses to reach its backend, with each method mapping to
 * one HTTP endpoint whose implementation Retrofit generates at runtime from the annotations. Most
 * calls are form-encoded POSTs that repeat a token field, usually next to a user_id or stu_id, so
 * callers must pass these on every request. The root-anchored masterclass, feedback, referral and
 * membership calls send no token. Results come back as RxJava 2 Observable or Single streams, or
 * as Retrofit Calls. Most bodies are wrapped in ApiResponse, a few in ApiResponseG or
 * MasterclassApiResponse, and some are returned bare. Paths without a leading "/" resolve under
 * the base URL's path, while those starting with "/" resolve from its host root.
 */
package com.tordaren.upscguru.data.remote

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.ChatHistory
import com.tordaren.upscguru.data.remote.model.CurrentTimeModel
import com.tordaren.upscguru.data.remote.model.DashboardDatum
import com.tordaren.upscguru.data.remote.model.DashboardNotification
import com.tordaren.upscguru.data.remote.model.FreeVideoResponseData
import com.tordaren.upscguru.data.remote.model.FreeVideosUpdated
import com.tordaren.upscguru.data.remote.model.OnBoardAnswerRes
import com.tordaren.upscguru.data.remote.model.OnBoardingQuestion
import com.tordaren.upscguru.data.remote.model.PlanContent
import com.tordaren.upscguru.data.remote.model.PracticeChapterList
import com.tordaren.upscguru.data.remote.model.PracticeQuestionUpdated
import com.tordaren.upscguru.data.remote.model.PracticeTestDashboard
import com.tordaren.upscguru.data.remote.model.PracticeTestLeaderBoard
import com.tordaren.upscguru.data.remote.model.PreparationPlan
import com.tordaren.upscguru.data.remote.model.QuizDashboardData
import com.tordaren.upscguru.data.remote.model.QuizQuesAnswer
import com.tordaren.upscguru.data.remote.model.QuizResult
import com.tordaren.upscguru.data.remote.model.QuizSummeryData
import com.tordaren.upscguru.data.remote.model.ScoreboardData
import com.tordaren.upscguru.data.remote.model.TestExercise
import com.tordaren.upscguru.data.remote.model.TestSubmited
import com.tordaren.upscguru.data.remote.model.UPSCGuruHistory
import com.tordaren.upscguru.data.remote.model.UserData
import com.tordaren.upscguru.data.remote.model.UserSchedule
import com.tordaren.upscguru.data.remote.model.VerifyOtpResponseData
import com.tordaren.upscguru.data.remote.model.VideoComment
import com.tordaren.upscguru.data.remote.model.WalletModel
import com.tordaren.upscguru.data.remote.model.masterclass_model.Booking
import com.tordaren.upscguru.data.remote.model.masterclass_model.Calender
import com.tordaren.upscguru.data.remote.model.masterclass_model.Checkout
import com.tordaren.upscguru.data.remote.model.masterclass_model.ClassDetails
import com.tordaren.upscguru.data.remote.model.masterclass_model.DirectBooking
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassApiResponse
import com.tordaren.upscguru.data.remote.model.masterclass_model.MasterclassFeedback
import com.tordaren.upscguru.data.remote.model.masterclass_model.Membership
import com.tordaren.upscguru.data.remote.model.masterclass_model.Referrals
import com.tordaren.upscguru.notification.model.PracticeQuestion
import com.tordaren.upscguru.ui.practice_module.ApiResponseG

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The interface holds no state; each method call builds a new cold request, and nothing is sent
 * until the Observable or Single is subscribed or the Call is executed or enqueued.
 */
interface ApiService {

    /**
     * Wrapping the body in Response means the stream emits for any HTTP status instead of failing
     * on non-2xx, so callers must check isSuccessful and allow a null body.
     */
    @FormUrlEncoded
    @POST("plans/")
    fun getPreparationPlans(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<Response<ApiResponse<ArrayList<PreparationPlan>>>>

    /**
     * Both stu_id and user_id are sent; a null id leaves the "id" field out of the form entirely
     * rather than posting an empty value.
     */
    @FormUrlEncoded
    @POST("plans/content/subjects/")
    fun getPreparationPlansContent(
        @Field("token") token: String,
        @Field("lms_id") lms_id: String,
        @Field("stu_id") stu_id: String,
        @Field("id") id: String?,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<ArrayList<PlanContent>>>

    /**
     * Same fields and reply type as the content call, but the Kotlin names differ: student_id is
     * posted as "stu_id" and mock_plan_id as "id", and a null mock_plan_id omits that field.
     */
    @FormUrlEncoded
    @POST("plans/mock/subjects/")
    fun getPreparationPlansMock(
        @Field("token") token: String,
        @Field("lms_id") lms_id: String,
        @Field("stu_id") student_id: String,
        @Field("id") mock_plan_id: String?,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<ArrayList<PlanContent>>>

    /**
     * Returns a plain Retrofit Call rather than an Rx stream, so the caller runs it with execute
     * or enqueue; a Call instance can run only once and must be cloned to retry.
     */
    @FormUrlEncoded
    @POST("check-number/")
    fun requestOTP(
        @Field("token") token: String,
        @Field("value") value: String,
        @Field("type") type: String
    ): Call<ApiResponse<VerifyOtpResponseData>>

    /**
     * The four nullable fields are dropped from the form when null, so a caller that has no access
     * token, inviter, payload or signature still uses this one signature and sends a shorter form.
     */
    @FormUrlEncoded
    @POST("verify-otp/")
    fun verifyOtp(
        @Field("token") token: String,
        @Field("value") value: String,
        @Field("type") type: String,
        @Field("otp") otp: String,
        @Field("device_name") deviceName: String,
        @Field("login_type") loginType: String,
        @Field("access_token") accessToken: String?,
        @Field("invited_by") invited_by: String?,
        @Field("payload") payload:String?,
        @Field("signature") signature:String?
    ): Call<ApiResponse<VerifyOtpResponseData>>


    /**
     * Both the wrapper and its data are nullable: an empty response body yields a null body, and
     * data is typed Any?, so callers cannot rely on any shape for the payload.
     */
    @FormUrlEncoded
    @POST("version-check/")
    fun versionCheck(@Field("token") token: String, @Field("version") version: String,@Field("user_id") user_id: String): Call<ApiResponse<Any?>?>

    /**
     * The like or dislike choice travels as a free-form string in "value"; the interface does not
     * constrain which strings the server accepts.
     */
    @FormUrlEncoded
    @POST("freevideos_likedislike/")
    fun setFreeVideoLinkDislike(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("user_id") userId: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * Keyed by his_id rather than a video id, unlike the other like/dislike calls.
     */
    @FormUrlEncoded
    @POST("guru-likedislikeupdate/")
    fun setGuruVideoLinkDislike(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_id") his_id: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * Identifies the student by stu_id, while the free-video version posts user_id.
     */
    @FormUrlEncoded
    @POST("plans/videos/likedislikeupdate/")
    fun setVideoLinkDislike(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("stu_id") stu_id: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * The Kotlin parameter feed_back is posted under the field name "feedback".
     */
    @FormUrlEncoded
    @POST("plans/videos/feedbackupdate/")
    fun setVideoFeedback(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("feedback") feed_back: String,
        @Field("stu_id") stu_id: String
    ): Observable<ApiResponse<String>>

    /**
     * Completion is reported as a string "value", not a Boolean, so the caller picks the exact
     * text the server expects.
     */
    @FormUrlEncoded
    @POST("plans/videos/complete/")
    fun setCompletedStatus(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("stu_id") stu_id: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * The article's id is posted under the field name "video_id", the same key the video calls
     * use.
     */
    @FormUrlEncoded
    @POST("plans/articles/likedislikeupdate/")
    fun setArticleLinkDislike(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("stu_id") stu_id: String,
        @Field("value") value: String
    ): Observable<ApiResponse<String>>

    /**
     * Like the video feedback call, the article id goes out as "video_id".
     */
    @FormUrlEncoded
    @POST("plans/articles/feedbackupdate/")
    fun setArticleFeedback(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("feedback") feedback: String,
        @Field("stu_id") stu_id: String
    ): Observable<ApiResponse<String>>

    /**
     * The parameter is named feedback but its text is posted under the field "notes".
     */
    @FormUrlEncoded
    @POST("plans/videos/notesupdate/")
    fun setUpdateNotesVideo(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("notes") feedback: String,
        @Field("stu_id") stu_id: String
    ): Observable<ApiResponse<String>>

    /**
     * Article notes use the same field layout as video notes, including the "video_id" key and the
     * feedback parameter posted as "notes".
     */
    @FormUrlEncoded
    @POST("plans/articles/notesupdate/")
    fun setUpdateNotesArticle(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("notes") feedback: String,
        @Field("stu_id") stu_id: String
    ): Observable<ApiResponse<String>>

    /**
     * Search text is sent form-encoded in the body, so it needs no URL escaping by the caller.
     */
    @FormUrlEncoded
    @POST("plans/search/")
    fun getPreparationPlanSearch(
        @Field("token") token: String,
        @Field("lms_id") lms_id: String,
        @Field("stu_id") stu_id: String,
        @Field("text") text: String
    ): Observable<ApiResponse<List<PlanContent>>>


    /**
     * Returns PlanContent items, a different model from the guru bookmark listing, which replies
     * with PracticeQuestion.
     */
    @FormUrlEncoded
    @POST("getbookmarks/")
    fun getBookmarkedAll(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<List<PlanContent>>>

    /**
     * Single emits exactly one result or an error; the push token is posted here alongside the
     * home page request, as well as through updateFcmId.
     */
    @FormUrlEncoded
    @POST("homepage/")
    fun getDashboardData(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("fcm_id") fcm_id: String
    ): Single<ApiResponse<ArrayList<DashboardDatum>>>

    /**
     * The reply data is typed Any, so callers read only the wrapper's status fields.
     */
    @FormUrlEncoded
    @POST("fcm_update/")
    fun updateFcmId(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("fcm_id") fcmId: String
    ): Observable<ApiResponse<Any>>

    /**
     * Both count and vid_id are nullable Ints; null drops the field, and a value is sent as
     * decimal text, so a first page can be asked for without either.
     */
    @FormUrlEncoded
    @POST("free-videos/filter/")
    fun getFilteredFreeVideos(
        @Field("token") token: String,
        @Field("category") category: String,
        @Field("count") count: Int?,
        @Field("vid_id") video_id: Int?
    ): Observable<Response<ApiResponse<ArrayList<FreeVideoResponseData>>>>

    /**
     * Unlike the filtered call, count and vid_id are required here, and user_id is sent; the
     * trailing comma in the parameter list is allowed by Kotlin.
     */
    @FormUrlEncoded
    @POST("free-videos/")
    fun getFreeVideos(
        @Field("token") token: String,
        @Field("count") count: Int,
        @Field("user_id") user_id: String,
        @Field("vid_id") video_id: Int,

        ): Observable<Response<ApiResponse<ArrayList<FreeVideoResponseData>>>>

    /**
     * The path starts with "/", so it resolves from the base URL's host root. The reply is parsed as
     * ApiResponseG, not ApiResponse.
     */
    @FormUrlEncoded
    @POST("/api/android-app/gate/practice/bookmarkquestion/")
    fun bookmarkQuestion(
        @Field("token") token: String,
        @Field("ques_id") ques_id: String,
        @Field("category") category: String,
        @Field("user_id") user_id: String,
        @Field("time_taken") time_taken: String
    ): Observable<ApiResponseG<PracticeQuestionUpdated>>

    /**
     * The path has no leading "/", so it resolves under the base URL's path, unlike
     * bookmarkQuestion. The category parameter is posted as "topics", is_correct goes out as the
     * text "true" or "false", and the reply is a bare PracticeQuestionUpdated with no wrapper.
     */
    @FormUrlEncoded
    @POST("api/practice-test/save/")
    fun answerQuestion(
        @Field("token") token: String,
        @Field("ques_id") ques_id: String,
        @Field("answer") answer: String,
        @Field("topics") category: String,
        @Field("user_id") user_id: String,
        @Field("time_taken") time_taken: String,
        @Field("is_correct") is_correct: Boolean
    ): Observable<PracticeQuestionUpdated>


    /**
     * Like the other free-video listings, it returns a Response wrapper, so non-2xx replies reach
     * the subscriber as values rather than errors.
     */
    @FormUrlEncoded
    @POST("upsc/free-videos-1/")
    fun getFreeVideosUpdated(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<Response<ApiResponse<ArrayList<FreeVideosUpdated>>>>

    /**
     * The practice-test calls reply with bare models, so any HTTP failure surfaces as an error on
     * the stream rather than through a status field.
     */
    @FormUrlEncoded
    @POST("api/practice-test/dashboard/")
    fun getPracticeTestDashboard(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<PracticeTestDashboard>

    /**
     * Shares the same token and user_id form as the dashboard call.
     */
    @FormUrlEncoded
    @POST("api/practice-test/leadership/")
    fun leaderBoardData(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<PracticeTestLeaderBoard>

    /**
     * Returns the whole chapter list in one reply; no paging fields are sent.
     */
    @FormUrlEncoded
    @POST("api/practice-test/chapter-list/")
    fun getPracticeTestChaptterList(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<PracticeChapterList>

    /**
     * Same request shape and reply type as startPracticeTest, but posted to a different path.
     */
    @FormUrlEncoded
    @POST("practice-getquestion/")
    fun startPractice(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * Replies with a list of PracticeQuestion items, the same model the save and response calls
     * return.
     */
    @FormUrlEncoded
    @POST("guru/practice/getquestion/")
    fun startPracticeTest(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * is_bookmarked is posted as the text "true" or "false", so one call both sets and clears the
     * bookmark.
     */
    @FormUrlEncoded
    @POST("guru/bookmark/")
    fun bookmarkMessage(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_id") his_id: String,
        @Field("is_bookmarked") is_bookmarked: Boolean
    ): Observable<ApiResponse<Any>>

    /**
     * Fields match practiceResponse exactly; only the path differs.
     */
    @FormUrlEncoded
    @POST("guru/practice/savequestion/")
    fun savePracticeAnswer(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("sub_type") sub_type: String,
        @Field("his_id") his_id: String,
        @Field("response") response: String,
        @Field("is_reply") is_reply: Boolean
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * is_reply is a Boolean sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST("practice-savequestion/")
    fun practiceResponse(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("sub_type") sub_type: String,
        @Field("his_id") his_id: String,
        @Field("response") response: String,
        @Field("is_reply") is_reply: Boolean
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * The response and his_id parameters come in the opposite order from savePracticeAnswer, so
     * call sites that pass positional arguments must follow this order.
     */
    @FormUrlEncoded
    @POST("guru-response/")
    fun responseToGuru(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("sub_type") sub_type: String,
        @Field("response") response: String,
        @Field("his_id") his_id: String,
        @Field("is_reply") is_reply: Boolean
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * The his_ids string carries whatever id list the caller formats; the interface does not split
     * or join it.
     */
    @FormUrlEncoded
    @POST("guru/practice/stop/")
    fun stopPractice(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_ids") his_ids: String
    ): Observable<ApiResponse<PracticeQuestion>>

    /**
     * Posts to the same path and fields as stopPractice and returns the same type.
     */
    @FormUrlEncoded
    @POST("guru/practice/stop/")
    fun stopNews(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_ids") his_ids: String
    ): Observable<ApiResponse<PracticeQuestion>>

    /**
     * Fetches the quiz by quiz_id for a user_id, whereas getQuizById keys by stu_id.
     */
    @FormUrlEncoded
    @POST("guru-quiz/")
    fun getGuruQuizById(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("quiz_id") quiz_id: String
    ): Observable<ApiResponse<TestExercise>>

    @POST("gurusubmit/")
    fun submitGuruQuiz(@Body data: TestSubmited): Observable<ApiResponse<String>>

    /**
     * Reports are fetched with a report_id, not the quiz_id used to load the quiz.
     */
    @FormUrlEncoded
    @POST("guru-report/")
    fun getGuruQuizReport(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("report_id") report_id: String
    ): Observable<ApiResponse<QuizResult>>

    /**
     * Same reply type as getGuruQuizById but under the plans path and keyed by stu_id.
     */
    @FormUrlEncoded
    @POST("plans/quiz/")
    fun getQuizById(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("quiz_id") quiz_id: String
    ): Observable<ApiResponse<TestExercise>>

    /**
     * Overloaded with the form version below on the same path; Kotlin picks the overload by
     * argument types, and this one sends the converter-serialized object as the body.
     */
    @POST("plans/quiz/submit/")
    fun submitQuiz(@Body data: TestSubmited): Observable<ApiResponse<String>>

    @FormUrlEncoded
    @POST("plans/quiz/submit/")
    fun submitQuiz(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("quiz_id") quiz_id: String,
        @Field("answers_array") answers_array: List<QuizQuesAnswer>
    ): Observable<ApiResponse<String>>

    /**
     * Mirrors getQuizReport for the guru side but identifies the student by stu_id.
     */
    @FormUrlEncoded
    @POST("plans/quiz/report/")
    fun getQuizReport(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("report_id") report_id: String
    ): Observable<ApiResponse<QuizResult>>

    /**
     * Same request shape as startPractice, but it returns news items as PracticeQuestion objects.
     */
    @FormUrlEncoded
    @POST("news-getnews/")
    fun startNews(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * Carries the same sub_type, his_id, response and is_reply fields as the practice save calls.
     */
    @FormUrlEncoded
    @POST("news-savenews/")
    fun nextNewsArticle(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("sub_type") sub_type: String,
        @Field("his_id") his_id: String,
        @Field("response") response: String,
        @Field("is_reply") is_reply: Boolean
    ): Observable<ApiResponse<ArrayList<PracticeQuestion>>>

    /**
     * last_id is sent as text while start_id and count are integers; the reply is a single
     * ChatHistory rather than a list.
     */
    @FormUrlEncoded
    @POST("ca-chathistory/")
    fun getCFHistoryData(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("last_id") last_id: String,
        @Field("start_id") start_id: Int,
        @Field("count") count: Int
    ): Observable<ApiResponse<ChatHistory>>

    /**
     * Uses the same paging fields as the other history calls but returns a list of
     * UPSCGuruHistory.
     */
    @FormUrlEncoded
    @POST("guru/chathistory/")
    fun guruHistoryData(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("last_id") last_id: String,
        @Field("start_id") start_id: Int,
        @Field("count") count: Int
    ): Observable<ApiResponse<List<UPSCGuruHistory>>>

    /**
     * Same paging fields and reply type as getCFHistoryData, on a different path.
     */
    @FormUrlEncoded
    @POST("practice-chathistory/")
    fun getPracticeHistoryData(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("last_id") last_id: String,
        @Field("start_id") start_id: Int,
        @Field("count") count: Int
    ): Observable<ApiResponse<ChatHistory>>

    @GET
    fun downloadFileFromServer(@Url fileUrl: String?): Observable<ResponseBody?>?

    @FormUrlEncoded
    @POST("forget-email/")
    fun forgotPassword(
        @Field("token") token: String,
        @Field("email") emailId: String
    ): Single<ApiResponse<Any>>

    /**
     * video_id is an Int sent as decimal text; path_names, ids and is_bookmarked are each omitted
     * when null, so the same call can post a partial form.
     */
    @FormUrlEncoded
    @POST("updatebookmark/")
    fun setBookmark(
        @Field("token") token: String,
        @Field("video_id") video_id: Int,
        @Field("user_id") user_id: String,
        @Field("stu_id") stuId: String,
        @Field("path_names") pathName: String?,
        @Field("ids") ids: String?,
        @Field("is_bookmarked") isBookmarked: Boolean?
    ): Single<ApiResponse<String>>

    @GET
    fun getCurrentTimeInUtc(
        @Url url: String
    ): Single<CurrentTimeModel>

    /**
     * his_id is an Int here, while most other his_id fields are strings; the reply is wrapped
     * OnBoardAnswerRes.
     */
    @FormUrlEncoded
    @POST("guru/userresponse/")
    fun sendUserMessage(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("stu_answer") stu_answer: String,
        @Field("his_id") his_id: Int,
        @Field("is_reply") is_reply: Boolean,
        @Field("type") type: String
    ): Observable<ApiResponse<OnBoardAnswerRes>>

    /**
     * Several ids travel in the single his_ids string, as in the stop calls.
     */
    @FormUrlEncoded
    @POST("guru/notificationseen/")
    fun makeNotificationSeen(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_ids") his_ids: String
    ): Single<ApiResponse<String>>

    /**
     * The reply is parsed as ApiResponseG, not ApiResponse, so its status fields follow that
     * class.
     */
    @FormUrlEncoded
    @POST("update_user_info/")
    fun updateUserInfo(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String
    ): Observable<ApiResponseG<String>>

    /**
     * Scoreboard data arrives in one Single with no paging fields.
     */
    @FormUrlEncoded
    @POST("guru/scoreboard/")
    fun getScoreBoardData(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Single<ApiResponse<ScoreboardData>>

    /**
     * Returns a list of WalletModel entries inside ApiResponse.
     */
    @FormUrlEncoded
    @POST("live-quiz/wallet/")
    fun getLiveQuizWallet(
        @Field("token") token: String,
        @Field("user_id") userId: String
    ): Single<ApiResponse<List<WalletModel>>>

    /**
     * The amount is posted as a string under "redeem_amt", so the caller controls its formatting.
     */
    @FormUrlEncoded
    @POST("live-quiz/redeem/")
    fun requestRedeem(
        @Field("token") token: String,
        @Field("user_id") userId: String,
        @Field("channel") channel: String,
        @Field("redeem_amt") amount: String
    ): Single<ApiResponse<Any>>

    /**
     * The menu reply reuses CurrentTimeModel as its data type.
     */
    @FormUrlEncoded
    @POST("live-quiz/menu/")
    fun getLiveQuizMenu(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Single<ApiResponse<CurrentTimeModel>>

    /**
     * The dashboard reply and the single-quiz reply below share QuizDashboardData.
     */
    @FormUrlEncoded
    @POST("live-quiz/dashboard/")
    fun getLiveQuizDashboard(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Single<ApiResponse<QuizDashboardData>>

    /**
     * Adds quiz_id to the dashboard's token and user_id fields.
     */
    @FormUrlEncoded
    @POST("live-quiz/single/")
    fun getSingleQuiz(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("quiz_id") quiz_id: String
    ): Single<ApiResponse<QuizDashboardData>>

    /**
     * Returns one PracticeQuestion in the wrapper rather than a list.
     */
    @FormUrlEncoded
    @POST("guru/get-bookmarks/")
    fun getAllBookmarks(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<PracticeQuestion>>

    /**
     * Profile data is requested with only token and user_id.
     */
    @FormUrlEncoded
    @POST("profile/data/")
    fun getUserData(
        @Field("token") token: String,
        @Field("user_id") user_id: String
    ): Observable<ApiResponse<UserData>>

    /**
     * All eight details are required Strings; an empty string is still sent as a field, unlike a
     * null.
     */
    @FormUrlEncoded
    @POST("free-demo/")
    fun sendFreeDemoRequest(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("city") city: String,
        @Field("target_year") target_year: String,
        @Field("currently") currently: String,
        @Field("language") language: String,
        @Field("time_slot") time_slot: String
    ): Observable<ApiResponse<String>>

    /**
     * The data is typed Any, so the link's shape is left to the caller.
     */
    @FormUrlEncoded
    @POST("guru/share/")
    fun getSharableLink(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_id") his_id: String
    ): Single<ApiResponse<Any>>

    /**
     * A successful phone update replies with QuizDashboardData.
     */
    @FormUrlEncoded
    @POST("update-phone/")
    fun updateNumber(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("phone") phone: String
    ): Single<ApiResponse<QuizDashboardData>>

    /**
     * is_first is posted as "true" or "false".
     */
    @FormUrlEncoded
    @POST("guru/onboardcheck/")
    fun checkOnBoardingQuestion(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("is_first") is_first: Boolean
    ): Observable<ApiResponse<OnBoardingQuestion>>

    /**
     * The parameter named value is posted as "email" and type as "password"; both go in the form
     * body, not the URL.
     */
    @FormUrlEncoded
    @POST("login-email/")
    fun singInUser(
        @Field("token") token: String,
        @Field("email") value: String,
        @Field("password") type: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * The parameter used_id carries the new address and is posted as "email".
     */
    @FormUrlEncoded
    @POST("update-email/")
    fun updateEmail(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("email") used_id: String
    ): Single<ApiResponse<VerifyOtpResponseData>>

    /**
     * A null quiz_id drops the field, so the request then carries only token and user_id.
     */
    @FormUrlEncoded
    @POST("live-quiz/result/")
    fun getQuizResult(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("quiz_id") quiz_id: String?
    ): Single<ApiResponse<QuizSummeryData>>

    /**
     * The number is sent as a string under the field "number".
     */
    @FormUrlEncoded
    @POST("live-quiz/paytm-update/")
    fun getLiveQuizPaytmUpdate(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("number") number: String
    ): Single<ApiResponse<Any>>

    /**
     * target_year, language and name are all strings and all required.
     */
    @FormUrlEncoded
    @POST("profile/update/")
    fun updateUserProfileData(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("target_year") target_year: String,
        @Field("language") language: String,
        @Field("name") name: String
    ): Observable<ApiResponse<String>>

    /**
     * Same shape as getSharableLink but on the news share path.
     */
    @FormUrlEncoded
    @POST("guru/news/sharenews/")
    fun getSharableLinkNews(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("his_id") his_id: String
    ): Single<ApiResponse<Any>>

    /**
     * Keyed by video_id instead of his_id.
     */
    @FormUrlEncoded
    @POST("freevideos_share/")
    fun getFreeVideosSharableLink(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("video_id") video_id: String

    ): Single<ApiResponse<Any>>

    /**
     * Every count is an Int posted as decimal text, and is_winner is posted as "true" or "false".
     */
    @FormUrlEncoded
    @POST("live-quiz/submit/")
    fun submitQuizDetails(
        @Field("token") token: String,
        @Field("user_id") user_id: String,
        @Field("quiz_id") quiz_id: Int,
        @Field("tot_ques") tot_ques: Int,
        @Field("corr_ques") corr_ques: Int,
        @Field("wrong_ques") wrong_ques: Int,
        @Field("is_winner") is_winner: Boolean,
        @Field("eliminated_at") eliminated_at: Int
    ): Single<ApiResponse<Any>>


    /**
     * Classes are listed by pack_id together with stu_id.
     */
    @FormUrlEncoded
    @POST("plans/classes/")
    fun getUserSchedule(
        @Field("token") token: String,
        @Field("pack_id") pack_id: String,
        @Field("stu_id") stu_id: String
    ): Observable<ApiResponse<ArrayList<UserSchedule>>>

    /**
     * Takes the same fields as changeScheduleTiming but posts to the classtimings path instead of
     * classtimingsavail.
     */
    @FormUrlEncoded
    @POST("plans/classes/classtimings/")
    fun changeScheduleTimingFinal(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("pack_id") pack_id: String,
        @Field("days") days: String,
        @Field("time_slot") time_slot: String
    ): Observable<ApiResponse<String>>


    /**
     * Posts to classtimingsavail with the same five fields as the final call.
     */
    @FormUrlEncoded
    @POST("plans/classes/classtimingsavail/")
    fun changeScheduleTiming(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("pack_id") pack_id: String,
        @Field("days") days: String,
        @Field("time_slot") time_slot: String
    ): Observable<ApiResponse<String>>

    /**
     * Only pack_id and stu_id are sent besides the token; the reply is a list of
     * DashboardNotification.
     */
    @FormUrlEncoded
    @POST("plans/dashboard/")
    fun getDashboardNotification(
        @Field("token") token: String,
        @Field("pack_id") pack_id: String, @Field("stu_id") stu_id: String

    ): Observable<ApiResponse<ArrayList<DashboardNotification>>>

    /**
     * The reason text is posted as given.
     */
    @FormUrlEncoded
    @POST("plans/classes/changementor/")
    fun changeMentor(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("pack_id") pack_id: String,
        @Field("reason") reason: String
    ): Observable<ApiResponse<String>>

    /**
     * start_date, days and time_slot are strings whose format is set by the caller.
     */
    @FormUrlEncoded
    @POST("plans/classes/requestmentor/")
    fun requestMentor(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("pack_id") pack_id: String,
        @Field("start_date") start_date: String,
        @Field("days") days: String,
        @Field("time_slot") time_slot: String
    ): Observable<ApiResponse<String>>

    /**
     * Both dates are plain strings, so their format and order are up to the caller.
     */
    @FormUrlEncoded
    @POST("plans/classes/bulkleave/")
    fun requestBulkLeave(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("pack_id") pack_id: String,
        @Field("start_date") start_date: String,
        @Field("end_date") end_date: String
    ): Observable<ApiResponse<String>>

    /**
     * Sends both user_id and stu_id along with the video and comment ids.
     */
    @FormUrlEncoded
    @POST("plans/videos/deletecomment/")
    fun deleteComment(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("comment_id") comment_id: String,
        @Field("user_id") user_id: String,
        @Field("stu_id") stu_id: String
    ): Single<ApiResponse<String>>

    /**
     * edit_id is required as a String and is sent even when empty.
     */
    @FormUrlEncoded
    @POST("plans/videos/addcomment/")
    fun addVideoComment(
        @Field("token") token: String,
        @Field("video_id") video_id: String,
        @Field("comment") comment: String,
        @Field("edit_id") edit_id: String,
        @Field("user_id") user_id: String,
        @Field("stu_id") stu_id: String
    ): Single<ApiResponse<String>>

    /**
     * video_id is an Int here, while the add and delete comment calls take it as a String; the
     * Kotlin name used_id is posted as "user_id".
     */
    @FormUrlEncoded
    @POST("plans/videos/getcomment/")
    fun getComments(
        @Field("token") token: String,
        @Field("video_id") video_id: Int,
        @Field("user_id") used_id: String,
        @Field("stu_id") stu_id: String

    ): Single<ApiResponse<List<VideoComment>>>

    /**
     * Only the token and teacher_id are sent; no student id is included.
     */
    @FormUrlEncoded
    @POST("plans/classes/mentordetails/")
    fun featchMentorDetails(
        @Field("token") token: String,
        @Field("teacher_id") teacher_id: String

    ): Observable<ApiResponse<String>>

    /**
     * The feedback is keyed by stu_id alone, with no pack or teacher id.
     */
    @FormUrlEncoded
    @POST("plans/classes/mentor_feedback/")
    fun updateMentorFeedback(
        @Field("token") token: String,
        @Field("stu_id") stu_id: String,
        @Field("feedback") feedback: String

    ): Observable<ApiResponse<String>>

    /**
     * The masterclass paths start with "/", so they resolve from the base URL's host root and reply in
     * MasterclassApiResponse. user_id is nullable, and null drops the field from the form.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/masterclasses-list/")
    fun getMasterClassListings(
        @Field("user_id") user_id: Int?,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<Calender>>

    /**
     * A null userId drops "user_id" from the form; the trailing comma after it is allowed by
     * Kotlin.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/masterclasses/details/")
    fun getMasterClassDetails(
        @Field("masterclass_id") masterclassId: Int,
        @Field("date") date: String,
        @Field("brand") appPlatform: String,
        @Field("user_id") userId: Int?,
    ): Observable<MasterclassApiResponse<ClassDetails>>

    /**
     * parentId is posted as "parent_id".
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/my-masterclasses/")
    fun getMasterClassBookings(
        @Field("parent_id") parentId: Int,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<Booking>>

    /**
     * parentId is posted as "parent_id" and sessionIds as "session_id".
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/masterclasses/checkout/")
    fun checkoutMasterclass(
        @Field("parent_id") parentId: Int,
        @Field("masterclass_id") masterclassId: Int,
        @Field("date") date: String,
        @Field("session_id") sessionIds: Int,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<Checkout>>

    /**
     * The payment session comes back as a String inside MasterclassApiResponse.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/create-single-session-payment/")
    fun getMasterclassPaymentSession(
        @Field("user_id") userId: Int,
        @Field("session_id") sessionId: Int,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<String>>

    /**
     * Sends both trans_id and payment_id as strings along with the Int user and session ids.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/fetch-single-session-payment/")
    fun getMasterclassPaymentStatus(
        @Field("user_id") userId: Int,
        @Field("trans_id") transId: String,
        @Field("payment_id") paymentId: String,
        @Field("session_id") sessionId: Int,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<Any>>

    /**
     * Shares its path with getMasterclassBookingCancelled; this variant sends is_new_user, and
     * neither call sends both flags.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/my-masterclasses/direct-book/")
    fun getMasterclassDirectBooking(
        @Field("parent_id") parentId: Int,
        @Field("session_id") sessionId: Int,
        @Field("brand") appPlatform: String,
        @Field("is_new_user") isNewUser: Boolean
    ): Observable<MasterclassApiResponse<DirectBooking>>

    /**
     * Same path as direct booking, but it posts is_cancelled and booking_id in place of
     * is_new_user.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/my-masterclasses/direct-book/")
    fun getMasterclassBookingCancelled(
        @Field("parent_id") parentId: Int,
        @Field("session_id") sessionId: Int,
        @Field("brand") appPlatform: String,
        @Field("is_cancelled") isCancelled: Boolean,
        @Field("booking_id") bookingId: Int
    ): Observable<MasterclassApiResponse<DirectBooking>>

    /**
     * No brand or user id is sent; improvements and tell_us_more are omitted when null, so only
     * heading, subheading and booking_id are always present.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v3/add-feedback/")
    fun submitMasterclassFeedback(
        @Field("heading") heading: String,
        @Field("subheading") subheading: String,
        @Field("improvements") improvements: String?,
        @Field("tell_us_more") tell_us_more: String?,
        @Field("booking_id") bookingId: Int
    ): Observable<MasterclassApiResponse<Any>>

    /**
     * This is a GET with no parameters, so the path is the whole request.
     */
    @GET("/api/realschool/v3/show-feedback/")
    fun getMasterclassFeedback(): Observable<MasterclassApiResponse<MasterclassFeedback>>

    /**
     * The Kotlin parameter user_id is posted as "parent_id", under the android-app v3 path.
     */
    @FormUrlEncoded
    @POST("/api/android-app/v3/view-referrals/")
    fun getReferrals(
        @Field("parent_id") user_id: String,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<List<Referrals>>>

    /**
     * As with referrals, user_id is posted as "parent_id"; this path is under v2 rather than v3.
     */
    @FormUrlEncoded
    @POST("/api/realschool/v2/current-membership-details/")
    fun getMembershipDetails(
        @Field("parent_id") user_id: String,
        @Field("brand") appPlatform: String
    ): Observable<MasterclassApiResponse<Membership>>


}
