/*
 * Describes one masterclass as Gson reads it from JSON, with nested Subject, Questions, Skills,
 * Goals, Badges, Assignments and Devices values parsed into their own model types. Several
 * property names differ from their JSON keys, so the SerializedName string, not the property name,
 * decides which key fills each field. Every property defaults to null, and a missing key or JSON
 * null leaves it so.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.Assignments
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.Badges
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.Goals
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.Questions
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.Skills
import com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass.classSession.masterclass.Subject

class Masterclass {


    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("subject")
    @Expose
    var subject: Subject? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Filled from duration_of_class as an integer, whereas ClassSession keeps its own
     * class_duration as a string.
     */
    @SerializedName("duration_of_class")
    @Expose
    var classDuration: Int? = null

    @SerializedName("min_age")
    @Expose
    var minAge: Int? = null

    @SerializedName("max_age")
    @Expose
    var maxAge: Int? = null

    @SerializedName("post_class_description")
    @Expose
    var postClassDescription: String? = null

    @SerializedName("devices")
    @Expose
    var devices: ArrayList<String>? = null

    /**
     * The key string must match the server's spelling exactly; changing it to match the property
     * name would leave this list null.
     */
    @SerializedName("prequel_matser_classes")
    @Expose
    var prequelMasterclasses: ArrayList<Int> ?= null

    @SerializedName("questions")
    @Expose
    var questions: ArrayList<Questions>? = null

    @SerializedName("age")
    @Expose
    var age: ArrayList<String>? = null

    /**
     * Reads masterclass_devices as a single Devices object, separate from the plain string list
     * under devices above.
     */
    @SerializedName("masterclass_devices")
    @Expose
    var devicesUrl: Devices? = null

    @SerializedName("post_class_thumbnail")
    @Expose
    var postClassThumbnail: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("teaser_video")
    @Expose
    var teaserVideo: String? = null

    /**
     * Properties teaser1 through teaser4 take teaser_slideshow_1 through teaser_slideshow_4 in
     * order.
     */
    @SerializedName("teaser_slideshow_1")
    @Expose
    var teaser1: String? = null

    @SerializedName("teaser_slideshow_2")
    @Expose
    var teaser2: String? = null

    @SerializedName("teaser_slideshow_3")
    @Expose
    var teaser3: String? = null

    @SerializedName("teaser_slideshow_4")
    @Expose
    var teaser4: String? = null

    @SerializedName("is_active")
    @Expose
    var isActive: Boolean? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    /**
     * Property named skilss reads the skills key; Kotlin callers must use skilss.
     */
    @SerializedName("skills")
    @Expose
    var skilss: ArrayList<Skills>? = null

    @SerializedName("goals")
    @Expose
    var goals: ArrayList<Goals>? = null

    @SerializedName("badges")
    @Expose
    var badges: ArrayList<Badges>? = null

    @SerializedName("assignments")
    @Expose
    var assignments: ArrayList<Assignments>? = null

    /**
     * kids_allowed comes in as an integer rather than a Boolean.
     */
    @SerializedName("kids_allowed")
    @Expose
    var kidsAllowed: Int? = null

}
