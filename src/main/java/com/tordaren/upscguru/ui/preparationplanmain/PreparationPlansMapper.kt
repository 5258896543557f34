/*
 * Converts a Retrofit response holding preparation plans into local PreparationPlan rows for an
 * RxJava map step. An HTTP failure status is not raised as an error; the method returns an empty
 * list instead. On success, each plan is copied field by field in the order received, and its
 * lmsId is logged.
 */
package com.tordaren.upscguru.ui.preparationplanmain

import com.tordaren.upscguru.data.remote.model.ApiResponse
import com.tordaren.upscguru.data.remote.model.PreparationPlan

import io.reactivex.functions.Function

import retrofit2.Response

import timber.log.Timber

object PreparationPlansMapper :
    Function<Response<ApiResponse<ArrayList<PreparationPlan>>>, ArrayList<com.tordaren.upscguru.data.local.database.model.PreparationPlan>> {
    override fun apply(response: Response<ApiResponse<ArrayList<PreparationPlan>>>): ArrayList<com.tordaren.upscguru.data.local.database.model.PreparationPlan> {
        val prepPlanList = ArrayList<com.tordaren.upscguru.data.local.database.model.PreparationPlan>()
        if (response.isSuccessful) {
            // The !! makes a null body or null data throw NullPointerException. Thrown inside an
            // RxJava map function, this reaches the subscriber as an error.
            for (p in response.body()?.data!!) {
                Timber.e("LMS_ID %s", p.lmsId)
                prepPlanList.add(
                    com.tordaren.upscguru.data.local.database.model.PreparationPlan(
                        p.name,
                        p.packId,
                        p.id,
                        p.lmsId,
                        p.enrollDate,
                        p.startDate,
                        p.isEnrolled,
                        p.thumbnail,
                        p.email,
                        p.webUrl,
                        p.packName,
                        p.lmsName,
                        p.description,
                        p.stuId,
                        p.targetYear,
                        p.order
                    )
                )
            }
        }
        return prepPlanList
    }
}
