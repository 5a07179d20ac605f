/*
 * Persists lists of Location objects in one flat Room SQLite table and rebuilds them on read. Each
 * Location's nested summary, and the optimization nested inside that summary, are flattened into
 * columns 4 to 17 of a single row. Enums are stored as ordinals, booleans as 0 or 1, and dates as
 * long timestamps through Converters. insert and deleteAll run inside a transaction. getLocations
 * returns an RxJava Maybe that reads every row when subscribed and reassembles the nested objects,
 * treating an all-NULL group of columns as a null object.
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
import com.zenlafen.onBoarding.network.response.Optimization;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.plume.model.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  /**
   * Binds one Location per row into the 17-column INSERT OR REPLACE, and the list form of insert
   * runs it once per element.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocation;

  /**
   * Date conversions go through this instance, while enum and ordinal conversions use static
   * Converters methods.
   */
  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Location`(`id`,`name`,`customerId`,`wifiNetworkProvisioned`,`onboardingStatus`,`nodeConnectedCount`,`nodeClaimedCount`,`gatewayConnectionState`,`networkModeProvisioned`,`networkModeRealized`,`connectedDeviceCount`,`onboardedAt`,`monitorMode`,`uuid`,`_version`,`stateChangedAt`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // Columns 1 to 3 hold the Location's own strings, and a null value becomes SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerId());
        }
        // Columns 4 to 17 come from the summary; if the summary is null, the else branch below
        // binds all of them NULL.
        final SummaryResponse _tmpSummary = value.getSummary();
        if (_tmpSummary != null) {
          final Integer _tmp;
          // The nullable Boolean keeps three states: true binds 1, false binds 0, and null binds
          // NULL.
          if (_tmpSummary.wifiNetworkProvisioned == null) {
            _tmp = null;
          } else {
            _tmp = _tmpSummary.wifiNetworkProvisioned ? 1 : 0;
          }
          if (_tmp == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindLong(4, _tmp);
          }
          // Enums are stored as the Integer from toOrdinal, and a null result binds NULL.
          final Integer _tmp_1 = Converters.toOrdinal(_tmpSummary.onboardingStatus);
          if (_tmp_1 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindLong(5, _tmp_1);
          }
          // Primitive counts are always bound, so a non-null summary never leaves columns 6, 7, 11
          // and 13 NULL, and it therefore reads back as a non-null summary.
          stmt.bindLong(6, _tmpSummary.nodeConnectedCount);
          stmt.bindLong(7, _tmpSummary.nodeClaimedCount);
          final Integer _tmp_2 = Converters.toOrdinal(_tmpSummary.gatewayConnectionState);
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_2);
          }
          final Integer _tmp_3 = Converters.toOrdinal(_tmpSummary.networkModeProvisioned);
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmp_3);
          }
          final Integer _tmp_4 = Converters.toOrdinal(_tmpSummary.networkModeRealized);
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_4);
          }
          stmt.bindLong(11, _tmpSummary.connectedDeviceCount);
          // onboardedAt is turned into a long timestamp by the converter instance, and a null
          // result binds NULL.
          final Long _tmp_5 = __converters.dateToTimestamp(_tmpSummary.onboardedAt);
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindLong(12, _tmp_5);
          }
          final Optimization _tmpOptimization = _tmpSummary.optimization;
          // monitorMode is bound before the optimization check, so column 13 is 1 or 0 whenever a
          // summary exists.
          stmt.bindLong(13, _tmpSummary.monitorMode ? 1 : 0L);
          // Columns 14 to 17 hold the nested optimization. stateChangedAt is primitive and always
          // bound when an optimization exists, so such a row never reads back as a null
          // optimization.
          if (_tmpOptimization != null) {
            if (_tmpOptimization.uuid == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpOptimization.uuid);
            }
            if (_tmpOptimization._version == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpOptimization._version);
            }
            stmt.bindLong(16, _tmpOptimization.stateChangedAt);
            final Integer _tmp_6 = Converters.optimizationStateToOrdinal(_tmpOptimization.state);
            if (_tmp_6 == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindLong(17, _tmp_6);
            }
          } else {
            // A null optimization leaves all four of its columns NULL, which is the state
            // getLocations tests for to return a null optimization.
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
        } else {
          // A null summary leaves columns 4 to 17 NULL, which matches the all-NULL test in
          // getLocations.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Location row, with no filter on customer or id.
        final String _query = "delete from location";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Location> locationList) {
    // The whole list goes in one transaction, so an exception on any element also rolls back the
    // earlier ones; an empty list changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(locationList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is handed back even when the delete throws.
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
  public Maybe<List<Location>> getLocations() {
    // There is no WHERE or ORDER BY, so every row is read in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription. Unless it throws, the Maybe succeeds with a list, which
    // is empty when the table has no rows, and it never completes empty.
    return Maybe.fromCallable(new Callable<List<Location>>() {
      @Override
      public List<Location> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once, before the loop, and a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfWifiNetworkProvisioned = _cursor.getColumnIndexOrThrow("wifiNetworkProvisioned");
          final int _cursorIndexOfOnboardingStatus = _cursor.getColumnIndexOrThrow("onboardingStatus");
          final int _cursorIndexOfNodeConnectedCount = _cursor.getColumnIndexOrThrow("nodeConnectedCount");
          final int _cursorIndexOfNodeClaimedCount = _cursor.getColumnIndexOrThrow("nodeClaimedCount");
          final int _cursorIndexOfGatewayConnectionState = _cursor.getColumnIndexOrThrow("gatewayConnectionState");
          final int _cursorIndexOfNetworkModeProvisioned = _cursor.getColumnIndexOrThrow("networkModeProvisioned");
          final int _cursorIndexOfNetworkModeRealized = _cursor.getColumnIndexOrThrow("networkModeRealized");
          final int _cursorIndexOfConnectedDeviceCount = _cursor.getColumnIndexOrThrow("connectedDeviceCount");
          final int _cursorIndexOfOnboardedAt = _cursor.getColumnIndexOrThrow("onboardedAt");
          final int _cursorIndexOfMonitorMode = _cursor.getColumnIndexOrThrow("monitorMode");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("_version");
          final int _cursorIndexOfStateChangedAt = _cursor.getColumnIndexOrThrow("stateChangedAt");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          // The list is presized to the row count, so adding each Location does not grow it.
          final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
          // Each row becomes a new Location, and its id, name and customerId are copied from
          // columns that may hold NULL.
          while(_cursor.moveToNext()) {
            final Location _item;
            _item = new Location();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpCustomerId;
            _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            _item.setCustomerId(_tmpCustomerId);
            final SummaryResponse _tmpSummary;
            final boolean _tmp;
            // The null test on wifiNetworkProvisioned is done once here and reused as the first
            // term of the check below.
            final boolean _cursorIndexIsNull = _cursor.isNull(_cursorIndexOfWifiNetworkProvisioned);
            // The embedded summary is null only when all of its columns are null
            if (!(_cursorIndexIsNull
            && _cursor.isNull(_cursorIndexOfOnboardingStatus)
            && _cursor.isNull(_cursorIndexOfNodeConnectedCount)
            && _cursor.isNull(_cursorIndexOfNodeClaimedCount)
            && _cursor.isNull(_cursorIndexOfGatewayConnectionState)
            && _cursor.isNull(_cursorIndexOfNetworkModeProvisioned)
            && _cursor.isNull(_cursorIndexOfNetworkModeRealized)
            && _cursor.isNull(_cursorIndexOfConnectedDeviceCount)
            && _cursor.isNull(_cursorIndexOfOnboardedAt)
            && _cursor.isNull(_cursorIndexOfMonitorMode)
            && _cursor.isNull(_cursorIndexOfUuid)
            && _cursor.isNull(_cursorIndexOfVersion)
            && _cursor.isNull(_cursorIndexOfStateChangedAt)
            && _cursor.isNull(_cursorIndexOfState))) {
              // At least one summary column is not NULL, for example a row with only monitorMode
              // set to 0, so a summary is built and every field is filled.
              _tmpSummary = new SummaryResponse();
              final Integer _tmp_1;
              // A stored 1 gives true, 0 gives false, and any other non-zero value also gives
              // true; NULL keeps the Boolean null.
              if (_cursor.isNull(_cursorIndexOfWifiNetworkProvisioned)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfWifiNetworkProvisioned);
              }
              final Boolean _tmp_2;
              if (_tmp_1 == null) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _tmp_1 != 0;
              }
              _tmpSummary.wifiNetworkProvisioned = _tmp_2;
              final Integer _tmp_3;
              // A NULL ordinal reaches toOnboardingStatus as null rather than 0, so the converter
              // can tell an absent value from a stored 0.
              if (_cursor.isNull(_cursorIndexOfOnboardingStatus)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfOnboardingStatus);
              }
              _tmpSummary.onboardingStatus = Converters.toOnboardingStatus(_tmp_3);
              // Counts are read with getInt and no null check, because insert always binds them
              // for a non-null summary.
              _tmpSummary.nodeConnectedCount = _cursor.getInt(_cursorIndexOfNodeConnectedCount);
              _tmpSummary.nodeClaimedCount = _cursor.getInt(_cursorIndexOfNodeClaimedCount);
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfGatewayConnectionState)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfGatewayConnectionState);
              }
              _tmpSummary.gatewayConnectionState = Converters.toConnectionState(_tmp_4);
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfNetworkModeProvisioned)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfNetworkModeProvisioned);
              }
              // The provisioned and realized network modes use the same converter and differ only
              // in their column.
              _tmpSummary.networkModeProvisioned = Converters.toNetworkMode(_tmp_5);
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfNetworkModeRealized)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfNetworkModeRealized);
              }
              _tmpSummary.networkModeRealized = Converters.toNetworkMode(_tmp_6);
              _tmpSummary.connectedDeviceCount = _cursor.getInt(_cursorIndexOfConnectedDeviceCount);
              final Long _tmp_7;
              // A NULL timestamp reaches fromTimestamp as null rather than as 0.
              if (_cursor.isNull(_cursorIndexOfOnboardedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfOnboardedAt);
              }
              _tmpSummary.onboardedAt = __converters.fromTimestamp(_tmp_7);
              final int _tmp_8;
              // monitorMode is read as an int, and any non-zero value means true.
              _tmp_8 = _cursor.getInt(_cursorIndexOfMonitorMode);
              _tmp = _tmp_8 != 0;
              _tmpSummary.monitorMode = _tmp;
              final Optimization _tmpOptimization;
              // The optimization is null only when all four of its columns are NULL, which mirrors
              // how insert binds a null optimization.
              if ((_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfStateChangedAt) && _cursor.isNull(_cursorIndexOfState))) {
                _tmpOptimization = null;
              } else {
                _tmpOptimization = new Optimization();
                _tmpOptimization.uuid = _cursor.getString(_cursorIndexOfUuid);
                _tmpOptimization._version = _cursor.getString(_cursorIndexOfVersion);
                // stateChangedAt is read without a null check, because insert always binds it when
                // an optimization exists.
                _tmpOptimization.stateChangedAt = _cursor.getLong(_cursorIndexOfStateChangedAt);
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfState);
                }
                _tmpOptimization.state = Converters.ordinalToOptimizationState(_tmp_9);
              }
              _tmpSummary.optimization = _tmpOptimization;
            } else {
              // All fourteen summary columns are NULL, a state that insert writes only for a null
              // summary, so the Location gets a null summary.
              _tmpSummary = null;
            }
            _item.setSummary(_tmpSummary);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws partway through the
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this callable is finalized, which keeps it
        // reusable for every subscription.
        _statement.release();
      }
    });
  }
}
