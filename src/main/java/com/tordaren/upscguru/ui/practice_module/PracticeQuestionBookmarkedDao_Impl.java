/*
 * Implements PracticeQuestionBookmarkedDao over one RoomDatabase. insert binds an entity's twenty
 * fields into a prepared INSERT through an insertion adapter inside a transaction. getItemById
 * binds the id once and returns LiveData whose compute step runs the query on the database's query
 * executor. An invalidation observer, registered on the first compute, reruns that query whenever
 * the table changes.
 */
package com.tordaren.upscguru.ui.practice_module;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;

/**
 * Data access for the PracticeQuestionBookmarked table: bookmarked practice questions, keyed by
 * quesId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PracticeQuestionBookmarkedDao_Impl implements PracticeQuestionBookmarkedDao {
  // Shared by the insertion adapter and every query this class builds.
  private final RoomDatabase __db;

  // Built once per DAO, so the INSERT statement text and the binding rules are fixed for its
  // lifetime.
  private final EntityInsertionAdapter __insertionAdapterOfPracticeQuestionBookmarked;

  public PracticeQuestionBookmarkedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeQuestionBookmarked = new EntityInsertionAdapter<PracticeQuestionBookmarked>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: bookmarking the same question again overwrites its row. Every column is
        // NOT NULL, so a null field makes the insert fail.
        return "INSERT OR REPLACE INTO `PracticeQuestionBookmarked`(`quesId`,`isApproved`,`quesText`,`image`,`quesType`,`questionOne`,`questionTwo`,`questionThree`,`questionFour`,`isOneCorrect`,`isTwoCorrect`,`isThreeCorrect`,`isFourCorrect`,`explanation`,`wrongAnswer`,`categoryId`,`rightMarks`,`categoryName`,`timeTaken`,`stuAnswer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 20 follow the column order in createQuery exactly, so adding or
      // reordering a field means changing both places together.
      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeQuestionBookmarked value) {
        if (value.getQuesId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuesId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the same is done for
        // the four correctness flags.
        _tmp = value.isApproved() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getQuesText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuesText());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
        if (value.getQuesType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuesType());
        }
        if (value.getQuestionOne() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionOne());
        }
        if (value.getQuestionTwo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuestionTwo());
        }
        if (value.getQuestionThree() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionThree());
        }
        if (value.getQuestionFour() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionFour());
        }
        final int _tmp_1;
        _tmp_1 = value.isOneCorrect() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTwoCorrect() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isThreeCorrect() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFourCorrect() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
        if (value.getExplanation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExplanation());
        }
        if (value.getWrongAnswer() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWrongAnswer());
        }
        // categoryId is a primitive int and is bound directly, with no null branch.
        stmt.bindLong(16, value.getCategoryId());
        if (value.getRightMarks() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRightMarks());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategoryName());
        }
        if (value.getTimeTaken() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTimeTaken());
        }
        if (value.getStuAnswer() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStuAnswer());
        }
      }
    };
  }

  @Override
  public void insert(final PracticeQuestionBookmarked item) {
    // The transaction wraps a single row, and without setTransactionSuccessful, endTransaction
    // rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPracticeQuestionBookmarked.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<PracticeQuestionBookmarked> getItemById(final String id) {
    final String _sql = "SELECT * FROM PracticeQuestionBookmarked WHERE quesId=?";
    // Takes a pooled query object with one argument slot, which finalize returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since quesId = NULL never matches in SQL, the LiveData then emits
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The returned LiveData recomputes on the query executor when it becomes active and after
    // every invalidate, so reads stay off the main thread.
    return new ComputableLiveData<PracticeQuestionBookmarked>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PracticeQuestionBookmarked compute() {
        // Registered only on the first compute, so repeated recomputes do not add more observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PracticeQuestionBookmarked") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to the table, for any quesId, triggers a recompute, which may emit an
              // equal value again.
              invalidate();
            }
          };
          // The tracker holds the observer weakly, and this object's _observer field keeps it
          // alive only as long as the LiveData lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute reuses the same statement and the id bound above.
        final Cursor _cursor = __db.query(_statement);
        try {
          // If a column is missing, this throws, and the finally block still closes the cursor.
          final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
          final int _cursorIndexOfIsApproved = _cursor.getColumnIndexOrThrow("isApproved");
          final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
          final int _cursorIndexOfQuestionOne = _cursor.getColumnIndexOrThrow("questionOne");
          final int _cursorIndexOfQuestionTwo = _cursor.getColumnIndexOrThrow("questionTwo");
          final int _cursorIndexOfQuestionThree = _cursor.getColumnIndexOrThrow("questionThree");
          final int _cursorIndexOfQuestionFour = _cursor.getColumnIndexOrThrow("questionFour");
          final int _cursorIndexOfIsOneCorrect = _cursor.getColumnIndexOrThrow("isOneCorrect");
          final int _cursorIndexOfIsTwoCorrect = _cursor.getColumnIndexOrThrow("isTwoCorrect");
          final int _cursorIndexOfIsThreeCorrect = _cursor.getColumnIndexOrThrow("isThreeCorrect");
          final int _cursorIndexOfIsFourCorrect = _cursor.getColumnIndexOrThrow("isFourCorrect");
          final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
          final int _cursorIndexOfWrongAnswer = _cursor.getColumnIndexOrThrow("wrongAnswer");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
          final int _cursorIndexOfRightMarks = _cursor.getColumnIndexOrThrow("rightMarks");
          final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
          final int _cursorIndexOfTimeTaken = _cursor.getColumnIndexOrThrow("timeTaken");
          final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
          final PracticeQuestionBookmarked _result;
          // Emits null while the question is not bookmarked.
          if(_cursor.moveToFirst()) {
            final String _tmpQuesId;
            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
            final boolean _tmpIsApproved;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsApproved);
            // Any non-zero stored value reads as true, so a stored 1 gives true and 0 gives false.
            _tmpIsApproved = _tmp != 0;
            final String _tmpQuesText;
            _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpQuesType;
            _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
            final String _tmpQuestionOne;
            _tmpQuestionOne = _cursor.getString(_cursorIndexOfQuestionOne);
            final String _tmpQuestionTwo;
            _tmpQuestionTwo = _cursor.getString(_cursorIndexOfQuestionTwo);
            final String _tmpQuestionThree;
            _tmpQuestionThree = _cursor.getString(_cursorIndexOfQuestionThree);
            final String _tmpQuestionFour;
            _tmpQuestionFour = _cursor.getString(_cursorIndexOfQuestionFour);
            final boolean _tmpIsOneCorrect;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOneCorrect);
            _tmpIsOneCorrect = _tmp_1 != 0;
            final boolean _tmpIsTwoCorrect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTwoCorrect);
            _tmpIsTwoCorrect = _tmp_2 != 0;
            final boolean _tmpIsThreeCorrect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsThreeCorrect);
            _tmpIsThreeCorrect = _tmp_3 != 0;
            final boolean _tmpIsFourCorrect;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFourCorrect);
            _tmpIsFourCorrect = _tmp_4 != 0;
            final String _tmpExplanation;
            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
            final String _tmpWrongAnswer;
            _tmpWrongAnswer = _cursor.getString(_cursorIndexOfWrongAnswer);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpRightMarks;
            _tmpRightMarks = _cursor.getString(_cursorIndexOfRightMarks);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpTimeTaken;
            _tmpTimeTaken = _cursor.getString(_cursorIndexOfTimeTaken);
            final String _tmpStuAnswer;
            _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
            // Arguments follow the entity constructor's parameter order, which matches the
            // declared fields.
            _result = new PracticeQuestionBookmarked(_tmpQuesId,_tmpIsApproved,_tmpQuesText,_tmpImage,_tmpQuesType,_tmpQuestionOne,_tmpQuestionTwo,_tmpQuestionThree,_tmpQuestionFour,_tmpIsOneCorrect,_tmpIsTwoCorrect,_tmpIsThreeCorrect,_tmpIsFourCorrect,_tmpExplanation,_tmpWrongAnswer,_tmpCategoryId,_tmpRightMarks,_tmpCategoryName,_tmpTimeTaken,_tmpStuAnswer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor whether mapping succeeds or throws, so a failed read leaves no
          // cursor open.
          _cursor.close();
        }
      }

      // The pooled statement lives as long as the LiveData and is released only when the garbage
      // collector finalizes this object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
