/*
 * Stores and reads free-video records in a SQLite database managed by Room. It covers two tables:
 * free_videos, and free_videos_updated_local, whose video list column holds a string made by
 * FreeVideoTypeConverter. Writes go through three insertion adapters and seven reusable update or
 * delete statements. Each write runs in its own transaction, which commits only when the statement
 * finishes without throwing. Reads return either LiveData that re-queries when Room's invalidation
 * tracker reports a change to the watched table, or paging factories that load slices of the same
 * queries. Every read maps cursor rows to objects by looking up column indexes by name and turning
 * SQL NULL, integer flags and stored strings back into fields.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.FreeVideoTypeConverter;
import com.tordaren.upscguru.data.local.database.model.FreeVideo;
import com.tordaren.upscguru.data.local.database.model.FreeVideoUpdatedLocal;
import com.tordaren.upscguru.data.local.database.model.VideoListLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements FreeVideoDao over one RoomDatabase. Every adapter and statement is built once in the
 * constructor and then shared by all calls on this instance.
 */
@SuppressWarnings("unchecked")
public final class FreeVideoDao_Impl implements FreeVideoDao {
  /**
   * Source of every statement, transaction, query executor and the invalidation tracker used
   * below. Each method goes through this one database.
   */
  private final RoomDatabase __db;

  /**
   * Writes a FreeVideo with INSERT OR REPLACE. A row that conflicts on a unique key is removed and
   * the new values take its place. Used by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFreeVideo;

  /**
   * Binds the same fourteen columns as the adapter above but uses INSERT OR IGNORE. On a key
   * conflict the stored row stays and the new one is dropped without an error. Used by
   * insertOrIgnore.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFreeVideo_1;

  /**
   * Writes FreeVideoUpdatedLocal rows with INSERT OR IGNORE, turning the video list into a string
   * through the shared converter. Used by insertOrIgnoreUpdated.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFreeVideoUpdatedLocal;

  /**
   * One converter instance serves the updated-local write adapter and both reads of that table, so
   * the same converter that writes a list's string form also parses it back.
   */
  private final FreeVideoTypeConverter __freeVideoTypeConverter = new FreeVideoTypeConverter();

