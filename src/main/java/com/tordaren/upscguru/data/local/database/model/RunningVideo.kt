/*
 * Identifies a running video by its required lmsId; the other fields are optional.
 */
package com.tordaren.upscguru.data.local.database.model

data class RunningVideo(
    val lmsId : String,val subId:String?,val stuId:String?,val thumbnail:String?
)
