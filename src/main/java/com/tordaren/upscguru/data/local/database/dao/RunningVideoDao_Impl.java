/*
 * Keeps a RunningVideo record and lets callers watch it by lmsId. add writes one record with
 * INSERT OR REPLACE inside a transaction. getItemByLmsId returns LiveData that re-reads the
 * matching row on the query executor whenever the RunningVideo table changes. All four columns are
 * bound and read as text in the same positional order.
 */
package com.tordaren.upscguru.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tordaren.upscguru.data.local.database.model.RunningVideo;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RunningVideoDao_Impl implements RunningVideoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfRunningVideo;

    public RunningVideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRunningVideo = new EntityInsertionAdapter<RunningVideo>(__db) {
            @Override
            public String createQuery() {
                // On a unique or primary-key conflict the old row is deleted and the new one
                // stored, so calling add again for the same key updates the record instead of
                // failing.
                return "INSERT OR REPLACE INTO `RunningVideo`(`lmsId`,`subId`,`stuId`,`thumbnail`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RunningVideo value) {
                if (value.getLmsId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLmsId());
                }
                if (value.getSubId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubId());
                }
                if (value.getStuId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStuId());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getThumbnail());
                }
            }
        };
    }

    @Override
    public void add(RunningVideo details) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfRunningVideo.insert(details);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<RunningVideo> getItemByLmsId(String id) {
        final String _sql = "SELECT * FROM RunningVideo WHERE lmsId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return new ComputableLiveData<RunningVideo>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected RunningVideo compute() {
                // Added once on the first compute and held by the field so the weak registration
                // stays reachable.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("RunningVideo") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any write to RunningVideo, even to a different lmsId, triggers a
                            // re-read of this row.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
                    final int _cursorIndexOfSubId = _cursor.getColumnIndexOrThrow("subId");
                    final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
                    final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
                    final RunningVideo _result;
                    // Only the first row is mapped; an empty result gives null.
                    if(_cursor.moveToFirst()) {
                        final String _tmpLmsId;
                        _tmpLmsId = _cursor.getString(_cursorIndexOfLmsId);
                        final String _tmpSubId;
                        _tmpSubId = _cursor.getString(_cursorIndexOfSubId);
                        final String _tmpStuId;
                        _tmpStuId = _cursor.getString(_cursorIndexOfStuId);
                        final String _tmpThumbnail;
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        _result = new RunningVideo(_tmpLmsId,_tmpSubId,_tmpStuId,_tmpThumbnail);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement serves every recompute, so it is released only here.
                _statement.release();
            }
        }.getLiveData();
    }
}
