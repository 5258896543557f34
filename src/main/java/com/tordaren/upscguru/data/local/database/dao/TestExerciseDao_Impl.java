/*
 * Saves and reads test headers in Room. addTest writes one header row in its own transaction, and
 * getTestExercise returns a LiveData of the header matching a student, quiz and type. The LiveData
 * is tied to the TestExercise table through Room's invalidation tracker. A committed addTest
 * therefore makes an active observer's header be queried again, and the LiveData emits null while
 * no row matches.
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

import com.tordaren.upscguru.data.local.database.model.TestExercise;

import java.util.Set;

/**
 * Data access for the TestExercise table: one test header per student and quiz.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TestExerciseDao_Impl implements TestExerciseDao {
  // The database behind both the insert and the LiveData query.
  private final RoomDatabase __db;

  // Compiles the INSERT once and binds each header's eleven fields in column order.
  private final EntityInsertionAdapter __insertionAdapterOfTestExercise;

  public TestExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestExercise = new EntityInsertionAdapter<TestExercise>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: loading the same test again overwrites its header.
        return "INSERT OR REPLACE INTO `TestExercise`(`stuId`,`quizId`,`name`,`totalQuestions`,`file`,`fileType`,`duration`,`instructions`,`isSubmited`,`type`,`quizType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter n goes to the nth column of the INSERT. For example, isSubmited is the 9th
      // column and is bound at 9.
      @Override
      public void bind(SupportSQLiteStatement stmt, TestExercise value) {
        if (value.getStuId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStuId());
        }
        if (value.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuizId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // totalQuestions and duration are bound with bindLong and have no null branch. The read
        // side uses getInt for both.
        stmt.bindLong(4, value.getTotalQuestions());
        if (value.getFile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFile());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileType());
        }
        stmt.bindLong(7, value.getDuration());
        if (value.getInstructions() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInstructions());
        }
        // isSubmited is stored as an integer: 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isSubmited() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getQuizType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuizType());
        }
      }
    };
  }

  // Writes one header in a transaction. The commit notifies the tracker, so a getTestExercise
  // LiveData recomputes.
  @Override
  public void addTest(final TestExercise testExercise) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestExercise.insert(testExercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All three values must match. A header stored with the same student and quiz but a different
  // type is not returned, and the LiveData emits null instead.
  @Override
  public LiveData<TestExercise> getTestExercise(final String stuId, final String quizId,
      final String type) {
    // stuId and quizId are the key, so at most one row matches and LIMIT 1 only states that.
    final String _sql = "SELECT * FROM TestExercise WHERE stuId=? AND quizId=? AND type=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    _argIndex = 2;
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    _argIndex = 3;
    // A null type, like a null stuId or quizId, binds NULL and never matches, so the result is
    // null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<TestExercise>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TestExercise compute() {
        // Registered once, on the first compute. Any change to TestExercise triggers a new query,
        // not only changes to this quiz.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TestExercise") {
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
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quizId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTotalQuestions = _cursor.getColumnIndexOrThrow("totalQuestions");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfInstructions = _cursor.getColumnIndexOrThrow("instructions");
          final int _cursorIndexOfIsSubmited = _cursor.getColumnIndexOrThrow("isSubmited");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfQuizType = _cursor.getColumnIndexOrThrow("quizType");
          final TestExercise _result;
          // With no stored header the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpTotalQuestions;
            // A NULL totalQuestions or duration reads back as 0 through getInt.
            _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            final String _tmpFileType;
            _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpInstructions;
            _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
            final boolean _tmpIsSubmited;
            // Any non-zero stored value reads as submitted. For example, 1 gives true and 0 gives
            // false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubmited);
            _tmpIsSubmited = _tmp != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpQuizType;
            _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            // The constructor takes its arguments in the same order as the INSERT column list.
            _result = new TestExercise(_tmpStuId,_tmpQuizId,_tmpName,_tmpTotalQuestions,_tmpFile,_tmpFileType,_tmpDuration,_tmpInstructions,_tmpIsSubmited,_tmpType,_tmpQuizType);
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
