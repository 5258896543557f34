/*
 * Maps a plan content API response into local PlanContent rows for one plan and parent, used as an
 * RxJava map Function. The constructor supplies the lmsId and parentId written into every row.
 * Each item yields one row in order. The main type is uppercased, the completion text becomes true
 * only for exactly "Completed", and ":00" is appended to the duration, so "20" becomes "20:00".
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.PlanContent

import io.reactivex.functions.Function

import java.util.Locale

class PlanContentMapper(private val lmsId: String, private val parentId: String?) :
    Function<ApiResponse<ArrayList<PlanContent>>, ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent>> {
    override fun apply(response: ApiResponse<ArrayList<PlanContent>>): ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent> {
        val planContentList = ArrayList<com.tordaren.upscguru.data.local.database.model.PlanContent>()
        for (l in response.data) {
            // lmsId.toInt() runs once per item, so a non-numeric lmsId throws
            // NumberFormatException on the first item, while an empty list never parses it. "" +
            // parentId stores the text "null" when parentId is null.
            planContentList.add(
                com.tordaren.upscguru.data.local.database.model.PlanContent(
                    l.id,
                    lmsId.toInt(),
                    l.name,
                    l.thumbnail,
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
