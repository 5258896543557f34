/*
 * Saves and observes scheduled class rows in the UserSchedule table through Room. insertMultiples
 * writes a list of UserSchedule objects in one transaction, using a single INSERT OR REPLACE
 * statement that is compiled once and bound again for each item. getAll returns a LiveData listing
 * one student's rows, which is recomputed on Room's query executor after every committed change to
 * the table. The fourteen columns follow one fixed order in the insert, the bind method and the
 * cursor mapping, and classId is the only primitive field.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.UserSchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Data access for the UserSchedule table: the scheduled classes, keyed by classId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserScheduleDao_Impl implements UserScheduleDao {
  // Used for the transaction in insertMultiples, the query in getAll and the invalidation tracker
  // that runs that query again.
  private final RoomDatabase __db;

  // Created once; its compiled statement is reused across insertMultiples calls.
  private final EntityInsertionAdapter __insertionAdapterOfUserSchedule;

  // Only prepares the adapter; nothing is read or written here.
  public UserScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSchedule = new EntityInsertionAdapter<UserSchedule>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a class loaded again overwrites its row, with its new status and feedback.
        return "INSERT OR REPLACE INTO `UserSchedule`(`slot`,`status`,`addReading`,`feedback`,`yourSug`,`classId`,`stuId`,`curModBand`,`impObs`,`moduleToday`,`agenda`,`date`,`teacher`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the fourteen placeholders in the column order of createQuery; classId is written as
      // a number and every other field as text or NULL. For example, a schedule with null feedback
      // binds NULL at position 4.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserSchedule value) {
        if (value.getSlot() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlot());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getAddReading() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddReading());
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeedback());
        }
        if (value.getYourSug() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYourSug());
        }
        // getClassId returns a primitive, so it needs no null branch.
        stmt.bindLong(6, value.getClassId());
        if (value.getStuId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStuId());
        }
        if (value.getCurModBand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurModBand());
        }
        if (value.getImpObs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImpObs());
        }
        if (value.getModuleToday() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModuleToday());
        }
        if (value.getAgenda() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAgenda());
        }
        if (value.getDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDate());
        }
        if (value.getTeacher() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTeacher());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
      }
    };
  }

  // All rows commit together or none do: endTransaction in finally rolls back if insert threw
  // before setTransactionSuccessful. An empty list commits no writes.
  @Override
  public void insertMultiples(final List<UserSchedule> contents) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserSchedule.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // There is no ORDER BY, so the rows arrive in whatever order SQLite returns them. A null stuId
  // binds NULL, which no row equals, giving an empty list.
  @Override
  public LiveData<List<UserSchedule>> getAll(final String stuId) {
    final String _sql = "SELECT * FROM UserSchedule WHERE stuId=?";
    // A pooled query with one argument slot, bound now and reused by every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    // compute() runs when the LiveData is first observed and again after each invalidate(); each
    // result replaces the previous list for observers.
    return new ComputableLiveData<List<UserSchedule>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserSchedule> compute() {
        // The observer is made and weakly registered on the first compute only, so repeated
        // computes do not add more observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UserSchedule") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any committed write to UserSchedule, for any student, runs the query again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name, so a result missing any one of them fails here with
          // IllegalArgumentException.
          final int _cursorIndexOfSlot = _cursor.getColumnIndexOrThrow("slot");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfAddReading = _cursor.getColumnIndexOrThrow("addReading");
          final int _cursorIndexOfFeedback = _cursor.getColumnIndexOrThrow("feedback");
          final int _cursorIndexOfYourSug = _cursor.getColumnIndexOrThrow("yourSug");
          final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("classId");
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfCurModBand = _cursor.getColumnIndexOrThrow("curModBand");
          final int _cursorIndexOfImpObs = _cursor.getColumnIndexOrThrow("impObs");
          final int _cursorIndexOfModuleToday = _cursor.getColumnIndexOrThrow("moduleToday");
          final int _cursorIndexOfAgenda = _cursor.getColumnIndexOrThrow("agenda");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfTeacher = _cursor.getColumnIndexOrThrow("teacher");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          // An empty result gives an empty list, not null.
          final List<UserSchedule> _result = new ArrayList<UserSchedule>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSchedule _item;
            final String _tmpSlot;
            _tmpSlot = _cursor.getString(_cursorIndexOfSlot);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpAddReading;
            _tmpAddReading = _cursor.getString(_cursorIndexOfAddReading);
            final String _tmpFeedback;
            _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
            final String _tmpYourSug;
            _tmpYourSug = _cursor.getString(_cursorIndexOfYourSug);
            final int _tmpClassId;
            // classId is the one column read as an int; every other column is read as a string.
            _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpCurModBand;
            _tmpCurModBand = _cursor.getString(_cursorIndexOfCurModBand);
            final String _tmpImpObs;
            _tmpImpObs = _cursor.getString(_cursorIndexOfImpObs);
            final String _tmpModuleToday;
            _tmpModuleToday = _cursor.getString(_cursorIndexOfModuleToday);
            final String _tmpAgenda;
            _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpTeacher;
            _tmpTeacher = _cursor.getString(_cursorIndexOfTeacher);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new UserSchedule(_tmpSlot,_tmpStatus,_tmpAddReading,_tmpFeedback,_tmpYourSug,_tmpClassId,_tmpStuId,_tmpCurModBand,_tmpImpObs,_tmpModuleToday,_tmpAgenda,_tmpDate,_tmpTeacher,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping throws.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this LiveData holder is finalized,
      // since every recompute reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
