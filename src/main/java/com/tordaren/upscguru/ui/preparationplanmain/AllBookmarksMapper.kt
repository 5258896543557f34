/*
 * Converts a bookmarks API response into local database PlanContent rows, and is meant to be
 * plugged into an RxJava map step as a Function. Each remote item becomes one local row, in the
 * same order, and keeps its own lmsId. The parent text is empty and a fixed 0 is passed after the
 * duration. The main type is uppercased with the default locale. Each item's name and path names
 * are logged at error level.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.PlanContent

import io.reactivex.functions.Function

import java.util.Locale

import timber.log.Timber

object AllBookmarksMapper :
    Function<ApiResponse<List<PlanContent>>, ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent>> {
    override fun apply(response: ApiResponse<List<PlanContent>>): ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent> {
        val planContentList = ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent>()
        for (l in response.data) {
            Timber.e("stitle %s", l.name)

            // The completion check is an exact, case-sensitive match, so null or "completed" gives
            // false. A duration of "45" is stored as "45:00".
            planContentList.add(
                com.tordaren.upscguru.data.local.database.model.PlanContent(
                    l.id,
                    l.lmsId,
                    l.name,
                    l.thumbnail,
                    "", l.completedTasks, l.totalTasks,
                    l.type, l.bookmarked, l.link,
                    l.likeDislike,
                    l.notes,
                    l.feedback,
                    l.reportId,
                    l.mainType.uppercase(Locale.getDefault()),
                    l.ids, if (l.isCompleted != null) l.isCompleted.equals("Completed")
                    else false,
                    l.duration + ":00",
                    0, l.pathNames, l.encryptLink, likedCount = l.likedCount, dislikedCount = l.dislikedCount, order_id = l.orderId
                )
            )
            Timber.e("Path NAme %s", l.pathNames)
        }
        return planContentList
    }
}
