/*
 * Gson fills the private fields from the profile JSON by their serialized names. The class has
 * getters and no setters, so callers only read what the server sent.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile returned by profile/data/. Fields stay null when their keys are missing, and
 * targetYear is often absent.
 */
public class UserData {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("target_year")
    @Expose
    private String targetYear;

    @SerializedName("fcm_id")
    @Expose
    private String fcmId;

    /**
     * Each getter returns its field exactly as Gson set it, which is null when the key was
     * missing.
     */
    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getLanguage() {
        return language;
    }

    public String getTargetYear() {
        return targetYear;
    }

    public String getFcmId() {
        return fcmId;
    }
}
