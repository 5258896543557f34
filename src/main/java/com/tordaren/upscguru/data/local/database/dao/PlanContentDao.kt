/*
 * Caches plan content rows, each addressed by a sub_id and lms_id pair, and serves the lists,
 * lookups and searches that read them back as LiveData. Besides the fetched fields, rows keep
 * per-user state: completion, bookmark, seek position, like state, notes, feedback and a test
 * report id. Each of these is changed by its own single-column update. Refreshes go through the
 * REPLACE inserts and the delete methods.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordaren.upscguru.data.local.database.model.PlanContent

@Dao
interface PlanContentDao {


    /**
     * REPLACE deletes the clashing row and inserts the new one. Any local state column is
     * therefore reset to whatever the incoming object carries. insertPlanContentsForBookmarks does
     * the same.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlanContents(contents: List<PlanContent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlanContentsForBookmarks(contents: List<PlanContent>)

    @Update
    fun updatePlanContent(contents: List<PlanContent>)


    @Query("Select * from planContent where parentId=:parentId and lms_id=:lmsId order by sub_order_id")
    fun getPlanSubContentList(parentId: String,lmsId: String) : LiveData<List<PlanContent>>

    /**
     * Room binds by parameter name, so type goes to the type column and mainType to sub_type,
     * whatever the argument order.
     */
    @Query("Select * from planContent where lms_id=:lmsId and type=:type and sub_type=:mainType order by sub_order_id")
    fun getMainPlanContentList(lmsId: String,mainType:String,type:String) : LiveData<List<PlanContent>>

    /**
     * getTestById runs the same query. One row is expected for the pair, and the LiveData emits
     * null when none exists.
     */
    @Query("Select * from planContent where sub_id=:subId and lms_id=:lmsId order by sub_order_id")
    fun getVideoById(lmsId: String,subId: String) : LiveData<PlanContent>

    @Query("Select * from planContent where sub_id=:subId and lms_id=:lmsId order by sub_order_id")
    fun getTestById(lmsId: String,subId: String) : LiveData<PlanContent>

    /**
     * The search term is wrapped as %term% and matched against subject and tag, so an empty term
     * returns every row of that lms_id and type. getSearchSubjectResult runs the same query.
     */
    @Query("Select * from planContent where (subject like '%' || :searchString || '%' or tag like '%' || :searchString || '%') and lms_id=:lmsId and type=:type order by sub_order_id")
    fun getSearchResult(lmsId: String,searchString: String,type:String) : LiveData<List<PlanContent>>

    @Query("Select * from planContent where (subject like '%' || :searchString || '%' or tag like '%' || :searchString || '%') and lms_id=:lmsId and type=:type order by sub_order_id")
    fun getSearchSubjectResult(lmsId: String,searchString: String,type:String) : LiveData<List<PlanContent>>

    @Query("Update planContent set isCompleted=:isCompleted where sub_id=:subId and lms_id=:lmsId")
    fun updateCompletedValue(isCompleted: Boolean, subId: String,lmsId: String)

    @Query("Update planContent set bookmarked=:value where sub_id=:subId and lms_id=:lmsId")
    fun setBookmarkeValue(value: Boolean, lmsId: Int,subId: Int)

    /**
     * position is nullable, so passing null clears the stored seek position.
     */
    @Query("Update planContent set seekPosition=:position where sub_id=:subId and lms_id=:lmsId")
    fun updateSeekPosition(position: Long?,subId: String,lmsId: String)

    @Query("Update planContent Set isLiked=:likeDislike Where sub_id=:subId and lms_id=:lmsId")
    fun updateLikeDislike(likeDislike: Boolean,subId: String,lmsId: String)

    @Query("Update planContent Set videoNote=:notes Where sub_id=:subId and lms_id=:lmsId")
    fun updateNotes(notes: String,subId: String,lmsId: String)

    @Query("Update planContent Set videoFeedBack=:feedback Where sub_id=:subId and lms_id=:lmsId")
    fun updateFeedBack(feedback: String,subId: String,lmsId: String)

    @Query("Update planContent Set testReportId=:reportId Where sub_id=:subId and lms_id=:lmsId")
    fun updateTestReportId(reportId: String,subId: String,lmsId: String)

    @Query("Update planContent Set total_likes=total_likes+1 where sub_id=:subId and lms_id=:lmsId")
    fun incrementLike(subId: String,lmsId: String)

    /**
     * The >0 guards on the decrement methods keep the counters at zero instead of going negative.
     * The increments have no upper bound.
     */
    @Query("Update planContent Set total_likes=total_likes-1 where sub_id=:subId and lms_id=:lmsId AND total_likes>0")
    fun decerementLike(subId: String,lmsId: String)

    @Query("Update planContent Set total_dlikes=total_dlikes+1 where sub_id=:subId and lms_id=:lmsId")
    fun incrementDislike(subId: String,lmsId: String)

    @Query("Update planContent Set total_dlikes=total_dlikes-1 where sub_id=:subId and lms_id=:lmsId AND total_dlikes>0")
    fun decerementDislike(subId: String,lmsId: String)

    /**
     * Removes the rows under parentId whose subId is not one of items.
     */
    @Query("Delete from planContent where parentId=:parentId and subId not in (:items)")
    fun deleteForRefresh(items: List<Int>, parentId: String?)

    /**
     * Removes every row tagged 'Subjects', whatever its lms_id.
     */
    @Query("Delete from planContent where contentTag = 'Subjects'")
    fun refreshSubject()

    /**
     * Synchronous read of the rows whose parentId is -1, across every lms_id.
     */
    @Query("Select * from planContent where parentId= -1")
    fun selectSubject(): List<PlanContent>

    /**
     * Not limited to an lms_id, so bookmarked rows come from every plan.
     */
    @Query("Select * from planContent where bookmarked=:value")
    fun getAllBookmarked(value : Boolean): LiveData<List<PlanContent>>

    /**
     * The strings in ids are compared with download_url. An empty list returns no rows, and the
     * read blocks the calling thread.
     */
    @Query("select * from planContent where download_url in (:ids)")
    fun getVideoListByIds(ids: List<String>): List<PlanContent>

    /**
     * Searches bookmarked rows across all plans, using the same %term% match on subject and tag.
     */
    @Query("Select * from planContent where (subject like '%' || :searchString || '%' or tag like '%' || :searchString || '%') and bookmarked=:value " +
            "order by sub_order_id")
    fun getAllSearchedBookmarked(searchString : String,value : Boolean): LiveData<List<PlanContent>>

}
