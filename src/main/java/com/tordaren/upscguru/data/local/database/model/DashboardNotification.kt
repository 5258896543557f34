/*
 * Maps one dashboard notification to a row of a Room table.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoGenerate is false, so each insert must supply its own unique id.
 */
@Entity(tableName = "dashboard_notification")
data class DashboardNotification(
    @PrimaryKey(autoGenerate = false)
    var id:Int,
    var stuId:String,
    var date:String,
    var text:String,
    var isAssigned:Boolean,
    var deadline:String,
    var isCompleted:Boolean,
    var isSeen:Boolean
)
