/*
 * Room DAO implementation that stores, deletes and reads ChatOptionModel rows in the
 * chatoptionmodel table through one RoomDatabase. Writes go through an insertion adapter or two
 * reusable delete statements. Each write runs in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction. getOptionByType returns LiveData that
 * reruns its query on the database's query executor whenever the table is reported as changed.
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

import com.tordaren.upscguru.data.local.database.model.ChatOptionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ChatOptionModelDao_Impl implements ChatOptionModelDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert, binding id, optionText, action and chatType to the four placeholders
   * in that order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatOptionModel;

  /**
   * acquire hands out the compiled delete and release returns it for reuse, so every acquire needs
   * a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public ChatOptionModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatOptionModel = new EntityInsertionAdapter<ChatOptionModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database generates the key. Because of
        // OR REPLACE, a row with an existing non-zero id replaces the stored row.
        return "INSERT OR REPLACE INTO `ChatOptionModel`(`id`,`optionText`,`action`,`chatType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatOptionModel value) {
        stmt.bindLong(1, value.getId());
        // A null string is bound with bindNull, so the field is stored as SQL NULL.
        if (value.getOptionText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOptionText());
        }
        if (value.getAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAction());
        }
        if (value.getChatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatoptionmodel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chatoptionmodel where chatType=?";
        return _query;
      }
    };
  }

  @Override
  public void insertMultiples(List<ChatOptionModel> model) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure on any row rolls back every
      // row of the batch.
      __insertionAdapterOfChatOptionModel.insert(model);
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
      // Release runs in finally after endTransaction, so the statement is returned even when the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByType(String type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null type binds NULL, and chatType=NULL matches no row in SQL, so deleteByType(null)
      // deletes nothing.
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatOptionModel>> getOptionByType(String type) {
    final String _sql = "SELECT * FROM chatoptionmodel where chatType=?";
    // The query is acquired once and held by the LiveData, so every recompute reuses it with the
    // same bound type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteByType, a null type binds NULL and the query yields an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<List<ChatOptionModel>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ChatOptionModel> compute() {
        // The observer is created on the first compute and kept in a field because the tracker
        // holds it only weakly. Without the field it could be garbage collected, and updates would
        // stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("chatoptionmodel") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate makes the ComputableLiveData run compute again on the executor and
              // publish the reloaded list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOptionText = _cursor.getColumnIndexOrThrow("optionText");
          final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
          final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
          // Presized to the row count, so no matching rows gives an empty list, not null.
          final List<ChatOptionModel> _result = new ArrayList<ChatOptionModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatOptionModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOptionText;
            _tmpOptionText = _cursor.getString(_cursorIndexOfOptionText);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            _item = new ChatOptionModel(_tmpId,_tmpOptionText,_tmpAction,_tmpChatType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this LiveData object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
