/*
 * Holds the quiz dashboard payload that Gson fills from JSON. Each field's @SerializedName gives
 * its JSON key, and @Expose keeps the field in play when Gson is built to skip unannotated fields.
 * Gson writes the private fields directly by reflection, so the key names decide the mapping and
 * the getters and setters serve only app code. Every field is a boxed type or an object, so a key
 * missing from the response leaves its field null rather than zero or false. Callers must
 * null-check before unboxing.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordaren.upscguru.data.local.database.model.PastTestModel;

import java.util.ArrayList;
import java.util.List;

public class QuizDashboardData {
    @SerializedName("question_duration")
    @Expose
    private String questionDuration;

    public String getQuestionDuration() {
        return questionDuration;
    }

    public void setQuestionDuration(String questionDuration) {
        this.questionDuration = questionDuration;
    }

    @SerializedName("notifications_of_quiz")
    @Expose
    private ArrayList<UPSCGuruHistory> preparedData;

    @SerializedName("summary_quiz")
    @Expose
    private ArrayList<PastTestModel> pastTestData;
    @SerializedName("time_diff")
    @Expose
    private String timeDiff;


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @SerializedName("channel")
    @Expose
    private String channel;

    /**
     * The getter returns the field isTestGiven, which Gson reads from is_test_given. Renaming
     * these accessors does not change the JSON mapping.
     */
    public Boolean getTestGiven() {
        return isTestGiven;
    }

    public void setTestGiven(Boolean testGiven) {
        isTestGiven = testGiven;
    }

    @SerializedName("is_test_given")
    @Expose
    private Boolean isTestGiven;

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public ArrayList<UPSCGuruHistory> getPreparedData() {
        return preparedData;
    }

    public void setPreparedData(ArrayList<UPSCGuruHistory> preparedData) {
        this.preparedData = preparedData;
    }

    public ArrayList<PastTestModel> getPastTestData() {
        return pastTestData;
    }

    public void setPastTestData(ArrayList<PastTestModel> pastTestData) {
        this.pastTestData = pastTestData;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * This field is declared after its accessors. Field order in the class has no effect on Gson,
     * which matches fields by their serialized name.
     */
    @SerializedName("current_time")
    @Expose
    private Long currentTime;
    @SerializedName("start_date")
    @Expose
    private String startDate;

    public Boolean getLive() {
        return isLive;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    @SerializedName("is_live")
    @Expose
    private Boolean isLive;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getQuizId() {
        return quizId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Integer getWinningAmt() {
        return winningAmt;
    }

    public void setWinningAmt(Integer winningAmt) {
        this.winningAmt = winningAmt;
    }

    @SerializedName("quiz_id")
    @Expose
    private Integer quizId;
    @SerializedName("start_time")
    @Expose
    private Long startTime;
    @SerializedName("winning_amt")
    @Expose
    private Integer winningAmt;

    public Integer getCurrentlyPlayingCount() {
        return currentlyPlayingCount;
    }

    public void setCurrentlyPlayingCount(Integer currentlyPlayingCount) {
        this.currentlyPlayingCount = currentlyPlayingCount;
    }

    @SerializedName("currently_playing_count")
    @Expose
    private Integer currentlyPlayingCount;
    /**
     * The explicit null is the same as the default. Gson only sets keys present in the JSON, so a
     * response without questions leaves this null rather than an empty list.
     */
    @SerializedName("questions")
    @Expose
    private List<DailyQuizQuestion> questions = null;

    public List<DailyQuizQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<DailyQuizQuestion> questions) {
        this.questions = questions;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getWalletAmt() {
        return walletAmt;
    }

    public void setWalletAmt(Integer walletAmt) {
        this.walletAmt = walletAmt;
    }

    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("wallet_amt")
    @Expose
    private Integer walletAmt;


}
