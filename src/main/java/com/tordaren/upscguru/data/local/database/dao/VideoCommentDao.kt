/*
 * Room access to the video_comments table: lists of comments are inserted with
 * replace-on-conflict, reads are limited to one video and one student, and edits and deletes act
 * on single comments.
 */
package com.tordaren.upscguru.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordaren.upscguru.data.local.database.model.VideoComment

@Dao
interface VideoCommentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<VideoComment?>)

    /**
     * Newest comments come first because of the descending timestamp order.
     */
    @Query("SELECT * FROM video_comments WHERE videoId = :videoId AND stuId = :stuId ORDER BY timestamp DESC")
    fun getAllComments(videoId: Int, stuId: String): LiveData<List<VideoComment?>>

    @Update
    fun updateComment(item: VideoComment)

    @Query("DELETE FROM video_comments WHERE commentId = :commentId")
    fun deleteComment(commentId: String)


}
