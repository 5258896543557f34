package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A plan from plans/. packId, lmsId and stuId are numbers, id is text; a plan the user is not
 * enrolled in has no stuId or enrollDate.
 */
data class PreparationPlan(
    @SerializedName("name")
    val name: String,
    @SerializedName("pack_id")
    val packId: Int?,
    @SerializedName("id")
    val id: String,
    @SerializedName("lms_id")
    val lmsId: Int?,
    @SerializedName("enroll_date")
    val enrollDate: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("is_enrolled")
    val isEnrolled: Boolean,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("web_url")
    val webUrl: String,
    @SerializedName("pack_name")
    val packName: String?,
    @SerializedName("lms_name")
    val lmsName: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("stu_id")
    val stuId: Int?,
    @SerializedName("target_year")
    val targetYear: String?,
    @SerializedName("order")
    val order: Int?
)
