/*
 * Keeps the user's profile rows in the UserData table through Room. insert writes one UserData
 * with INSERT OR REPLACE inside a transaction, and deleteAll empties the table with a reused
 * DELETE statement. getUserDetails returns a LiveData of the row for one userId, which queries
 * again after any committed change to UserData. Because the LiveData watches the whole table, an
 * insert or deleteAll makes an active observer receive the new row or null.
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

import com.tordaren.upscguru.data.local.database.model.UserData;

import java.util.Set;

/**
 * Data access for the UserData table: the stored profile, one row per userId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDataDao_Impl implements UserDataDao {
  // Shared by the insert adapter, the delete statement and the query, so all three act on one
  // database and one invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserData;

  // Holds one compiled DELETE that acquire and release hand out for reuse, so repeated deleteAll
  // calls do not compile it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserData = new EntityInsertionAdapter<UserData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: saving the profile again overwrites the user's row.
        return "INSERT OR REPLACE INTO `UserData`(`userId`,`name`,`language`,`targetYear`,`fcmId`,`phone`,`email`) VALUES (?,?,?,?,?,?,?)";
      }

      // Binds the seven columns in the order of createQuery; every field is a nullable string and
      // is bound as NULL when it is absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserData value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguage());
        }
        if (value.getTargetYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTargetYear());
        }
        if (value.getFcmId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFcmId());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserData";
        return _query;
      }
    };
  }

  // Inserts one row in its own transaction; a failure skips setTransactionSuccessful, and
  // endTransaction then rolls the insert back.
  @Override
  public void insert(final UserData item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in the table, whatever its userId.
  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // A null userId binds NULL, which matches no row, so the LiveData then emits null.
  @Override
  public LiveData<UserData> getUserDetails(final String userId) {
    final String _sql = "SELECT * FROM UserData WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new ComputableLiveData<UserData>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserData compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UserData") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered on the first compute only. The tracker calls onInvalidated after a
          // committed write to UserData, including deleteAll.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          final int _cursorIndexOfTargetYear = _cursor.getColumnIndexOrThrow("targetYear");
          final int _cursorIndexOfFcmId = _cursor.getColumnIndexOrThrow("fcmId");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          // Only the first row is read; any further rows that match userId are ignored.
          final UserData _result;
          // Emits null while no row exists for the user.
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpTargetYear;
            _tmpTargetYear = _cursor.getString(_cursorIndexOfTargetYear);
            final String _tmpFcmId;
            _tmpFcmId = _cursor.getString(_cursorIndexOfFcmId);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result = new UserData(_tmpUserId,_tmpName,_tmpLanguage,_tmpTargetYear,_tmpFcmId,_tmpPhone,_tmpEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so an exception from getColumnIndexOrThrow still frees the cursor.
          _cursor.close();
        }
      }

      // Returns the bound query to the pool only on finalization, because each recompute runs it
      // again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
