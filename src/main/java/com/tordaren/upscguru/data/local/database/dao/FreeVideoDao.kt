/*
 * Reads and writes the free video cache. It uses the free_videos table and a second table,
 * FreeVideoUpdated, whose rows point at free videos through subId. Plain lists come back as
 * LiveData and the paged variants as DataSource.Factory for the Paging library. The Updated
 * queries join both tables into FreeVideoUpdatedLocal results. Like and dislike counters are
 * adjusted in place with single-column updates.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RoomWarnings
import com.tordaren.upscguru.data.local.database.FREE_VIDEOS_TABLE
import com.tordaren.upscguru.data.local.database.model.FreeVideo
import com.tordaren.upscguru.data.local.database.model.FreeVideoUpdatedLocal

/**
 * CURSOR_MISMATCH is silenced because the SELECT * joins return more columns than the result
 * classes map.
 */
@Dao
@SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
interface FreeVideoDao {

    @Query("SELECT * FROM $FREE_VIDEOS_TABLE order by id")
    fun getAllVideos() : LiveData<List<FreeVideo>>

    @Query("SELECT * FROM $FREE_VIDEOS_TABLE order by id")
    fun getAllVideosPaged(): DataSource.Factory<Int, FreeVideo>

    /**
     * Every FreeVideoUpdated row is kept even when no free video matches it. The aliased id column
     * comes from f, so it is null for such rows.
     */
    @Query("SELECT *, f.id as id FROM FreeVideoUpdated s Left join $FREE_VIDEOS_TABLE f on f.sub_id = s.subId order by s.id")
    fun getAllVideosUpdated() : LiveData<List<FreeVideoUpdatedLocal>>

    /**
     * Room expands the list into IN (?, ?, ...). An empty list matches no row, and the paged
     * variant below behaves the same.
     */
    @Query("SELECT * FROM $FREE_VIDEOS_TABLE Where category in (:category) order by id")
    fun getFilterVideos(category: List<String>) : LiveData<List<FreeVideo>>

    @Query("SELECT * FROM $FREE_VIDEOS_TABLE Where category in (:category) order by id")
    fun getFilterVideosPaged(category: List<String>): DataSource.Factory<Int, FreeVideo>

    @Query("SELECT * FROM $FREE_VIDEOS_TABLE where id=:id")
    fun getVideoById(id:Int): LiveData<FreeVideo>

    /**
     * Filtering on f.title drops FreeVideoUpdated rows that have no matching video. The aliased id
     * here comes from n, not f. An empty searchString matches every joined row whose title is not
     * null.
     */
    @Query("SELECT *, n.id as id FROM FreeVideoUpdated n Left join $FREE_VIDEOS_TABLE f on f.sub_id = n.subId" +
            " WHERE f.title LIKE '%' || :searchString || '%' order by n.id")
    fun getSearchVideosUpdated(searchString: String) : LiveData<List<FreeVideoUpdatedLocal>>

    /**
     * IGNORE leaves an existing row with the same primary key untouched, so these inserts never
     * refresh stored data. insert and insertOrIgnore behave the same.
     */
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    fun insert(freeVideo : FreeVideo)

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    fun insertOrIgnore(freeVideo : FreeVideo)

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.IGNORE)
    fun insertOrIgnoreUpdated(freeVideo : FreeVideoUpdatedLocal)

    @Query("DELETE FROM $FREE_VIDEOS_TABLE")
    fun clear()

    @Query("DELETE FROM FreeVideoUpdated")
    fun clearUpdatedLocal()

    /**
     * Matches on the FreeVideoUpdated id, while the counter updates below match
     * free_videos.sub_id.
     */
    @Query("Update FreeVideoUpdated Set likeDislike=:likeDislike Where id = :videoId")
    fun updateLikeDislike(videoId: String, likeDislike: Boolean)

    @Query("Update $FREE_VIDEOS_TABLE Set total_likes=total_likes+1 where sub_id=:videoId")
    fun incrementLike(videoId: String)

    /**
     * The total_likes>0 guard keeps the count from going negative. At 0 the WHERE matches nothing
     * and the row stays at 0. decerementDislike guards total_dlikes the same way.
     */
    @Query("Update $FREE_VIDEOS_TABLE Set total_likes=total_likes-1 where sub_id=:videoId AND total_likes>0")
    fun decerementLike(videoId: String)

    @Query("Update $FREE_VIDEOS_TABLE Set total_dlikes=total_dlikes+1 where sub_id=:videoId")
    fun incrementDislike(videoId: String)

    @Query("Update $FREE_VIDEOS_TABLE Set total_dlikes=total_dlikes-1 where sub_id=:videoId AND total_dlikes>0")
    fun decerementDislike(videoId: String)

}
