/*
 * Stores dashboard entries in one SQLite table and reads them back as observable data. insertAll
 * writes a whole list in one transaction, and a row that conflicts with a stored one replaces it.
 * deleteAll empties the table. getAll returns LiveData whose list is rebuilt on the database's
 * query executor each time the invalidation tracker reports a change to the table. Because both
 * write methods change that table through the same database, their committed changes trigger that
 * refresh.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.DashboardDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DashboardDataModelDao_Impl implements DashboardDataModelDao {
  /**
   * All statements, transactions and the invalidation tracker used by this class come from this
   * one database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every row of every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboardDataModel;

  /**
   * One compiled delete statement shared across calls; each use must acquire it and then release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DashboardDataModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardDataModel = new EntityInsertionAdapter<DashboardDataModel>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 14 that bind uses, so the
        // column list and the bind calls must change together.
        return "INSERT OR REPLACE INTO `DashboardDataModel`(`id`,`image`,`type`,`subheading`,`title`,`currentTime`,`userId`,`isQuizToday`,`userName`,`winningAmt`,`startDate`,`isLive`,`timeDiff`,`startTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardDataModel value) {
        // The id is bound without a null check; getAll also reads it back as a primitive int.
        stmt.bindLong(1, value.getId());
        // Each nullable text or number field is bound as SQL NULL when absent, so a missing value
        // is stored as NULL rather than as a default.
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getSubheading() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubheading());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getCurrentTime() == null) {
          stmt.bindNull(6);
        } else {
          // currentTime and startTime are Double values bound as floating point; getAll reads them
          // back with getDouble.
          stmt.bindDouble(6, value.getCurrentTime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUserId());
        }
        // A Boolean has three states here: null is bound as NULL, true as 1 and false as 0. For
        // example, isQuizToday false stores 0.
        final Integer _tmp;
        if (value.isQuizToday() == null) {
          _tmp = null;
        } else {
          _tmp = value.isQuizToday() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getUserName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserName());
        }
        if (value.getWinningAmt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getWinningAmt());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartDate());
        }
        final Integer _tmp_1;
        if (value.isLive() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isLive() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getTimeDiff() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimeDiff());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getStartTime());
        }
      }
    };
    // The delete takes no parameters, so the shared statement can be run again without rebinding.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from dashboarddatamodel";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<DashboardDataModel> dashboardDataModelList) {
    // All rows go in as one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and the whole list is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardDataModel.insert(dashboardDataModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts. It is released in the finally
    // block, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DashboardDataModel>> getAll() {
    final String _sql = "SELECT * from dashboarddatamodel";
    // The query has no arguments. The same statement object serves every recompute and is released
    // only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the query executor, not on the caller's thread. The returned LiveData
    // publishes each list it produces.
    return new ComputableLiveData<List<DashboardDataModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DashboardDataModel> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, so this field keeps it alive. Its invalidate call schedules another compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("dashboarddatamodel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in the finally block even if reading a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop. A column missing from
          // the result throws here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfSubheading = _cursor.getColumnIndexOrThrow("subheading");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfCurrentTime = _cursor.getColumnIndexOrThrow("currentTime");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfIsQuizToday = _cursor.getColumnIndexOrThrow("isQuizToday");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfWinningAmt = _cursor.getColumnIndexOrThrow("winningAmt");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfIsLive = _cursor.getColumnIndexOrThrow("isLive");
          final int _cursorIndexOfTimeDiff = _cursor.getColumnIndexOrThrow("timeDiff");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          // The capacity is the row count, so an empty table gives an empty list, not null.
          final List<DashboardDataModel> _result = new ArrayList<DashboardDataModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardDataModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSubheading;
            _tmpSubheading = _cursor.getString(_cursorIndexOfSubheading);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // Nullable numeric columns are checked with isNull first, so a NULL stays null instead
            // of being read as a number.
            final Double _tmpCurrentTime;
            if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
              _tmpCurrentTime = null;
            } else {
              _tmpCurrentTime = _cursor.getDouble(_cursorIndexOfCurrentTime);
            }
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            // NULL becomes null, 0 becomes false and any other integer becomes true. For example,
            // a stored 1 or 5 gives true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsQuizToday)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsQuizToday);
            }
            final Boolean _tmpIsQuizToday;
            if (_tmp == null) {
              _tmpIsQuizToday = null;
            } else {
              _tmpIsQuizToday = _tmp != 0;
            }
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final Integer _tmpWinningAmt;
            if (_cursor.isNull(_cursorIndexOfWinningAmt)) {
              _tmpWinningAmt = null;
            } else {
              _tmpWinningAmt = _cursor.getInt(_cursorIndexOfWinningAmt);
            }
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsLive)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLive);
            }
            final Boolean _tmpIsLive;
            if (_tmp_1 == null) {
              _tmpIsLive = null;
            } else {
              _tmpIsLive = _tmp_1 != 0;
            }
            final String _tmpTimeDiff;
            _tmpTimeDiff = _cursor.getString(_cursorIndexOfTimeDiff);
            final Double _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
            }
            // The arguments follow the constructor's parameter order, which matches the column
            // order used when inserting.
            _item = new DashboardDataModel(_tmpId,_tmpImage,_tmpType,_tmpSubheading,_tmpTitle,_tmpCurrentTime,_tmpUserId,_tmpIsQuizToday,_tmpUserName,_tmpWinningAmt,_tmpStartDate,_tmpIsLive,_tmpTimeDiff,_tmpStartTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query to its pool once this computing object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