  /**
   * Sets the likeDislike flag for a given videoId. The compiled statement is taken with acquire
   * and handed back with release around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLikeDislike;

  /**
   * Adds one to likedCount for a given videoId, doing the arithmetic inside SQLite.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementLike;

  /**
   * Adds one to dislikedCount for a given videoId, doing the arithmetic inside SQLite.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementDislike;

  /**
   * Subtracts one from likedCount, but only while the stored count is above zero.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecerementLike;

  /**
   * Subtracts one from dislikedCount, but only while the stored count is above zero.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecerementDislike;

  /**
   * Deletes every row of free_videos.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Deletes every row of the updated-local table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUpdatedLocal;

  /**
   * Builds all adapters and shared statements up front, once per DAO instance. The SQL of each is
   * compiled when that statement is first acquired, not here.
   */
  public FreeVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFreeVideo = new EntityInsertionAdapter<FreeVideo>(__db) {
      @Override
      public String createQuery() {
        // Lists fourteen columns in the order placeholders 1 to 14 are bound below. udpatedAT is
        // the stored column name, so it must be spelled the same way here and in every read.
        return "INSERT OR REPLACE INTO `free_videos`(`videoId`,`videoName`,`videoUrl`,`videoCategory`,`videoLanguage`,`videothumbnailUrl`,`videoDesc`,`createdAt`,`udpatedAT`,`taughtBy`,`likeDislike`,`duration`,`likedCount`,`dislikedCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreeVideo value) {
        // videoId is a primitive, so it is always bound as a number. Every later column checks for
        // null and binds SQL NULL instead.
        stmt.bindLong(1, value.getVideoId());
        if (value.getVideoName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoName());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        if (value.getVideoCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoCategory());
        }
        if (value.getVideoLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoLanguage());
        }
        if (value.getVideothumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideothumbnailUrl());
        }
        if (value.getVideoDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoDesc());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUdpatedAT() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUdpatedAT());
        }
        if (value.getTaughtBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaughtBy());
        }
        // likeDislike has three states. Null binds NULL, true binds 1 and false binds 0; the
        // readers below turn any non-zero value back into true.
        final Integer _tmp;
        if (value.getLikeDislike() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLikeDislike() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDuration());
        }
        // The counts are nullable, so a missing count is stored as NULL rather than 0. The
        // increment and decrement statements then act on whatever is stored.
        if (value.getLikedCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDislikedCount());
        }
      }
    };
    // Differs from the adapter above only in the conflict clause. Keep the column lists and
    // bindings of the two in step when the table changes.
    this.__insertionAdapterOfFreeVideo_1 = new EntityInsertionAdapter<FreeVideo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `free_videos`(`videoId`,`videoName`,`videoUrl`,`videoCategory`,`videoLanguage`,`videothumbnailUrl`,`videoDesc`,`createdAt`,`udpatedAT`,`taughtBy`,`likeDislike`,`duration`,`likedCount`,`dislikedCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreeVideo value) {
        // Binds the same values, at the same indexes, as the replace adapter.
        stmt.bindLong(1, value.getVideoId());
        if (value.getVideoName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoName());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoUrl());
        }
        if (value.getVideoCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoCategory());
        }
        if (value.getVideoLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideoLanguage());
        }
        if (value.getVideothumbnailUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideothumbnailUrl());
        }
        if (value.getVideoDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVideoDesc());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUdpatedAT() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUdpatedAT());
        }
        if (value.getTaughtBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaughtBy());
        }
        final Integer _tmp;
        if (value.getLikeDislike() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLikeDislike() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDuration());
        }
        if (value.getLikedCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLikedCount());
        }
        if (value.getDislikedCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDislikedCount());
        }
      }
    };
    // Has three columns; the video list is the only one that passes through the converter.
    this.__insertionAdapterOfFreeVideoUpdatedLocal = new EntityInsertionAdapter<FreeVideoUpdatedLocal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `free_videos_updated_local`(`videoId`,`category`,`videoList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreeVideoUpdatedLocal value) {
        // videoId here is a nullable object, unlike in free_videos, and binds NULL when absent.
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        final String _tmp;
        // Stores whatever string the converter returns for the list; a null result binds NULL to
        // the third placeholder.
        _tmp = __freeVideoTypeConverter.fromVideoListLocal(value.getVideoList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfUpdateLikeDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // FREE_VIDEOS and free_videos name the same table, because SQLite matches table names
        // without regard to case.
        final String _query = "UPDATE FREE_VIDEOS SET likeDislike=? WHERE videoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Increments inside a single SQL statement, so no read-modify-write in Java is needed. A
        // NULL count stays NULL, because NULL+1 is NULL in SQL.
        final String _query = "UPDATE FREE_VIDEOS SET likedCount=likedCount+1 WHERE videoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Works like the like-count increment. A NULL dislikedCount also stays NULL here.
        final String _query = "UPDATE FREE_VIDEOS SET dislikedCount=dislikedCount+1 WHERE videoId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDecerementLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The likedCount>0 test keeps the count from going below zero. Starting at 1, one call
        // leaves 0; a second call matches no row and changes nothing. A NULL count also fails the
        // test and is left alone.
        final String _query = "UPDATE FREE_VIDEOS SET likedCount=likedCount-1 WHERE videoId=? and likedCount>0";
        return _query;
      }
    };
    this.__preparedStmtOfDecerementDislike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Guarded the same way as the like decrement. At 0 or NULL, dislikedCount is not touched.
        final String _query = "UPDATE FREE_VIDEOS SET dislikedCount=dislikedCount-1 WHERE videoId=? and dislikedCount>0";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of free_videos goes; the table itself stays.
        final String _query = "DELETE From free_videos";
        return _query;
      }
    };
    this.__preparedStmtOfClearUpdatedLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the updated-local table only; free_videos is untouched.
        final String _query = "DELETE From FREE_VIDEOS_UPDATED_LOCAL";
        return _query;
      }
    };
  }

  /**
   * Runs the replace adapter inside a transaction. setTransactionSuccessful is reached only if the
   * insert did not throw, so endTransaction commits on success and rolls back otherwise.
   */
  @Override
  public void insert(FreeVideo FreeVideo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreeVideo.insert(FreeVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern with the ignore adapter. A video whose key already exists
   * keeps all its stored values, including its like flag and counts.
   */
  @Override
  public void insertOrIgnore(FreeVideo FreeVideo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreeVideo_1.insert(FreeVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one updated-local row unless its key already exists; in that case the call returns
   * without changing the table.
   */
  @Override
  public void insertOrIgnoreUpdated(FreeVideoUpdatedLocal videoList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFreeVideoUpdatedLocal.insert(videoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the flag as 1 or 0 to the first placeholder and the id to the second, matching the
   * SET-then-WHERE order of placeholders in the query.
   */
  @Override
  public void updateLikeDislike(String videoId, boolean likeDislike) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikeDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, likeDislike ? 1 : 0);
      _argIndex = 2;
      // A null id binds NULL. Because videoId=NULL is never true in SQL, no row changes.
      if (videoId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, videoId);
      }
      // The changed-row count returned here is discarded. An id with no matching row leaves the
      // table as it was, without an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLikeDislike.release(_stmt);
    }
  }

  /**
   * Adds one to likedCount of the matching row. The change commits only if executeUpdateDelete
   * returns normally; a null id matches no row.
   */
  @Override
  public void incrementLike(String videoId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (videoId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, videoId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementLike.release(_stmt);
    }
  }

  /**
   * Adds one to dislikedCount of the matching row, with the same transaction and statement-release
   * steps as incrementLike.
   */
  @Override
  public void incrementDislike(String videoId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (videoId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, videoId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementDislike.release(_stmt);
    }
  }

  /**
   * Lowers likedCount by one unless it is already 0 or NULL. Calling this more often than
   * incrementLike cannot push the count below zero.
   */
  @Override
  public void decerementLike(String videoId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecerementLike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (videoId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, videoId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecerementLike.release(_stmt);
    }
  }

  /**
   * Lowers dislikedCount by one unless it is already 0 or NULL, with the same guard and release
   * order as decerementLike.
   */
  @Override
  public void decerementDislike(String videoId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecerementDislike.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (videoId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, videoId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecerementDislike.release(_stmt);
    }
  }

  /**
   * Deletes all free videos in one transaction. Once it commits, LiveData and paged sources
   * watching FREE_VIDEOS are told to reload.
   */
  @Override
  public void clear() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Deletes all updated-local rows. Readers of that table recompute afterwards; free_videos
   * readers are not affected.
   */
  @Override
  public void clearUpdatedLocal() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUpdatedLocal.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUpdatedLocal.release(_stmt);
    }
  }

  /**
   * Returns LiveData of every free video ordered by createdAt. The query runs on the database's
   * query executor, not the caller's thread, and reruns whenever FREE_VIDEOS changes.
   */
  @Override
  public LiveData<List<FreeVideo>> getAllVideos() {
    final String _sql = "SELECT * FROM FREE_VIDEOS ORDER BY createdAt ";
    // The pooled query object is taken once here and reused by every recomputation. It goes back
    // to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FreeVideo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FreeVideo> compute() {
        // The observer is created on the first compute only, so later recomputations do not
        // register it a second time.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks this LiveData stale, so compute runs again and a fresh list is
              // posted to active observers.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly. The _observer field keeps it reachable
          // for as long as this LiveData object lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per cursor, so the mapping does not depend
          // on the column order of SELECT *. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
          final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
          final int _cursorIndexOfVideoLanguage = _cursor.getColumnIndexOrThrow("videoLanguage");
          final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
          final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfUdpatedAT = _cursor.getColumnIndexOrThrow("udpatedAT");
          final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          // The list is sized to the row count up front. An empty table yields an empty list,
          // never null.
          final List<FreeVideo> _result = new ArrayList<FreeVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeVideo _item;
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpVideoName;
            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoCategory;
            _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
            final String _tmpVideoLanguage;
            _tmpVideoLanguage = _cursor.getString(_cursorIndexOfVideoLanguage);
            final String _tmpVideothumbnailUrl;
            _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
            final String _tmpVideoDesc;
            _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUdpatedAT;
            _tmpUdpatedAT = _cursor.getString(_cursorIndexOfUdpatedAT);
            final String _tmpTaughtBy;
            _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
            final Boolean _tmpLikeDislike;
            final Integer _tmp;
            // isNull is checked first because getInt has no way to return NULL. A NULL flag reads
            // back as null, and any non-zero stored value, 1 or 2 alike, becomes true.
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp == null ? null : _tmp != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            final Integer _tmpLikedCount;
            // The like and dislike counts keep NULL as null instead of turning it into 0.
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
            // Constructor arguments follow the table's column order. A change to FreeVideo's
            // constructor needs the same change in every mapping loop in this class.
            _item = new FreeVideo(_tmpVideoId,_tmpVideoName,_tmpVideoUrl,_tmpVideoCategory,_tmpVideoLanguage,_tmpVideothumbnailUrl,_tmpVideoDesc,_tmpCreatedAt,_tmpUdpatedAT,_tmpTaughtBy,_tmpLikeDislike,_tmpDuration,_tmpLikedCount,_tmpDislikedCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even if mapping a row throws.
          _cursor.close();
        }
      }

      // Returns the pooled query when this object is garbage-collected. It is reused by every
      // compute, so it cannot be released any earlier.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns a factory of paged data sources with the same createdAt ordering. Each source loads
   * pages with LIMIT and OFFSET and becomes invalid when FREE_VIDEOS changes.
   */
  @Override
  public DataSource.Factory<Integer, FreeVideo> getAllVideosPaged() {
    final String _sql = "SELECT * FROM FREE_VIDEOS ORDER BY createdAt";
    // One query object is shared by every data source the factory creates, so a source made after
    // an invalidation runs the same SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, FreeVideo>() {
      @Override
      public LimitOffsetDataSource<FreeVideo> create() {
        // The false argument means the count and page queries are not wrapped in a transaction.
        // FREE_VIDEOS is the table whose changes invalidate the source.
        return new LimitOffsetDataSource<FreeVideo>(__db, _statement, false, "FREE_VIDEOS") {
          @Override
          protected List<FreeVideo> convertRows(Cursor cursor) {
            final int _cursorIndexOfVideoId = cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfVideoName = cursor.getColumnIndexOrThrow("videoName");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("videoUrl");
            final int _cursorIndexOfVideoCategory = cursor.getColumnIndexOrThrow("videoCategory");
            final int _cursorIndexOfVideoLanguage = cursor.getColumnIndexOrThrow("videoLanguage");
            final int _cursorIndexOfVideothumbnailUrl = cursor.getColumnIndexOrThrow("videothumbnailUrl");
            final int _cursorIndexOfVideoDesc = cursor.getColumnIndexOrThrow("videoDesc");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int _cursorIndexOfUdpatedAT = cursor.getColumnIndexOrThrow("udpatedAT");
            final int _cursorIndexOfTaughtBy = cursor.getColumnIndexOrThrow("taughtBy");
            final int _cursorIndexOfLikeDislike = cursor.getColumnIndexOrThrow("likeDislike");
            final int _cursorIndexOfDuration = cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLikedCount = cursor.getColumnIndexOrThrow("likedCount");
            final int _cursorIndexOfDislikedCount = cursor.getColumnIndexOrThrow("dislikedCount");
            // A page with no rows maps to an empty list.
            final List<FreeVideo> _result = new ArrayList<FreeVideo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FreeVideo _item;
              final int _tmpVideoId;
              _tmpVideoId = cursor.getInt(_cursorIndexOfVideoId);
              final String _tmpVideoName;
              _tmpVideoName = cursor.getString(_cursorIndexOfVideoName);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              final String _tmpVideoCategory;
              _tmpVideoCategory = cursor.getString(_cursorIndexOfVideoCategory);
              final String _tmpVideoLanguage;
              _tmpVideoLanguage = cursor.getString(_cursorIndexOfVideoLanguage);
              final String _tmpVideothumbnailUrl;
              _tmpVideothumbnailUrl = cursor.getString(_cursorIndexOfVideothumbnailUrl);
              final String _tmpVideoDesc;
              _tmpVideoDesc = cursor.getString(_cursorIndexOfVideoDesc);
              final String _tmpCreatedAt;
              _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpUdpatedAT;
              _tmpUdpatedAT = cursor.getString(_cursorIndexOfUdpatedAT);
              final String _tmpTaughtBy;
              _tmpTaughtBy = cursor.getString(_cursorIndexOfTaughtBy);
              final Boolean _tmpLikeDislike;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfLikeDislike)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfLikeDislike);
              }
              _tmpLikeDislike = _tmp == null ? null : _tmp != 0;
              final String _tmpDuration;
              _tmpDuration = cursor.getString(_cursorIndexOfDuration);
              final Integer _tmpLikedCount;
              if (cursor.isNull(_cursorIndexOfLikedCount)) {
                _tmpLikedCount = null;
              } else {
                _tmpLikedCount = cursor.getInt(_cursorIndexOfLikedCount);
              }
              final Integer _tmpDislikedCount;
              if (cursor.isNull(_cursorIndexOfDislikedCount)) {
                _tmpDislikedCount = null;
              } else {
                _tmpDislikedCount = cursor.getInt(_cursorIndexOfDislikedCount);
              }
              // Builds each FreeVideo in the same argument order as the LiveData reader above; the
              // two mappings must change together.
              _item = new FreeVideo(_tmpVideoId,_tmpVideoName,_tmpVideoUrl,_tmpVideoCategory,_tmpVideoLanguage,_tmpVideothumbnailUrl,_tmpVideoDesc,_tmpCreatedAt,_tmpUdpatedAT,_tmpTaughtBy,_tmpLikeDislike,_tmpDuration,_tmpLikedCount,_tmpDislikedCount);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Builds an IN list with one placeholder per filter. Three categories, for example, yield IN
   * (?,?,?) and three bound arguments.
   */
  @Override
  public LiveData<List<FreeVideo>> getFilterVideos(List<String> filters) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FREE_VIDEOS WHERE videoCategory in (");
    // filters must not be null, because its size is read directly. An empty list produces no
    // placeholders and zero arguments.
    final int _inputSize = filters.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the number of filters, matching the placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments bind in list order starting at index 1. A null category binds NULL, which no row
    // matches under IN. A repeated category only repeats a placeholder and does not duplicate rows
    // in the result.
    for (String _item : filters) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The categories are bound once, before the LiveData exists, so every recomputation keeps the
    // filters given at the call; new filters need a new call. With no ORDER BY, rows come back in
    // whatever order SQLite returns them.
    return new ComputableLiveData<List<FreeVideo>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FreeVideo> compute() {
        if (_observer == null) {
          // Watches FREE_VIDEOS, so any change to that table reruns the filter query, even a
          // change to a category outside the list.
          _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
          final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
          final int _cursorIndexOfVideoLanguage = _cursor.getColumnIndexOrThrow("videoLanguage");
          final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
          final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfUdpatedAT = _cursor.getColumnIndexOrThrow("udpatedAT");
          final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          // An empty filter list or no matching category gives an empty list.
          final List<FreeVideo> _result = new ArrayList<FreeVideo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeVideo _item_1;
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpVideoName;
            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoCategory;
            _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
            final String _tmpVideoLanguage;
            _tmpVideoLanguage = _cursor.getString(_cursorIndexOfVideoLanguage);
            final String _tmpVideothumbnailUrl;
            _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
            final String _tmpVideoDesc;
            _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUdpatedAT;
            _tmpUdpatedAT = _cursor.getString(_cursorIndexOfUdpatedAT);
            final String _tmpTaughtBy;
            _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
            final Boolean _tmpLikeDislike;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp == null ? null : _tmp != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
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
            // Maps the row with the same field conversions as getAllVideos; only the variable name
            // differs, to avoid clashing with the loop variable above.
            _item_1 = new FreeVideo(_tmpVideoId,_tmpVideoName,_tmpVideoUrl,_tmpVideoCategory,_tmpVideoLanguage,_tmpVideothumbnailUrl,_tmpVideoDesc,_tmpCreatedAt,_tmpUdpatedAT,_tmpTaughtBy,_tmpLikeDislike,_tmpDuration,_tmpLikedCount,_tmpDislikedCount);
            _result.add(_item_1);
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
   * Paged form of the filter query. The IN list and its bindings are fixed when the factory is
   * built and shared by every data source it creates.
   */
  @Override
  public DataSource.Factory<Integer, FreeVideo> getFilterVideosPaged(List<String> filters) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FREE_VIDEOS WHERE videoCategory in (");
    // As in getFilterVideos, a null filters list fails here, and an empty one builds an IN list
    // with no placeholders.
    final int _inputSize = filters.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : filters) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new DataSource.Factory<Integer, FreeVideo>() {
      @Override
      public LimitOffsetDataSource<FreeVideo> create() {
        // With no ORDER BY in the base query, page boundaries follow the order in which SQLite
        // returns the rows.
        return new LimitOffsetDataSource<FreeVideo>(__db, _statement, false, "FREE_VIDEOS") {
          @Override
          protected List<FreeVideo> convertRows(Cursor cursor) {
            final int _cursorIndexOfVideoId = cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfVideoName = cursor.getColumnIndexOrThrow("videoName");
            final int _cursorIndexOfVideoUrl = cursor.getColumnIndexOrThrow("videoUrl");
            final int _cursorIndexOfVideoCategory = cursor.getColumnIndexOrThrow("videoCategory");
            final int _cursorIndexOfVideoLanguage = cursor.getColumnIndexOrThrow("videoLanguage");
            final int _cursorIndexOfVideothumbnailUrl = cursor.getColumnIndexOrThrow("videothumbnailUrl");
            final int _cursorIndexOfVideoDesc = cursor.getColumnIndexOrThrow("videoDesc");
            final int _cursorIndexOfCreatedAt = cursor.getColumnIndexOrThrow("createdAt");
            final int _cursorIndexOfUdpatedAT = cursor.getColumnIndexOrThrow("udpatedAT");
            final int _cursorIndexOfTaughtBy = cursor.getColumnIndexOrThrow("taughtBy");
            final int _cursorIndexOfLikeDislike = cursor.getColumnIndexOrThrow("likeDislike");
            final int _cursorIndexOfDuration = cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfLikedCount = cursor.getColumnIndexOrThrow("likedCount");
            final int _cursorIndexOfDislikedCount = cursor.getColumnIndexOrThrow("dislikedCount");
            final List<FreeVideo> _result = new ArrayList<FreeVideo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FreeVideo _item_1;
              final int _tmpVideoId;
              _tmpVideoId = cursor.getInt(_cursorIndexOfVideoId);
              final String _tmpVideoName;
              _tmpVideoName = cursor.getString(_cursorIndexOfVideoName);
              final String _tmpVideoUrl;
              _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
              final String _tmpVideoCategory;
              _tmpVideoCategory = cursor.getString(_cursorIndexOfVideoCategory);
              final String _tmpVideoLanguage;
              _tmpVideoLanguage = cursor.getString(_cursorIndexOfVideoLanguage);
              final String _tmpVideothumbnailUrl;
              _tmpVideothumbnailUrl = cursor.getString(_cursorIndexOfVideothumbnailUrl);
              final String _tmpVideoDesc;
              _tmpVideoDesc = cursor.getString(_cursorIndexOfVideoDesc);
              final String _tmpCreatedAt;
              _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpUdpatedAT;
              _tmpUdpatedAT = cursor.getString(_cursorIndexOfUdpatedAT);
              final String _tmpTaughtBy;
              _tmpTaughtBy = cursor.getString(_cursorIndexOfTaughtBy);
              final Boolean _tmpLikeDislike;
              final Integer _tmp;
              if (cursor.isNull(_cursorIndexOfLikeDislike)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfLikeDislike);
              }
              _tmpLikeDislike = _tmp == null ? null : _tmp != 0;
              final String _tmpDuration;
              _tmpDuration = cursor.getString(_cursorIndexOfDuration);
              final Integer _tmpLikedCount;
              if (cursor.isNull(_cursorIndexOfLikedCount)) {
                _tmpLikedCount = null;
              } else {
                _tmpLikedCount = cursor.getInt(_cursorIndexOfLikedCount);
              }
              final Integer _tmpDislikedCount;
              if (cursor.isNull(_cursorIndexOfDislikedCount)) {
                _tmpDislikedCount = null;
              } else {
                _tmpDislikedCount = cursor.getInt(_cursorIndexOfDislikedCount);
              }
              _item_1 = new FreeVideo(_tmpVideoId,_tmpVideoName,_tmpVideoUrl,_tmpVideoCategory,_tmpVideoLanguage,_tmpVideothumbnailUrl,_tmpVideoDesc,_tmpCreatedAt,_tmpUdpatedAT,_tmpTaughtBy,_tmpLikeDislike,_tmpDuration,_tmpLikedCount,_tmpDislikedCount);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns LiveData for one video, with the int id bound as a number. It updates whenever any row
   * of FREE_VIDEOS changes, not just this one.
   */
  @Override
  public LiveData<FreeVideo> getVideoById(int videoId) {
    final String _sql = "SELECT * FROM FREE_VIDEOS WHERE videoId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, so the LiveData stays tied to this one videoId for its whole
    // life.
    _statement.bindLong(_argIndex, videoId);
    return new ComputableLiveData<FreeVideo>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected FreeVideo compute() {
        if (_observer == null) {
          // A change to any row of FREE_VIDEOS reruns this single-row query.
          _observer = new InvalidationTracker.Observer("FREE_VIDEOS") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("videoUrl");
          final int _cursorIndexOfVideoCategory = _cursor.getColumnIndexOrThrow("videoCategory");
          final int _cursorIndexOfVideoLanguage = _cursor.getColumnIndexOrThrow("videoLanguage");
          final int _cursorIndexOfVideothumbnailUrl = _cursor.getColumnIndexOrThrow("videothumbnailUrl");
          final int _cursorIndexOfVideoDesc = _cursor.getColumnIndexOrThrow("videoDesc");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfUdpatedAT = _cursor.getColumnIndexOrThrow("udpatedAT");
          final int _cursorIndexOfTaughtBy = _cursor.getColumnIndexOrThrow("taughtBy");
          final int _cursorIndexOfLikeDislike = _cursor.getColumnIndexOrThrow("likeDislike");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfLikedCount = _cursor.getColumnIndexOrThrow("likedCount");
          final int _cursorIndexOfDislikedCount = _cursor.getColumnIndexOrThrow("dislikedCount");
          final FreeVideo _result;
          // Only the first row is read. If no row matches, the LiveData value is null, for example
          // after clear removes the video, so observers must handle null.
          if(_cursor.moveToFirst()) {
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpVideoName;
            _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoCategory;
            _tmpVideoCategory = _cursor.getString(_cursorIndexOfVideoCategory);
            final String _tmpVideoLanguage;
            _tmpVideoLanguage = _cursor.getString(_cursorIndexOfVideoLanguage);
            final String _tmpVideothumbnailUrl;
            _tmpVideothumbnailUrl = _cursor.getString(_cursorIndexOfVideothumbnailUrl);
            final String _tmpVideoDesc;
            _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUdpatedAT;
            _tmpUdpatedAT = _cursor.getString(_cursorIndexOfUdpatedAT);
            final String _tmpTaughtBy;
            _tmpTaughtBy = _cursor.getString(_cursorIndexOfTaughtBy);
            final Boolean _tmpLikeDislike;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfLikeDislike)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLikeDislike);
            }
            _tmpLikeDislike = _tmp == null ? null : _tmp != 0;
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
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
            // Builds the single result with the same field conversions as the list readers.
            _result = new FreeVideo(_tmpVideoId,_tmpVideoName,_tmpVideoUrl,_tmpVideoCategory,_tmpVideoLanguage,_tmpVideothumbnailUrl,_tmpVideoDesc,_tmpCreatedAt,_tmpUdpatedAT,_tmpTaughtBy,_tmpLikeDislike,_tmpDuration,_tmpLikedCount,_tmpDislikedCount);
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
   * Returns all updated-local rows in videoId order, recomputed when FREE_VIDEOS_UPDATED_LOCAL
   * changes; changes to free_videos do not trigger it.
   */
  @Override
  public LiveData<List<FreeVideoUpdatedLocal>> getAllVideosUpdated() {
    final String _sql = "SELECT * FROM FREE_VIDEOS_UPDATED_LOCAL ORDER BY videoId ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FreeVideoUpdatedLocal>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FreeVideoUpdatedLocal> compute() {
        if (_observer == null) {
          // Watches only the updated-local table.
          _observer = new InvalidationTracker.Observer("FREE_VIDEOS_UPDATED_LOCAL") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfVideoList = _cursor.getColumnIndexOrThrow("videoList");
          // No stored rows gives an empty list, not null.
          final List<FreeVideoUpdatedLocal> _result = new ArrayList<FreeVideoUpdatedLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeVideoUpdatedLocal _item;
            final Integer _tmpVideoId;
            // videoId in this table is nullable, so a NULL id reads back as null.
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            }
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final List<VideoListLocal> _tmpVideoList;
            final String _tmp;
            // The stored string goes back through the same converter that wrote it. What a NULL
            // column becomes is up to toVideoListLocal.
            _tmp = _cursor.getString(_cursorIndexOfVideoList);
            _tmpVideoList = __freeVideoTypeConverter.toVideoListLocal(_tmp);
            _item = new FreeVideoUpdatedLocal(_tmpVideoId,_tmpCategory,_tmpVideoList);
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
   * Matches rows whose stored video-list string fits the LIKE pattern. The argument is bound
   * unchanged, so the caller supplies any % or _ wildcards; a value like %abc% matches anywhere in
   * the string. A null query binds NULL and matches nothing.
   */
  @Override
  public LiveData<List<FreeVideoUpdatedLocal>> getSearchVideosUpdated(String query) {
    final String _sql = "SELECT * FROM FREE_VIDEOS_UPDATED_LOCAL WHERE videoList like ? ORDER BY videoId  ";
    // Takes one argument, the LIKE pattern, bound before the LiveData is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The pattern is fixed at call time, so each new search term needs a new call and gets a new
    // LiveData.
    return new ComputableLiveData<List<FreeVideoUpdatedLocal>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FreeVideoUpdatedLocal> compute() {
        if (_observer == null) {
          // Also watches only the updated-local table. Inserting or clearing rows there reruns the
          // search with the same pattern.
          _observer = new InvalidationTracker.Observer("FREE_VIDEOS_UPDATED_LOCAL") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
          final int _cursorIndexOfVideoList = _cursor.getColumnIndexOrThrow("videoList");
          // No match gives an empty list.
          final List<FreeVideoUpdatedLocal> _result = new ArrayList<FreeVideoUpdatedLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FreeVideoUpdatedLocal _item;
            final Integer _tmpVideoId;
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            }
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final List<VideoListLocal> _tmpVideoList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoList);
            // Parses each matched row's string with the same converter as getAllVideosUpdated, so
            // both methods produce identical objects for a given row.
            _tmpVideoList = __freeVideoTypeConverter.toVideoListLocal(_tmp);
            _item = new FreeVideoUpdatedLocal(_tmpVideoId,_tmpCategory,_tmpVideoList);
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
}
