/*
 * Keeps a local list of wallet transactions through Room, offering three operations. One is a
 * batch insert, one deletes every row, and one reads the history as a LiveData with the highest id
 * first. Each write runs in its own transaction on the shared RoomDatabase. The read reruns
 * whenever the wallet_transaction_details table is reported changed, so observers see inserts and
 * deletes made through this DAO. Ids, amounts and the winner flag are primitives and always bind a
 * value; only time and date can be NULL.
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

import com.tordaren.upscguru.data.local.database.model.WalletRoomModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class WalletTransactionDao_Impl implements WalletTransactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWalletRoomModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WalletTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletRoomModel = new EntityInsertionAdapter<WalletRoomModel>(__db) {
      @Override
      public String createQuery() {
        // Rows that clash with an existing key replace the stored row. Re-inserting a known
        // transaction stores the new copy, and the rest of the batch still goes in.
        return "INSERT OR REPLACE INTO `wallet_transaction_details`(`id`,`quiz_id`,`is_winner`,`amount`,`closingAmt`,`time`,`date`,`wallet_amt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletRoomModel value) {
        // The primitive ints are widened to long for bindLong and need no null check.
        stmt.bindLong(1, (long)value.getId());
        stmt.bindLong(2, (long)value.getQuiz_id());
        final int _tmp;
        // The winner flag is stored as 1 for true and 0 for false.
        _tmp = value.is_winner() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, (long)value.getAmount());
        stmt.bindLong(5, (long)value.getClosingAmt());
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        stmt.bindLong(8, (long)value.getWallet_amt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallet_transaction_details";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiples(final List<WalletRoomModel> transactions) {
    // A single transaction covers the list, so a failing row rolls back the whole batch rather
    // than leaving part of it stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletRoomModel.insert(transactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared DELETE is released in finally after endTransaction, so it goes back for reuse
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the returned count is ignored. Called before insertMultiples, the two
      // run in separate transactions, so an observer may briefly see an empty history between
      // them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WalletRoomModel>> getTransactionHistory() {
    // Rows come back by id, highest first: stored ids 3, 7, 5 return as 7, 5, 3.
    final String _sql = "SELECT * FROM wallet_transaction_details ORDER BY id DESC";
    // The query has no placeholders, so nothing is bound and every recompute runs it unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<WalletRoomModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<WalletRoomModel> compute() {
        if (_observer == null) {
          // The observer is registered on the first compute only; any change to
          // wallet_transaction_details calls invalidate and reruns the query.
          _observer = new InvalidationTracker.Observer("wallet_transaction_details") {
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
          final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("quiz_id");
          final int _cursorIndexOfIsWinner = _cursor.getColumnIndexOrThrow("is_winner");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfClosingAmt = _cursor.getColumnIndexOrThrow("closingAmt");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfWalletAmt = _cursor.getColumnIndexOrThrow("wallet_amt");
          final List<WalletRoomModel> _result = new ArrayList<WalletRoomModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletRoomModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpQuiz_id;
            _tmpQuiz_id = _cursor.getInt(_cursorIndexOfQuizId);
            final boolean _tmp_is_winner;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWinner);
            // Any nonzero stored value reads as true.
            _tmp_is_winner = _tmp != 0;
            final int _tmpAmount;
            _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final int _tmpClosingAmt;
            _tmpClosingAmt = _cursor.getInt(_cursorIndexOfClosingAmt);
            final String _tmpTime;
            // time and date come back as null when the column holds NULL; every other column goes
            // through getInt.
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final int _tmpWallet_amt;
            _tmpWallet_amt = _cursor.getInt(_cursorIndexOfWalletAmt);
            _item = new WalletRoomModel(_tmpId,_tmpQuiz_id,_tmp_is_winner,_tmpAmount,_tmpClosingAmt,_tmpTime,_tmpDate,_tmpWallet_amt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused for every recompute, so it is only returned to the pool when this
        // LiveData is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
