/*
 * Stores and reads the per-question rows of a test report through Room. addAll writes a batch of
 * TestResultDetail rows inside one transaction, using a single prepared INSERT OR REPLACE that the
 * insertion adapter binds once for each item. getAll returns a LiveData that runs its filtered
 * SELECT on Room's query executor and runs it again whenever a write to the TestResultDetail table
 * commits. Both paths handle the thirteen columns in the same order, and the correct flag is the
 * only value converted between Boolean and integer. The RoomDatabase passed to the constructor is
 * shared by the adapter and every query.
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

import com.tordaren.upscguru.data.local.database.model.TestResultDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Data access for the TestResultDetail table: the per-question rows of a test report.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestResultDetailDao_Impl implements TestResultDetailDao {
  // Database handle for transactions, queries and the invalidation tracker; it is also passed to
  // the adapter, so the INSERT is compiled against the same database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every addAll call, so the INSERT is compiled once
  // rather than once per batch.
  private final EntityInsertionAdapter __insertionAdapterOfTestResultDetail;

  // Only builds the insertion adapter; nothing is read or written until a DAO method is called.
  public TestResultDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestResultDetail = new EntityInsertionAdapter<TestResultDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: loading the same report again overwrites each question row.
        return "INSERT OR REPLACE INTO `TestResultDetail`(`stuId`,`reportId`,`questionId`,`answerExp`,`question`,`correctAns`,`questionNumber`,`questionType`,`stuAnswer`,`marks`,`document`,`correct`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the thirteen placeholders in the column order of createQuery; reordering either side
      // would shift values into the wrong columns. Nullable strings become SQL NULL, while
      // questionId and questionNumber come from primitive ints and are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, TestResultDetail value) {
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
        // getQuestionId returns a primitive, so there is no null branch; bindLong widens the int
        // to a long.
        stmt.bindLong(3, value.getQuestionId());
        if (value.getAnswerExp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerExp());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuestion());
        }
        if (value.getCorrectAns() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCorrectAns());
        }
        stmt.bindLong(7, value.getQuestionNumber());
        if (value.getQuestionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionType());
        }
        if (value.getStuAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStuAnswer());
        }
        if (value.getMarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMarks());
        }
        if (value.getDocument() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDocument());
        }
        // Converted to 1 or 0 here and turned back by a nonzero test in getAll, so true, false and
        // null each come back as they were stored.
        final Integer _tmp;
        // A null correct flag is stored as NULL, not as 0.
        _tmp = value.getCorrect() == null ? null : (value.getCorrect() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
      }
    };
  }

  // Puts the whole batch in one transaction. If any row's insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back every row of the batch. An empty list opens and
  // commits a transaction with no writes.
  @Override
  public void addAll(final List<TestResultDetail> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestResultDetail.insert(list);
      // Reached only after every row is inserted, so the commit covers the complete batch.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when insert throws; it commits
      // only if the transaction was marked successful.
      __db.endTransaction();
    }
  }

  // The arguments are bound now, at call time, into a pooled RoomSQLiteQuery that each later
  // recompute reuses. A null argument binds NULL, and because stuId=NULL is never true in SQL,
  // such a call yields an empty list rather than rows with null ids.
  @Override
  public LiveData<List<TestResultDetail>> getAll(final String stuId, final String reportId,
      final String type) {
    // RANDOM() shuffles the rows on every run, and the LiveData re-runs the query on each change
    // to the table.
    final String _sql = "SELECT * FROM TestResultDetail WHERE stuId=? AND reportId=? AND type=? ORDER BY RANDOM()";
    // 3 is the number of ? placeholders, and each bind index below must stay within it.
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
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // ComputableLiveData runs compute() on the query executor when the LiveData is first observed
    // and again after each invalidate(), posting every result to observers.
    return new ComputableLiveData<List<TestResultDetail>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TestResultDetail> compute() {
        // The observer is created and weakly registered on the first compute only; later computes
        // skip this block, so no duplicate observers pile up.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TestResultDetail") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules another compute. Any committed write to TestResultDetail triggers it,
              // even a write for another student or report.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the executor thread, not on the thread that called getAll.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfReportId = _cursor.getColumnIndexOrThrow("reportId");
          final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
          final int _cursorIndexOfAnswerExp = _cursor.getColumnIndexOrThrow("answerExp");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfCorrectAns = _cursor.getColumnIndexOrThrow("correctAns");
          final int _cursorIndexOfQuestionNumber = _cursor.getColumnIndexOrThrow("questionNumber");
          final int _cursorIndexOfQuestionType = _cursor.getColumnIndexOrThrow("questionType");
          final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
          final int _cursorIndexOfMarks = _cursor.getColumnIndexOrThrow("marks");
          final int _cursorIndexOfDocument = _cursor.getColumnIndexOrThrow("document");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("correct");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // Sized from the row count. No matching rows yields an empty list, never null.
          final List<TestResultDetail> _result = new ArrayList<TestResultDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResultDetail _item;
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpReportId;
            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final String _tmpAnswerExp;
            _tmpAnswerExp = _cursor.getString(_cursorIndexOfAnswerExp);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpCorrectAns;
            _tmpCorrectAns = _cursor.getString(_cursorIndexOfCorrectAns);
            final int _tmpQuestionNumber;
            _tmpQuestionNumber = _cursor.getInt(_cursorIndexOfQuestionNumber);
            final String _tmpQuestionType;
            _tmpQuestionType = _cursor.getString(_cursorIndexOfQuestionType);
            final String _tmpStuAnswer;
            _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
            final String _tmpMarks;
            _tmpMarks = _cursor.getString(_cursorIndexOfMarks);
            final String _tmpDocument;
            _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
            final Boolean _tmpCorrect;
            final Integer _tmp;
            // isNull is checked first because getInt cannot report NULL; this keeps null apart
            // from false. For example, a stored 1 gives true, 0 gives false and NULL gives null.
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCorrect);
            }
            _tmpCorrect = _tmp == null ? null : _tmp != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new TestResultDetail(_tmpStuId,_tmpReportId,_tmpQuestionId,_tmpAnswerExp,_tmpQuestion,_tmpCorrectAns,_tmpQuestionNumber,_tmpQuestionType,_tmpStuAnswer,_tmpMarks,_tmpDocument,_tmpCorrect,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed lookup or mapping does not leak the cursor.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this LiveData holder is garbage-collected, because
      // every recompute needs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
