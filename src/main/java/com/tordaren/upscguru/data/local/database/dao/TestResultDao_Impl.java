/*
 * Saves and reads test report summaries in Room. addTestResult writes one summary row in its own
 * transaction, and getTestResult returns a LiveData of the summary matching a student, report and
 * type. The LiveData is tied to the TestResult table through Room's invalidation tracker. A
 * committed addTestResult therefore makes an active observer's summary be queried again, and the
 * LiveData emits null while no row matches.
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

import com.tordaren.upscguru.data.local.database.model.TestResult;

import java.util.Set;

/**
 * Data access for the TestResult table: one report summary per student and report.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestResultDao_Impl implements TestResultDao {
  // The database behind both the insert and the LiveData query.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each summary's twelve fields in column order.
  private final EntityInsertionAdapter __insertionAdapterOfTestResult;

  public TestResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestResult = new EntityInsertionAdapter<TestResult>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: loading the same report again overwrites its summary.
        return "INSERT OR REPLACE INTO `TestResult`(`stuId`,`reportId`,`totalMarks`,`name`,`totalQuestions`,`totalAttempt`,`totalWrong`,`totalCorrect`,`correctMarks`,`questionCount`,`timeDuration`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Seven of the twelve fields are bound with bindLong and have no null branch: totalMarks,
      // totalQuestions, totalAttempt, totalWrong, totalCorrect, correctMarks and questionCount.
      // The other five are text and store NULL when null.
      @Override
      public void bind(SupportSQLiteStatement stmt, TestResult value) {
        if (value.getStuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReportId());
        }
        // totalMarks is written as an integer and read back with getInt, so a summary keeps whole
        // marks only.
        stmt.bindLong(3, value.getTotalMarks());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getTotalQuestions());
        stmt.bindLong(6, value.getTotalAttempt());
        stmt.bindLong(7, value.getTotalWrong());
        stmt.bindLong(8, value.getTotalCorrect());
        stmt.bindLong(9, value.getCorrectMarks());
        stmt.bindLong(10, value.getQuestionCount());
        // timeDuration is stored as text, not as a number, and is read back unchanged with
        // getString.
        if (value.getTimeDuration() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeDuration());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
      }
    };
  }

  // Writes one summary in a transaction. The commit notifies the tracker, so a getTestResult
  // LiveData recomputes.
  @Override
  public void addTestResult(final TestResult result) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestResult.insert(result);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All three values must match. A summary stored under the same student and report but a
  // different type is not returned, and the LiveData emits null instead.
  @Override
  public LiveData<TestResult> getTestResult(final String stuId, final String reportId,
      final String type) {
    // stuId and reportId are the key, so at most one row matches.
    final String _sql = "SELECT * FROM TestResult WHERE stuId=? AND reportId=? AND type=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    _argIndex = 2;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    _argIndex = 3;
    // A null type, like a null stuId or reportId, binds NULL and never matches, so the result is
    // null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<TestResult>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TestResult compute() {
        if (_observer == null) {
          // Registered once, on the first compute. Any change to TestResult, for any report,
          // triggers a new query.
          _observer = new InvalidationTracker.Observer("TestResult") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the query executor each time the LiveData is invalidated.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfTotalMarks = _cursor.getColumnIndexOrThrow("totalMarks");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTotalQuestions = _cursor.getColumnIndexOrThrow("totalQuestions");
          final int _cursorIndexOfTotalAttempt = _cursor.getColumnIndexOrThrow("totalAttempt");
          final int _cursorIndexOfTotalWrong = _cursor.getColumnIndexOrThrow("totalWrong");
          final int _cursorIndexOfTotalCorrect = _cursor.getColumnIndexOrThrow("totalCorrect");
          final int _cursorIndexOfCorrectMarks = _cursor.getColumnIndexOrThrow("correctMarks");
          final int _cursorIndexOfQuestionCount = _cursor.getColumnIndexOrThrow("questionCount");
          final int _cursorIndexOfTimeDuration = _cursor.getColumnIndexOrThrow("timeDuration");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final TestResult _result;
          // With no stored summary the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final int _tmpTotalMarks;
            // The integer columns have no isNull check, so a NULL stored in one reads back as 0.
            _tmpTotalMarks = _cursor.getInt(_cursorIndexOfTotalMarks);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpTotalQuestions;
            _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
            final int _tmpTotalAttempt;
            _tmpTotalAttempt = _cursor.getInt(_cursorIndexOfTotalAttempt);
            final int _tmpTotalWrong;
            _tmpTotalWrong = _cursor.getInt(_cursorIndexOfTotalWrong);
            final int _tmpTotalCorrect;
            _tmpTotalCorrect = _cursor.getInt(_cursorIndexOfTotalCorrect);
            final int _tmpCorrectMarks;
            _tmpCorrectMarks = _cursor.getInt(_cursorIndexOfCorrectMarks);
            final int _tmpQuestionCount;
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount);
            final String _tmpTimeDuration;
            _tmpTimeDuration = _cursor.getString(_cursorIndexOfTimeDuration);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // The constructor takes its arguments in the same order as the INSERT column list.
            _result = new TestResult(_tmpStuId,_tmpReportId,_tmpTotalMarks,_tmpName,_tmpTotalQuestions,_tmpTotalAttempt,_tmpTotalWrong,_tmpTotalCorrect,_tmpCorrectMarks,_tmpQuestionCount,_tmpTimeDuration,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to Room's pool only when this LiveData source is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
