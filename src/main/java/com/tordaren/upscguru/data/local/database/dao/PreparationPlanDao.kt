/*
 * Caches preparation plans in the preparation_plan table, observed as a whole or read one at a
 * time by item_id.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.PreparationPlan

@Dao
interface PreparationPlanDao {

    /**
     * The table name is written out literally here. It equals the PREPARATION_PLAN_TABLE value.
     */
    @Query("SELECT * FROM preparation_plan")
    fun getAllPreparationPlans() : LiveData<List<PreparationPlan>>

    /**
     * lmsId is compared with the item_id column. This read blocks the calling thread.
     */
    @Query("SELECT * FROM preparation_plan where item_id=:lmsId")
    fun getItemByLmsId(lmsId : Int): PreparationPlan

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insert(items: List<PreparationPlan>)


}
