/*
 * Stores and reads PlanContent rows in a single SQLite table through Room. Writes go through three
 * entity adapters (insert-or-replace, insert-or-ignore, and update matched by lmsId and subId),
 * twelve shared keyed statements (one DELETE and eleven single-column UPDATEs) and one DELETE
 * built per call. Every write runs inside a transaction on the RoomDatabase held in __db. Reads
 * either return a list straight away on the calling thread, or wrap a bound RoomSQLiteQuery in
 * LiveData that runs the query again whenever the PlanContent table is invalidated, so writes made
 * here reach active observers. Every read maps all 26 columns into a PlanContent using the same
 * NULL handling and 0/1 boolean encoding that the writers use.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.PlanContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Silences unchecked warnings. The adapter fields below use raw types, so passing a
 * List<PlanContent> to their insert and handleMultiple methods is an unchecked call.
 */
@SuppressWarnings("unchecked")
public final class PlanContentDao_Impl implements PlanContentDao {
  /**
   * All statements here are compiled against this database and all transactions are opened on it.
   * The same instance supplies the query executor and the invalidation tracker that drive the
   * LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Adapter whose SQL replaces a conflicting row. Only insertPlanContents uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlanContent;

  /**
   * Second insert adapter with the same column binding but an IGNORE conflict clause, so rows
   * already stored stay as they are. Only insertPlanContentsForBookmarks uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlanContent_1;

  /**
   * Rewrites all 26 columns of the row whose lmsId and subId equal the entity's own. Only
   * updatePlanContent uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlanContent;

  /**
   * Shared DELETE for the same set of rows that selectSubject reads: those whose parentId is NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfRefreshSubject;

  /**
   * Shared UPDATE of the likeDislike column for one row, keyed by subId and then lmsId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikeDislike;

  /**
   * Adds one to likedCount. incrementLike acquires and releases it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementLike;

  /**
   * Decrement counterpart to the statement above. decerementLike acquires and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecerementLike;

  /**
   * Adds one to dislikedCount, keyed the same way as the like counters.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementDislike;

  /**
   * Subtracts one from dislikedCount. decerementDislike acquires and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecerementDislike;

  /**
   * Writes the isCompleted flag as 1 or 0 for one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCompletedValue;

  /**
   * Replaces the feedBack text of one row. Binding null stores NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedBack;

  /**
   * Replaces the notes text of one row. Binding null stores NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateNotes;

  /**
   * Replaces reportId for one row. Its SQL is spaced differently from the others but keys on the
   * same two columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTestReportId;

  /**
   * Stores videoSeekPosition as an integer. A null Long stores NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSeekPosition;

  /**
   * Writes the bookmarked flag. Its WHERE clause takes lmsId before subId, and it binds both keys
   * as integers, not text.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetBookmarkeValue;

  /**
   * Builds every adapter and shared statement up front. None of them compiles SQL here: each one
   * compiles its statement on first acquire, so construction does no database I/O.
   */
  public PlanContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insert(list) binds and runs this one statement for each element in turn. Because the SQL
    // uses OR REPLACE, an incoming PlanContent that clashes with a stored row on a uniqueness
    // constraint causes SQLite to delete that row and write the new one. Every column then holds
    // the incoming object's value, including locally edited ones such as notes, bookmarked,
    // videoSeekPosition and the like counters.
    this.__insertionAdapterOfPlanContent = new EntityInsertionAdapter<PlanContent>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholder order define bind positions 1 to 26 below. To add or
        // move a column, change this string, the bind method and the other two adapters together;
        // otherwise values land in the wrong columns without any error.
        return "INSERT OR REPLACE INTO `PlanContent`(`subId`,`lmsId`,`name`,`thumbnail`,`parentId`,`completedTask`,`totalTask`,`type`,`bookmarked`,`link`,`likeDislike`,`notes`,`feedBack`,`reportId`,`mainType`,`pathIds`,`isCompleted`,`duration`,`videoSeekPosition`,`pathNames`,`encryptedLink`,`likedCount`,`dislikedCount`,`downloadProgress`,`downloadFilePath`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanContent value) {
        // subId and lmsId come from primitive getters, so they are always bound as integers and
        // never as NULL. Positions 1 and 2 match the first two names in the column list.
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        // Each nullable String is checked before binding because bindString rejects a null
        // argument. A null name is stored as SQL NULL, not as an empty string.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        // The Integer task counts unbox through bindLong only after the null check. Without the
        // check, a missing count would throw a NullPointerException while unboxing and abort the
        // whole batch.
        if (value.getCompletedTask() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCompletedTask());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTask());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final Integer _tmp;
        // Boolean columns are stored as 0/1 integers, with NULL kept as a separate state.
        // Boolean.TRUE binds 1, FALSE binds 0 and null binds NULL, so reading the row back returns
        // the same three states.
        _tmp = value.getBookmarked() == null ? null : (value.getBookmarked() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        final Integer _tmp_1;
        // likeDislike uses the same three-state encoding. Position 11 is also the column that
        // updateLikeDislike overwrites, with 1 or 0 only.
        _tmp_1 = value.getLikeDislike() == null ? null : (value.getLikeDislike() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getFeedBack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedBack());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportId());
        }
        if (value.getMainType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMainType());
        }
        if (value.getPathIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathIds());
        }
        final Integer _tmp_2;
        // Position 17 holds the completion flag. Here it can be NULL; the later
        // updateCompletedValue writes only 1 or 0.
        _tmp_2 = value.isCompleted() == null ? null : (value.isCompleted() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDuration());
        }
        // videoSeekPosition is a Long bound with bindLong, so the full 64-bit value is kept. A
        // null leaves the column NULL, which reads back as a null Long.
        if (value.getVideoSeekPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVideoSeekPosition());
        }
        if (value.getPathNames() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPathNames());
        }
        if (value.getEncryptedLink() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEncryptedLink());
        }
        // likedCount and dislikedCount may be stored as NULL here. The increment and decrement
        // statements then leave them NULL, because in SQL, NULL plus or minus 1 is NULL.
        if (value.getLikedCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDislikedCount());
        }
        // downloadProgress has a primitive float getter, so it is never NULL. The float widens to
        // double for bindDouble, and every read narrows it back with getFloat.
        stmt.bindDouble(24, value.getDownloadProgress());
        if (value.getDownloadFilePath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDownloadFilePath());
        }
        // A null order_id stores NULL. In an ascending ORDER BY, SQLite sorts NULLs before any
        // number, so such rows come first in the lists ordered by order_id.
        if (value.getOrder_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOrder_id());
        }
      }
    };
    // With the insert-or-ignore adapter, a PlanContent that clashes with a stored row is skipped
    // and that row keeps its columns as they were; new rows are written in full. Apart from the
    // conflict clause, its SQL and binding match the replace adapter exactly.
    this.__insertionAdapterOfPlanContent_1 = new EntityInsertionAdapter<PlanContent>(__db) {
      @Override
      public String createQuery() {
        // Uses the same 26-column order as the replace adapter, so bind positions are shared; only
        // OR IGNORE differs. An ignored row does not make insert throw, so a batch with clashes
        // still commits.
        return "INSERT OR IGNORE INTO `PlanContent`(`subId`,`lmsId`,`name`,`thumbnail`,`parentId`,`completedTask`,`totalTask`,`type`,`bookmarked`,`link`,`likeDislike`,`notes`,`feedBack`,`reportId`,`mainType`,`pathIds`,`isCompleted`,`duration`,`videoSeekPosition`,`pathNames`,`encryptedLink`,`likedCount`,`dislikedCount`,`downloadProgress`,`downloadFilePath`,`order_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanContent value) {
        // From here on, binding repeats the replace adapter position for position. The two must
        // stay in step, because their column lists are identical.
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        if (value.getCompletedTask() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCompletedTask());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTask());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final Integer _tmp;
        // Booleans use the same NULL/0/1 encoding as every other writer in this class. That is
        // what lets getAllBookmarked find these rows with bookmarked=1.
        _tmp = value.getBookmarked() == null ? null : (value.getBookmarked() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getLikeDislike() == null ? null : (value.getLikeDislike() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getFeedBack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedBack());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportId());
        }
        if (value.getMainType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMainType());
        }
        if (value.getPathIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathIds());
        }
        final Integer _tmp_2;
        _tmp_2 = value.isCompleted() == null ? null : (value.isCompleted() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDuration());
        }
        if (value.getVideoSeekPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVideoSeekPosition());
        }
        if (value.getPathNames() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPathNames());
        }
        if (value.getEncryptedLink() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEncryptedLink());
        }
        if (value.getLikedCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDislikedCount());
        }
        // Every value is bound even for an element that will be ignored. SQLite decides to skip
        // the row only when the insert runs, after binding.
        stmt.bindDouble(24, value.getDownloadProgress());
        if (value.getDownloadFilePath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDownloadFilePath());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOrder_id());
        }
      }
    };
    // updatePlanContent runs this adapter. handleMultiple binds and runs the statement once per
    // element. An element whose lmsId and subId match no row changes nothing, and no row is
    // created for it.
    this.__updateAdapterOfPlanContent = new EntityDeletionOrUpdateAdapter<PlanContent>(__db) {
      @Override
      public String createQuery() {
        // There are 26 SET placeholders followed by two WHERE placeholders, 28 in all. subId and
        // lmsId appear on both sides and receive the same values, so the key columns are written
        // back unchanged. OR ABORT turns a constraint failure into an exception; in
        // updatePlanContent that skips setTransactionSuccessful and rolls back the whole batch.
        return "UPDATE OR ABORT `PlanContent` SET `subId` = ?,`lmsId` = ?,`name` = ?,`thumbnail` = ?,`parentId` = ?,`completedTask` = ?,`totalTask` = ?,`type` = ?,`bookmarked` = ?,`link` = ?,`likeDislike` = ?,`notes` = ?,`feedBack` = ?,`reportId` = ?,`mainType` = ?,`pathIds` = ?,`isCompleted` = ?,`duration` = ?,`videoSeekPosition` = ?,`pathNames` = ?,`encryptedLink` = ?,`likedCount` = ?,`dislikedCount` = ?,`downloadProgress` = ?,`downloadFilePath` = ?,`order_id` = ? WHERE `lmsId` = ? AND `subId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanContent value) {
        // Positions 1 to 26 follow the SET list in the same order as the insert adapters, which is
        // why this block mirrors theirs.
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        if (value.getCompletedTask() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCompletedTask());
        }
        if (value.getTotalTask() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotalTask());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final Integer _tmp;
        _tmp = value.getBookmarked() == null ? null : (value.getBookmarked() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLink());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getLikeDislike() == null ? null : (value.getLikeDislike() ? 1 : 0);
        // likeDislike is sent in full here. An update built from an older PlanContent overwrites
        // any newer value that updateLikeDislike has written since.
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getFeedBack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFeedBack());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReportId());
        }
        if (value.getMainType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMainType());
        }
        if (value.getPathIds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPathIds());
        }
        final Integer _tmp_2;
        _tmp_2 = value.isCompleted() == null ? null : (value.isCompleted() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDuration());
        }
        if (value.getVideoSeekPosition() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getVideoSeekPosition());
        }
        if (value.getPathNames() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPathNames());
        }
        if (value.getEncryptedLink() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEncryptedLink());
        }
        // The like counters are also written back from the object. Counts changed since the object
        // was read, for example by incrementLike, are replaced with the object's values.
        if (value.getLikedCount() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDislikedCount());
        }
        stmt.bindDouble(24, value.getDownloadProgress());
        if (value.getDownloadFilePath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDownloadFilePath());
        }
        if (value.getOrder_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getOrder_id());
        }
        // Positions 27 and 28 fill the WHERE clause, which names lmsId before subId, the reverse
        // of the SET list. For an entity with subId 5 and lmsId 3, position 27 gets 3 and position
        // 28 gets 5. Swapping these two lines would target the row with lmsId 5 and subId 3.
        stmt.bindLong(27, value.getLmsId());
        stmt.bindLong(28, value.getSubId());
      }
    };
    // This statement has no parameters, so it needs no binding. It removes every row whose
    // parentId is NULL and leaves all rows that have a parent.
    this.__preparedStmtOfRefreshSubject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM PlanContent WHERE parentId is null";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLikeDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders come in the order likeDislike, subId, lmsId, and updateLikeDislike binds
        // positions 1 to 3 in that order.
        String _query = "UPDATE PlanContent SET likeDislike=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The addition happens inside SQLite, so the new count does not depend on a value the app
        // read earlier; two calls add 2 in total. A NULL likedCount stays NULL.
        String _query = "UPDATE PlanContent SET likedCount=likedCount+1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDecerementLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL applies no floor, so a likedCount of 0 becomes -1 after this statement runs.
        String _query = "UPDATE PlanContent SET likedCount=likedCount-1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the like increment, applied to dislikedCount. Each call touches exactly
        // one counter column; nothing here moves a count from likes to dislikes.
        String _query = "UPDATE PlanContent SET dislikedCount=dislikedCount+1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDecerementDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Subtracts from dislikedCount with no floor, so 0 becomes -1. A NULL count stays NULL.
        String _query = "UPDATE PlanContent SET dislikedCount=dislikedCount-1 WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCompletedValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Completion is written as 1 or 0 only. This statement cannot restore the NULL state that
        // the entity adapters can store.
        String _query = "UPDATE PlanContent SET isCompleted=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedBack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound text replaces the whole feedBack value; nothing is appended.
        String _query = "UPDATE PlanContent SET feedBack=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // notes is overwritten in full. Binding null clears it to NULL.
        String _query = "UPDATE PlanContent SET notes=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTestReportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra spaces around = do not change the meaning. The key order is still subId and
        // then lmsId, which is what updateTestReportId binds.
        String _query = "UPDATE PlanContent SET reportId =? WHERE subId =? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeekPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates one integer column per call, keyed by subId and then lmsId like the other keyed
        // statements.
        String _query = "UPDATE PlanContent SET videoSeekPosition=? WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetBookmarkeValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Here the key order is lmsId and then subId; the trailing space is harmless.
        // setBookmarkeValue binds positions 2 and 3 to match this order, not the subId-first order
        // used elsewhere.
        String _query = "UPDATE PlanContent SET bookmarked=? WHERE lmsId=? AND subId=? ";
        return _query;
      }
    };
  }

  /**
   * Writes the list through the replace adapter inside one transaction. Either every element is
   * stored, or, if any insert throws, none are. An empty list opens and commits an empty
   * transaction.
   */
  @Override
  public void insertPlanContents(List<PlanContent> mainContentLists) {
    // RoomDatabase.beginTransaction refuses to run on the main thread unless the database was
    // built to allow main-thread queries.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanContent.insert(mainContentLists);
      // Success is marked only after the insert loop returns, so an exception skips this line and
      // endTransaction rolls back every insert made so far.
      __db.setTransactionSuccessful();
    } finally {
      // Because endTransaction sits in finally, the transaction is always closed. After a commit,
      // Room checks for changed tables and notifies the LiveData queries in this class.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction shape as insertPlanContents, but with the ignore adapter. Elements that clash
   * with stored rows are dropped, so the bookmarks, notes, seek positions and counters already
   * stored for them are kept.
   */
  @Override
  public void insertPlanContentsForBookmarks(List<PlanContent> mainContentLists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlanContent_1.insert(mainContentLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each element by its lmsId and subId in one transaction. Elements with no matching row
   * are skipped without error, while a constraint failure on any element rolls back all of them.
   */
  @Override
  public void updatePlanContent(List<PlanContent> mainContentLists) {
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows changed. The result is dropped here because this
      // method returns void.
      __updateAdapterOfPlanContent.handleMultiple(mainContentLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every top-level row, meaning those with a NULL parentId, in one transaction. Rows that
   * have a parentId are not touched by this SQL.
   */
  @Override
  public void refreshSubject() {
    // acquire returns the cached compiled statement, or a new one if another call currently holds
    // it. It must therefore be paired with the release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRefreshSubject.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, once it is no longer in use. If release
      // were skipped, the cached statement would stay marked as busy and every later call would
      // compile a new one.
      __preparedStmtOfRefreshSubject.release(_stmt);
    }
  }

  /**
   * Sets likeDislike for the row matching subId and lmsId. The like counters are left alone; they
   * change only through incrementLike and the related methods.
   */
  @Override
  public void updateLikeDislike(boolean likeDislike, String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The primitive boolean maps to 1 or 0, so this method cannot write the NULL state.
      _tmp = likeDislike ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null subId binds NULL. In SQL, subId=NULL is never true, so the update then changes no
      // rows.
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      // The count of changed rows is not checked, so an unknown id pair is not treated as an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikeDislike.release(_stmt);
    }
  }

  /**
   * Runs the likedCount+1 statement for one row in its own transaction. Concurrent calls each add
   * one, because SQLite computes the sum from the stored value, not from a value the app read
   * earlier.
   */
  @Override
  public void incrementLike(String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementLike.acquire();
    __db.beginTransaction();
    try {
      // This statement has only two placeholders: subId at position 1 and lmsId at position 2.
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementLike.release(_stmt);
    }
  }

  /**
   * Runs the likedCount-1 statement for one row. Calling it more often than incrementLike drives
   * the stored count below its starting value, with no floor.
   */
  @Override
  public void decerementLike(String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecerementLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecerementLike.release(_stmt);
    }
  }

  /**
   * Adds one to dislikedCount for the row keyed by subId and lmsId. A row whose count is NULL
   * keeps NULL.
   */
  @Override
  public void incrementDislike(String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementDislike.release(_stmt);
    }
  }

  /**
   * Subtracts one from dislikedCount. As with the like decrement, a missing row or a null id
   * changes nothing.
   */
  @Override
  public void decerementDislike(String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecerementDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 2;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecerementDislike.release(_stmt);
    }
  }

  /**
   * Writes the completion flag for one row. With a null lmsId the WHERE clause matches nothing and
   * the call has no effect.
   */
  @Override
  public void updateCompletedValue(boolean isCompleted, String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCompletedValue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCompleted ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCompletedValue.release(_stmt);
    }
  }

  /**
   * Replaces feedBack for one row. Unlike the boolean setters, null is an accepted value here and
   * stores NULL.
   */
  @Override
  public void updateFeedBack(String feedBack, String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedBack.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (feedBack == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, feedBack);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFeedBack.release(_stmt);
    }
  }

  /**
   * Overwrites the notes column for one row. An empty string and null are stored differently, as
   * '' and NULL respectively.
   */
  @Override
  public void updateNotes(String notes, String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotes.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (notes == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notes);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotes.release(_stmt);
    }
  }

  /**
   * Stores reportId for one row. Passing null clears it.
   */
  @Override
  public void updateTestReportId(String reportId, String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTestReportId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (reportId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, reportId);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTestReportId.release(_stmt);
    }
  }

  /**
   * Saves a seek position as a Long, so a value such as 125000 is stored as the integer 125000 and
   * read back unchanged by getLong. Passing null clears the column, and getVideoById then reports
   * a null videoSeekPosition.
   */
  @Override
  public void updateSeekPosition(Long videoSeekPosition, String subId, String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeekPosition.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (videoSeekPosition == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, videoSeekPosition);
      }
      _argIndex = 2;
      if (subId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, subId);
      }
      _argIndex = 3;
      if (lmsId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lmsId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSeekPosition.release(_stmt);
    }
  }

  /**
   * Sets bookmarked to 1 or 0. The ids are primitive ints bound with bindLong, so no null checks
   * are needed. The parameter order, lmsId and then subId, matches the SQL's WHERE order and is
   * bound directly as positions 2 and 3.
   */
  @Override
  public void setBookmarkeValue(boolean isBookMarked, int lmsId, int subId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBookmarkeValue.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isBookMarked ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, lmsId);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, subId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetBookmarkeValue.release(_stmt);
    }
  }

  /**
   * Reads every top-level row, meaning those with a NULL parentId, synchronously on the caller's
   * thread. It returns an empty list when there are none, and the result is a snapshot that does
   * not change after later writes.
   */
  @Override
  public List<PlanContent> selectSubject() {
    final String _sql = "SELECT * FROM PlanContent WHERE parentId is null";
    // The query has zero arguments. release in finally returns the pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // query runs immediately. Room rejects it on the main thread unless main-thread queries were
    // enabled.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when a column is missing, so a table missing a column fails
      // loudly instead of reading the wrong values.
      final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
      final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
      final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
      final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
      final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
      final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
      final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
      final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
      final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
      final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
      final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
      final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
      // getCount sizes the list up front, so it never has to grow during the loop.
      final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanContent _item;
        final int _tmpSubId;
        _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        final int _tmpLmsId;
        _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final Integer _tmpCompletedTask;
        // Nullable numeric columns are checked with isNull first, because getInt on a NULL value
        // yields 0 and the stored NULL would be lost.
        if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
          _tmpCompletedTask = null;
        } else {
          _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
        }
        final Integer _tmpTotalTask;
        if (_cursor.isNull(_cursorIndexOfTotalTask)) {
          _tmpTotalTask = null;
        } else {
          _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Boolean _tmpBookmarked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        // Decodes the 0/1 integer: 0 gives false, any other value (1, or even 2) gives true, and
        // NULL gives null.
        _tmpBookmarked = _tmp == null ? null : _tmp != 0;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Boolean _tmpLikeDislike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
        }
        _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpFeedBack;
        _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final String _tmpMainType;
        _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
        final String _tmpPathIds;
        _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
        final Boolean _tmpIsCompleted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Long _tmpVideoSeekPosition;
        if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
          _tmpVideoSeekPosition = null;
        } else {
          _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
        }
        final String _tmpPathNames;
        _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
        final String _tmpEncryptedLink;
        _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
        final Integer _tmpLikedCount;
        if (_cursor.isNull(_cursorIndexOfLikedCount)) {
          _tmpLikedCount = null;
        } else {
          _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
        }
        final Integer _tmpDislikedCount;
        if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
          _tmpDislikedCount = null;
        } else {
          _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
        }
        final float _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
        final String _tmpDownloadFilePath;
        _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
        final Integer _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
        }
        // Constructor arguments follow the same 26-column order as the adapters. Neighbouring
        // arguments of the same type could be swapped without a compile error, so this order has
        // to be checked by eye whenever PlanContent changes.
        _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally still happens when mapping throws.
      // After release the query object may be handed to another caller, so it must not be touched
      // again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData over rows with the given type, lmsId and mainType, sorted by order_id. The
   * arguments are bound once, here. The query itself runs only when the LiveData becomes active,
   * and again after any change to PlanContent.
   */
  @Override
  public LiveData<List<PlanContent>> getMainPlanContentList(String id, String mainType,
      String type) {
    // The placeholder order is type, lmsId, mainType, which differs from the parameter order (id,
    // mainType, type); the bindings below reorder them. For example, getMainPlanContentList("7",
    // "A", "B") makes the SQL see type 'B', lmsId '7' and mainType 'A'.
    final String _sql = "SELECT * FROM PlanContent WHERE type =? AND lmsId =? AND mainType=? order by order_id";
    // Three slots are requested. acquire may return a pooled query with at least that many.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 3;
    if (mainType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainType);
    }
    // ComputableLiveData calls compute on Room's query executor when the LiveData gains an active
    // observer and again after each invalidate, then posts the result to the LiveData.
    return new ComputableLiveData<List<PlanContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContent> compute() {
        // The table observer is created on the first compute, not at construction. Nothing
        // registers with the tracker until the LiveData is actually observed.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to PlanContent schedules a full rerun, whichever rows the change
              // touched; the WHERE filter plays no part in deciding whether to recompute.
              invalidate();
            }
          };
          // The observer is registered weakly, so the tracker does not keep this LiveData alive.
          // The _observer field holds the only strong reference and ties the observer's lifetime
          // to this wrapper.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound _statement is reused on every recompute, which is why it is released in
        // finalize rather than after each run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          // Each run builds a new list. The LiveData delivers a fresh list object after every
          // invalidation and never changes one it has already emitted.
          final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp == null ? null : _tmp != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      // finalize returns the query to the pool when the LiveData wrapper is garbage collected.
      // There is no earlier release point, because the query may run again at any time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData over child rows, sorted by order_id. The SQL matches the first argument,
   * named type, against parentId and matches lmsid against lmsId. For example,
   * getPlanSubContentList("12", "3") lists rows with parentId '12' and lmsId '3'.
   */
  @Override
  public LiveData<List<PlanContent>> getPlanSubContentList(String type, String lmsid) {
    // The trailing space is harmless. Rows with a NULL order_id sort first.
    final String _sql = "SELECT * FROM PlanContent WHERE parentId=? AND lmsId=? order by order_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (lmsid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsid);
    }
    // Same recompute wrapper as getMainPlanContentList. Each call to this method builds a new
    // LiveData with its own observer and its own pooled query.
    return new ComputableLiveData<List<PlanContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContent> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp == null ? null : _tmp != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData holding the single row with the given ids, or null when there is none. The
   * parameter order, lmsId then subId, is the reverse of the SQL's subId then lmsId; the bindings
   * below put subId at position 1.
   */
  @Override
  public LiveData<PlanContent> getVideoById(String lmsId, String subId) {
    // There is no ORDER BY or LIMIT, so if several rows matched, which one the cursor yields first
    // is up to SQLite.
    final String _sql = "SELECT * FROM PlanContent WHERE subId=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    return new ComputableLiveData<PlanContent>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PlanContent compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedback = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final PlanContent _result;
          // Only this first row is mapped; the cursor is not advanced past it.
          if(_cursor.moveToFirst()) {
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp == null ? null : _tmp != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedback);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _result = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
          } else {
            // With no matching row the LiveData emits null, for example before the row is first
            // inserted, so observers must accept null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData over rows whose name matches a LIKE pattern and that have the given type and
   * lmsId. The name is bound unchanged, so the caller must supply any % or _ wildcards. For
   * example, getSearchResult("3", "%tax%", "T") matches names containing tax with type 'T' and
   * lmsId '3'.
   */
  @Override
  public LiveData<List<PlanContent>> getSearchResult(String id, String name, String type) {
    // SQLite's LIKE ignores case for ASCII letters by default, so '%Tax%' and '%tax%' match the
    // same names. There is no ORDER BY, so the order of results is not fixed.
    final String _sql = "SELECT * FROM PlanContent WHERE name LIKE ? AND type=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Searches rerun after any PlanContent change, so a renamed row that now matches the pattern
    // appears without a new call.
    return new ComputableLiveData<List<PlanContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContent> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp == null ? null : _tmp != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the same SQL with the same bindings as getSearchResult, so the two return identical
   * results for identical arguments.
   */
  @Override
  public LiveData<List<PlanContent>> getSearchSubjectResult(String id, String name, String type) {
    final String _sql = "SELECT * FROM PlanContent WHERE name LIKE ? AND type=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<List<PlanContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContent> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp == null ? null : _tmp != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same query and result shape as getVideoById: LiveData holding the first row that matches subId
   * and lmsId, or null when none does.
   */
  @Override
  public LiveData<PlanContent> getTestById(String lmsId, String subId) {
    final String _sql = "SELECT * FROM PlanContent WHERE subId=? AND lmsId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subId);
    }
    _argIndex = 2;
    if (lmsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsId);
    }
    return new ComputableLiveData<PlanContent>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PlanContent compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedBack = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final PlanContent _result;
          if(_cursor.moveToFirst()) {
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp == null ? null : _tmp != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _result = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData over rows whose name matches the LIKE pattern and whose bookmarked flag
   * equals b. Rows with a NULL bookmarked match neither true nor false, because bookmarked=? is
   * never true against NULL.
   */
  @Override
  public LiveData<List<PlanContent>> getAllSearchedBookmarked(String name, boolean b) {
    final String _sql = "SELECT * FROM PlanContent WHERE name LIKE ? AND bookmarked=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    final int _tmp;
    // b is encoded as 1 or 0, the same values the writers store, so the equality test finds rows
    // written through this class.
    _tmp = b ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<List<PlanContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContent> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedback = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            // Names shift to _tmp_1 through _tmp_3 because _tmp is already used by the bound
            // argument above. The decoding itself is the same as in the other reads.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedback);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData over every row whose bookmarked flag equals b, across all lmsIds and types,
   * in no fixed order. Passing false selects rows stored as 0, but not rows stored as NULL.
   */
  @Override
  public LiveData<List<PlanContent>> getAllBookmarked(boolean b) {
    final String _sql = "SELECT * FROM PlanContent WHERE bookmarked=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = b ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // This wrapper reruns after any PlanContent write, so a setBookmarkeValue call adds the row
    // to, or removes it from, the emitted list.
    return new ComputableLiveData<List<PlanContent>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContent> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
          final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
          final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
          final int _cursorIndexOfFeedback = _cursor.getColumnIndexOrThrow("feedBack");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
          final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
          final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
          final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
          final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
          final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
          final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContent _item;
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Integer _tmpCompletedTask;
            if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
              _tmpCompletedTask = null;
            } else {
              _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
            }
            final Integer _tmpTotalTask;
            if (_cursor.isNull(_cursorIndexOfTotalTask)) {
              _tmpTotalTask = null;
            } else {
              _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Boolean _tmpBookmarked;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            _tmpBookmarked = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final Boolean _tmpLikeDislike;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpFeedBack;
            _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedback);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final String _tmpMainType;
            _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
            final String _tmpPathIds;
            _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
            final Boolean _tmpIsCompleted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsCompleted);
            }
            _tmpIsCompleted = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Long _tmpVideoSeekPosition;
            if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
              _tmpVideoSeekPosition = null;
            } else {
              _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
            }
            final String _tmpPathNames;
            _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
            final String _tmpEncryptedLink;
            _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
            final Integer _tmpLikedCount;
            if (_cursor.isNull(_cursorIndexOfLikedCount)) {
              _tmpLikedCount = null;
            } else {
              _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
            }
            final Integer _tmpDislikedCount;
            if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
              _tmpDislikedCount = null;
            } else {
              _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
            }
            final float _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final Integer _tmpOrder_id;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrder_id = null;
            } else {
              _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
            }
            _item = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads every row whose subId is in the given list, synchronously. Duplicate ids are harmless:
   * each row appears once, and the result order does not follow the order of the list.
   */
  @Override
  public List<PlanContent> getVideoListByIds(List<String> subId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PlanContent WHERE subId in (");
    // subId must not be null, because size() is called on it before anything else.
    final int _inputSize = subId.size();
    // Adds one ? per element, separated by commas. For three ids the SQL becomes SELECT * FROM
    // PlanContent WHERE subId in (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because the IN clause holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order starting at position 1. A null element binds NULL, which
    // matches no row inside an IN list.
    for (String _item : subId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs on the calling thread. Unlike the LiveData reads, this result does not change
    // after later writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
      final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfCompletedTask = _cursor.getColumnIndexOrThrow("completedTask");
      final int _cursorIndexOfTotalTask = _cursor.getColumnIndexOrThrow("totalTask");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfBookmarked = _cursor.getColumnIndexOrThrow("bookmarked");
      final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
      final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfFeedback = _cursor.getColumnIndexOrThrow("feedBack");
      final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
      final int _cursorIndexOfMainType = _cursor.getColumnIndexOrThrow("mainType");
      final int _cursorIndexOfPathIds = _cursor.getColumnIndexOrThrow("pathIds");
      final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfVideoSeekPosition = _cursor.getColumnIndexOrThrow("videoSeekPosition");
      final int _cursorIndexOfPathNames = _cursor.getColumnIndexOrThrow("pathNames");
      final int _cursorIndexOfEncryptedLink = _cursor.getColumnIndexOrThrow("encryptedLink");
      final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
      final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
      final int _cursorIndexOfDownloadProgress = _cursor.getColumnIndexOrThrow("downloadProgress");
      final int _cursorIndexOfDownloadFilePath = _cursor.getColumnIndexOrThrow("downloadFilePath");
      final int _cursorIndexOfOrderId = _cursor.getColumnIndexOrThrow("order_id");
      final List<PlanContent> _result = new ArrayList<PlanContent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 so that it does not clash with _item, the loop variable used for binding
        // above.
        final PlanContent _item_1;
        final int _tmpSubId;
        _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
        final int _tmpLmsId;
        _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final Integer _tmpCompletedTask;
        if (_cursor.isNull(_cursorIndexOfCompletedTask)) {
          _tmpCompletedTask = null;
        } else {
          _tmpCompletedTask = _cursor.getInt(_cursorIndexOfCompletedTask);
        }
        final Integer _tmpTotalTask;
        if (_cursor.isNull(_cursorIndexOfTotalTask)) {
          _tmpTotalTask = null;
        } else {
          _tmpTotalTask = _cursor.getInt(_cursorIndexOfTotalTask);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Boolean _tmpBookmarked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBookmarked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
        }
        _tmpBookmarked = _tmp == null ? null : _tmp != 0;
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final Boolean _tmpLikeDislike;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfLikeDislike);
        }
        _tmpLikeDislike = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpFeedBack;
        _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedback);
        final String _tmpReportId;
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        final String _tmpMainType;
        _tmpMainType = _cursor.getString(_cursorIndexOfMainType);
        final String _tmpPathIds;
        _tmpPathIds = _cursor.getString(_cursorIndexOfPathIds);
        final Boolean _tmpIsCompleted;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompleted);
        }
        _tmpIsCompleted = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpDuration;
        _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        final Long _tmpVideoSeekPosition;
        if (_cursor.isNull(_cursorIndexOfVideoSeekPosition)) {
          _tmpVideoSeekPosition = null;
        } else {
          _tmpVideoSeekPosition = _cursor.getLong(_cursorIndexOfVideoSeekPosition);
        }
        final String _tmpPathNames;
        _tmpPathNames = _cursor.getString(_cursorIndexOfPathNames);
        final String _tmpEncryptedLink;
        _tmpEncryptedLink = _cursor.getString(_cursorIndexOfEncryptedLink);
        final Integer _tmpLikedCount;
        if (_cursor.isNull(_cursorIndexOfLikedCount)) {
          _tmpLikedCount = null;
        } else {
          _tmpLikedCount = _cursor.getInt(_cursorIndexOfLikedCount);
        }
        final Integer _tmpDislikedCount;
        if (_cursor.isNull(_cursorIndexOfDislikedCount)) {
          _tmpDislikedCount = null;
        } else {
          _tmpDislikedCount = _cursor.getInt(_cursorIndexOfDislikedCount);
        }
        final float _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
        final String _tmpDownloadFilePath;
        _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
        final Integer _tmpOrder_id;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrder_id = null;
        } else {
          _tmpOrder_id = _cursor.getInt(_cursorIndexOfOrderId);
        }
        _item_1 = new PlanContent(_tmpSubId,_tmpLmsId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpOrder_id);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so it goes back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Deletes the children of parent id whose subId is not in ids, so only the listed children
   * survive. For example, ids [4, 7] with id "12" removes a row with parentId '12' and subId 9 but
   * keeps subIds 4 and 7. Rows under other parents are untouched.
   */
  @Override
  public void deleteForRefresh(List<Integer> ids, String id) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The parentId placeholder comes first, so id takes position 1 and the ids follow from
    // position 2.
    _stringBuilder.append("DELETE FROM PlanContent WHERE parentId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND subId not in (");
    final int _inputSize = ids.size();
    // The number of placeholders follows the list size, so the SQL text differs between calls and
    // cannot use one of the shared statements.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call, before the transaction starts, because the
    // size of ids fixes the SQL text.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // Each Integer binds as a long. A null element makes NOT IN yield NULL for every row not
    // otherwise listed, so no row is deleted at all.
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution sits inside the transaction. Binding happened before it and does not
    // touch stored data.
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned, and a delete that matches nothing is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
