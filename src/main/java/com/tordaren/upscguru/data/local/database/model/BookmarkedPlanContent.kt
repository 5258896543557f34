/*
 * Room entity for bookmarked_plan_content, keyed by subId alone, so each subId can be stored only
 * once; only pathNames may be null.
 */
package com.tordaren.upscguru.data.local.database.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmarked_plan_content")
data class BookmarkedPlanContent(
    @NonNull @PrimaryKey
    var subId: Int,
    @NonNull
    var lmsId: Int,
    var pathNames: String?,
    @NonNull
    var name: String
) {

}
