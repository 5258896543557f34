/*
 * Wraps a server reply: a generic data payload alongside status, message, ids, timestamps and a
 * set of account flags. Gson fills each field from the key named in its @SerializedName, and the
 * getters and setters only read and write them. The caller chooses the payload type T, so the same
 * envelope carries different bodies. Each flag stays null when the reply lacks its key.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Because of type erasure, Gson can only turn data into a T when it is given the full
 * parameterized type, for example through a TypeToken or a Retrofit method's declared return type.
 * With the raw class it yields Gson's own map and list objects instead.
 */
public class ApiResponse<T> {
    @Expose
    @SerializedName("is_admin")
    private Boolean isAdmin;
    @Expose
    @SerializedName("is_new")
    private Boolean isNew;
    @SerializedName("is_email")
    private Boolean isEmail;

    @Expose
    @SerializedName("ask_number")
    private Boolean askNumber;
    @Expose
    @SerializedName("is_redeem_allowed")
    private Boolean isRedeemAllowed;

    @Expose
    @SerializedName("paytm_number")
    private String paytmNumber;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("report_id")
    private String reportId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("comment_id")
    private String commentId;
    @Expose
    @SerializedName("notify_id")
    private String notifyId;
    @SerializedName("teacher_details")
    private MentorDetails teacherDetails;
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("modified_at")
    private String modifiedAt;

    @Expose
    @SerializedName("data")
    private T data;

    /**
     * Getters for the is-prefixed flags drop the prefix (getAdmin, getNew, getEmail,
     * getRedeemAllowed). They return the boxed value, which can be null.
     */
    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }

    public Boolean getAskNumber() {
        return askNumber;
    }

    public void setAskNumber(Boolean askNumber) {
        this.askNumber = askNumber;
    }

    public String getPaytmNumber() {
        return paytmNumber;
    }

    public void setPaytmNumber(String paytmNumber) {
        this.paytmNumber = paytmNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public Boolean getEmail() {
        return isEmail;
    }

    public void setEmail(Boolean email) {
        isEmail = email;
    }

    public Boolean getRedeemAllowed() {
        return isRedeemAllowed;
    }

    public void setRedeemAllowed(Boolean redeemAllowed) {
        isRedeemAllowed = redeemAllowed;
    }

    public ApiResponse() {
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Sets only status, the ids, the timestamps, message, teacherDetails and data. The five
     * Boolean flags and paytmNumber stay null. Parameter order differs from field order: createdAt
     * and modifiedAt come third and fourth, right after reportId.
     */
    public ApiResponse(String status, String reportId, String createdAt, String modifiedAt, String commentId, String notifyId, String message, MentorDetails teacherDetails, T data) {
        this.status = status;
        this.reportId = reportId;
        this.message = message;
        this.commentId = commentId;
        this.notifyId = notifyId;
        this.teacherDetails = teacherDetails;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.data = data;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MentorDetails getTeacherDetails() {
        return teacherDetails;
    }

    public void setTeacherDetails(MentorDetails teacherDetails) {
        this.teacherDetails = teacherDetails;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;

    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
