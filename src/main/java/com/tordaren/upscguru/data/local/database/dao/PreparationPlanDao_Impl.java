/*
 * Stores preparation plan records in the preparation_plan table and reads them back in two ways:
 * as a live list that re-queries whenever the table changes, or as a single lookup by lmsId.
 * Writes go through one insertion adapter built in the constructor. That adapter maps the sixteen
 * fields of a PreparationPlan to positional SQL parameters. Reads map the same sixteen columns
 * back into the PreparationPlan constructor in the same order. The live query registers an
 * invalidation observer on its first computation and reuses one prepared statement for every
 * recomputation, while the single lookup acquires and releases its statement within the call.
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

import com.tordaren.upscguru.data.local.database.model.PreparationPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreparationPlanDao_Impl implements PreparationPlanDao {
    // Database shared by every method here; it supplies transactions, query execution, the
    // background query executor and the invalidation tracker.
    private final RoomDatabase __db;

    // Built once per DAO instance and reused by insert; it owns the insert SQL and the
    // field-to-parameter binding.
    private final EntityInsertionAdapter __insertionAdapterOfPreparationPlan;

    public PreparationPlanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPreparationPlan = new EntityInsertionAdapter<PreparationPlan>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that violates a unique or primary-key constraint
                // deletes the conflicting row and takes its place, so re-inserting a plan
                // overwrites it instead of failing. The column `order` is quoted because ORDER is
                // an SQL keyword.
                return "INSERT OR REPLACE INTO `preparation_plan`(`name`,`packId`,`id`,`lmsId`,`enrollDate`,`startDate`,`isEnrolled`,`thumbnail`,`email`,`webUrl`,`packName`,`lmsName`,`description`,`stuId`,`targetYear`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PreparationPlan value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getPackId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getPackId());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getLmsId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getLmsId());
                }
                if (value.getEnrollDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEnrollDate());
                }
                if (value.getStartDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartDate());
                }
                // isEnrolled is a primitive boolean, so it is never NULL; it is stored as 1 for
                // true and 0 for false, which the read side turns back with a nonzero test.
                final int _tmp;
                _tmp = value.isEnrolled() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (value.getThumbnail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getThumbnail());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEmail());
                }
                if (value.getWebUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getWebUrl());
                }
                if (value.getPackName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPackName());
                }
                if (value.getLmsName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLmsName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDescription());
                }
                if (value.getStuId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getStuId());
                }
                if (value.getTargetYear() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTargetYear());
                }
                if (value.getOrder() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getOrder());
                }
            }
        };
    }

    @Override
    public void insert(List<PreparationPlan> plans) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfPreparationPlan.insert(plans);
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path; without it the transaction would stay open on this thread.
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<PreparationPlan>> getAllPreparationPlans() {
        // Sorts newest enrollDate first and breaks ties by ascending `order`; for example, two
        // plans with the same enrollDate and orders 2 and 1 come back as 1 then 2. Text dates
        // compare lexically, and SQLite puts rows with a NULL enrollDate last under DESC.
        final String _sql = "SELECT * FROM preparation_plan ORDER BY enrollDate DESC,`order`";
        // Acquired once and shared by every recomputation of the LiveData below, so it is released
        // in finalize rather than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute runs on the database's query executor, off the caller's thread. The returned
        // LiveData runs it again after each invalidation while it has active observers.
        return new ComputableLiveData<List<PreparationPlan>>(__db.getQueryExecutor()) {
            // Held in a field so the weakly registered observer stays reachable as long as this
            // LiveData object does.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<PreparationPlan> compute() {
                // Registered only on the first computation; the null check stops a second observer
                // from being added on every recompute.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("preparation_plan") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any write to preparation_plan marks the result stale, so compute
                            // runs again and emits a fresh list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing, so a schema mismatch fails here before any row is read.
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
                    final int _cursorIndexOfEnrollDate = _cursor.getColumnIndexOrThrow("enrollDate");
                    final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
                    final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("isEnrolled");
                    final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfWebUrl = _cursor.getColumnIndexOrThrow("webUrl");
                    final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
                    final int _cursorIndexOfLmsName = _cursor.getColumnIndexOrThrow("lmsName");
                    final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                    final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
                    final int _cursorIndexOfTargetYear = _cursor.getColumnIndexOrThrow("targetYear");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    final List<PreparationPlan> _result = new ArrayList<PreparationPlan>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PreparationPlan _item;
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Integer _tmpPackId;
                        // getInt returns 0 for NULL, so this isNull check is what keeps a missing
                        // packId as null rather than 0; lmsId, stuId and order follow the same
                        // pattern.
                        if (_cursor.isNull(_cursorIndexOfPackId)) {
                            _tmpPackId = null;
                        } else {
                            _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
                        }
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Integer _tmpLmsId;
                        if (_cursor.isNull(_cursorIndexOfLmsId)) {
                            _tmpLmsId = null;
                        } else {
                            _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
                        }
                        final String _tmpEnrollDate;
                        _tmpEnrollDate = _cursor.getString(_cursorIndexOfEnrollDate);
                        final String _tmpStartDate;
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        final boolean _tmpIsEnrolled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnrolled);
                        // Any nonzero value reads as true; a NULL reads through getInt as 0 and
                        // becomes false.
                        _tmpIsEnrolled = _tmp != 0;
                        final String _tmpThumbnail;
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final String _tmpWebUrl;
                        _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                        final String _tmpPackName;
                        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                        final String _tmpLmsName;
                        _tmpLmsName = _cursor.getString(_cursorIndexOfLmsName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final Integer _tmpStuId;
                        if (_cursor.isNull(_cursorIndexOfStuId)) {
                            _tmpStuId = null;
                        } else {
                            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
                        }
                        final String _tmpTargetYear;
                        _tmpTargetYear = _cursor.getString(_cursorIndexOfTargetYear);
                        final Integer _tmpOrder;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmpOrder = null;
                        } else {
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        }
                        // Argument order must match the PreparationPlan constructor exactly;
                        // several neighbouring parameters share a type, so a swap would still
                        // compile.
                        _item = new PreparationPlan(_tmpName,_tmpPackId,_tmpId,_tmpLmsId,_tmpEnrollDate,_tmpStartDate,_tmpIsEnrolled,_tmpThumbnail,_tmpEmail,_tmpWebUrl,_tmpPackName,_tmpLmsName,_tmpDescription,_tmpStuId,_tmpTargetYear,_tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every path, including when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared statement to the pool only when this computable object is
                // finalized.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public PreparationPlan getItemByLmsId(int id) {
        final String _sql = "SELECT * FROM preparation_plan WHERE lmsId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int is widened to long for binding and compared against the lmsId column.
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLmsId = _cursor.getColumnIndexOrThrow("lmsId");
            final int _cursorIndexOfEnrollDate = _cursor.getColumnIndexOrThrow("enrollDate");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfIsEnrolled = _cursor.getColumnIndexOrThrow("isEnrolled");
            final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfWebUrl = _cursor.getColumnIndexOrThrow("webUrl");
            final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
            final int _cursorIndexOfLmsName = _cursor.getColumnIndexOrThrow("lmsName");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfStuId = _cursor.getColumnIndexOrThrow("stuId");
            final int _cursorIndexOfTargetYear = _cursor.getColumnIndexOrThrow("targetYear");
            final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
            final PreparationPlan _result;
            // moveToFirst is false for an empty result, which leads to the null return.
            if(_cursor.moveToFirst()) {
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final Integer _tmpPackId;
                if (_cursor.isNull(_cursorIndexOfPackId)) {
                    _tmpPackId = null;
                } else {
                    _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
                }
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final Integer _tmpLmsId;
                if (_cursor.isNull(_cursorIndexOfLmsId)) {
                    _tmpLmsId = null;
                } else {
                    _tmpLmsId = _cursor.getInt(_cursorIndexOfLmsId);
                }
                final String _tmpEnrollDate;
                _tmpEnrollDate = _cursor.getString(_cursorIndexOfEnrollDate);
                final String _tmpStartDate;
                _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                final boolean _tmpIsEnrolled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEnrolled);
                _tmpIsEnrolled = _tmp != 0;
                final String _tmpThumbnail;
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpWebUrl;
                _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                final String _tmpPackName;
                _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
                final String _tmpLmsName;
                _tmpLmsName = _cursor.getString(_cursorIndexOfLmsName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpStuId;
                if (_cursor.isNull(_cursorIndexOfStuId)) {
                    _tmpStuId = null;
                } else {
                    _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
                }
                final String _tmpTargetYear;
                _tmpTargetYear = _cursor.getString(_cursorIndexOfTargetYear);
                final Integer _tmpOrder;
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmpOrder = null;
                } else {
                    _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                }
                _result = new PreparationPlan(_tmpName,_tmpPackId,_tmpId,_tmpLmsId,_tmpEnrollDate,_tmpStartDate,_tmpIsEnrolled,_tmpThumbnail,_tmpEmail,_tmpWebUrl,_tmpPackName,_tmpLmsName,_tmpDescription,_tmpStuId,_tmpTargetYear,_tmpOrder);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement serves a single query, so it is released together with the cursor,
            // unlike the live query's statement.
            _statement.release();
        }
    }
}
