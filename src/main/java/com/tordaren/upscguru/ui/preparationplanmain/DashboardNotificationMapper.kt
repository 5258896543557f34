/*
 * Turns a dashboard notification API response into local notification rows for one student, for
 * use as an RxJava map Function. Each remote item gives one row, in the same order. The row
 * carries the constructor's stuId, the item's fields as received, and false as its last argument.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.DashboardNotification

import io.reactivex.functions.Function

class DashboardNotificationMapper( private val stuId:String) :Function<ApiResponse<ArrayList<DashboardNotification>>, ArrayList<com.tordaren.upscguru.data.local.database.model.DashboardNotification>> {
    override fun apply(response: ApiResponse<ArrayList<DashboardNotification>>): ArrayList<com.tordaren.upscguru.data.local.database.model.DashboardNotification>{
        val dashboardNotificationList=ArrayList<com.tordaren.upscguru.data.local.database.model.DashboardNotification>()
        // An empty data list yields an empty result, and a single stuId is shared by every row.
        for (n in response.data){
            dashboardNotificationList.add(
                com.tordaren.upscguru.data.local.database.model.DashboardNotification(
                    n.id, stuId, n.date, n.text, n.isAssigned, n.deadline, n.isCompleted, false)
            )
        }
        return dashboardNotificationList
    }
}
