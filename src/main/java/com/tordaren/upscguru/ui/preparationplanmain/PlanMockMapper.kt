/*
 * Builds local PlanContent rows from a mock plan API response, using the same field mapping as
 * PlanContentMapper. Every row takes lmsId and parentId from the constructor. lmsId is parsed with
 * toInt for each item, so a non-numeric value throws NumberFormatException, and a null parentId
 * becomes the text "null". Completion is true only for the exact text "Completed", and a duration
 * such as "30" is stored as "30:00".
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.PlanContent

import io.reactivex.functions.Function

import java.util.Locale

class PlanMockMapper(private val lmsId: String, private val parentId: String?) :
    Function<ApiResponse<ArrayList<PlanContent>>, ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent>> {
    override fun apply(response: ApiResponse<ArrayList<PlanContent>>): ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent> {
        val planContentList =
            ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent>()
        // Rows keep the order of response.data. An empty list gives an empty result without lmsId
        // ever being parsed.
        for (l in response.data) {
            planContentList.add(
                com.tordaren.upscguru.data.local.database.model.PlanContent(
                    l.id,
                    lmsId.toInt(),
                    l.name,
                    l.thumbnail,
                    // Top-level rows get the text "null" like the content rows, so the content
                    // load's refreshSubject (parentId is null) does not delete the mock subjects.
                    "" + parentId, l.completedTasks, l.totalTasks,
                    l.type, l.bookmarked, l.link,
                    l.likeDislike,
                    l.notes,
                    l.feedback,
                    l.reportId,
                    l.mainType.uppercase(Locale.getDefault()),
                    l.ids, if (l.isCompleted != null) l.isCompleted.equals("Completed")
                    else false,
                    l.duration + ":00",
                     pathNames = l.pathNames,
                    encryptedLink = l.encryptLink,
                    likedCount = l.likedCount,
                    dislikedCount = l.dislikedCount,
                    order_id = l.orderId
                )
            )
        }
        return planContentList
    }
}
