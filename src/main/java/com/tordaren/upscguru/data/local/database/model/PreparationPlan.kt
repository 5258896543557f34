/*
 * Holds one preparation plan as mutable data; name, id, thumbnail, webUrl, description and
 * isEnrolled are required, while enrollment, pack and student fields may be null.
 */
package com.tordaren.upscguru.data.local.database.model

data class PreparationPlan(
    var name: String,
    var packId: Int?,
    var id: String,
    var lmsId: Int?,
    var enrollDate: String?,
    var startDate: String?,
    var isEnrolled: Boolean,
    var thumbnail: String,
    var email: String?,
    var webUrl: String,
    var packName: String?,
    var lmsName: String?,
    var description: String,
    var stuId: Int?,
    var targetYear: String?,
    var order : Int?
)
