/*
 * Stores and reads notification rows of the UpscGuruNoti table through a Room database, mapping
 * each row to an UpscGuruNoti object of 21 fields and back. Writes go through a few paths: an
 * insert adapter that replaces rows on conflict, a delete adapter keyed on notifyId, and shared
 * UPDATE statements that change one column. Each write runs inside its own transaction on __db.
 * Reads either return LiveData, which reruns its query on the database's query executor whenever
 * the table changes, or a plain list or value computed on the caller's thread. The options list is
 * turned into a column string by the shared PayloadTypeConverter on write and parsed back by the
 * same converter on every read.
 */
package com.tordaren.upscguru.data.local.database.dao;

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

import com.tordaren.upscguru.data.local.database.PayloadTypeConverter;
import com.tordaren.upscguru.data.local.database.model.Options;
import com.tordaren.upscguru.data.temp.UpscGuruNoti;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared without type arguments, so calls on them are unchecked. This
 * annotation keeps those calls from raising compiler warnings.
 */
@SuppressWarnings("unchecked")
public final class UPSCGuruNotiDao_Impl implements UPSCGuruNotiDao {
  /**
   * This database is the one route to SQLite here. Every transaction, compiled statement, cursor
   * query and invalidation observer is created through it, and it is never replaced after
   * construction.
   */
  private final RoomDatabase __db;

  /**
   * This adapter writes a whole UpscGuruNoti row with INSERT OR REPLACE. It is shared by insert
   * and insertMultiple, which wrap it in a transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUpscGuruNoti;

  /**
   * This adapter deletes one row per entity, matching only on notifyId. The other fields of the
   * passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUpscGuruNoti;

  /**
   * Each SharedSQLiteStatement below holds one compiled UPDATE that is reused between calls. A
   * caller must acquire it, bind its arguments, execute it and then release it, so that the next
   * caller gets a free statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReplyId;

  /**
   * This UPDATE writes the modifiedAt column even though the method that uses it is called
   * updateModifiedId. getAllnormal sorts rows by that column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModifiedId;

  /**
   * This statement toggles the isBookmarked flag of a single row. getAllBookmarked filters on that
   * flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsBookmarked;

  /**
   * This statement toggles the isReplied flag of a single row identified by notifyId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsReplied;

  /**
   * This statement is the only UPDATE here whose WHERE clause filters on a flag instead of a row
   * key, so one call can change many rows at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSeenForAll;

  /**
   * A single converter instance serves both directions. Whatever fromOptions writes into the
   * options column must be parseable by toOptionsList when rows are read back; if either side
   * changes alone, stored rows stop round-tripping.
   */
  private final PayloadTypeConverter __payloadTypeConverter = new PayloadTypeConverter();

