/*
 * Reads, replaces and clears cached chat options, which are grouped by their chatType column.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.ChatOptionModel

@Dao
interface ChatOptionModelDao {

    /**
     * The LiveData re-runs the query and emits again whenever the ChatOptionModel table changes.
     */
    @Query("SELECT * FROM ChatOptionModel WHERE chatType=:chatType")
    fun getOptionByType(chatType: String): LiveData<List<ChatOptionModel>>

    /**
     * REPLACE overwrites any row with the same primary key, so reinserting a fetched list updates
     * the existing rows.
     */
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<ChatOptionModel>)

    @Query("DELETE FROM ChatOptionModel where chatType=:chatType")
    fun deleteByType(chatType: String)

    @Query("DELETE FROM ChatOptionModel")
    fun deleteAll()


}
