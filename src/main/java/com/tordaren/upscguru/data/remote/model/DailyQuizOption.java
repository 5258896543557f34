/*
 * Models one answer choice of a quiz question: an id, its text and whether it is the right one,
 * mapped from JSON by Gson.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No no-arg constructor is declared, so Gson creates instances without running any constructor and
 * then sets the fields directly.
 */
public class DailyQuizOption {

    @Expose
    @SerializedName("opt_id")
    private Integer optId;
    @Expose
    @SerializedName("is_correct")
    private Boolean isCorrect;
    @Expose
    @SerializedName("opt_text")
    private String optText;

    public DailyQuizOption(Integer optId, Boolean isCorrect, String optText) {
        this.optId = optId;
        this.isCorrect = isCorrect;
        this.optText = optText;
    }

    /**
     * getCorrect/setCorrect and getIsCorrect/setIsCorrect both read and write the same isCorrect
     * field, so each pair sees the other's changes.
     */
    public Boolean getCorrect() {
        return isCorrect;
    }

    public void setCorrect(Boolean correct) {
        isCorrect = correct;
    }

    public Integer getOptId() {
        return optId;
    }

    public void setOptId(Integer optId) {
        this.optId = optId;
    }

    public Boolean getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(Boolean isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getOptText() {
        return optText;
    }

    public void setOptText(String optText) {
        this.optText = optText;
    }

}
