/*
 * Stores chat and notification messages in the UpscGuru table and serves the lists the UI
 * observes. Most list queries hide cleared rows and rows whose modified_at is an empty string, and
 * sort newest CreatedAt first. getAllSeenList reads exactly the rows with an empty modified_at.
 * Per-message flags are changed by notify_id through single-column updates.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.upscguru.data.temp.UpscGuruNoti

@Dao
interface UPSCGuruNotiDao {

    /**
     * In SQLite, IS NOT also lets NULL values through, so rows with a NULL modified_at still
     * appear. getAllnormal runs the same query synchronously.
     */
    @Query("SELECT * FROM UpscGuru where is_cleared = 0 and modified_at IS NOT '' order by CreatedAt desc")
    fun getAll(): LiveData<List<UpscGuruNoti>>

    @Query("SELECT * FROM UpscGuru where is_cleared = 0 and modified_at IS NOT '' order by CreatedAt desc ")
    fun getAllnormal(): List<UpscGuruNoti>

    @Query("SELECT * FROM UpscGuru where chat_type =:chatType and is_cleared = 0 and modified_at IS NOT '' order by CreatedAt desc")
    fun getChatByType(chatType: String): LiveData<List<UpscGuruNoti>>

    /**
     * The search is a substring match on message within one chat_type. An empty searchData matches
     * every message of that type.
     */
    @Query("SELECT * FROM UpscGuru where chat_type =:chatType and is_cleared = 0 and message like '%' || :searchData || '%' and modified_at IS NOT '' order by CreatedAt desc ")
    fun getSearchedChat(chatType: String, searchData: String): LiveData<List<UpscGuruNoti>>



    /**
     * IGNORE keeps a stored row with the same primary key, while insertMultiple replaces it. Only
     * the batch path refreshes existing messages.
     */
    @androidx.room.Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(upscGuruNoti: UpscGuruNoti)

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    fun insertMultiple(upscGuruNoti: List<UpscGuruNoti>)

    @Query("Update UpscGuru Set is_bookmarked=:isBookmarked Where notify_id = :notifyId")
    fun updateIsBookmarked(isBookmarked: Boolean, notifyId: String)

    @Query("Update UpscGuru Set reply_text=:replyId Where notify_id = :notifyId")
    fun updateReplyId(replyId: String, notifyId: String)

    @Query("Update UpscGuru Set is_replied=:isReplied Where notify_id = :notifyId")
    fun updateIsReplied(isReplied: Boolean, notifyId: String)

    /**
     * The value written to modified_at decides whether the row passes the modified_at filters in
     * the list queries.
     */
    @Query("Update UpscGuru Set modified_at=:modifiedAt Where notify_id = :notifyId")
    fun updateModifiedId(modifiedAt: String, notifyId: String)

    @Delete
    fun deleteMultiple(upscGuruNoti: List<UpscGuruNoti>)

    /**
     * Room expands notifyIds into an IN list. Cleared rows are included.
     */
    @Query("SELECT * FROM UpscGuru where notify_id in (:notifyIds)")
    fun getByNotifyId(notifyIds: List<Int>): List<UpscGuruNoti>

    /**
     * Matches the reply_text column that updateReplyId writes. When several rows hold the same
     * value, one of them is returned.
     */
    @Query("SELECT * FROM UpscGuru where reply_text=:replyId")
    fun getItemByReplyId(replyId: String): UpscGuruNoti

    /**
     * Counts every row with a non-null notify_id, cleared ones included.
     */
    @Query("SELECT count(notify_id) FROM UpscGuru")
    fun getRowCount(): Int

    @Query("SELECT * FROM UpscGuru where is_bookmarked=:isBookmarked and is_cleared = 0 and modified_at IS NOT '' order by CreatedAt desc")
    fun getAllBookmarked(isBookmarked: Boolean): LiveData<List<UpscGuruNoti>>

    @Query("SELECT * FROM UpscGuru where is_seen=:isSeen and is_cleared = 0 and modified_at IS NOT '' order by CreatedAt desc")
    fun getAllSeen(isSeen: Boolean): LiveData<List<UpscGuruNoti>>

    /**
     * Unlike the lists above, this query does not filter on is_cleared. IS '' does not match a
     * NULL modified_at.
     */
    @Query("SELECT * FROM UpscGuru where is_seen=:isSeen and bubble_type=:bubbleType and modified_at IS '' order by CreatedAt desc")
    fun getAllSeenList(isSeen: Boolean, bubbleType: String): List<UpscGuruNoti>

    /**
     * Sets is_seen to isSeen on every row whose is_seen equals setIsSeen. For example, (true,
     * false) marks all unseen messages as seen.
     */
    @Query("update UpscGuru set is_seen=:isSeen where is_seen=:setIsSeen")
    fun updateSeenForAll(isSeen: Boolean, setIsSeen: Boolean)


}
