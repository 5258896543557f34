package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A pending onboarding message from guru/onboardcheck/. type selects how it is shown
 * ("dialogue", "onboard_text", "onboard_mcq", "onboard_thankyou" or "welcome"), options holds
 * the choices of an "onboard_mcq", and onboard is false once nothing more is pending.
 */
public class OnBoardingQuestion {
    @SerializedName("onboard")
    @Expose
    private Boolean onboard;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("notify_id")
    @Expose
    private String notifyId;

    @SerializedName("question")
    @Expose
    private String question;

    @SerializedName("options")
    @Expose
    private List<String> options;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("modified_at")
    @Expose
    private String modifiedAt;

    public Boolean getOnboard() {
        return onboard;
    }

    public String getType() {
        return type;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }
}
