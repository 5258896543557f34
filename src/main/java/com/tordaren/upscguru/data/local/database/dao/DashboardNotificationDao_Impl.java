/*
 * Keeps per-student dashboard notifications in one SQLite table. insertMultiples writes a batch.
 * updateAllSeen sets the seen flag on every row for one student id. getAll returns LiveData for
 * one student's rows, with unseen rows first, and it recomputes on the query executor whenever the
 * tracker reports a change to the table. Updates and inserts made through this class therefore
 * reach open getAll observers after they commit.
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

import com.tordaren.upscguru.data.local.database.model.DashboardNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DashboardNotificationDao_Impl implements DashboardNotificationDao {
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the code that binds one notification to its eight placeholders. It is
   * reused for each row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboardNotification;

  /**
   * A parameterized update statement shared across calls. Every call rebinds both arguments before
   * running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllSeen;

  public DashboardNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardNotification = new EntityInsertionAdapter<DashboardNotification>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with a stored one replaces the stored row. For example,
        // re-inserting a notification that is already marked seen stores the inserted isSeen
        // value.
        return "INSERT OR REPLACE INTO `DashboardNotification`(`id`,`stuId`,`date`,`text`,`isAssigned`,`deadline`,`isCompleted`,`isSeen`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardNotification value) {
        // The id is bound directly. stuId, date, text and deadline may be null and are then stored
        // as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getStuId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStuId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // The three flags are primitive booleans, so they are always stored as 1 or 0 and never as
        // NULL.
        final int _tmp;
        _tmp = value.isAssigned() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDeadline() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeadline());
        }
        final int _tmp_1;
        _tmp_1 = value.isCompleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSeen() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__preparedStmtOfUpdateAllSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DashboardNotification SET isSeen=? WHERE stuId=? ";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiples(List<DashboardNotification> cooList) {
    // The batch is written in one transaction: all rows are written, or none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardNotification.insert(cooList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs in its own transaction. The statement is released in the finally block, so the shared
   * statement is returned even if the update fails.
   */
  @Override
  public void updateAllSeen(boolean seen, String stuId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllSeen.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true binds 1 and false binds 0, matching how bind stores isSeen.
      _tmp = seen ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null stuId binds NULL. Because stuId = NULL is never true in SQL, no rows are updated in
      // that case.
      if (stuId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, stuId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllSeen.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DashboardNotification>> getAll(String stuId) {
    // isSeen sorts ascending, so unseen rows (0) come before seen ones (1). Within each group,
    // deadline sorts descending as text.
    final String _sql = "SELECT * FROM DashboardNotification WHERE stuId=? ORDER BY isSeen,deadline DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in updateAllSeen, a null stuId matches no rows, so the LiveData yields an empty list.
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    return new ComputableLiveData<List<DashboardNotification>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DashboardNotification> compute() {
        // The observer is registered once, on the first compute, and is held weakly by the
        // tracker. Each change to the table schedules a fresh query with the same bound stuId.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("DashboardNotification") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfIsAssigned = _cursor.getColumnIndexOrThrow("isAssigned");
          final int _cursorIndexOfDeadline = _cursor.getColumnIndexOrThrow("deadline");
          final int _cursorIndexOfIsCompleted = _cursor.getColumnIndexOrThrow("isCompleted");
          final int _cursorIndexOfIsSeen = _cursor.getColumnIndexOrThrow("isSeen");
          final List<DashboardNotification> _result = new ArrayList<DashboardNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardNotification _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            // Flags are read as integers without a null check, and any nonzero value becomes true.
            // For example, a stored 1 gives true and 0 gives false.
            final boolean _tmpIsAssigned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAssigned);
            _tmpIsAssigned = _tmp != 0;
            final String _tmpDeadline;
            _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
            final boolean _tmpIsCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompleted);
            _tmpIsCompleted = _tmp_1 != 0;
            final boolean _tmpIsSeen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_2 != 0;
            _item = new DashboardNotification(_tmpId,_tmpStuId,_tmpDate,_tmpText,_tmpIsAssigned,_tmpDeadline,_tmpIsCompleted,_tmpIsSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query with its bound stuId to the shared pool when this computing object is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
