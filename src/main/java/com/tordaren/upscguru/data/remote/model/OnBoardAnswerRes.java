/*
 * Holds a question paired with an answer as parsed from JSON, with an integer id and two time
 * values kept as raw strings rather than parsed dates.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnBoardAnswerRes {
    @Expose
    @SerializedName("answer")
    private String answer;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("his_id")
    private Integer hisId;

    @Expose
    @SerializedName("modified_at")
    private String modifiedAt;

    /**
     * Both time fields are unparsed text, so any ordering or formatting is left to callers.
     */
    @Expose
    @SerializedName("his_time")
    private String hisTime;

    public OnBoardAnswerRes() {
    }

    public String getHisTime() {
        return hisTime;
    }

    public void setHisTime(String hisTime) {
        this.hisTime = hisTime;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    /**
     * Arguments come in the order answer, question, hisTime, modifiedAt, hisId, which differs from
     * field order. Four String parameters sit in a row, so mixing up hisTime and modifiedAt still
     * compiles.
     */
    public OnBoardAnswerRes(String answer, String question,String hisTime, String modifiedAt,Integer hisId) {
        this.answer = answer;
        this.question = question;
        this.hisId = hisId;
        this.modifiedAt=modifiedAt;
        this.hisTime=hisTime;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getHisId() {
        return hisId;
    }

    public void setHisId(Integer hisId) {
        this.hisId = hisId;
    }

}
