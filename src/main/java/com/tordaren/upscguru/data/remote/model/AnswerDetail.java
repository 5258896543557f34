/*
 * Holds one question's result as parsed from JSON by Gson: the question text, the expected and the
 * student's answers, an explanation, marks, a linked document and a correctness flag. Each field
 * is mapped to its snake_case key by @SerializedName and is read or replaced through its own
 * getter and setter. No method checks or derives a value.
 */
package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed types, so a key missing from the JSON leaves its field null rather than 0
 * or false. Callers that unbox questionNumber, questionId or correct must test for null first.
 */
public class AnswerDetail {
    @Expose
    @SerializedName("answer_exp")
    private String answerExp;
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("correct_ans")
    private String correctAns;
    @Expose
    @SerializedName("question_number")
    private Integer questionNumber;
    @Expose
    @SerializedName("question_type")
    private String questionType;
    @Expose
    @SerializedName("question_id")
    private Integer questionId;

    @Expose
    @SerializedName("stu_answer")
    private String stuAnswer;

    /**
     * Marks arrive as text, not a number, so any arithmetic on them needs parsing by the caller.
     */
    @Expose
    @SerializedName("marks")
    private String marks;

    @Expose
    @SerializedName("document")
    private String document;

    /**
     * Has three states: true, false, or null when the response omitted the key.
     */
    @Expose
    @SerializedName("correct")
    private Boolean correct;

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }


    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public Boolean getCorrect() {
        return correct;
    }

    public void setCorrect(Boolean correct) {
        this.correct = correct;
    }

    /**
     * Lets Gson create an instance before it fills the fields by reflection. Every field starts
     * null.
     */
    public AnswerDetail() {
    }

    /**
     * Sets all ten fields in the order given. Two runs of three String parameters sit side by side
     * (answerExp, question, correctAns and stuAnswer, marks, document), so swapped arguments still
     * compile.
     */
    public AnswerDetail(String answerExp, String question, String correctAns, Integer questionNumber, String questionType, Integer questionId, String stuAnswer, String marks, String document, Boolean correct) {
        this.answerExp = answerExp;
        this.question = question;
        this.correctAns = correctAns;
        this.questionNumber = questionNumber;
        this.questionType = questionType;
        this.questionId = questionId;
        this.stuAnswer = stuAnswer;
        this.marks = marks;
        this.document=document;
        this.correct=correct;
    }

    public String getAnswerExp() {
        return answerExp;
    }

    public void setAnswerExp(String answerExp) {
        this.answerExp = answerExp;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCorrectAns() {
        return correctAns;
    }

    public void setCorrectAns(String correctAns) {
        this.correctAns = correctAns;
    }

    public Integer getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(Integer questionNumber) {
        this.questionNumber = questionNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }
}
