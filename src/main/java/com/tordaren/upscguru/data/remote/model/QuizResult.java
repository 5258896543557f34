/*
 * Carries a quiz result, either parsed from JSON by Gson through the @SerializedName keys or built
 * in code with the ten-argument constructor. Gson uses the no-argument constructor to create the
 * object before it writes the fields. The full constructor sets every field at once. All counts
 * are boxed Integers, so values absent from the JSON stay null.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizResult {
    @SerializedName("time_duration")
    @Expose
    private String timeDuration;

    public String getTimeDuration() {
        return timeDuration;
    }

    public void setTimeDuration(String timeDuration) {
        this.timeDuration = timeDuration;
    }

    /**
     * Arguments are positional and eight of them are Integer, so swapping two counts still
     * compiles without warning. Note that name comes before timeDuration and totalQuestions. The
     * assignments below follow a different order, which does not matter.
     */
    public QuizResult(Integer totalMarks, List<AnswerDetail> viewDetails, String name, String timeDuration,Integer totalQuestions,Integer totalAttempt,Integer totalWrong,Integer totalCorrect,Integer correctMarks,Integer questionCount) {
        this.totalMarks = totalMarks;
        this.viewDetails = viewDetails;
        this.name = name;
        this.totalQuestions = totalQuestions;
        this.timeDuration = timeDuration;
        this.totalAttempt = totalAttempt;
        this.totalWrong = totalWrong;
        this.totalCorrect = totalCorrect;
        this.correctMarks = correctMarks;
        this.questionCount = questionCount;
    }

    /**
     * This is needed alongside the full constructor, because declaring that one removes Java's
     * implicit default constructor. Without it, Gson would fall back to creating instances without
     * running any constructor.
     */
    public QuizResult() {
    }

    @SerializedName("total_marks")
    @Expose
    private Integer totalMarks;

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks = totalMarks;
    }

    /**
     * Hands back the stored list, not a copy. A result built by the constructor shares the list
     * the caller passed in.
     */
    public List<AnswerDetail> getViewDetails() {
        return viewDetails;
    }

    public void setViewDetails(List<AnswerDetail> viewDetails) {
        this.viewDetails = viewDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(Integer totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public Integer getTotalAttempt() {
        return totalAttempt;
    }

    public void setTotalAttempt(Integer totalAttempt) {
        this.totalAttempt = totalAttempt;
    }

    public Integer getTotalWrong() {
        return totalWrong;
    }

    public void setTotalWrong(Integer totalWrong) {
        this.totalWrong = totalWrong;
    }

    public Integer getTotalCorrect() {
        return totalCorrect;
    }

    public void setTotalCorrect(Integer totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public Integer getCorrectMarks() {
        return correctMarks;
    }

    public void setCorrectMarks(Integer correctMarks) {
        this.correctMarks = correctMarks;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(Integer questionCount) {
        this.questionCount = questionCount;
    }

    @SerializedName("total_questions")
    @Expose
    private Integer totalQuestions;
    @SerializedName("total_attempt")
    @Expose
    private Integer totalAttempt;
    @SerializedName("total_wrong")
    @Expose
    private Integer totalWrong;
    @SerializedName("total_correct")
    @Expose
    private Integer totalCorrect;
    @SerializedName("correct_marks")
    @Expose
    private Integer correctMarks;
    @SerializedName("question_count")
    @Expose
    private Integer questionCount;
    /**
     * Stays null unless view_details is in the JSON or the list is passed to the constructor or
     * the setter.
     */
    @SerializedName("view_details")
    @Expose
    private List<AnswerDetail> viewDetails = null;
    @SerializedName("name")
    @Expose
    private String name;

}
