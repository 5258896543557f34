/*
 * Holds one schedule entry decoded from JSON by Gson: slot, status, date, teacher, agenda, module
 * details, feedback and suggestions as strings, plus an Integer class id. There is no logic; each
 * value is stored and returned exactly as received or set.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSchedule {
    @Expose
    @SerializedName("slot")
    private String slot;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("add_reading")
    private String addReading;
    @Expose
    @SerializedName("feedback")
    private String feedback;
    @Expose
    @SerializedName("your_sug")
    private String yourSug;
    /**
     * The only non-String field; it stays null when class_id is absent, so unboxing it into an int
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("class_id")
    private Integer classId;
    @Expose
    @SerializedName("cur_mod_band")
    private String curModBand;
    @Expose
    @SerializedName("imp_obs")
    private String impObs;
    @Expose
    @SerializedName("module_today")
    private String moduleToday;
    @Expose
    @SerializedName("agenda")
    private String agenda;
    /**
     * Kept as text; no date format is parsed or enforced here.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("teacher")
    private String teacher;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The no-arg constructor lets Gson create the object before it assigns fields from JSON; every
     * field stays null until set.
     */
    public UserSchedule() {
    }

    /**
     * Takes all thirteen fields positionally in declaration order; twelve are Strings, so swapping
     * two arguments compiles silently and stores values in the wrong fields.
     */
    public UserSchedule(String slot, String status, String addReading, String feedback, String yourSug, Integer classId, String curModBand, String impObs, String moduleToday, String agenda, String date, String teacher, String name) {
        this.slot = slot;
        this.status = status;
        this.addReading = addReading;
        this.feedback = feedback;
        this.yourSug = yourSug;
        this.classId = classId;
        this.curModBand = curModBand;
        this.impObs = impObs;
        this.moduleToday = moduleToday;
        this.agenda = agenda;
        this.date = date;
        this.teacher = teacher;
        this.name = name;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddReading() {
        return addReading;
    }

    public void setAddReading(String addReading) {
        this.addReading = addReading;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getYourSug() {
        return yourSug;
    }

    public void setYourSug(String yourSug) {
        this.yourSug = yourSug;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getCurModBand() {
        return curModBand;
    }

    public void setCurModBand(String curModBand) {
        this.curModBand = curModBand;
    }

    public String getImpObs() {
        return impObs;
    }

    public void setImpObs(String impObs) {
        this.impObs = impObs;
    }

    public String getModuleToday() {
        return moduleToday;
    }

    public void setModuleToday(String moduleToday) {
        this.moduleToday = moduleToday;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
