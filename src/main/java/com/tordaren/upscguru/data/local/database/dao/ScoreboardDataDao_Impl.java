/*
 * Saves a per-user scoreboard record and exposes it as LiveData keyed by userId. insert writes one
 * ScoreboardData through an INSERT OR REPLACE adapter inside a transaction. It binds the counts as
 * integers, the score as a double and the rankers value as a string. getData prepares one
 * statement for the given userId and registers an invalidation observer on its first computation.
 * It then re-reads the row on the query executor each time the ScoreboardData table changes.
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

import com.tordaren.upscguru.data.local.database.model.ScoreboardData;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScoreboardDataDao_Impl implements ScoreboardDataDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfScoreboardData;

    public ScoreboardDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScoreboardData = new EntityInsertionAdapter<ScoreboardData>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a record whose unique or primary key matches an existing row
                // overwrites that row instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `ScoreboardData`(`userId`,`totalWrong`,`totalCorrect`,`notAnswered`,`totalQuestions`,`totalScore`,`yourRank`,`rankers`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScoreboardData value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getTotalWrong() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTotalWrong());
                }
                if (value.getTotalCorrect() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getTotalCorrect());
                }
                if (value.getNotAnswered() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNotAnswered());
                }
                if (value.getTotalQuestions() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTotalQuestions());
                }
                if (value.getTotalScore() == null) {
                    stmt.bindNull(6);
                } else {
                    // totalScore is bound as a REAL, so a fractional score such as 12.5 keeps its
                    // fraction; the count fields use bindLong instead.
                    stmt.bindDouble(6, value.getTotalScore());
                }
                if (value.getYourRank() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getYourRank());
                }
                if (value.getRankers() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRankers());
                }
            }
        };
    }

    @Override
    public void insert(ScoreboardData data) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfScoreboardData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<ScoreboardData> getData(String userId) {
        final String _sql = "SELECT * FROM ScoreboardData WHERE userId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        return new ComputableLiveData<ScoreboardData>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected ScoreboardData compute() {
                // Registered once on the first compute; the field keeps the weakly registered
                // observer reachable for this LiveData's lifetime.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("ScoreboardData") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any write to ScoreboardData, for any user, causes this user's row to
                            // be re-read and emitted again.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // A missing column throws IllegalArgumentException here, before any value is
                    // read.
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfTotalWrong = _cursor.getColumnIndexOrThrow("totalWrong");
                    final int _cursorIndexOfTotalCorrect = _cursor.getColumnIndexOrThrow("totalCorrect");
                    final int _cursorIndexOfNotAnswered = _cursor.getColumnIndexOrThrow("notAnswered");
                    final int _cursorIndexOfTotalQuestions = _cursor.getColumnIndexOrThrow("totalQuestions");
                    final int _cursorIndexOfTotalScore = _cursor.getColumnIndexOrThrow("totalScore");
                    final int _cursorIndexOfYourRank = _cursor.getColumnIndexOrThrow("yourRank");
                    final int _cursorIndexOfRankers = _cursor.getColumnIndexOrThrow("rankers");
                    final ScoreboardData _result;
                    if(_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final Long _tmpTotalWrong;
                        // getLong would turn NULL into 0, so the isNull check keeps an absent
                        // count as null. The score and rank fields below use the same check, where
                        // getDouble would give 0.0 and getInt would give 0.
                        if (_cursor.isNull(_cursorIndexOfTotalWrong)) {
                            _tmpTotalWrong = null;
                        } else {
                            _tmpTotalWrong = _cursor.getLong(_cursorIndexOfTotalWrong);
                        }
                        final Long _tmpTotalCorrect;
                        if (_cursor.isNull(_cursorIndexOfTotalCorrect)) {
                            _tmpTotalCorrect = null;
                        } else {
                            _tmpTotalCorrect = _cursor.getLong(_cursorIndexOfTotalCorrect);
                        }
                        final Long _tmpNotAnswered;
                        if (_cursor.isNull(_cursorIndexOfNotAnswered)) {
                            _tmpNotAnswered = null;
                        } else {
                            _tmpNotAnswered = _cursor.getLong(_cursorIndexOfNotAnswered);
                        }
                        final Long _tmpTotalQuestions;
                        if (_cursor.isNull(_cursorIndexOfTotalQuestions)) {
                            _tmpTotalQuestions = null;
                        } else {
                            _tmpTotalQuestions = _cursor.getLong(_cursorIndexOfTotalQuestions);
                        }
                        final Double _tmpTotalScore;
                        if (_cursor.isNull(_cursorIndexOfTotalScore)) {
                            _tmpTotalScore = null;
                        } else {
                            _tmpTotalScore = _cursor.getDouble(_cursorIndexOfTotalScore);
                        }
                        final Integer _tmpYourRank;
                        if (_cursor.isNull(_cursorIndexOfYourRank)) {
                            _tmpYourRank = null;
                        } else {
                            // The rank is read back as an Integer even though insert binds it with
                            // bindLong.
                            _tmpYourRank = _cursor.getInt(_cursorIndexOfYourRank);
                        }
                        final String _tmpRankers;
                        _tmpRankers = _cursor.getString(_cursorIndexOfRankers);
                        // Arguments must follow the ScoreboardData constructor order; the four
                        // Long counts are adjacent, so a swap would compile silently.
                        _result = new ScoreboardData(_tmpUserId,_tmpTotalWrong,_tmpTotalCorrect,_tmpNotAnswered,_tmpTotalQuestions,_tmpTotalScore,_tmpYourRank,_tmpRankers);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays open for the next
                    // recompute.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the statement shared by all recomputes once this computable object is
                // finalized.
                _statement.release();
            }
        }.getLiveData();
    }
}
