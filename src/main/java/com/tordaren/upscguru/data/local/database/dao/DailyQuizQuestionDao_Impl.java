/*
 * Room DAO implementation for DailyQuizQuestion rows: a transactional batch insert, a delete of
 * the whole table, and a query for every question that belongs to one quiz id. Rows are written
 * with OR REPLACE and read back column by column into new DailyQuizQuestion objects. Nullable text
 * fields are stored as SQL NULL when null. The query runs on the calling thread and returns an
 * empty list when no question matches.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.DailyQuizQuestion;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyQuizQuestionDao_Impl implements DailyQuizQuestionDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert and binds quiz_id, quesId, quesText, quesType and quesExplanation to
   * the five placeholders in that order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDailyQuizQuestion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DailyQuizQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyQuizQuestion = new EntityInsertionAdapter<DailyQuizQuestion>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a question that violates a constraint, such as a duplicate key,
        // replaces its stored row without error.
        return "INSERT OR REPLACE INTO `DailyQuizQuestion`(`quiz_id`,`quesId`,`quesText`,`quesType`,`quesExplanation`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyQuizQuestion value) {
        // quiz_id and quesId are ints bound with bindLong, which widens them without loss.
        stmt.bindLong(1, value.getQuiz_id());
        stmt.bindLong(2, value.getQuesId());
        // A text field is bound with bindNull when null, so a missing explanation is stored as SQL
        // NULL and read back as null.
        if (value.getQuesText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuesText());
        }
        if (value.getQuesType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuesType());
        }
        if (value.getQuesExplanation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuesExplanation());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dailyquizquestion";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiples(List<DailyQuizQuestion> model) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any question rolls back all of
      // them.
      __insertionAdapterOfDailyQuizQuestion.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally after endTransaction returns the statement for reuse even when the
      // delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DailyQuizQuestion> getQuizQuestions(int id) {
    // Filters on quiz_id, not quesId; for example, getQuizQuestions(7) returns every question
    // stored with quiz_id 7.
    final String _sql = "SELECT * FROM dailyquizquestion where quiz_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuiz_id = _cursor.getColumnIndexOrThrow("quiz_id");
      final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
      final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
      final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
      final int _cursorIndexOfQuesExplanation = _cursor.getColumnIndexOrThrow("quesExplanation");
      // Sized to the cursor's row count before reading, so zero rows gives an empty list.
      final List<DailyQuizQuestion> _result = new ArrayList<DailyQuizQuestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizQuestion _item;
        final int _tmpQuiz_id;
        _tmpQuiz_id = _cursor.getInt(_cursorIndexOfQuiz_id);
        final int _tmpQuesId;
        _tmpQuesId = _cursor.getInt(_cursorIndexOfQuesId);
        final String _tmpQuesText;
        _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
        final String _tmpQuesType;
        _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
        final String _tmpQuesExplanation;
        _tmpQuesExplanation = _cursor.getString(_cursorIndexOfQuesExplanation);
        _item = new DailyQuizQuestion(_tmpQuiz_id,_tmpQuesId,_tmpQuesText,_tmpQuesType,_tmpQuesExplanation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the pooled query in finally frees both even if a row
      // fails to read.
      _statement.release();
    }
  }
}
