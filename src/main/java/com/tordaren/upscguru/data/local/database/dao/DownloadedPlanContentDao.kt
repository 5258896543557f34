/*
 * Tracks downloads of plan content. Each DownloadedPlanContent row is keyed by the sub_id and
 * lms_id pair of a planContent row and carries a download_id, a status and a progress value. The
 * list queries join the two tables into PlanContentAndDownload results. The status and progress
 * updates find their row through download_id alone.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent
import com.tordaren.upscguru.data.local.database.model.PlanContentAndDownload

@Dao
interface DownloadedPlanContentDao {

    /**
     * The WHERE on DownloadedPlanContent.download_id drops planContent rows that have no download
     * row. This left join therefore returns only downloaded content, further limited to lms_id
     * values listed in my_plan.
     */
    @Query("SELECT * FROM planContent" +
            " left JOIN DownloadedPlanContent On planContent.sub_id = DownloadedPlanContent.sub_id AND planContent.lms_id = DownloadedPlanContent.lms_id " +
            " Where DownloadedPlanContent.download_id is not null and planContent.lms_id in (select lms_id from my_plan)")
    fun getAll(): LiveData<List<PlanContentAndDownload>>

    /**
     * Returns the same rows as getAll, also filtered by a substring of download_url. For example,
     * s = "abc" builds the pattern %abc%, and an empty s matches every row.
     */
    @Query("SELECT * FROM planContent" +
            " left JOIN DownloadedPlanContent On planContent.sub_id = DownloadedPlanContent.sub_id AND planContent.lms_id = DownloadedPlanContent.lms_id " +
            " Where planContent.download_url LIKE '%' || :s || '%' and DownloadedPlanContent.download_id is not null and planContent.lms_id in (select lms_id from my_plan)")
    fun getAllSearch(s : String): LiveData<List<PlanContentAndDownload>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDownloaded(item: DownloadedPlanContent)

    /**
     * The LiveData emits null while no row exists for the sub_id and lms_id pair.
     */
    @Query("SELECT * FROM DownloadedPlanContent where sub_id=:subId and lms_id=:lmsId")
    fun getSingleVideo(subId: String, lmsId: String): LiveData<DownloadedPlanContent>

    /**
     * Keyed by download_id, so the row must already hold that id; otherwise nothing changes.
     * updateProgress follows the same rule.
     */
    @Query("Update DownloadedPlanContent Set status=:status  where download_id = :downloadId")
    fun updateStatus(status: Int, downloadId: Long)

    @Query("Update DownloadedPlanContent Set progress=:progress  where download_id = :downloadId")
    fun updateProgress(progress: Double, downloadId: Long)

    /**
     * Deletes by the entity's primary key, unlike deleteBySubId, which matches the sub_id and
     * lms_id columns.
     */
    @Delete
    fun removeDownloaded(item: DownloadedPlanContent)

    @Query("Delete from DownloadedPlanContent where sub_id=:subId and lms_id=:lmsId")
    fun deleteBySubId(subId: String, lmsId: String)


}
