/*
 * Maps one teacher's assignment to a session from JSON through Gson, carrying ids, class-state
 * flags, earnings and Zoom meeting details. Properties default to null, so absent keys stay null.
 */
package com.tordaren.upscguru.data.remote.model.masterclass_model.allMasterclass

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MasterclassTeacher {


    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Session and teacher arrive as plain integer ids here, unlike ClassSession, which nests a
     * full Masterclass object.
     */
    @SerializedName("session")
    @Expose
    var session: Int? = null

    @SerializedName("teacher")
    @Expose
    var teacher: Int? = null

    @SerializedName("is_zoom_class")
    @Expose
    var isZoomClass: Boolean? = null

    @SerializedName("is_class_started")
    @Expose
    var isClassStarted: Boolean? = null

    @SerializedName("is_class_done")
    @Expose
    var isClassDone: Boolean? = null

    @SerializedName("earning")
    @Expose
    var earning: Int? = null

    @SerializedName("is_confirm")
    @Expose
    var isConfirm: Boolean? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("recording_link")
    @Expose
    var recordingLink: String? = null

    /**
     * Zoom identifiers, links and start and end times are kept as the raw strings from the
     * response; nothing in this class parses them.
     */
    @SerializedName("zoom_id")
    @Expose
    var zoomId: String? = null

    @SerializedName("zoom_link")
    @Expose
    var zoomLink: String? = null

    @SerializedName("zoom_download_url")
    @Expose
    var zoomDownloadUrl: String? = null

    @SerializedName("zoom_play_url")
    @Expose
    var zoomPlayUrl: String? = null

    @SerializedName("zoom_start_time")
    @Expose
    var zoomStartTime: String? = null

    @SerializedName("zoom_end_time")
    @Expose
    var zoomEndTime: String? = null

}
