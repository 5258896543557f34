/*
 * Caches dashboard rows: insertAll upserts by primary key, deleteAll empties the table, and getAll
 * observes it.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.DashboardDataModel

@Dao
interface DashboardDataModelDao {

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM DashboardDataModel")
    fun getAll(): LiveData<List<DashboardDataModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<DashboardDataModel>)

    @Query("DELETE FROM DashboardDataModel")
    fun deleteAll()


}
