/*
 * Room entity that keeps one row of mentor details for each student, keyed by stu_id.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only stu_id and mentorStatus are non-null, so a row can hold a status while every mentor field
 * stays null; a given stu_id can match only one row.
 */
@Entity(tableName = "mentorDetails")
data class MentorDetails (
    @PrimaryKey
    var stu_id:String,

    @ColumnInfo(name = "mentorStatus")
    var mentorStatus:String,
    @ColumnInfo(name = "mentorId")
    var mentorId:String?,
    @ColumnInfo(name = "mentorName")
    var mentorName:String?,
    @ColumnInfo(name = "mentorPic")
    var mentorPic:String?,
    @ColumnInfo(name = "mentorDescription")
    var mentorDescription:String?,
    @ColumnInfo(name = "mentorRating")
    var mentorRating:String?
)
