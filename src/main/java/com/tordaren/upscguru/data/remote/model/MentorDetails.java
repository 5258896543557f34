package com.tordaren.upscguru.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The mentor in an envelope's "teacher_details". A student whose mentor is only requested gets
 * an object with a null id. id is numeric, so Gson reads it as a Double.
 */
public class MentorDetails {
    @SerializedName("id")
    @Expose
    private Double id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mentor_pic")
    @Expose
    private String mentorPic;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("rating")
    @Expose
    private String rating;

    public Double getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMentorPic() {
        return mentorPic;
    }

    public String getDescription() {
        return description;
    }

    public String getRating() {
        return rating;
    }
}
