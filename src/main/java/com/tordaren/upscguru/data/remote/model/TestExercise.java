package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A test from plans/quiz/ or guru-quiz/ with its questions. duration is in minutes. file is
 * set, as a link or any other JSON value, when the test is a document instead of questions.
 */
public class TestExercise {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("total_questions")
    @Expose
    private Integer totalQuestions;

    @SerializedName("file")
    @Expose
    private Object file;

    @SerializedName("file_type")
    @Expose
    private String fileType;

    @SerializedName("duration")
    @Expose
    private Integer duration;

    @SerializedName("instructions")
    @Expose
    private String instructions;

    @SerializedName("quiz_type")
    @Expose
    private String quizType;

    @SerializedName("questions")
    @Expose
    private List<ExerciseQuestion> questions;

    public String getName() {
        return name;
    }

    public Integer getTotalQuestions() {
        return totalQuestions;
    }

    public Object getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getQuizType() {
        return quizType;
    }

    public List<ExerciseQuestion> getQuestions() {
        return questions;
    }
}
