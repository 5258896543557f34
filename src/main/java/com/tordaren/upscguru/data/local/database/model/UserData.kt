/*
 * Mutable data holder for a user's profile, where only the id and name are non-null.
 */
package com.tordaren.upscguru.data.local.database.model

data class UserData(
    var userId:String,
    var name:String,
    var language:String?,
    var targetYear:String?,
    var fcmId:String?,
    var phone:String?,
    var email:String?
)
