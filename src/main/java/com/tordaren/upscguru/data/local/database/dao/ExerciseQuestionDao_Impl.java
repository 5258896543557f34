/*
 * Stores and reads the questions of a test through Room. add writes a whole list of question rows,
 * setAnswer rewrites the stuAnswer of matching rows, and getQuestions returns a LiveData over the
 * rows of one student, quiz and type. The writes use statements built once in the constructor and
 * reused, and each call runs in its own transaction on the shared RoomDatabase. The read side
 * registers for changes to the ExerciseQuestion table, so a commit by add or setAnswer makes an
 * active observer's list be queried again on the database's query executor.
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

import com.tordaren.upscguru.data.local.database.model.ExerciseQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Data access for the ExerciseQuestion table: the questions of one test, stored per student, quiz
 * and question, with the student's answer in stuAnswer.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseQuestionDao_Impl implements ExerciseQuestionDao {
  // The database that every method here runs against. Its transactions, query executor and
  // invalidation tracker are what tie the writes in this class to the LiveData reads.
  private final RoomDatabase __db;

  // Built once, it compiles the INSERT from createQuery and calls bind for each entity it writes
  // with that same statement.
  private final EntityInsertionAdapter __insertionAdapterOfExerciseQuestion;

  // Holds the compiled UPDATE that setAnswer acquires and releases around each call, so the SQL is
  // not compiled again for every answer.
  private final SharedSQLiteStatement __preparedStmtOfSetAnswer;

  public ExerciseQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind must set parameters in the same order as the column list of the INSERT: parameter n
    // goes to the nth column. For example, quesId is the 11th column, so it is bound at index 11.
    this.__insertionAdapterOfExerciseQuestion = new EntityInsertionAdapter<ExerciseQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: loading the same test again overwrites each question row, stuAnswer
        // included.
        return "INSERT OR REPLACE INTO `ExerciseQuestion`(`stuId`,`quizId`,`isInst`,`correctAnswer`,`wrongMarks`,`quesText`,`quesType`,`questionNumber`,`quesOrder`,`correctMarks`,`quesId`,`stuAnswer`,`answerOptionOne`,`answerOptionTwo`,`answerOptionThree`,`answerOptionFour`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseQuestion value) {
        // Each nullable text field takes the bindNull branch when its getter returns null, so the
        // row stores SQL NULL for that field.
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
        if (value.isInst() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isInst());
        }
        if (value.getCorrectAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCorrectAnswer());
        }
        // wrongMarks is bound with no null branch, and the read side treats it as a plain double.
        stmt.bindDouble(5, value.getWrongMarks());
        if (value.getQuesText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuesText());
        }
        if (value.getQuesType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuesType());
        }
        if (value.getQuestionNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQuestionNumber());
        }
        if (value.getQuesOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuesOrder());
        }
        // correctMarks, unlike wrongMarks, can be null. It is then stored as SQL NULL, which
        // getQuestions reads back as null.
        if (value.getCorrectMarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getCorrectMarks());
        }
        if (value.getQuesId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuesId());
        }
        // Whatever answer the entity carries, null included, is what gets stored here. setAnswer
        // is the call that changes it later without rewriting the rest of the row.
        if (value.getStuAnswer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStuAnswer());
        }
        if (value.getAnswerOptionOne() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnswerOptionOne());
        }
        if (value.getAnswerOptionTwo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAnswerOptionTwo());
        }
        if (value.getAnswerOptionThree() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnswerOptionThree());
        }
        if (value.getAnswerOptionFour() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnswerOptionFour());
        }
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
      }
    };
    // A second reusable statement, compiled lazily from createQuery when setAnswer first acquires
    // it.
    this.__preparedStmtOfSetAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // type is not part of the filter, so the answer is set on the question under every type
        // of this student and quiz.
        final String _query = "UPDATE ExerciseQuestion SET stuAnswer=? WHERE stuId=? AND quizId=? AND quesId=?";
        return _query;
      }
    };
  }

  @Override
  public void add(final List<ExerciseQuestion> questions) {
    // All questions go in one transaction: either every row is written or none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExerciseQuestion.insert(questions);
      // The commit marks ExerciseQuestion as changed in the invalidation tracker. That is what
      // makes a getQuestions LiveData recompute once the whole list is in.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. If insert throws
      // partway, the rows it already wrote are rolled back. An empty list commits with no row
      // written.
      __db.endTransaction();
    }
  }

  // Rewrites only stuAnswer on the matching rows. When no row matches the student, quiz and
  // question, nothing changes and the caller is not told, because the changed-row count is never
  // looked at.
  @Override
  public void setAnswer(final String stuId, final String quizId, final String quesId,
      final String quesAnswer) {
    // acquire hands out the shared compiled statement. The finally block must release it even when
    // binding or the update throws, otherwise later calls would compile a fresh statement each
    // time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAnswer.acquire();
    __db.beginTransaction();
    try {
      // Parameters follow the order of the ? marks in the UPDATE: the new answer first, then
      // stuId, quizId and quesId for the WHERE clause.
      int _argIndex = 1;
      // A null answer clears the stored one.
      if (quesAnswer == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, quesAnswer);
      }
      _argIndex = 2;
      // A null stuId, quizId or quesId binds NULL. Because "= NULL" is never true in SQL, such a
      // call updates no row.
      if (stuId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, stuId);
      }
      _argIndex = 3;
      if (quizId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, quizId);
      }
      _argIndex = 4;
      if (quesId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, quesId);
      }
      // The changed-row count is dropped, so updating zero rows and updating several look the same
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it is not handed to
      // another caller while this update is still open.
      __preparedStmtOfSetAnswer.release(_stmt);
    }
  }

  // Binds the query once per call and returns a LiveData. The query first runs when the LiveData
  // becomes active, on the query executor rather than on the calling thread.
  @Override
  public LiveData<List<ExerciseQuestion>> getQuestions(final String stuId, final String quizId,
      final String type) {
    // Ordered by rowid, the order the questions were inserted in, which is the order the server
    // sent them. Without it SQLite would follow the key index and sort quesId as text.
    final String _sql = "SELECT * FROM ExerciseQuestion WHERE stuId=? AND quizId=? AND type=? ORDER BY rowid";
    // Takes a pooled query object sized for three arguments. It goes back to the pool only in
    // finalize below, because every recompute reruns it.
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
    // A null type never matches, so the list comes back empty rather than covering every type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<List<ExerciseQuestion>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ExerciseQuestion> compute() {
        // The observer is created on the first compute only, and later runs reuse it.
        if (_observer == null) {
          // Inserts and setAnswer both re-run the query, so a saved answer reaches observers.
          _observer = new InvalidationTracker.Observer("ExerciseQuestion") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer weakly, so this registration does not keep the LiveData
          // alive once nothing else refers to it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each run, so the mapping below does not
          // depend on the column order of SELECT *. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quizId");
          final int _cursorIndexOfIsInst = _cursor.getColumnIndexOrThrow("isInst");
          final int _cursorIndexOfCorrectAnswer = _cursor.getColumnIndexOrThrow("correctAnswer");
          final int _cursorIndexOfWrongMarks = _cursor.getColumnIndexOrThrow("wrongMarks");
          final int _cursorIndexOfQuesText = _cursor.getColumnIndexOrThrow("quesText");
          final int _cursorIndexOfQuesType = _cursor.getColumnIndexOrThrow("quesType");
          final int _cursorIndexOfQuestionNumber = _cursor.getColumnIndexOrThrow("questionNumber");
          final int _cursorIndexOfQuesOrder = _cursor.getColumnIndexOrThrow("quesOrder");
          final int _cursorIndexOfCorrectMarks = _cursor.getColumnIndexOrThrow("correctMarks");
          final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
          final int _cursorIndexOfStuAnswer = _cursor.getColumnIndexOrThrow("stuAnswer");
          final int _cursorIndexOfAnswerOptionOne = _cursor.getColumnIndexOrThrow("answerOptionOne");
          final int _cursorIndexOfAnswerOptionTwo = _cursor.getColumnIndexOrThrow("answerOptionTwo");
          final int _cursorIndexOfAnswerOptionThree = _cursor.getColumnIndexOrThrow("answerOptionThree");
          final int _cursorIndexOfAnswerOptionFour = _cursor.getColumnIndexOrThrow("answerOptionFour");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          // The list is sized from the row count. With no matching rows it is empty, never null.
          final List<ExerciseQuestion> _result = new ArrayList<ExerciseQuestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseQuestion _item;
            final String _tmpStuId;
            _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            final String _tmpIsInst;
            _tmpIsInst = _cursor.getString(_cursorIndexOfIsInst);
            final String _tmpCorrectAnswer;
            _tmpCorrectAnswer = _cursor.getString(_cursorIndexOfCorrectAnswer);
            final double _tmpWrongMarks;
            // A NULL wrongMarks reads as 0.0 here, since it has no isNull check the way
            // correctMarks does.
            _tmpWrongMarks = _cursor.getDouble(_cursorIndexOfWrongMarks);
            final String _tmpQuesText;
            _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            final String _tmpQuesType;
            _tmpQuesType = _cursor.getString(_cursorIndexOfQuesType);
            final String _tmpQuestionNumber;
            _tmpQuestionNumber = _cursor.getString(_cursorIndexOfQuestionNumber);
            final String _tmpQuesOrder;
            _tmpQuesOrder = _cursor.getString(_cursorIndexOfQuesOrder);
            final Double _tmpCorrectMarks;
            // A NULL mark stays null instead of becoming 0.0.
            if (_cursor.isNull(_cursorIndexOfCorrectMarks)) {
              _tmpCorrectMarks = null;
            } else {
              _tmpCorrectMarks = _cursor.getDouble(_cursorIndexOfCorrectMarks);
            }
            final String _tmpQuesId;
            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
            final String _tmpStuAnswer;
            _tmpStuAnswer = _cursor.getString(_cursorIndexOfStuAnswer);
            final String _tmpAnswerOptionOne;
            _tmpAnswerOptionOne = _cursor.getString(_cursorIndexOfAnswerOptionOne);
            final String _tmpAnswerOptionTwo;
            _tmpAnswerOptionTwo = _cursor.getString(_cursorIndexOfAnswerOptionTwo);
            final String _tmpAnswerOptionThree;
            _tmpAnswerOptionThree = _cursor.getString(_cursorIndexOfAnswerOptionThree);
            final String _tmpAnswerOptionFour;
            _tmpAnswerOptionFour = _cursor.getString(_cursorIndexOfAnswerOptionFour);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // The constructor takes its arguments in the same order as the INSERT column list.
            _item = new ExerciseQuestion(_tmpStuId,_tmpQuizId,_tmpIsInst,_tmpCorrectAnswer,_tmpWrongMarks,_tmpQuesText,_tmpQuesType,_tmpQuestionNumber,_tmpQuesOrder,_tmpCorrectMarks,_tmpQuesId,_tmpStuAnswer,_tmpAnswerOptionOne,_tmpAnswerOptionTwo,_tmpAnswerOptionThree,_tmpAnswerOptionFour,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed both after a normal return and when mapping throws.
          _cursor.close();
        }
      }

      // Hands the bound query back to Room's pool only when this LiveData source is garbage
      // collected, because until then every invalidation reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
