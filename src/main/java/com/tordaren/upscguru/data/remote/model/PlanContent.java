/*
 * Describes one item of content as parsed from JSON: its type and name, links, task counts,
 * bookmark and like state, user notes and feedback, ids and a display order. Gson maps each field
 * to the key in its @SerializedName wherever the field is declared, so several fields sit below
 * the methods that use them. Only getters and setters exist, and no value is computed from another
 * field, so completedTasks and totalTasks are stored exactly as received.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no no-arg constructor, Gson creates instances without running one. Every field starts at
 * its default before the JSON values are applied.
 */
public class PlanContent {

    /**
     * Boxed fields stay null when the JSON omits their key. Unboxing bookmarked, likeDislike or
     * the counts without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("bookmarked")
    private Boolean bookmarked;
    @Expose
    @SerializedName("completed_tasks")
    private Integer completedTasks;
    @Expose
    @SerializedName("link")
    private String link;

    /**
     * Has three states: true, false, or null when the key is absent.
     */
    @Expose
    @SerializedName("like_dislike")
    private Boolean likeDislike;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("feedback")
    private String feedback;

    /**
     * Completion is sent as text rather than a Boolean, so any check against it compares strings.
     */
    @Expose
    @SerializedName("is_completed")
    private String isCompleted;

    @Expose
    @SerializedName("main_type")
    private String mainType;

    @Expose
    @SerializedName("duration")
    private String duration;


    @Expose
    @SerializedName("liked_count")
    private Integer likedCount;

    @Expose
    @SerializedName("disliked_count")
    private Integer dislikedCount;

    @Expose
    @SerializedName("report_id")
    private String reportId;

    @Expose
    @SerializedName("id")
    private Integer id;


    /**
     * ids and pathNames are kept as single strings, not lists, as received.
     */
    @Expose
    @SerializedName("ids")
    private String ids;

    @Expose
    @SerializedName("lms_id")
    private Integer lmsId;

    @Expose
    @SerializedName("path_names")
    private String pathNames;

    public String getPathNames() {
        return pathNames;
    }

    public void setPathNames(String pathNames) {
        this.pathNames = pathNames;
    }

    /**
     * Reads encryptLink, which is declared just below; Java lets a method use a field declared
     * later in the class.
     */
    public String getEncryptLink() {
        return encryptLink;
    }

    public void setEncryptLink(String encryptLink) {
        this.encryptLink = encryptLink;
    }

    @Expose
    @SerializedName("encrypt_link")
    private String encryptLink;



    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Boolean getLikeDislike() {
        return likeDislike;
    }

    public void setLikeDislike(Boolean likeDislike) {
        this.likeDislike = likeDislike;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public Integer getLmsId() {
        return lmsId;
    }

    public Integer getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
    }

    public Integer getDislikedCount() {
        return dislikedCount;
    }

    public void setDislikedCount(Integer dislikedCount) {
        this.dislikedCount = dislikedCount;
    }

    public void setLmsId(Integer lmsId) {
        this.lmsId = lmsId;
    }

    /**
     * Sets every field except orderId, which stays 0. Many String parameters sit side by side and
     * lmsId comes fourth, so argument order differs from field order and a swapped String still
     * compiles.
     */
    public PlanContent(String type, Boolean bookmarked, Integer completedTasks, Integer lmsId, String duration, String encryptLink, Integer likedCount, Integer dislikedCount, String link, String isCompleted, String ids, String pathNames, Boolean likeDislike, String notes, String feedback, String mainType, String reportId, Integer id, String name, String thumbnail, Integer totalTasks) {
        this.type = type;
        this.bookmarked = bookmarked;
        this.completedTasks = completedTasks;
        this.link = link;
        this.likeDislike = likeDislike;
        this.notes = notes;
        this.feedback = feedback;
        this.isCompleted = isCompleted;
        this.mainType = mainType;
        this.duration = duration;
        this.likedCount = likedCount;
        this.dislikedCount = dislikedCount;
        this.reportId = reportId;
        this.id = id;
        this.ids = ids;
        this.lmsId = lmsId;
        this.pathNames = pathNames;
        this.name = name;
        this.thumbnail = thumbnail;
        this.totalTasks = totalTasks;
        this.encryptLink = encryptLink;
    }

    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    /**
     * name, thumbnail and totalTasks are declared after the constructor that assigns them. Gson
     * still maps them by their keys.
     */
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("total_tasks")
    private Integer totalTasks;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public Integer getCompletedTasks() {
        return completedTasks;
    }

    public void setCompletedTasks(Integer completedTasks) {
        this.completedTasks = completedTasks;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Integer getTotalTasks() {
        return totalTasks;
    }

    public void setTotalTasks(Integer totalTasks) {
        this.totalTasks = totalTasks;
    }


    /**
     * Unlike the other numeric fields, this is a primitive int. A missing order_id key reads as 0
     * rather than null, and it cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("order_id")
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

}
