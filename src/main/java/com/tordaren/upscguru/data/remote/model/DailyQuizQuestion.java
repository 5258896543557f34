/*
 * Describes one daily quiz question as received from JSON: its id, text, type and explanation, a
 * list of DailyQuizOption choices, the correct option and the user's answer. Gson fills every
 * field by key. The constructor and setters let code build or change a question. correctOption is
 * parsed from its own key as a separate object, not as a reference into options.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyQuizQuestion {

    /**
     * Built from the correct_answer key as a full option object. It is a distinct instance from
     * any entry in options even when their optId values match, so reference equality against an
     * entry does not find it.
     */
    @Expose
    @SerializedName("correct_answer")
    private DailyQuizOption correctOption;

    /**
     * The user's answer is plain text, while the options carry Integer ids.
     */
    @Expose
    @SerializedName("user_answer")
    private String userAnswer;

    /**
     * Stays null when the JSON has no options key or when the no-arg constructor is used. Check
     * for null before iterating.
     */
    @Expose
    @SerializedName("options")
    private List<DailyQuizOption> options = null;
    @Expose
    @SerializedName("ques_id")
    private String quesId;
    @Expose
    @SerializedName("ques_text")
    private String quesText;
    @Expose
    @SerializedName("ques_type")
    private String quesType;
    @Expose
    @SerializedName("ques_explanation")
    private String quesExplanation;

    public DailyQuizOption getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(DailyQuizOption correctOption) {
        this.correctOption = correctOption;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Leaves correctOption and userAnswer null.
     */
    public DailyQuizQuestion(String quesId, String quesText, String quesType, List<DailyQuizOption> options, String quesExplanation) {
        this.quesId = quesId;
        this.quesText = quesText;
        this.quesType = quesType;
        this.options = options;
        this.quesExplanation = quesExplanation;
    }

    public DailyQuizQuestion() {
    }

    public String getQuesText() {
        return quesText;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public void setQuesText(String quesText) {
        this.quesText = quesText;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public List<DailyQuizOption> getOptions() {
        return options;
    }

    public void setOptions(List<DailyQuizOption> options) {
        this.options = options;
    }

    public String getQuesExplanation() {
        return quesExplanation;
    }

    public void setQuesExplanation(String quesExplanation) {
        this.quesExplanation = quesExplanation;
    }
}
