/*
 * Stores and watches records that tie plan content items to download tasks in a Room database.
 * Each write opens its own transaction: insert-or-replace, delete by entity, progress and status
 * updates keyed by downloadId, and delete by subId plus lmsId. Compiled statements are reused
 * across calls through acquire and release. Each read returns LiveData whose query runs on the
 * database's query executor and runs again whenever the invalidation tracker reports a change to a
 * table it reads. Writes made through these methods therefore reach active observers with no extra
 * call. The list queries join PlanContent to DownloadedPlanContent on subId, and the single lookup
 * reads one DownloadedPlanContent row.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.DownloadedPlanContent;
import com.tordaren.upscguru.data.local.database.model.PlanContentAndDownload;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Suppresses unchecked and deprecation warnings, since the adapters are held as raw types and the
 * LiveData reads are built on ComputableLiveData.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedPlanContentDao_Impl implements DownloadedPlanContentDao {
  // Database that owns the connection, the transactions and the invalidation tracker for every
  // method here; it is passed in once and never replaced.
  private final RoomDatabase __db;

  // Writes a full DownloadedPlanContent row, replacing any row that clashes on a uniqueness
  // constraint.
  private final EntityInsertionAdapter __insertionAdapterOfDownloadedPlanContent;

  // Deletes the row whose lmsId and subId match the given entity; the entity's other fields are
  // never read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadedPlanContent;

  // One compiled UPDATE for progress, shared between calls and borrowed for the length of a single
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySubId;

  // Builds every statement holder up front, so each method only binds arguments and runs; the SQL
  // text itself is compiled lazily by the holders.
  public DownloadedPlanContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedPlanContent = new EntityInsertionAdapter<DownloadedPlanContent>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting an entity whose key already exists deletes the old row
        // and writes the new one, so calling it twice with the same keys leaves one row holding
        // the latest values.
        return "INSERT OR REPLACE INTO `DownloadedPlanContent`(`subId`,`lmsId`,`stuId`,`downloadId`,`progress`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedPlanContent value) {
        // Argument positions follow the column order in the INSERT text, so reordering either one
        // without the other would put values into the wrong columns.
        stmt.bindLong(1, value.getSubId());
        stmt.bindLong(2, value.getLmsId());
        stmt.bindLong(3, value.getStuId());
        stmt.bindLong(4, value.getDownloadId());
        stmt.bindLong(5, value.getProgress());
        stmt.bindLong(6, value.getStatus());
      }
    };
    this.__deletionAdapterOfDownloadedPlanContent = new EntityDeletionOrUpdateAdapter<DownloadedPlanContent>(__db) {
      @Override
      public String createQuery() {
        // Matches on lmsId and subId only, so two objects with the same pair but a different
        // downloadId or status delete the same row.
        return "DELETE FROM `DownloadedPlanContent` WHERE `lmsId` = ? AND `subId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedPlanContent value) {
        // lmsId is bound first and subId second to follow the order of the placeholders in the
        // WHERE clause above.
        stmt.bindLong(1, value.getLmsId());
        stmt.bindLong(2, value.getSubId());
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets rows by downloadId, so every row sharing that downloadId gets the new progress,
        // and no row changes if none has it.
        final String _query = "UPDATE DownloadedPlanContent SET progress=? WHERE downloadId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadedPlanContent SET status=? WHERE downloadId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySubId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is subId then lmsId, the reverse of the entity delete above,
        // and deleteBySubId binds in that order.
        final String _query = "DELETE FROM DownloadedPlanContent WHERE subId=? AND lmsId=?";
        return _query;
      }
    };
  }

  @Override
  public void addDownloaded(final DownloadedPlanContent downloadedPlanContent) {
    // The transaction makes the insert atomic: if insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedPlanContent.insert(downloadedPlanContent);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both success and failure;
      // leaving it open would block later transactions on this database.
      __db.endTransaction();
    }
  }

  @Override
  public void removeDownloaded(final DownloadedPlanContent downloadedPlanContent) {
    __db.beginTransaction();
    try {
      // handle binds the entity's lmsId and subId and runs the DELETE; if no row matches, nothing
      // changes and no error is raised.
      __deletionAdapterOfDownloadedPlanContent.handle(downloadedPlanContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets progress on every row with the given downloadId; it runs in its own transaction, so a
  // sequence of progress reports produces one committed write per call.
  @Override
  public void updateProgress(final double progress, final long downloadId) {
    // Borrows the shared compiled statement; it has to be returned by the release call in finally
    // or it stays unavailable for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Progress is bound as a double, so fractional values such as 42.5 are passed through
      // unrounded to the progress column.
      _stmt.bindDouble(_argIndex, progress);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadId);
      // The affected-row count is discarded, so a downloadId with no row makes the call a silent
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so another caller cannot pick
      // it up while it still belongs to this update.
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  // Same shape as updateProgress but writes the integer status; callers can change status and
  // progress for one downloadId independently.
  @Override
  public void updateStatus(final int status, final long downloadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadId);
      // Each status change commits here and invalidates DownloadedPlanContent, which makes every
      // LiveData from this DAO run its query again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Removes the row matching both subId and lmsId, which are passed as strings and bound as text.
  @Override
  public void deleteBySubId(final String subId, final String lmsId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySubId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null subId is bound as SQL NULL, and subId=NULL is never true in SQL, so a null argument
      // deletes nothing.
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
      // Both arguments are bound before execution; a shared statement reused by a later call would
      // otherwise keep stale bindings.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so an exception during the delete still returns the compiled statement
      // to the holder.
      __preparedStmtOfDeleteBySubId.release(_stmt);
    }
  }

  // Returns every downloaded entry joined with its plan content, as LiveData that reloads whenever
  // either table changes.
  @Override
  public LiveData<List<PlanContentAndDownload>> getAll() {
    // An inner join, so a download row with no matching PlanContent subId, or content that was
    // never downloaded, does not appear in the list.
    final String _sql = "SELECT * FROM PlanContent JOIN DownloadedPlanContent ON PlanContent.subId=DownloadedPlanContent.subId";
    // The query has no arguments, so zero bind slots are requested; the same query object is
    // reused by every recomputation of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor rather than the main thread, and its result is
    // posted to the LiveData.
    return new ComputableLiveData<List<PlanContentAndDownload>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContentAndDownload> compute() {
        // The observer is created on the first compute and kept in a field, so it is registered
        // exactly once per LiveData instance.
        if (_observer == null) {
          // Watches both joined tables, because a change to either one can change the rows the
          // join returns.
          _observer = new InvalidationTracker.Observer("PlanContent","DownloadedPlanContent") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the cached list stale so compute runs again and posts a fresh
              // list to active observers.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData reachable; the field
          // above holds the only strong reference to the observer.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the join against the current database contents; the cursor is closed in finally
        // even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if
          // a column named here is absent from the result.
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
          final int _cursorIndexOfSubId_1 = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId_1 = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // The list is sized to the cursor's row count; a query that finds no rows produces an
          // empty list, never null.
          final List<PlanContentAndDownload> _result = new ArrayList<PlanContentAndDownload>(_cursor.getCount());
          // Reads the rows in cursor order and builds one PlanContentAndDownload per row.
          while(_cursor.moveToNext()) {
            final PlanContentAndDownload _item;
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
            // Nullable numeric columns are checked with isNull first, so a NULL becomes null
            // instead of whatever getInt returns for NULL.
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
            // bookmarked is stored as an integer; isNull is checked first so that NULL can stay
            // null rather than being forced to true or false.
            if (_cursor.isNull(_cursorIndexOfBookmarked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBookmarked);
            }
            // Converts the integer to a Boolean: 0 becomes false, any other value such as 1 or 5
            // becomes true, and NULL stays null.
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
            // videoSeekPosition is read as a nullable Long, so a row without a saved position
            // yields null rather than 0.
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
            // downloadProgress is read as a primitive float, which has no null value, unlike the
            // nullable fields above.
            _tmpDownloadProgress = _cursor.getFloat(_cursorIndexOfDownloadProgress);
            final String _tmpDownloadFilePath;
            _tmpDownloadFilePath = _cursor.getString(_cursorIndexOfDownloadFilePath);
            final int _tmpSubId_1;
            _tmpSubId_1 = _cursor.getInt(_cursorIndexOfSubId_1);
            final int _tmpLmsId_1;
            _tmpLmsId_1 = _cursor.getInt(_cursorIndexOfLmsId_1);
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            // The constructor takes the values positionally, so its parameter order must match
            // this argument list exactly.
            _item = new PlanContentAndDownload(_tmpSubId,_tmpLmsId,_tmpStuId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpDownloadId,_tmpProgress,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor's window even when a column lookup throws
          // partway through.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this LiveData object is finalized, because every
      // recomputation needs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Same joined result as getAll, filtered by a LIKE pattern on PlanContent.name.
  @Override
  public LiveData<List<PlanContentAndDownload>> getAllSearch(final String subathSearch) {
    // The argument is used as the whole LIKE pattern with no wildcards added. "%pol%" matches any
    // name containing pol, while "pol" matches only a name equal to pol, case-insensitively for
    // ASCII letters.
    final String _sql = "SELECT * FROM PlanContent JOIN DownloadedPlanContent ON PlanContent.subId=DownloadedPlanContent.subId WHERE PlanContent.name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The search text is bound once, when the LiveData is created, so every recomputation filters
    // with that same text; a new search needs a new call.
    int _argIndex = 1;
    // A null search text binds NULL, and name LIKE NULL is never true, so the list is empty.
    if (subathSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subathSearch);
    }
    // Each call builds an independent LiveData with its own observer and pooled query.
    return new ComputableLiveData<List<PlanContentAndDownload>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanContentAndDownload> compute() {
        // The observer is lazy and registered once, as in getAll, and watches both joined tables.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PlanContent","DownloadedPlanContent") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the filtered join; rows are mapped field by field in the same way as getAll.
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
          final int _cursorIndexOfSubId_1 = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId_1 = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // An empty list is posted when no name matches the pattern.
          final List<PlanContentAndDownload> _result = new ArrayList<PlanContentAndDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanContentAndDownload _item;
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
            // Integer-to-Boolean mapping: 0 is false, non-zero is true, NULL is null.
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
            final int _tmpSubId_1;
            _tmpSubId_1 = _cursor.getInt(_cursorIndexOfSubId_1);
            final int _tmpLmsId_1;
            _tmpLmsId_1 = _cursor.getInt(_cursorIndexOfLmsId_1);
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item = new PlanContentAndDownload(_tmpSubId,_tmpLmsId,_tmpStuId,_tmpName,_tmpThumbnail,_tmpParentId,_tmpCompletedTask,_tmpTotalTask,_tmpType,_tmpBookmarked,_tmpLink,_tmpLikeDislike,_tmpNotes,_tmpFeedBack,_tmpReportId,_tmpMainType,_tmpPathIds,_tmpIsCompleted,_tmpDuration,_tmpVideoSeekPosition,_tmpPathNames,_tmpEncryptedLink,_tmpLikedCount,_tmpDislikedCount,_tmpDownloadProgress,_tmpDownloadFilePath,_tmpDownloadId,_tmpProgress,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path so repeated recomputations do not leak cursors.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Observes at most one DownloadedPlanContent row, found by subId and lmsId given as strings.
  @Override
  public LiveData<DownloadedPlanContent> getSingleVideo(final String subID, final String lmsIID) {
    // Reads DownloadedPlanContent alone, so only that table's columns are mapped below.
    final String _sql = "SELECT * FROM DownloadedPlanContent WHERE subId=? AND lmsId=?";
    // Two bind slots are needed, one per placeholder, and they are filled in placeholder order:
    // subId first, then lmsId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row and leads to a null result.
    if (subID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subID);
    }
    _argIndex = 2;
    if (lmsIID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lmsIID);
    }
    return new ComputableLiveData<DownloadedPlanContent>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected DownloadedPlanContent compute() {
        if (_observer == null) {
          // Watches only DownloadedPlanContent, so changes confined to PlanContent do not trigger
          // a reload here.
          _observer = new InvalidationTracker.Observer("DownloadedPlanContent") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
          final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final DownloadedPlanContent _result;
          // Only the first row is read; if several rows match the pair, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpSubId;
            _tmpSubId = _cursor.getInt(_cursorIndexOfSubId);
            final int _tmpLmsId;
            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            final long _tmpDownloadId;
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result = new DownloadedPlanContent(_tmpSubId,_tmpLmsId,_tmpStuId,_tmpDownloadId,_tmpProgress,_tmpStatus);
          } else {
            // When no row matches, the LiveData emits null, so observers must handle an entry that
            // does not exist or was deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled two-argument query only when this LiveData is finalized, since each
      // reload reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
