/*
 * Maps a quiz summary response from Gson, keeping most values as Strings even where they look
 * numeric, so callers must parse them. Besides named fields such as the topics, amounts and winner
 * flag, the JSON carries eleven keys named by the numbers 0 through 100 in steps of ten. Each of
 * those keys maps to an underscore-prefixed field. Only currentlyPlayingCount and isWinner have
 * other types, Integer and Boolean. Any key missing from the response leaves its field null.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuizSummeryData {
    @SerializedName("values_in")
    @Expose
    private String valuesIn;

    public String getValuesIn() {
        return valuesIn;
    }

    public void setValuesIn(String valuesIn) {
        this.valuesIn = valuesIn;
    }

    public String getYouAreAt() {
        return youAreAt;
    }

    public void setYouAreAt(String youAreAt) {
        this.youAreAt = youAreAt;
    }

    @SerializedName("you_are_at")
    @Expose
    private String youAreAt;

    public String getStrongTopic() {
        return strongTopic;
    }

    public void setStrongTopic(String strongTopic) {
        this.strongTopic = strongTopic;
    }

    @SerializedName("strong_topic")
    @Expose
    private String strongTopic;

    @SerializedName("total_winners")
    @Expose
    private String totalWinners;
    @SerializedName("is_winner")
    @Expose
    private Boolean isWinner;

    public Integer getCurrentlyPlayingCount() {
        return currentlyPlayingCount;
    }

    public void setCurrentlyPlayingCount(Integer currentlyPlayingCount) {
        this.currentlyPlayingCount = currentlyPlayingCount;
    }

    @SerializedName("currently_playing_count")
    @Expose
    private Integer currentlyPlayingCount;
    @SerializedName("0")
    @Expose
    private String _0;
    @SerializedName("10")
    @Expose
    private String _10;
    @SerializedName("100")
    @Expose
    private String _100;
    @SerializedName("20")
    @Expose
    private String _20;
    @SerializedName("30")
    @Expose
    private String _30;
    @SerializedName("40")
    @Expose
    private String _40;
    @SerializedName("50")
    @Expose
    private String _50;
    @SerializedName("60")
    @Expose
    private String _60;
    @SerializedName("70")
    @Expose
    private String _70;
    @SerializedName("80")
    @Expose
    private String _80;
    @SerializedName("90")
    @Expose
    private String _90;
    /**
     * Kept as text. Gson's String adapter also accepts a JSON number here and stores its digits,
     * so a numeric amount still parses.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("avg_total_amount")
    @Expose
    private String avgTotalAmount;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("wrong_topic")
    @Expose
    private String wrongTopic;
    /**
     * This uses the same key as the Integer wallet field in QuizDashboardData but is typed String
     * here. The two classes therefore hand back different types for the same value.
     */
    @SerializedName("wallet_amt")
    @Expose
    private String walletAmt;

    /**
     * Accessors for the numeric keys are named get30, set30 and so on, and appear out of numeric
     * order. Each one maps to the field with the same number.
     */
    public String get30() {
        return _30;
    }

    public void set30(String _30) {
        this._30 = _30;
    }

    public String get20() {
        return _20;
    }

    public void set20(String _20) {
        this._20 = _20;
    }

    public String getTotalWinners() {
        return totalWinners;
    }

    public void setTotalWinners(String totalWinners) {
        this.totalWinners = totalWinners;
    }

    public String get10() {
        return _10;
    }

    public void set10(String _10) {
        this._10 = _10;
    }

    public String get100() {
        return _100;
    }

    public void set100(String _100) {
        this._100 = _100;
    }

    /**
     * This is named getIsWinner, unlike the getLive style used for Boolean fields in
     * QuizDashboardData. Gson ignores accessors, so the name matters only to app code.
     */
    public Boolean getIsWinner() {
        return isWinner;
    }

    public void setIsWinner(Boolean isWinner) {
        this.isWinner = isWinner;
    }

    public String get40() {
        return _40;
    }

    public void set40(String _40) {
        this._40 = _40;
    }

    public String get50() {
        return _50;
    }

    public void set50(String _50) {
        this._50 = _50;
    }

    public String get60() {
        return _60;
    }

    public void set60(String _60) {
        this._60 = _60;
    }

    public String get0() {
        return _0;
    }

    public void set0(String _0) {
        this._0 = _0;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvgTotalAmount() {
        return avgTotalAmount;
    }

    public void setAvgTotalAmount(String avgTotalAmount) {
        this.avgTotalAmount = avgTotalAmount;
    }

    public String get70() {
        return _70;
    }

    public void set70(String _70) {
        this._70 = _70;
    }

    public String getWrongTopic() {
        return wrongTopic;
    }

    public void setWrongTopic(String wrongTopic) {
        this.wrongTopic = wrongTopic;
    }

    public String get90() {
        return _90;
    }

    public void set90(String _90) {
        this._90 = _90;
    }

    public String get80() {
        return _80;
    }

    public void set80(String _80) {
        this._80 = _80;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWalletAmt() {
        return walletAmt;
    }

    public void setWalletAmt(String walletAmt) {
        this.walletAmt = walletAmt;
    }

}
