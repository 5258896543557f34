/*
 * Keeps each student's mentor record in Room. insert writes a whole row, updateMentorDetails
 * changes only its status, deleteAll empties the table, and getMentorDetails exposes one student's
 * row as LiveData. Each write runs in its own transaction, and the UPDATE and DELETE use compiled
 * statements kept for reuse. Because the LiveData watches the MentorDetails table, any committed
 * write makes an active observer's value be read again. That includes deleteAll, after which the
 * value turns to null.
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

import com.tordaren.upscguru.data.local.database.model.MentorDetails;

import java.util.Set;

/**
 * Data access for the MentorDetails table: at most one row per student, keyed by stu_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MentorDetailsDao_Impl implements MentorDetailsDao {
  // The database shared by every write and by the LiveData query, whose invalidation tracker links
  // the two.
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it, binding the seven fields of each row in column order.
  private final EntityInsertionAdapter __insertionAdapterOfMentorDetails;

  // Reused by deleteAll, which binds nothing, so the same compiled statement serves every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reused by updateMentorDetails. It takes two parameters: the new status first, then the
  // student.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMentorDetails;

  public MentorDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMentorDetails = new EntityInsertionAdapter<MentorDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a new row for the same student replaces the stored one, so an "assigned"
        // mentor overwrites a "requested" row.
        return "INSERT OR REPLACE INTO `MentorDetails`(`stu_id`,`mentorStatus`,`mentorId`,`mentorName`,`mentorPic`,`mentorDescription`,`mentorRating`) VALUES (?,?,?,?,?,?,?)";
      }

      // Parameter positions match the column list, so stu_id is 1 and mentorRating is 7. Every
      // field here, mentorRating included, is bound as text, and a null getter stores SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, MentorDetails value) {
        if (value.getStu_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStu_id());
        }
        if (value.getMentorStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMentorStatus());
        }
        if (value.getMentorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMentorId());
        }
        if (value.getMentorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMentorName());
        }
        if (value.getMentorPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMentorPic());
        }
        if (value.getMentorDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMentorDescription());
        }
        if (value.getMentorRating() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMentorRating());
        }
      }
    };
    // The DELETE has no WHERE clause, so it removes the rows of every student, not only one.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MentorDetails";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMentorDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only an existing row; with no row for the student nothing is written.
        final String _query = "UPDATE MentorDetails SET mentorStatus=? WHERE stu_id=?";
        return _query;
      }
    };
  }

  // Writes one row per call. The commit notifies the tracker, which makes a getMentorDetails
  // LiveData for that table recompute.
  @Override
  public void insert(final MentorDetails item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMentorDetails.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in a transaction. Any active getMentorDetails LiveData then reads no row and
  // emits null.
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, so deleting from an already empty table is not
      // distinguishable here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally keeps the shared statement reusable even if the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Sets only mentorStatus. A null status stores NULL, and a null stuId matches no row, because "=
  // NULL" is never true in SQL.
  @Override
  public void updateMentorDetails(final String status, final String stuId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMentorDetails.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (status == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, status);
      }
      _argIndex = 2;
      if (stuId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, stuId);
      }
      // The changed-row count is dropped, so a call for a student with no row does nothing and
      // reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMentorDetails.release(_stmt);
    }
  }

  // Binds the student once and returns a LiveData. The query runs when the LiveData becomes
  // active, on the database's query executor.
  @Override
  public LiveData<MentorDetails> getMentorDetails(final String stuId) {
    final String _sql = "SELECT * FROM MentorDetails WHERE stu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stuId);
    }
    return new ComputableLiveData<MentorDetails>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MentorDetails compute() {
        // Registered once, on the first compute. Any change to MentorDetails, for any student,
        // triggers a new query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MentorDetails") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same bound query each time the LiveData is invalidated.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stu_id");
          final int _cursorIndexOfMentorStatus = _cursor.getColumnIndexOrThrow("mentorStatus");
          final int _cursorIndexOfMentorId = _cursor.getColumnIndexOrThrow("mentorId");
          final int _cursorIndexOfMentorName = _cursor.getColumnIndexOrThrow("mentorName");
          final int _cursorIndexOfMentorPic = _cursor.getColumnIndexOrThrow("mentorPic");
          final int _cursorIndexOfMentorDescription = _cursor.getColumnIndexOrThrow("mentorDescription");
          final int _cursorIndexOfMentorRating = _cursor.getColumnIndexOrThrow("mentorRating");
          final MentorDetails _result;
          // Emits null while no row exists for the student.
          if(_cursor.moveToFirst()) {
            // moveToFirst reads only the first matching row, so any further row for the same
            // stu_id would not be seen.
            final String _tmpStu_id;
            _tmpStu_id = _cursor.getString(_cursorIndexOfStuId);
            final String _tmpMentorStatus;
            _tmpMentorStatus = _cursor.getString(_cursorIndexOfMentorStatus);
            final String _tmpMentorId;
            _tmpMentorId = _cursor.getString(_cursorIndexOfMentorId);
            final String _tmpMentorName;
            _tmpMentorName = _cursor.getString(_cursorIndexOfMentorName);
            final String _tmpMentorPic;
            _tmpMentorPic = _cursor.getString(_cursorIndexOfMentorPic);
            final String _tmpMentorDescription;
            _tmpMentorDescription = _cursor.getString(_cursorIndexOfMentorDescription);
            final String _tmpMentorRating;
            _tmpMentorRating = _cursor.getString(_cursorIndexOfMentorRating);
            _result = new MentorDetails(_tmpStu_id,_tmpMentorStatus,_tmpMentorId,_tmpMentorName,_tmpMentorPic,_tmpMentorDescription,_tmpMentorRating);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to Room's pool only when this LiveData source is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