  /**
   * The constructor only wires adapters and statements to the database. No SQL is compiled until a
   * statement is first acquired, so building this object costs almost nothing.
   */
  public UPSCGuruNotiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // This anonymous subclass supplies the SQL text and the code that copies an entity's fields
    // into the statement's placeholders.
    this.__insertionAdapterOfUpscGuruNoti = new EntityInsertionAdapter<UpscGuruNoti>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 21 placeholders are positional. Placeholder n receives whatever
        // bind() writes at index n, so adding or reordering a column means changing both this
        // string and every index in bind(). OR REPLACE makes SQLite delete a row that clashes on a
        // unique constraint, for example the same key, and write the new one in its place, so
        // inserting an existing notification overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `UpscGuruNoti`(`notifyId`,`bubbleType`,`subType`,`title`,`body`,`bannerImage`,`payload`,`isOldReply`,`replyId`,`userId`,`createdAt`,`modifiedAt`,`is_correct`,`is_seen`,`explanation`,`isBookmarked`,`isReplied`,`chatType`,`options`,`zoomLink`,`notify_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This method fills all 21 slots in the same order as the column list above. A slot left
      // unbound would keep whatever value the reused statement held from the previous row.
      @Override
      public void bind(SupportSQLiteStatement stmt, UpscGuruNoti value) {
        // notifyId is a primitive, so it can never be null and is always bound as an integer.
        stmt.bindLong(1, value.getNotifyId());
        // Every nullable String field follows the same pattern: a null value is written as SQL
        // NULL, and anything else is written as text. The reader later gets null back from
        // getString for those columns.
        if (value.getBubbleType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBubbleType());
        }
        if (value.getSubType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBody());
        }
        if (value.getBannerImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBannerImage());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPayload());
        }
        final int _tmp;
        // SQLite has no boolean type, so isOldReply is stored as 1 for true and 0 for false.
        // Readers below turn any non-zero value back into true.
        _tmp = value.isOldReply() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getReplyId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReplyId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedAt());
        }
        if (value.getModifiedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifiedAt());
        }
        // is_correct is a nullable Boolean with three states. They map to NULL, 1 or 0, so "not
        // answered" stays distinct from "wrong" once stored.
        final Integer _tmp_1;
        if (value.is_correct() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_correct() ? 1 : 0;
        }
        // The second null check on the intermediate Integer decides between NULL and 1/0. For
        // example, is_correct() == false gives _tmp_1 = 0, and 0 is bound at index 13.
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final int _tmp_2;
        // is_seen is a primitive flag stored as 1/0. getAllSeen, getAllSeenList and
        // updateSeenForAll all compare against these two integers.
        _tmp_2 = value.is_seen() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getExplanation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExplanation());
        }
        final int _tmp_3;
        // isBookmarked is stored as 1/0 to match the integer that getAllBookmarked and
        // updateIsBookmarked bind.
        _tmp_3 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        // isReplied is stored as 1/0, matching what updateIsReplied binds.
        _tmp_4 = value.isReplied() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        if (value.getChatType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getChatType());
        }
        // The options list is flattened into one string by the shared converter. If the converter
        // returns null, the column is written as NULL.
        final String _tmp_5 = __payloadTypeConverter.fromOptions(value.getOptions());
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        if (value.getZoomLink() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getZoomLink());
        }
        // notify_type fills the last of the 21 slots.
        if (value.getNotify_type() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotify_type());
        }
      }
    };
    // This deletion adapter reuses one compiled DELETE for every entity it is given.
    this.__deletionAdapterOfUpscGuruNoti = new EntityDeletionOrUpdateAdapter<UpscGuruNoti>(__db) {
      @Override
      public String createQuery() {
        // Only the notifyId column is matched, so deleting needs nothing from the entity but that
        // value.
        return "DELETE FROM `UpscGuruNoti` WHERE `notifyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpscGuruNoti value) {
        // The entity's notifyId fills the single placeholder. The remaining fields play no part in
        // choosing which row is removed.
        stmt.bindLong(1, value.getNotifyId());
      }
    };
    // The first placeholder is the new replyId and the second is the notifyId of the row to
    // change; updateReplyId binds them in that order.
    this.__preparedStmtOfUpdateReplyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UpscGuruNoti SET replyId=? WHERE notifyId=?";
        return _query;
      }
    };
    // The first placeholder receives the new modifiedAt string, and the second selects the row by
    // notifyId.
    this.__preparedStmtOfUpdateModifiedId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UpscGuruNoti SET modifiedAt=? WHERE notifyId=?";
        return _query;
      }
    };
    // The first placeholder is the bookmark flag as 1/0, and the second picks the row by notifyId.
    this.__preparedStmtOfUpdateIsBookmarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UpscGuruNoti SET isBookmarked=? WHERE notifyId=?";
        return _query;
      }
    };
    // The first placeholder is the replied flag as 1/0, and the second picks the row by notifyId.
    this.__preparedStmtOfUpdateIsReplied = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE UpscGuruNoti SET isReplied=? WHERE notifyId=?";
        return _query;
      }
    };
    // The SET value comes first and the WHERE value second. updateSeenForAll binds its is_seen
    // argument to the SET and its id argument to the WHERE.
    this.__preparedStmtOfUpdateSeenForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose is_seen equals the second value is rewritten to the first value. With 1
        // and 0 bound, all unseen rows become seen in one statement.
        final String _query = "UPDATE UpscGuruNoti SET is_seen=? WHERE is_seen=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UpscGuruNoti upscGuruNoti) {
    // The transaction makes the write atomic. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpscGuruNoti.insert(upscGuruNoti);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that the transaction is closed even when the insert
      // throws; otherwise the database would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultiple(final List<UpscGuruNoti> upscGuruNoti) {
    // The whole list is written in one transaction, so either every element is stored or, on an
    // exception, none are. It is also faster than committing once per row.
    __db.beginTransaction();
    try {
      // The list overload of the adapter reuses one compiled statement for each element in turn.
      // Two elements that clash on a unique constraint leave only the later one, because of OR
      // REPLACE.
      __insertionAdapterOfUpscGuruNoti.insert(upscGuruNoti);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMultiple(final List<UpscGuruNoti> upscGuruNoti) {
    // Deleting the whole list inside one transaction means a failure part-way leaves every row in
    // place instead of only some deleted.
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity. An entity whose notifyId has no row simply
      // removes nothing and does not cause an error.
      __deletionAdapterOfUpscGuruNoti.handleMultiple(upscGuruNoti);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReplyId(String id, String notifyId) {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it is returned for reuse even when binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReplyId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id writes NULL into replyId, which clears the stored value.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _argIndex = 2;
      // A null notifyId is bound as NULL. Because `notifyId = NULL` is never true in SQL, the
      // update then changes no row.
      if (notifyId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notifyId);
      }
      // executeUpdateDelete returns the number of rows changed, but the value is discarded. A
      // notifyId with no matching row passes silently, and callers cannot tell the difference.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReplyId.release(_stmt);
    }
  }

  @Override
  public void updateModifiedId(String id, String notifyId) {
    // This follows the same acquire, bind, execute and release order as updateReplyId, but the
    // first argument goes into modifiedAt.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModifiedId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id stores NULL in modifiedAt. Under SQLite ordering, NULL sorts before every text
      // value, so getAllnormal would list such a row first.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _argIndex = 2;
      if (notifyId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notifyId);
      }
      // The count of changed rows is ignored here as well, so an unknown notifyId causes no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateModifiedId.release(_stmt);
    }
  }

  @Override
  public void updateIsBookmarked(boolean id, String notifyId) {
    // The shared statement stays checked out until the finally block below, so concurrent callers
    // do not bind over each other's arguments.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsBookmarked.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean argument becomes 1 or 0 so that it matches how the insert adapter stores
      // isBookmarked.
      _tmp = id ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // If notifyId is null, the WHERE clause matches nothing and the bookmark flag stays
      // unchanged.
      if (notifyId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notifyId);
      }
      // The update runs inside the transaction. LiveData queries on this table, such as
      // getAllBookmarked, are told about the change once it commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsBookmarked.release(_stmt);
    }
  }

  @Override
  public void updateIsReplied(boolean id, String notifyId) {
    // This uses the same acquire, bind, execute and release pattern as the other single-row flag
    // updates.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsReplied.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // true becomes 1 and false becomes 0, matching what the insert adapter writes for isReplied.
      _tmp = id ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null notifyId binds NULL, so no row is updated.
      if (notifyId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, notifyId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsReplied.release(_stmt);
    }
  }

  @Override
  public void updateSeenForAll(boolean id, boolean is_seen) {
    // This bulk update can touch many rows in one statement. The transaction makes the change
    // all-or-nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeenForAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The is_seen argument becomes the new value written by SET at index 1.
      _tmp = is_seen ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      // The id argument chooses which rows change by matching their current is_seen. For example,
      // updateSeenForAll(false, true) binds 1 then 0, turning every unseen row into a seen one;
      // passing two equal values leaves the table as it was.
      _tmp_1 = id ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      // All matching rows change at once. LiveData from getAllSeen with either flag value
      // recomputes afterwards, because the UpscGuruNoti table was written.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSeenForAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UpscGuruNoti>> getAll() {
    // createdAt is a text column, so ORDER BY compares strings character by character rather than
    // by number or time. For example "10" sorts before "9"; the order is chronological only if
    // every stored value has the same fixed-width format.
    final String _sql = "SELECT * FROM UpscGuruNoti ORDER BY createdAt ASC";
    // The query has no arguments. The acquired statement is kept for the lifetime of the LiveData
    // and released only in finalize, because compute reuses it on every recomputation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the database's query executor rather than the caller's
    // thread, and getLiveData at the end hands the caller the observable result.
    return new ComputableLiveData<List<UpscGuruNoti>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UpscGuruNoti> compute() {
        // The observer is created lazily, on the first compute only, so repeated recomputations do
        // not register extra observers with the tracker.
        if (_observer == null) {
          // The observer watches the UpscGuruNoti table by name. Any committed insert, delete or
          // update on it, including those made by this class, calls invalidate(), which schedules
          // compute to run again.
          _observer = new InvalidationTracker.Observer("UpscGuruNoti") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds this observer only weakly. It keeps working while the _observer
          // field, and so this LiveData, is reachable, and it stops when the LiveData is
          // collected, so no explicit unregister is needed.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is run again on each recomputation, so the result always
        // reflects the current table.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow throws if a column is absent, so these 21 names must match the
          // table exactly.
          final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
          final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
          final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
          final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
          final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
          final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
          final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
          final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
          final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
          final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
          final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
          final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
          final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
          // The list is sized from the cursor's row count. An empty table gives an empty list,
          // never null.
          final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and does not
          // run for an empty cursor.
          while (_cursor.moveToNext()) {
            final UpscGuruNoti _item;
            final int _tmpNotifyId;
            // notifyId is read with getInt, which holds only 32 bits, even though the insert
            // adapter binds it with bindLong.
            _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
            final String _tmpBubbleType;
            _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final boolean _tmpIsOldReply;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOldReply);
            // Any non-zero stored value reads back as true, so 1, and also any other integer
            // written by other means, counts as set.
            _tmpIsOldReply = _tmp != 0;
            final String _tmpReplyId;
            _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            final Boolean _tmpIs_correct;
            final Integer _tmp_1;
            // is_correct is checked for SQL NULL before reading, so a NULL column keeps the "no
            // value" state instead of becoming false. A stored 0 gives false and a stored 1 gives
            // true.
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            if (_tmp_1 == null) {
              _tmpIs_correct = null;
            } else {
              _tmpIs_correct = _tmp_1 != 0;
            }
            final boolean _tmpIs_seen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpIs_seen = _tmp_2 != 0;
            final String _tmpExplanation;
            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpIsReplied;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReplied);
            _tmpIsReplied = _tmp_4 != 0;
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            final String _tmpOptionsJson;
            _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
            final List<Options> _tmpOptions;
            // The stored options string, or null, is passed to the same converter that produced it
            // at insert time, to rebuild the list.
            _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
            final String _tmpZoomLink;
            _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
            final String _tmpNotify_type;
            _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
            // The constructor arguments follow the entity's 21-field order, which also matches the
            // column list. Reordering fields in UpscGuruNoti means changing this call in every
            // query method.
            _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each computation. The statement itself stays open because
          // the next recomputation will run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released back to Room's pool only when this LiveData object is
        // garbage-collected. It cannot be released earlier, because compute may run it again after
        // any table change.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<UpscGuruNoti>> getChatByType(String chatType) {
    // Rows are filtered on an exact chatType match and ordered by the createdAt text.
    final String _sql = "SELECT * FROM UpscGuruNoti  WHERE chatType =? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chatType binds NULL, and `chatType = NULL` matches no row, so the LiveData then
    // always holds an empty list.
    if (chatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatType);
    }
    // The argument is bound once, before the LiveData is built. Every recomputation reuses that
    // binding, so changing the filter requires calling getChatByType again.
    return new ComputableLiveData<List<UpscGuruNoti>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UpscGuruNoti> compute() {
        // This filtered LiveData also listens to the whole table, so a change to a row of another
        // chatType still triggers a recomputation.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UpscGuruNoti") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // This runs the bound statement on the query executor. The rows returned are only those
        // whose chatType equals the value bound above.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
          final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
          final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
          final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
          final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
          final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
          final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
          final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
          final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
          final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
          final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
          final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
          final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
          // The result list is created per recomputation, so observers receive a new list object
          // each time instead of a modified old one.
          final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UpscGuruNoti _item;
            final int _tmpNotifyId;
            _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
            final String _tmpBubbleType;
            _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final boolean _tmpIsOldReply;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOldReply);
            _tmpIsOldReply = _tmp != 0;
            final String _tmpReplyId;
            _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            final Boolean _tmpIs_correct;
            final Integer _tmp_1;
            // A NULL is_correct stays null here as well, keeping the three states written by the
            // insert adapter.
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            if (_tmp_1 == null) {
              _tmpIs_correct = null;
            } else {
              _tmpIs_correct = _tmp_1 != 0;
            }
            final boolean _tmpIs_seen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpIs_seen = _tmp_2 != 0;
            final String _tmpExplanation;
            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpIsReplied;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReplied);
            _tmpIsReplied = _tmp_4 != 0;
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            final String _tmpOptionsJson;
            _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
            final List<Options> _tmpOptions;
            // The options string is parsed once per row. Its cost grows with the number of
            // matching rows on every recomputation.
            _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
            final String _tmpZoomLink;
            _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
            final String _tmpNotify_type;
            _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
            _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it even if a converter or constructor throws
          // partway through a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other LiveData queries, the statement lives until this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<UpscGuruNoti> getByNotifyId(List<Integer> id) {
    // The IN list has to be built at run time, because the number of placeholders depends on how
    // many ids are passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UpscGuruNoti where notifyId IN (");
    // id must not be null, because size() is called on it before anything else.
    final int _inputSize = id.size();
    // One placeholder is appended per id, separated by commas. For example, with three ids the
    // text becomes `notifyId IN (?,?,?)`. An empty list yields `IN ()`, which SQLite accepts and
    // which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY createdAt ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because the query has no other parameters. For
    // example, three ids give three bound slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order starting at index 1. A null element binds NULL, which matches no
    // row. Duplicate ids do not duplicate results, because IN tests membership only.
    for (Integer _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This query runs synchronously on the calling thread and returns a snapshot. Later table
    // changes are not reflected in the returned list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
      final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
      final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
      final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
      final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
      final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
      final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
      final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
      // If no id matches, the result is an empty list, not null.
      final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpscGuruNoti _item_1;
        final int _tmpNotifyId;
        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
        final String _tmpBubbleType;
        _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpBannerImage;
        _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final boolean _tmpIsOldReply;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOldReply);
        _tmpIsOldReply = _tmp != 0;
        final String _tmpReplyId;
        _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
        final Boolean _tmpIs_correct;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCorrect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCorrect);
        }
        if (_tmp_1 == null) {
          _tmpIs_correct = null;
        } else {
          _tmpIs_correct = _tmp_1 != 0;
        }
        final boolean _tmpIs_seen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpIs_seen = _tmp_2 != 0;
        final String _tmpExplanation;
        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        final boolean _tmpIsBookmarked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_3 != 0;
        final boolean _tmpIsReplied;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReplied);
        _tmpIsReplied = _tmp_4 != 0;
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        final String _tmpOptionsJson;
        _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
        final List<Options> _tmpOptions;
        _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
        final String _tmpZoomLink;
        _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
        final String _tmpNotify_type;
        _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        // Rows come back in createdAt text order, not in the order of the ids passed in.
        _item_1 = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both happen in finally, so the
      // pooled statement is returned even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UpscGuruNoti>> getAllSeen(boolean is_seen) {
    // The flag filter compares with the 1/0 that the insert adapter and updateSeenForAll store.
    final String _sql = "SELECT * FROM UpscGuruNoti WHERE is_seen =? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0. For example, getAllSeen(false) lists only rows with
    // is_seen = 0.
    _tmp = is_seen ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<List<UpscGuruNoti>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UpscGuruNoti> compute() {
        // Registering the observer here means that a later updateSeenForAll, which moves rows
        // between the seen and unseen sets, makes this list recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UpscGuruNoti") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recomputation runs the same filter again, so rows marked seen elsewhere drop out of
        // a getAllSeen(false) list on the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
          final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
          final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
          final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
          final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
          final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
          final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
          final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
          final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
          final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
          final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
          final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
          final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
          final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UpscGuruNoti _item;
            final int _tmpNotifyId;
            _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
            final String _tmpBubbleType;
            _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final boolean _tmpIsOldReply;
            final int _tmp_1;
            // Inside this method the temporaries are numbered one higher, because _tmp already
            // holds the bound filter value from above.
            _tmp_1 = _cursor.getInt(_cursorIndexOfOldReply);
            _tmpIsOldReply = _tmp_1 != 0;
            final String _tmpReplyId;
            _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            final Boolean _tmpIs_correct;
            final Integer _tmp_2;
            // A NULL is_correct gives null, and otherwise the stored integer decides true or
            // false.
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            if (_tmp_2 == null) {
              _tmpIs_correct = null;
            } else {
              _tmpIs_correct = _tmp_2 != 0;
            }
            final boolean _tmpIs_seen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpIs_seen = _tmp_3 != 0;
            final String _tmpExplanation;
            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
            final boolean _tmpIsBookmarked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_4 != 0;
            final boolean _tmpIsReplied;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReplied);
            _tmpIsReplied = _tmp_5 != 0;
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            final String _tmpOptionsJson;
            _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
            final List<Options> _tmpOptions;
            _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
            final String _tmpZoomLink;
            _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
            final String _tmpNotify_type;
            _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
            _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The filter statement is kept for later
          // recomputations.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement holding the is_seen binding is released only when this LiveData is
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<UpscGuruNoti> getAllSeenList(boolean is_sen, String bubbleType) {
    // This filters on both the seen flag and an exact bubbleType. Both must match for a row to be
    // returned.
    final String _sql = "SELECT * FROM UpscGuruNoti WHERE is_seen =? AND bubbleType=? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The seen flag goes in at index 1 as 1 or 0.
    _tmp = is_sen ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null bubbleType binds NULL, and since `bubbleType = NULL` is never true, the method then
    // returns an empty list.
    if (bubbleType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bubbleType);
    }
    // This query runs synchronously on the caller's thread and does not observe later changes,
    // unlike getAllSeen.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
      final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
      final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
      final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
      final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
      final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
      final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
      final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
      // An empty result gives an empty list, never null.
      final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpscGuruNoti _item;
        final int _tmpNotifyId;
        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
        final String _tmpBubbleType;
        _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpBannerImage;
        _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final boolean _tmpIsOldReply;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOldReply);
        _tmpIsOldReply = _tmp_1 != 0;
        final String _tmpReplyId;
        _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
        final Boolean _tmpIs_correct;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCorrect)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
        }
        if (_tmp_2 == null) {
          _tmpIs_correct = null;
        } else {
          _tmpIs_correct = _tmp_2 != 0;
        }
        final boolean _tmpIs_seen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpIs_seen = _tmp_3 != 0;
        final String _tmpExplanation;
        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        final boolean _tmpIsBookmarked;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_4 != 0;
        final boolean _tmpIsReplied;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsReplied);
        _tmpIsReplied = _tmp_5 != 0;
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        final String _tmpOptionsJson;
        _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
        final List<Options> _tmpOptions;
        _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
        final String _tmpZoomLink;
        _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
        final String _tmpNotify_type;
        _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally returns both resources
      // whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpscGuruNoti> getAllnormal() {
    // Rows are ordered by the modifiedAt text instead of createdAt, so a row written through
    // updateModifiedId moves according to its new string. NULL values sort first.
    final String _sql = "SELECT * FROM UpscGuruNoti ORDER BY modifiedAt ASC";
    // Without arguments, the acquired statement only carries the SQL text. It is still released in
    // finally so that Room can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This query runs synchronously and returns a snapshot of the table as it is at the moment of
    // the call.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
      final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
      final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
      final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
      final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
      final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
      final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
      final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
      final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpscGuruNoti _item;
        final int _tmpNotifyId;
        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
        final String _tmpBubbleType;
        _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpBannerImage;
        _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final boolean _tmpIsOldReply;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOldReply);
        _tmpIsOldReply = _tmp != 0;
        final String _tmpReplyId;
        _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
        final Boolean _tmpIs_correct;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCorrect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCorrect);
        }
        if (_tmp_1 == null) {
          _tmpIs_correct = null;
        } else {
          _tmpIs_correct = _tmp_1 != 0;
        }
        final boolean _tmpIs_seen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpIs_seen = _tmp_2 != 0;
        final String _tmpExplanation;
        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        final boolean _tmpIsBookmarked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_3 != 0;
        final boolean _tmpIsReplied;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReplied);
        _tmpIsReplied = _tmp_4 != 0;
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        final String _tmpOptionsJson;
        _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
        final List<Options> _tmpOptions;
        _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
        final String _tmpZoomLink;
        _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
        final String _tmpNotify_type;
        _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        // Each row gets its own UpscGuruNoti object, so changes to one returned item do not affect
        // the stored row until it is written back.
        _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, even if reading a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRowCount() {
    // COUNT(*) counts every row, including those whose columns are NULL.
    final String _sql = "SELECT COUNT(*) FROM UpscGuruNoti";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns exactly one row, so moveToFirst succeeds and column 0 holds the
      // count. The else branch giving 0 only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, matching the order used in the other
      // blocking queries.
      _statement.release();
    }
  }

  @Override
  public UpscGuruNoti getItemByReplyId(String notifyId) {
    // Despite the method name, the filter is on notifyId. The argument is bound as text and
    // compared with the stored value under SQLite's own comparison rules.
    final String _sql = "SELECT * FROM UpscGuruNoti WHERE notifyId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the method then returns null.
    if (notifyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notifyId);
    }
    // This is a synchronous single lookup; nothing is observed after it returns.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
      final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
      final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
      final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
      final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
      final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
      final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
      final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
      final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
      final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
      final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
      final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
      final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
      final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
      final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
      final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
      final UpscGuruNoti _result;
      // Only the first row is read. If several rows matched, the rest would be ignored, and the
      // cursor is not advanced further.
      if(_cursor.moveToFirst()) {
        final int _tmpNotifyId;
        _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
        final String _tmpBubbleType;
        _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpBannerImage;
        _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        final boolean _tmpIsOldReply;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOldReply);
        _tmpIsOldReply = _tmp != 0;
        final String _tmpReplyId;
        _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
        final Boolean _tmpIs_correct;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCorrect)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCorrect);
        }
        if (_tmp_1 == null) {
          _tmpIs_correct = null;
        } else {
          _tmpIs_correct = _tmp_1 != 0;
        }
        final boolean _tmpIs_seen;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpIs_seen = _tmp_2 != 0;
        final String _tmpExplanation;
        _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
        final boolean _tmpIsBookmarked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _tmpIsBookmarked = _tmp_3 != 0;
        final boolean _tmpIsReplied;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReplied);
        _tmpIsReplied = _tmp_4 != 0;
        final String _tmpChatType;
        _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
        final String _tmpOptionsJson;
        _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
        final List<Options> _tmpOptions;
        _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
        final String _tmpZoomLink;
        _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
        final String _tmpNotify_type;
        _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
        // This row is mapped in the same field order as the list queries, but without a loop.
        _result = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
      } else {
        // No matching row gives null rather than an exception, so callers have to check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UpscGuruNoti>> getAllBookmarked(boolean bookmarked) {
    // This query has no ORDER BY, so SQLite may return bookmarked rows in any order, and the order
    // can differ between recomputations.
    final String _sql = "SELECT * FROM UpscGuruNoti WHERE isBookmarked=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0. For example, getAllBookmarked(true) lists rows that were
    // stored or updated with isBookmarked = 1.
    _tmp = bookmarked ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<List<UpscGuruNoti>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UpscGuruNoti> compute() {
        // A later updateIsBookmarked commits a table change, which reaches this observer and makes
        // the list recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UpscGuruNoti") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The bound flag is reused on every run, so the caller needs a new LiveData to switch
        // between bookmarked and unbookmarked rows.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
          final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
          final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
          final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
          final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
          final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
          final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
          final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
          final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
          final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
          final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
          final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
          final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
          // Zero matching rows give an empty list that is delivered to observers, not null.
          final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UpscGuruNoti _item;
            final int _tmpNotifyId;
            _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
            final String _tmpBubbleType;
            _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final boolean _tmpIsOldReply;
            final int _tmp_1;
            // The temporaries here are numbered from _tmp_1, because _tmp holds the bound bookmark
            // flag.
            _tmp_1 = _cursor.getInt(_cursorIndexOfOldReply);
            _tmpIsOldReply = _tmp_1 != 0;
            final String _tmpReplyId;
            _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            final Boolean _tmpIs_correct;
            final Integer _tmp_2;
            // NULL in is_correct is kept as null, and 0 or 1 maps to false or true.
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            if (_tmp_2 == null) {
              _tmpIs_correct = null;
            } else {
              _tmpIs_correct = _tmp_2 != 0;
            }
            final boolean _tmpIs_seen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpIs_seen = _tmp_3 != 0;
            final String _tmpExplanation;
            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
            final boolean _tmpIsBookmarked;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_4 != 0;
            final boolean _tmpIsReplied;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsReplied);
            _tmpIsReplied = _tmp_5 != 0;
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            final String _tmpOptionsJson;
            _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
            final List<Options> _tmpOptions;
            _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
            final String _tmpZoomLink;
            _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
            final String _tmpNotify_type;
            _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
            _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement stays bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this LiveData is collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<UpscGuruNoti>> getSearchedChat(String chatType, String searchedInput) {
    // LIKE is given the caller's text unchanged: no % wildcards are added here. A search for a
    // fragment must therefore include them, for example "%exam%". Without them only a payload
    // equal to the text, ignoring ASCII letter case, is found.
    final String _sql = "SELECT * FROM UpscGuruNoti WHERE payload LIKE ? AND chatType =? ORDER BY createdAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The placeholders are bound in SQL order, so searchedInput goes first and chatType second,
    // even though the method parameters come in the opposite order.
    int _argIndex = 1;
    // A null search text binds NULL. `payload LIKE NULL` is never true, so no row is returned.
    if (searchedInput == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchedInput);
    }
    _argIndex = 2;
    // A null chatType also matches nothing, because the equality test with NULL fails for every
    // row.
    if (chatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatType);
    }
    // The search result is live: inserts or updates that add matching payloads show up on the next
    // recomputation without a new call.
    return new ComputableLiveData<List<UpscGuruNoti>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UpscGuruNoti> compute() {
        // The observer is registered once, on the first run, and then reused for every later
        // invalidation of the table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UpscGuruNoti") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run executes the same LIKE filter again against the current rows, scanning the
        // payload text of the chosen chatType.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNotifyId = _cursor.getColumnIndexOrThrow("notifyId");
          final int _cursorIndexOfBubbleType = _cursor.getColumnIndexOrThrow("bubbleType");
          final int _cursorIndexOfSubType = _cursor.getColumnIndexOrThrow("subType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfBannerImage = _cursor.getColumnIndexOrThrow("bannerImage");
          final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
          final int _cursorIndexOfOldReply = _cursor.getColumnIndexOrThrow("isOldReply");
          final int _cursorIndexOfReplyId = _cursor.getColumnIndexOrThrow("replyId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("createdAt");
          final int _cursorIndexOfModifiedAt = _cursor.getColumnIndexOrThrow("modifiedAt");
          final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("is_correct");
          final int _cursorIndexOfSeen = _cursor.getColumnIndexOrThrow("is_seen");
          final int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
          final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndexOrThrow("isBookmarked");
          final int _cursorIndexOfIsReplied = _cursor.getColumnIndexOrThrow("isReplied");
          final int _cursorIndexOfChatType = _cursor.getColumnIndexOrThrow("chatType");
          final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
          final int _cursorIndexOfZoomLink = _cursor.getColumnIndexOrThrow("zoomLink");
          final int _cursorIndexOfNotifyType = _cursor.getColumnIndexOrThrow("notify_type");
          // No match gives an empty list, so an empty search result is distinct from a null value.
          final List<UpscGuruNoti> _result = new ArrayList<UpscGuruNoti>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UpscGuruNoti _item;
            final int _tmpNotifyId;
            _tmpNotifyId = _cursor.getInt(_cursorIndexOfNotifyId);
            final String _tmpBubbleType;
            _tmpBubbleType = _cursor.getString(_cursorIndexOfBubbleType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpBannerImage;
            _tmpBannerImage = _cursor.getString(_cursorIndexOfBannerImage);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final boolean _tmpIsOldReply;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOldReply);
            _tmpIsOldReply = _tmp != 0;
            final String _tmpReplyId;
            _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getString(_cursorIndexOfModifiedAt);
            final Boolean _tmpIs_correct;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCorrect)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCorrect);
            }
            if (_tmp_1 == null) {
              _tmpIs_correct = null;
            } else {
              _tmpIs_correct = _tmp_1 != 0;
            }
            final boolean _tmpIs_seen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpIs_seen = _tmp_2 != 0;
            final String _tmpExplanation;
            _tmpExplanation = _cursor.getString(_cursorIndexOfExplanation);
            final boolean _tmpIsBookmarked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBookmarked);
            _tmpIsBookmarked = _tmp_3 != 0;
            final boolean _tmpIsReplied;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReplied);
            _tmpIsReplied = _tmp_4 != 0;
            final String _tmpChatType;
            _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
            final String _tmpOptionsJson;
            _tmpOptionsJson = _cursor.getString(_cursorIndexOfOptions);
            final List<Options> _tmpOptions;
            // The options column of each matching row is parsed by the shared converter, as in the
            // other queries.
            _tmpOptions = __payloadTypeConverter.toOptionsList(_tmpOptionsJson);
            final String _tmpZoomLink;
            _tmpZoomLink = _cursor.getString(_cursorIndexOfZoomLink);
            final String _tmpNotify_type;
            _tmpNotify_type = _cursor.getString(_cursorIndexOfNotifyType);
            // Search results are ordered by the createdAt text, the same ordering used by
            // getChatByType for the same chatType.
            _item = new UpscGuruNoti(_tmpNotifyId,_tmpBubbleType,_tmpSubType,_tmpTitle,_tmpBody,_tmpBannerImage,_tmpPayload,_tmpIsOldReply,_tmpReplyId,_tmpUserId,_tmpCreatedAt,_tmpModifiedAt,_tmpIs_correct,_tmpIs_seen,_tmpExplanation,_tmpIsBookmarked,_tmpIsReplied,_tmpChatType,_tmpOptions,_tmpZoomLink,_tmpNotify_type);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a failure while mapping a row still frees it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This releases the statement that holds both search bindings once the LiveData is no
        // longer reachable.
        _statement.release();
      }
    }.getLiveData();
  }
}
