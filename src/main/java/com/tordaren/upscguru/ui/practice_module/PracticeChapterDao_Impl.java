/*
 * Implements PracticeChapterDao on Room. Each write runs inside its own transaction. Each read
 * either queries once on the calling thread or returns LiveData that re-queries whenever the
 * PracticeChapter table changes. The fixed statements are prepared once in the constructor: the
 * insertion and update adapters bind a chapter's four columns, and two shared statements serve the
 * bulk selection update and the full delete. deleteAllChaptersWithout builds its statement on each
 * call, because its placeholder count follows the list. Every read maps rows the same way, turning
 * the stored isSelected integer back into a boolean.
 */
package com.tordaren.upscguru.ui.practice_module;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.ui.topic_selector.PracticeChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Data access for the PracticeChapter table: the chapters of the practice test, keyed by id, with
 * the student's selection in isSelected.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PracticeChapterDao_Impl implements PracticeChapterDao {
  // The database that owns every statement here and supplies transactions, the query executor and
  // the invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPracticeChapter;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPracticeChapter;

  // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire. release
  // returns it for the next call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedChapters;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PracticeChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeChapter = new EntityInsertionAdapter<PracticeChapter>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a chapter already stored keeps its row, and with it the student's selection,
        // when the chapter list is loaded again.
        return "INSERT OR IGNORE INTO `PracticeChapter`(`id`,`chapterName`,`subjectName`,`isSelected`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeChapter value) {
        // The binding indexes follow the column order in the INSERT: id, chapterName, subjectName,
        // isSelected.
        stmt.bindLong(1, value.getId());
        // A null name is stored as SQL NULL rather than as text.
        if (value.getChapterName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterName());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubjectName());
        }
        final int _tmp;
        // SQLite has no boolean column, so the flag is stored as 1 or 0.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__updateAdapterOfPracticeChapter = new EntityDeletionOrUpdateAdapter<PracticeChapter>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id, bound last at index 5. A chapter that is not stored is skipped.
        return "UPDATE OR ABORT `PracticeChapter` SET `id` = ?,`chapterName` = ?,`subjectName` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeChapter value) {
        stmt.bindLong(1, value.getId());
        if (value.getChapterName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChapterName());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubjectName());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // The id is bound twice: at 1 as the new value and at 5 as the WHERE key. Because both
        // come from the same getId, an update never moves a row to another id.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSelectedChapters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so one call sets the flag on every row. For example, false
        // clears all selections.
        final String _query = "UPDATE PracticeChapter SET isSelected=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PracticeChapter";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<PracticeChapter> items) {
    // One transaction covers the whole list. All rows land in a single commit, and an exception
    // before setTransactionSuccessful rolls all of them back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPracticeChapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<PracticeChapter> items) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per chapter. Under UPDATE OR ABORT a constraint
      // failure throws, and the transaction then drops the updates already made.
      __updateAdapterOfPracticeChapter.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSelectedChapters(final boolean value) {
    // The statement is acquired before the transaction and released in finally, so it is returned
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedChapters.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = value ? 1 : 0;
      // The flag is bound as 1 or 0 to match how rows store isSelected.
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedChapters.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Removes every chapter row. LiveData from getAllChapters or getSearchedChapters then re-runs
    // and emits an empty list.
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
  public void deleteAllChaptersWithout(final List<String> list) {
    // One placeholder per kept id: for ["3", "8"] this builds "NOT IN (?,?)". An empty list builds
    // "NOT IN ()", which keeps nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PracticeChapter WHERE id NOT IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since the statement text changes with the
    // list's length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : list) {
      // A null entry binds NULL. With NULL in the list, NOT IN is never true for any row, so the
      // delete then removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs inside the transaction; the statement is built and bound before it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PracticeChapter> getSelectedChapters(final boolean value) {
    final String _sql = "SELECT * FROM PracticeChapter WHERE isSelected=?";
    // RoomSQLiteQuery.acquire draws a pooled query object sized for one argument, and release in
    // finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp_1;
    // true selects rows stored as 1, and false selects rows stored as 0.
    _tmp_1 = value ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // Runs synchronously on the calling thread and returns a plain list, not LiveData.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
      final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      // Sized to the row count so the list doesn't need to grow. Zero rows give an empty list, not
      // null.
      final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PracticeChapter _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpChapterName;
        _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value reads as selected.
        _tmpIsSelected = _tmp != 0;
        _item = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSubjectName,_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are freed in finally, even when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PracticeChapter>> getAllChapters() {
    final String _sql = "SELECT * FROM PracticeChapter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor rather than the caller's
    // thread, and posts each result to its LiveData.
    return new ComputableLiveData<List<PracticeChapter>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeChapter> compute() {
        // The table observer is registered lazily on the first compute and only once, since later
        // runs find it already set.
        if (_observer == null) {
          // Inserts, selection updates and deletes all re-run the query.
          _observer = new InvalidationTracker.Observer("PracticeChapter") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The registration is weak: the tracker does not keep this LiveData alive, so a dropped
          // LiveData stops being refreshed.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object is reused on every re-run, so it is not released here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeChapter _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChapterName;
            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSubjectName,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this ComputableLiveData is garbage-collected,
        // since every re-run needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<PracticeChapter>> getSearchedChapters(final String nameQuery) {
    // The caller passes the pattern with its wildcards, e.g. "%his%".
    final String _sql = "SELECT * FROM PracticeChapter WHERE chapterName LIKE ?";
    // SQLite's LIKE ignores case for ASCII letters by default, so "%his%" also finds "History".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query binds NULL. chapterName LIKE NULL is never true, so the list comes back empty.
    if (nameQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameQuery);
    }
    return new ComputableLiveData<List<PracticeChapter>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PracticeChapter> compute() {
        if (_observer == null) {
          // Registered lazily and only once, as in getAllChapters. Any write to PracticeChapter
          // re-runs the search with the same bound pattern.
          _observer = new InvalidationTracker.Observer("PracticeChapter") {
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
          final int _cursorIndexOfChapterName = _cursor.getColumnIndexOrThrow("chapterName");
          final int _cursorIndexOfSubjectName = _cursor.getColumnIndexOrThrow("subjectName");
          final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
          final List<PracticeChapter> _result = new ArrayList<PracticeChapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PracticeChapter _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpChapterName;
            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
            final String _tmpSubjectName;
            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item = new PracticeChapter(_tmpId,_tmpChapterName,_tmpSubjectName,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this LiveData's computer is collected, because every re-run reuses
        // the bound pattern.
        _statement.release();
      }
    }.getLiveData();
  }
}
