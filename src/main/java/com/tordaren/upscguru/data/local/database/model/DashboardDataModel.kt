/*
 * Holds one dashboard item in a mutable data class with no Room annotations.
 */
package com.tordaren.upscguru.data.local.database.model

/**
 * userName has no default, so callers must pass it even when it is null.
 */
data class DashboardDataModel(
    var id:Int,
    var image:String,
    var type:String,
    var subheading:String,
    var title:String,
    var currentTime:Double?=null,
    var userId:Int?=null,
    var isQuizToday:Boolean?=null,
    var userName:String?,
    var winningAmt:Int?=null,
    var startDate:String?=null,
    var isLive:Boolean?=null,
    var timeDiff:String?=null,
    var startTime:Double?=null,
)
