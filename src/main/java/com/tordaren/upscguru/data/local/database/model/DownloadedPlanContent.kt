/*
 * Stores the download state of one plan item as a Room row.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * subId is the caller-set primary key, so the table holds at most one row per subId.
 */
@Entity(tableName = "downloaded_plans_content")
data class DownloadedPlanContent (
     @PrimaryKey(autoGenerate = false)
     var subId:Int,
     var lmsId:Int,
     var stuId:Int,
     var downloadId:Long,
     var progress:Int,
     var status:Int,
        )
