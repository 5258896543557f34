/*
 * Mutable data holder for one scheduled class of a student, tied by class id and student id.
 */
package com.tordaren.upscguru.data.local.database.model

/**
 * Slot, status, date, teacher and name are required, while the other text fields may be null.
 */
data class UserSchedule(
    var slot:String,
    var status:String,
    var addReading:String?,
    var feedback:String?,
    var yourSug:String?,
    var classId:Int,
    var stuId: String,
    var curModBand:String?,
    var impObs:String?,
    var moduleToday:String?,
    var agenda:String?,
    var date:String,
    var teacher:String,
    var name:String
)
