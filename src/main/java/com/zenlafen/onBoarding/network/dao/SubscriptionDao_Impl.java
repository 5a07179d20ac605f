/*
 * Persists and reads Subscription rows in a Room database. status is stored as an integer through
 * static Converters methods, and the two dates are stored as long timestamps through a Converters
 * instance owned by this DAO. Inserts and the bulk delete run at once in transactions.
 * getSubscription returns a Maybe that queries on subscription and maps at most one row.
 */
package com.zenlafen.onBoarding.network.dao;

import io.reactivex.Maybe;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlafen.onBoarding.network.Converters;
import com.zenlafen.onBoarding.network.model.Subscription;

import java.util.concurrent.Callable;

public class SubscriptionDao_Impl implements SubscriptionDao {
  private final RoomDatabase __db;

  /**
   * An instance is needed because dateToTimestamp and fromTimestamp are called as instance
   * methods, while toOrdinal and intToSubscriptionStatus are called statically.
   */
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter __insertionAdapterOfSubscription;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a key or unique constraint is replaced, so inserting a matching
        // subscription again overwrites it.
        return "INSERT OR REPLACE INTO `Subscription`(`keyLocationid`,`status`,`term`,`effectiveAt`,`expiresAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subscription value) {
        if (value.keyLocationid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyLocationid);
        }
        final Integer _tmp;
        // The enum status becomes an integer, and a null result is stored as NULL.
        _tmp = Converters.toOrdinal(value.status);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // term has no null branch and is always bound as a number.
        stmt.bindLong(3, value.term);

        final Long _tmp_1;
        // Both dates become long timestamps, and a null result is stored as NULL in column 4 or 5.
        _tmp_1 = __converters.dateToTimestamp(value.effectiveAt);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }

        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.expiresAt);
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from subscription";
        return _query;
      }
    };
  }

  @Override
  public void insert(Subscription subscription) {
    // A single insert, wrapped in a transaction that rolls back if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscription.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Removes every subscription row; the shared statement is released in finally even if the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<Subscription> getSubscription(String keyLocationid) {
    final String _sql = "SELECT * FROM subscription where keyLocationid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and keyLocationid = NULL matches no row, so the Maybe completes
    // empty.
    if (keyLocationid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyLocationid);
    }
    return Maybe.fromCallable(new Callable<Subscription>() {
      @Override
      public Subscription call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKeyLocationid = _cursor.getColumnIndexOrThrow("keyLocationid");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTerm = _cursor.getColumnIndexOrThrow("term");
          final int _cursorIndexOfEffectiveAt = _cursor.getColumnIndexOrThrow("effectiveAt");
          final int _cursorIndexOfExpiresAt = _cursor.getColumnIndexOrThrow("expiresAt");
          final Subscription _result;
          // Only the first matching row is mapped; with no row the result is null and the Maybe
          // completes empty.
          if(_cursor.moveToFirst()) {
            _result = new Subscription();
            _result.keyLocationid = _cursor.getString(_cursorIndexOfKeyLocationid);
            final Integer _tmp;
            // Checking isNull first means a NULL status reaches the converter as null instead of
            // being read as a number.
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfStatus);
            }
            _result.status = Converters.intToSubscriptionStatus(_tmp);
            _result.term = _cursor.getInt(_cursorIndexOfTerm);
            final Long _tmp_1;
            // The same null guard applies to each timestamp, so a NULL date is converted from null
            // and not from a numeric value.
            if (_cursor.isNull(_cursorIndexOfEffectiveAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveAt);
            }
            _result.effectiveAt = __converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _result.expiresAt = __converters.fromTimestamp(_tmp_2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query returns to Room's pool only on finalization, so it stays usable for repeated
      // subscriptions until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
