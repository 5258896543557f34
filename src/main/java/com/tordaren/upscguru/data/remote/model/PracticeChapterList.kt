/*
 * Gson maps the chapter-list JSON onto nested data classes: status and body sit at the top, and
 * body holds the list of chapters.
 */
package com.tordaren.upscguru.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The chapters to practise from (api/practice-test/chapter-list/), with no ApiResponse envelope.
 */
data class PracticeChapterList(
    @SerializedName("status")
    val status: String,
    @SerializedName("body")
    val body: Body
) {
    data class Body(
        @SerializedName("chapters")
        val chapters: List<Chapter>
    ) {
        /**
         * Each chapter needs only its id; name and subject may arrive as null, so readers must
         * handle their absence.
         */
        data class Chapter(
            @SerializedName("id")
            val id: Int,
            @SerializedName("name")
            val name: String?,
            @SerializedName("subject")
            val subject: String?
        )
    }
}
