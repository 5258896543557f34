/*
 * Room DAO implementation for DailyQuizOption rows: a transactional batch insert, a delete of the
 * whole table, and a lookup of the options for one question id. The boolean isCorrect is stored as
 * 1 or 0 and read back as true for any non-zero value. getQuizOptions runs on the calling thread
 * and returns a plain list rather than observable data.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.DailyQuizOption;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DailyQuizOptionDao_Impl implements DailyQuizOptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDailyQuizOption;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DailyQuizOptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyQuizOption = new EntityInsertionAdapter<DailyQuizOption>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row already stored when a new row breaks a constraint,
        // such as a duplicate key, without raising an error.
        return "INSERT OR REPLACE INTO `DailyQuizOption`(`quesId`,`optId`,`isCorrect`,`optText`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyQuizOption value) {
        stmt.bindLong(1, value.getQuesId());
        stmt.bindLong(2, value.getOptId());
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; for example, a
        // correct option stores 1 in isCorrect.
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getOptText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOptText());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dailyquizoption";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiples(List<DailyQuizOption> model) {
    __db.beginTransaction();
    try {
      // All options in the list are written in one transaction, so if any row fails, the whole
      // batch rolls back.
      __insertionAdapterOfDailyQuizOption.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns to the pool even if the delete throws.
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
  public List<DailyQuizOption> getQuizOptions(int id) {
    final String _sql = "SELECT * FROM dailyquizoption where quesId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and getColumnIndexOrThrow
      // fails at once if the result lacks a column.
      final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
      final int _cursorIndexOfOptId = _cursor.getColumnIndexOrThrow("optId");
      final int _cursorIndexOfIsCorrect = _cursor.getColumnIndexOrThrow("isCorrect");
      final int _cursorIndexOfOptText = _cursor.getColumnIndexOrThrow("optText");
      final List<DailyQuizOption> _result = new ArrayList<DailyQuizOption>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyQuizOption _item;
        final int _tmpQuesId;
        _tmpQuesId = _cursor.getInt(_cursorIndexOfQuesId);
        final int _tmpOptId;
        _tmpOptId = _cursor.getInt(_cursorIndexOfOptId);
        final boolean _tmpIsCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
        // Any non-zero stored value reads as true; for example, 1 gives true and 0 gives false.
        _tmpIsCorrect = _tmp != 0;
        final String _tmpOptText;
        _tmpOptText = _cursor.getString(_cursorIndexOfOptText);
        _item = new DailyQuizOption(_tmpQuesId,_tmpOptId,_tmpIsCorrect,_tmpOptText);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released on every path, including when reading a
      // row throws.
      _statement.release();
    }
  }
}
