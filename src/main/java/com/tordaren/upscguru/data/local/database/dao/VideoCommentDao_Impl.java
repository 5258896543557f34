/*
 * Stores, edits, deletes and reads video comments in the local SQLite database through Room. Three
 * write statements are built once in the constructor and each runs inside its own transaction on
 * the shared RoomDatabase. The first is a batch insert that replaces rows on a key clash, the
 * second an update matched by commentId, and the third a delete by commentId. The read returns a
 * LiveData whose query reruns on the database's query executor whenever the VideoComment table is
 * reported changed, so observers see writes made through the other methods. Nullable Boolean flags
 * are stored as 1, 0 or NULL and read back the same way.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.VideoComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class VideoCommentDao_Impl implements VideoCommentDao {
  /**
   * Every statement and query below is compiled against this handle, and its begin/end transaction
   * calls wrap each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVideoComment;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideoComment;

  /**
   * The compiled DELETE is lent out by acquire and must be handed back by release after each use
   * so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteComment;

  public VideoCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoComment = new EntityInsertionAdapter<VideoComment>(__db) {
      @Override
      public String createQuery() {
        // A row whose primary or unique key clashes with a stored row replaces it, so re-sending a
        // known comment overwrites it instead of failing the batch. The twelve placeholders follow
        // the column order that bind fills as indexes 1 to 12.
        return "INSERT OR REPLACE INTO `VideoComment`(`videoId`,`commentId`,`stuId`,`userId`,`commentText`,`userName`,`hasReply`,`isCommentEdited`,`replyText`,`isReplyEdited`,`createdDate`,`modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoComment value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
        if (value.getCommentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommentId());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStuId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getCommentText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentText());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        // Flags are three-valued: true binds 1, false binds 0 and null binds NULL, so hasReply =
        // false stores 0 while an unknown hasReply stays NULL. isCommentEdited and isReplyEdited
        // follow the same rule.
        final Integer _tmp;
        if (value.getHasReply() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasReply() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.isCommentEdited() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCommentEdited() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getReplyText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReplyText());
        }
        final Integer _tmp_2;
        if (value.isReplyEdited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isReplyEdited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedDate());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedAt());
        }
      }
    };
    this.__updateAdapterOfVideoComment = new EntityDeletionOrUpdateAdapter<VideoComment>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose commentId equals placeholder 13. If no row has
        // that id nothing changes, and a constraint clash aborts the statement with an exception.
        return "UPDATE OR ABORT `VideoComment` SET `videoId` = ?,`commentId` = ?,`stuId` = ?,`userId` = ?,`commentText` = ?,`userName` = ?,`hasReply` = ?,`isCommentEdited` = ?,`replyText` = ?,`isReplyEdited` = ?,`createdDate` = ?,`modifiedAt` = ? WHERE `commentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoComment value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
        if (value.getCommentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommentId());
        }
        if (value.getStuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStuId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getCommentText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommentText());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        final Integer _tmp;
        if (value.getHasReply() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasReply() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.isCommentEdited() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCommentEdited() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getReplyText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReplyText());
        }
        final Integer _tmp_2;
        if (value.isReplyEdited() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isReplyEdited() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.getCreatedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedDate());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedAt());
        }
        // The WHERE key reuses the entity's own commentId, which is also written back by SET, so
        // this update can never change a comment's id. A null id matches no row, since commentId =
        // NULL is never true.
        if (value.getCommentId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommentId());
        }
      }
    };
    this.__preparedStmtOfDeleteComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VIDEOCOMMENT WHERE commentId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<VideoComment> videoComments) {
    // One transaction covers the whole list: if any row throws, endTransaction runs without
    // setTransactionSuccessful and the rows already written are rolled back. An empty list commits
    // an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoComment.insert(videoComments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateComment(final VideoComment videoComment) {
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this single entity. The affected-row count it returns
      // is dropped, so updating a comment that is not stored fails silently.
      __updateAdapterOfVideoComment.handle(videoComment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComment(final String commentId) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteComment.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds NULL, and commentId=NULL is never true in SQL, so nothing is deleted.
      if (commentId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, commentId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteComment.release(_stmt);
    }
  }

  @Override
  public LiveData<List<VideoComment>> getAllComments(final int videoId, final String stuId) {
    // createdDate is compared as stored text, so the newest-first order holds only if the strings
    // sort by time; a year-first format does, a day-first format does not.
    final String _sql = "SELECT * FROM VideoComment WHERE videoId=? AND stuId=? ORDER BY createdDate DESC";
    // Both arguments are bound once here, and every recompute reruns the query with this same
    // videoId and stuId. Other values need a fresh call, which returns a new LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    // compute runs on the query executor when the LiveData first becomes active and again after
    // each invalidate.
    return new ComputableLiveData<List<VideoComment>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<VideoComment> compute() {
        // The observer is created on the first compute and registered only once. Because the
        // registration is weak, it can be dropped once this LiveData is no longer reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("VideoComment") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the VideoComment table, even for another video or student, marks the
              // data stale and reruns compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query rather than once per row, and
          // getColumnIndexOrThrow throws if a column is missing from the result.
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
          final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCommentText = _cursor.getColumnIndexOrThrow("commentText");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfHasReply = _cursor.getColumnIndexOrThrow("hasReply");
          final int _cursorIndexOfIsCommentEdited = _cursor.getColumnIndexOrThrow("isCommentEdited");
          final int _cursorIndexOfReplyText = _cursor.getColumnIndexOrThrow("replyText");
          final int _cursorIndexOfIsReplyEdited = _cursor.getColumnIndexOrThrow("isReplyEdited");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          final List<VideoComment> _result = new ArrayList<VideoComment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoComment _item;
            final Integer _tmpVideoId;
            // videoId and userId are nullable Integers, so isNull is checked first to keep a
            // stored NULL as null instead of reading it as a number.
            if (_cursor.isNull(_cursorIndexOfVideoId)) {
              _tmpVideoId = null;
            } else {
              _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            }
            final String _tmpCommentId;
            _tmpCommentId = _cursor.getString(_cursorIndexOfCommentId);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final String _tmpCommentText;
            _tmpCommentText = _cursor.getString(_cursorIndexOfCommentText);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final Boolean _tmpHasReply;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasReply)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasReply);
            }
            // Any nonzero stored value reads as true, so both 1 and 2 give true, while NULL gives
            // null.
            if (_tmp == null) {
              _tmpHasReply = null;
            } else {
              _tmpHasReply = _tmp != 0;
            }
            final Boolean _tmpIsCommentEdited;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsCommentEdited)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsCommentEdited);
            }
            if (_tmp_1 == null) {
              _tmpIsCommentEdited = null;
            } else {
              _tmpIsCommentEdited = _tmp_1 != 0;
            }
            final String _tmpReplyText;
            _tmpReplyText = _cursor.getString(_cursorIndexOfReplyText);
            final Boolean _tmpIsReplyEdited;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsReplyEdited)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsReplyEdited);
            }
            if (_tmp_2 == null) {
              _tmpIsReplyEdited = null;
            } else {
              _tmpIsReplyEdited = _tmp_2 != 0;
            }
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            _item = new VideoComment(_tmpVideoId,_tmpCommentId,_tmpStuId,_tmpUserId,_tmpCommentText,_tmpUserName,_tmpHasReply,_tmpIsCommentEdited,_tmpReplyText,_tmpIsReplyEdited,_tmpCreatedDate,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a row fails to map.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused by every recompute, so it is only returned to
        // RoomSQLiteQuery's pool when this LiveData is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
