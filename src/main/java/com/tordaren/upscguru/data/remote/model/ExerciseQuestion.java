/*
 * Carries one exercise question from JSON: its text and type, the answer choices, the correct
 * answer, two position values and the marks for right and wrong answers. Gson maps each key to a
 * field. The class only stores values, and any use of the marks is up to callers.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseQuestion {

    /**
     * Null when the key is missing or when the no-arg constructor is used.
     */
    @Expose
    @SerializedName("options")
    private List<String> options = null;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value: Boolean for true/false,
     * Double for any number, String for text, and its own map or list types for objects and
     * arrays. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("is_inst")
    private Object isInst;
    @Expose
    @SerializedName("correct_answer")
    private String correctAnswer;
    /**
     * wrongMarks is a Double while correctMarks is a Float, so the two carry different precision.
     * For example, 0.66 stored as a Float becomes about 0.6600000262 when widened to double.
     */
    @Expose
    @SerializedName("wrong_marks")
    private Double wrongMarks;
    @Expose
    @SerializedName("ques_text")
    private String quesText;
    @Expose
    @SerializedName("ques_type")
    private String quesType;
    /**
     * questionNumber and quesOrder come from separate keys and are stored independently; neither
     * is derived from the other.
     */
    @Expose
    @SerializedName("question_number")
    private Integer questionNumber;
    @Expose
    @SerializedName("ques_order")
    private Integer quesOrder;
    @Expose
    @SerializedName("correct_marks")
    private Float correctMarks;
    @Expose
    @SerializedName("ques_id")
    private Integer quesId;

    public ExerciseQuestion() {
    }

    /**
     * Parameter order differs from field order, with options last after quesId.
     */
    public ExerciseQuestion(Object isInst, String correctAnswer, Double wrongMarks, String quesText, String quesType, Integer questionNumber, Integer quesOrder, Float correctMarks, Integer quesId, List<String> options) {
        this.isInst = isInst;
        this.correctAnswer = correctAnswer;
        this.wrongMarks = wrongMarks;
        this.quesText = quesText;
        this.quesType = quesType;
        this.questionNumber = questionNumber;
        this.quesOrder = quesOrder;
        this.correctMarks = correctMarks;
        this.quesId = quesId;
        this.options = options;
    }


    public Object getIsInst() {
        return isInst;
    }

    public void setIsInst(Object isInst) {
        this.isInst = isInst;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public Double getWrongMarks() {
        return wrongMarks;
    }

    public void setWrongMarks(Double wrongMarks) {
        this.wrongMarks = wrongMarks;
    }

    public String getQuesText() {
        return quesText;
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

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public Integer getQuesOrder() {
        return quesOrder;
    }

    public void setQuesOrder(Integer quesOrder) {
        this.quesOrder = quesOrder;
    }

    public Float getCorrectMarks() {
        return correctMarks;
    }

    public void setCorrectMarks(Float correctMarks) {
        this.correctMarks = correctMarks;
    }

    public Integer getQuesId() {
        return quesId;
    }

    public void setQuesId(Integer quesId) {
        this.quesId = quesId;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
