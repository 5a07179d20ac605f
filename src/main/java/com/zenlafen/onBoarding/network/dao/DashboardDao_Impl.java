/*
 * Stores and loads a single dashboard snapshot in one SQLite table through Room. The insertion
 * adapter flattens a DashboardResponse and its nested objects into 57 bound columns, writing NULL
 * for every column of any nested object that is null. getDashboard reads the row whose primaryKey
 * is 1 and rebuilds the same tree, creating each nested object only when at least one of its
 * columns is non-NULL. Structured and enum-like fields pass through Converters in both directions,
 * so the write mapping, the read mapping and the column list must change together. insert and
 * deleteAll run at once inside their own transactions, while getDashboard waits to query until the
 * returned Maybe is subscribed.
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
import com.zenlafen.onBoarding.network.model.ActiveDeviceInfo;
import com.zenlafen.onBoarding.network.model.AutoRun;
import com.zenlafen.onBoarding.network.model.SpeedTestResult;
import com.zenlafen.onBoarding.network.response.Bandwidth;
import com.zenlafen.onBoarding.network.response.Dashboard;
import com.zenlafen.onBoarding.network.response.DashboardResponse;
import com.zenlafen.onBoarding.network.response.Optimization;
import com.zenlafen.onBoarding.network.response.PeriodChart;

import java.util.concurrent.Callable;

/**
 * Implements DashboardDao on top of one RoomDatabase. The three fields below are created once in
 * the constructor and reused by every call. Any change to the column order in the INSERT text has
 * to be matched by the bind indexes and the read-side column names.
 */
@SuppressWarnings("unchecked")
public class DashboardDao_Impl implements DashboardDao {
  /**
   * Database that every operation runs against; it is also handed to the adapter and the shared
   * statement so they prepare their SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the bind logic that maps one DashboardResponse onto
   * its 57 placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboardResponse;

  /**
   * Reusable DELETE statement; each acquire must be paired with a release so the prepared
   * statement is available to the next deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only sets up the two statement holders. The SQL they return from createQuery is prepared by
   * Room when a statement is acquired, not here.
   */
  public DashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means that inserting a row whose primaryKey already exists replaces that row
    // instead of failing. This is how a newer snapshot stored under the same key overwrites the
    // old one.
    this.__insertionAdapterOfDashboardResponse = new EntityInsertionAdapter<DashboardResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the placeholder numbers used in bind: 1 is primaryKey, 2 to
        // 12 are the dashboard fields, 13 to 27 are day, 28 to 42 are week and 43 to 57 are month,
        // fifteen per period. That gives 1 + 11 + 3 * 15 = 57 question marks.
        return "INSERT OR REPLACE INTO `DashboardResponse`(`primaryKey`,`isp`,`hasBeenOptimized`,`enable`,`uuid`,`_version`,`stateChangedAt`,`state`,`download`,`upload`,`timestamp`,`speedLevel`,`daychart`,`dayhasData`,`dayminIndexDownload`,`daymaxIndexDownload`,`dayminIndexUpload`,`daymaxIndexUpload`,`dayperiodChart_download`,`dayperiodChart_upload`,`dayperiodChart_downloadUnits`,`dayperiodChart_uploadUnits`,`daymostActive`,`daydownload`,`dayupload`,`daydownloadUnits`,`dayuploadUnits`,`weekchart`,`weekhasData`,`weekminIndexDownload`,`weekmaxIndexDownload`,`weekminIndexUpload`,`weekmaxIndexUpload`,`weekperiodChart_download`,`weekperiodChart_upload`,`weekperiodChart_downloadUnits`,`weekperiodChart_uploadUnits`,`weekmostActive`,`weekdownload`,`weekupload`,`weekdownloadUnits`,`weekuploadUnits`,`monthchart`,`monthhasData`,`monthminIndexDownload`,`monthmaxIndexDownload`,`monthminIndexUpload`,`monthmaxIndexUpload`,`monthperiodChart_download`,`monthperiodChart_upload`,`monthperiodChart_downloadUnits`,`monthperiodChart_uploadUnits`,`monthmostActive`,`monthdownload`,`monthupload`,`monthdownloadUnits`,`monthuploadUnits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each branch binds either a value or NULL to every index it covers, so all 57 placeholders
      // are overwritten on each call, whichever nested objects are missing.
      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardResponse value) {
        // primaryKey is a primitive and is always bound. Only the row with key 1 is read back by
        // getDashboard.
        stmt.bindLong(1, value.primaryKey);
        // dashboard covers columns 2 to 12. When it is null, the else branch binds all eleven as
        // NULL.
        final Dashboard _dashboard = value.dashboard;
        if (_dashboard != null) {
          // A null isp is stored as NULL, and getString returns it as null on read.
          if (_dashboard.isp == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _dashboard.isp);
          }
          // Booleans are stored as 1 or 0; the read side turns any non-zero integer back into
          // true.
          final int _tmp;
          _tmp = _dashboard.hasBeenOptimized ? 1 : 0;
          stmt.bindLong(3, _tmp);
          // autoRun contributes only column 4, enable. A null autoRun leaves that column NULL,
          // which is how getDashboard tells a missing autoRun apart from enable being false
          // (stored as 0).
          final AutoRun _autoRun = _dashboard.autoRun;
          if (_autoRun != null) {
            final int _tmp_1;
            _tmp_1 = _autoRun.enable ? 1 : 0;
            stmt.bindLong(4, _tmp_1);
          } else {
            stmt.bindNull(4);
          }
          // optimization maps to columns 5 to 8. stateChangedAt is a primitive long that is bound
          // whenever optimization is non-null, so a stored optimization always passes the
          // read-side presence test.
          final Optimization _optimization = _dashboard.optimization;
          if (_optimization != null) {
            if (_optimization.uuid == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _optimization.uuid);
            }
            if (_optimization._version == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _optimization._version);
            }
            stmt.bindLong(7, _optimization.stateChangedAt);
            // state goes through Converters. If the converter yields null, column 8 is NULL and
            // the read side passes null back to the reverse converter.
            final Integer _tmp_2 = Converters.optimizationStateToOrdinal(_optimization.state);
            if (_tmp_2 == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindLong(8, _tmp_2);
            }
          } else {
            // With no optimization, all four of its columns are NULL, so getDashboard rebuilds
            // optimization as null.
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
          }
          // mostRecent maps to columns 9 to 12. download and upload are written with bindDouble
          // and the timestamp as a long, so a non-null result always leaves column 9 set.
          final SpeedTestResult _speedTestResult = _dashboard.mostRecent;
          if (_speedTestResult != null) {
            stmt.bindDouble(9, _speedTestResult.download);
            stmt.bindDouble(10, _speedTestResult.upload);
            stmt.bindLong(11, _speedTestResult.timestamp);
            // speedLevel is stored as the Integer that Converters returns, or NULL when that is
            // null.
            final Integer _tmp_3 = Converters.speedLevelToOrdinal(_speedTestResult.speedLevel);
            if (_tmp_3 == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindLong(12, _tmp_3);
            }
          } else {
            // A missing speed test result leaves 9 to 12 NULL, and the read side then sets
            // mostRecent to null.
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
          }
        } else {
          // With no dashboard, the whole group 2 to 12 is NULL, including hasBeenOptimized. The
          // read side therefore restores dashboard as null rather than as an object with false and
          // empty parts.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // day fills columns 13 to 27, in the same layout week and month use: chart, hasData, the
        // four index ints, average bandwidth (four columns), mostActive, then total consumption
        // (four columns).
        final PeriodChart _periodChart = value.day;
        if (_periodChart != null) {
          // chart is stored as the string Converters produces; a null string leaves column 13
          // NULL.
          final String _tmp_4 = Converters.chartToString(_periodChart.chart);
          if (_tmp_4 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_4);
          }
          final int _tmp_5;
          // hasData is always bound when day is present, so a stored day is never read back as
          // null.
          _tmp_5 = _periodChart.hasData ? 1 : 0;
          stmt.bindLong(14, _tmp_5);
          // The four index fields are bound directly as longs and read back with getInt.
          stmt.bindLong(15, _periodChart.minIndexDownload);
          stmt.bindLong(16, _periodChart.maxIndexDownload);
          stmt.bindLong(17, _periodChart.minIndexUpload);
          stmt.bindLong(18, _periodChart.maxIndexUpload);
          // average maps to the dayperiodChart_* columns 19 to 22.
          final Bandwidth _bandwidth = _periodChart.average;
          if (_bandwidth != null) {
            stmt.bindDouble(19, _bandwidth.download);
            stmt.bindDouble(20, _bandwidth.upload);
            // Each unit is stored as the Integer from dataUnitToOrdinal, or as NULL when the
            // converter returns null.
            final Integer _tmp_6 = Converters.dataUnitToOrdinal(_bandwidth.downloadUnits);
            if (_tmp_6 == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindLong(21, _tmp_6);
            }
            final Integer _tmp_7 = Converters.dataUnitToOrdinal(_bandwidth.uploadUnits);
            if (_tmp_7 == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindLong(22, _tmp_7);
            }
          } else {
            // A missing average leaves 19 to 22 NULL, and the read side then restores average as
            // null.
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          // devices maps to columns 23 to 27: mostActive as a converted string at 23 and
          // totalConsumption as a second bandwidth group at 24 to 27.
          final ActiveDeviceInfo _activeDeviceInfo = _periodChart.devices;
          if (_activeDeviceInfo != null) {
            // If this converts to null and totalConsumption is also null, all five device columns
            // end up NULL, and getDashboard restores devices as null rather than as an empty
            // object.
            final String _tmp_8 = Converters.deviceConsumptionToString(_activeDeviceInfo.mostActive);
            if (_tmp_8 == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmp_8);
            }
            // totalConsumption lands in the unprefixed-looking daydownload, dayupload,
            // daydownloadUnits and dayuploadUnits columns, not in the dayperiodChart_* ones used
            // by average.
            final Bandwidth _bandwidth_1 = _activeDeviceInfo.totalConsumption;
            if (_bandwidth_1 != null) {
              stmt.bindDouble(24, _bandwidth_1.download);
              stmt.bindDouble(25, _bandwidth_1.upload);
              final Integer _tmp_9 = Converters.dataUnitToOrdinal(_bandwidth_1.downloadUnits);
              if (_tmp_9 == null) {
                stmt.bindNull(26);
              } else {
                stmt.bindLong(26, _tmp_9);
              }
              final Integer _tmp_10 = Converters.dataUnitToOrdinal(_bandwidth_1.uploadUnits);
              if (_tmp_10 == null) {
                stmt.bindNull(27);
              } else {
                stmt.bindLong(27, _tmp_10);
              }
            } else {
              stmt.bindNull(24);
              stmt.bindNull(25);
              stmt.bindNull(26);
              stmt.bindNull(27);
            }
          } else {
            // With devices null, all five of its columns are NULL.
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
          }
        } else {
          // A null day makes all fifteen columns 13 to 27 NULL. This is exactly the condition
          // getDashboard tests to restore day as null.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // week repeats the day mapping shifted by 15. For example, chart is at 13 + 15 = 28,
        // hasData at 29, the indices at 30 to 33, average at 34 to 37 and devices at 38 to 42.
        final PeriodChart _periodChart_1 = value.week;
        if (_periodChart_1 != null) {
          final String _tmp_11 = Converters.chartToString(_periodChart_1.chart);
          if (_tmp_11 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11);
          }
          final int _tmp_12;
          _tmp_12 = _periodChart_1.hasData ? 1 : 0;
          stmt.bindLong(29, _tmp_12);
          stmt.bindLong(30, _periodChart_1.minIndexDownload);
          stmt.bindLong(31, _periodChart_1.maxIndexDownload);
          stmt.bindLong(32, _periodChart_1.minIndexUpload);
          stmt.bindLong(33, _periodChart_1.maxIndexUpload);
          // Weekly average goes to the weekperiodChart_* columns 34 to 37.
          final Bandwidth _bandwidth_2 = _periodChart_1.average;
          if (_bandwidth_2 != null) {
            stmt.bindDouble(34, _bandwidth_2.download);
            stmt.bindDouble(35, _bandwidth_2.upload);
            final Integer _tmp_13 = Converters.dataUnitToOrdinal(_bandwidth_2.downloadUnits);
            if (_tmp_13 == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindLong(36, _tmp_13);
            }
            final Integer _tmp_14 = Converters.dataUnitToOrdinal(_bandwidth_2.uploadUnits);
            if (_tmp_14 == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindLong(37, _tmp_14);
            }
          } else {
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
          }
          // Weekly devices go to 38 to 42, with total consumption in the weekdownload through
          // weekuploadUnits columns.
          final ActiveDeviceInfo _activeDeviceInfo_1 = _periodChart_1.devices;
          if (_activeDeviceInfo_1 != null) {
            final String _tmp_15 = Converters.deviceConsumptionToString(_activeDeviceInfo_1.mostActive);
            if (_tmp_15 == null) {
              stmt.bindNull(38);
            } else {
              stmt.bindString(38, _tmp_15);
            }
            final Bandwidth _bandwidth_3 = _activeDeviceInfo_1.totalConsumption;
            if (_bandwidth_3 != null) {
              stmt.bindDouble(39, _bandwidth_3.download);
              stmt.bindDouble(40, _bandwidth_3.upload);
              final Integer _tmp_16 = Converters.dataUnitToOrdinal(_bandwidth_3.downloadUnits);
              if (_tmp_16 == null) {
                stmt.bindNull(41);
              } else {
                stmt.bindLong(41, _tmp_16);
              }
              final Integer _tmp_17 = Converters.dataUnitToOrdinal(_bandwidth_3.uploadUnits);
              if (_tmp_17 == null) {
                stmt.bindNull(42);
              } else {
                stmt.bindLong(42, _tmp_17);
              }
            } else {
              stmt.bindNull(39);
              stmt.bindNull(40);
              stmt.bindNull(41);
              stmt.bindNull(42);
            }
          } else {
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
            stmt.bindNull(42);
          }
        } else {
          // A null week leaves all fifteen columns 28 to 42 NULL, so the read side restores week
          // as null.
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
        }
        // month repeats the mapping shifted by 30: chart at 43, hasData at 44, indices at 45 to
        // 48, average at 49 to 52, mostActive at 53 and total consumption at 54 to 57, the last
        // placeholder.
        final PeriodChart _periodChart_2 = value.month;
        if (_periodChart_2 != null) {
          final String _tmp_18 = Converters.chartToString(_periodChart_2.chart);
          if (_tmp_18 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_18);
          }
          final int _tmp_19;
          _tmp_19 = _periodChart_2.hasData ? 1 : 0;
          stmt.bindLong(44, _tmp_19);
          stmt.bindLong(45, _periodChart_2.minIndexDownload);
          stmt.bindLong(46, _periodChart_2.maxIndexDownload);
          stmt.bindLong(47, _periodChart_2.minIndexUpload);
          stmt.bindLong(48, _periodChart_2.maxIndexUpload);
          final Bandwidth _bandwidth_4 = _periodChart_2.average;
          if (_bandwidth_4 != null) {
            stmt.bindDouble(49, _bandwidth_4.download);
            stmt.bindDouble(50, _bandwidth_4.upload);
            final Integer _tmp_20 = Converters.dataUnitToOrdinal(_bandwidth_4.downloadUnits);
            if (_tmp_20 == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindLong(51, _tmp_20);
            }
            final Integer _tmp_21 = Converters.dataUnitToOrdinal(_bandwidth_4.uploadUnits);
            if (_tmp_21 == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindLong(52, _tmp_21);
            }
          } else {
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
          }
          // Monthly devices fill 53 to 57. Binding 57 here uses the final question mark in the
          // INSERT text.
          final ActiveDeviceInfo _activeDeviceInfo_2 = _periodChart_2.devices;
          if (_activeDeviceInfo_2 != null) {
            final String _tmp_22 = Converters.deviceConsumptionToString(_activeDeviceInfo_2.mostActive);
            if (_tmp_22 == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmp_22);
            }
            final Bandwidth _bandwidth_5 = _activeDeviceInfo_2.totalConsumption;
            if (_bandwidth_5 != null) {
              stmt.bindDouble(54, _bandwidth_5.download);
              stmt.bindDouble(55, _bandwidth_5.upload);
              final Integer _tmp_23 = Converters.dataUnitToOrdinal(_bandwidth_5.downloadUnits);
              if (_tmp_23 == null) {
                stmt.bindNull(56);
              } else {
                stmt.bindLong(56, _tmp_23);
              }
              final Integer _tmp_24 = Converters.dataUnitToOrdinal(_bandwidth_5.uploadUnits);
              if (_tmp_24 == null) {
                stmt.bindNull(57);
              } else {
                stmt.bindLong(57, _tmp_24);
              }
            } else {
              stmt.bindNull(54);
              stmt.bindNull(55);
              stmt.bindNull(56);
              stmt.bindNull(57);
            }
          } else {
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
          }
        } else {
          // A null month leaves all fifteen columns 43 to 57 NULL, so the read side restores month
          // as null.
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
      }
    };
    // SQLite table names are case-insensitive, so dashboardresponse here is the same table as
    // `DashboardResponse` in the insert and dashboardResponse in the query.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, not only the one with primaryKey 1.
        final String _query = "delete from dashboardresponse";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in its own transaction. If the adapter throws, setTransactionSuccessful
   * is skipped, and endTransaction in the finally block rolls the write back before the exception
   * reaches the caller.
   */
  @Override
  public void insert(final DashboardResponse response) {
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE. When the key already exists, that row is
      // replaced as a whole, so any nested object left null in response overwrites the stored
      // values with NULL.
      __insertionAdapterOfDashboardResponse.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; otherwise it ends the transaction
      // without committing.
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement before opening the transaction and releases it after the
   * transaction ends. Because the release is in the finally block, the statement is returned even
   * when the delete throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows removed, but the count is dropped here, so
      // clearing an empty table looks the same to the caller as clearing a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement is not handed back while the
      // transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a lazy Maybe. Nothing is queried until subscription, and each subscription runs the
   * query again on the subscribing thread. When no row has key 1, the callable returns null, and
   * Maybe.fromCallable then completes without emitting a value.
   */
  @Override
  public Maybe<DashboardResponse> getDashboard() {
    // Only the row with primaryKey 1 is read. A snapshot inserted under any other key is not
    // visible through this method.
    final String _sql = "SELECT * FROM dashboardResponse where primaryKey = 1";
    // The query takes no arguments, hence 0 bind slots. The acquired query object is held by the
    // callable below and given back only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<DashboardResponse>() {
      @Override
      public DashboardResponse call() throws Exception {
        // Runs on each call of the callable. The cursor is closed in the finally block whether the
        // mapping succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Every column index is looked up before moveToFirst, so a column missing from the table
          // throws IllegalArgumentException even when the table is empty. The names must match the
          // INSERT column list exactly.
          final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
          final int _cursorIndexOfIsp = _cursor.getColumnIndexOrThrow("isp");
          final int _cursorIndexOfHasBeenOptimized = _cursor.getColumnIndexOrThrow("hasBeenOptimized");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
          final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("_version");
          final int _cursorIndexOfStateChangedAt = _cursor.getColumnIndexOrThrow("stateChangedAt");
          final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
          final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
          final int _cursorIndexOfUpload = _cursor.getColumnIndexOrThrow("upload");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          final int _cursorIndexOfSpeedLevel = _cursor.getColumnIndexOrThrow("speedLevel");
          // Day columns start here. The numbered suffixes only separate repeated names: Download_1
          // and Upload_1 are the day average, Download_2 and Upload_2 the day total consumption,
          // and week uses _3 and _4 while month uses _5 and _6.
          final int _cursorIndexOfChart = _cursor.getColumnIndexOrThrow("daychart");
          final int _cursorIndexOfHasData = _cursor.getColumnIndexOrThrow("dayhasData");
          final int _cursorIndexOfMinIndexDownload = _cursor.getColumnIndexOrThrow("dayminIndexDownload");
          final int _cursorIndexOfMaxIndexDownload = _cursor.getColumnIndexOrThrow("daymaxIndexDownload");
          final int _cursorIndexOfMinIndexUpload = _cursor.getColumnIndexOrThrow("dayminIndexUpload");
          final int _cursorIndexOfMaxIndexUpload = _cursor.getColumnIndexOrThrow("daymaxIndexUpload");
          final int _cursorIndexOfDownload_1 = _cursor.getColumnIndexOrThrow("dayperiodChart_download");
          final int _cursorIndexOfUpload_1 = _cursor.getColumnIndexOrThrow("dayperiodChart_upload");
          final int _cursorIndexOfDownloadUnits = _cursor.getColumnIndexOrThrow("dayperiodChart_downloadUnits");
          final int _cursorIndexOfUploadUnits = _cursor.getColumnIndexOrThrow("dayperiodChart_uploadUnits");
          final int _cursorIndexOfMostActive = _cursor.getColumnIndexOrThrow("daymostActive");
          final int _cursorIndexOfDownload_2 = _cursor.getColumnIndexOrThrow("daydownload");
          final int _cursorIndexOfUpload_2 = _cursor.getColumnIndexOrThrow("dayupload");
          final int _cursorIndexOfDownloadUnits_1 = _cursor.getColumnIndexOrThrow("daydownloadUnits");
          final int _cursorIndexOfUploadUnits_1 = _cursor.getColumnIndexOrThrow("dayuploadUnits");
          // Week columns, in the same order as the day block above.
          final int _cursorIndexOfChart_1 = _cursor.getColumnIndexOrThrow("weekchart");
          final int _cursorIndexOfHasData_1 = _cursor.getColumnIndexOrThrow("weekhasData");
          final int _cursorIndexOfMinIndexDownload_1 = _cursor.getColumnIndexOrThrow("weekminIndexDownload");
          final int _cursorIndexOfMaxIndexDownload_1 = _cursor.getColumnIndexOrThrow("weekmaxIndexDownload");
          final int _cursorIndexOfMinIndexUpload_1 = _cursor.getColumnIndexOrThrow("weekminIndexUpload");
          final int _cursorIndexOfMaxIndexUpload_1 = _cursor.getColumnIndexOrThrow("weekmaxIndexUpload");
          final int _cursorIndexOfDownload_3 = _cursor.getColumnIndexOrThrow("weekperiodChart_download");
          final int _cursorIndexOfUpload_3 = _cursor.getColumnIndexOrThrow("weekperiodChart_upload");
          final int _cursorIndexOfDownloadUnits_2 = _cursor.getColumnIndexOrThrow("weekperiodChart_downloadUnits");
          final int _cursorIndexOfUploadUnits_2 = _cursor.getColumnIndexOrThrow("weekperiodChart_uploadUnits");
          final int _cursorIndexOfMostActive_1 = _cursor.getColumnIndexOrThrow("weekmostActive");
          final int _cursorIndexOfDownload_4 = _cursor.getColumnIndexOrThrow("weekdownload");
          final int _cursorIndexOfUpload_4 = _cursor.getColumnIndexOrThrow("weekupload");
          final int _cursorIndexOfDownloadUnits_3 = _cursor.getColumnIndexOrThrow("weekdownloadUnits");
          final int _cursorIndexOfUploadUnits_3 = _cursor.getColumnIndexOrThrow("weekuploadUnits");
          // Month columns, in the same order again; an order change in one block does not carry
          // over to the others.
          final int _cursorIndexOfChart_2 = _cursor.getColumnIndexOrThrow("monthchart");
          final int _cursorIndexOfHasData_2 = _cursor.getColumnIndexOrThrow("monthhasData");
          final int _cursorIndexOfMinIndexDownload_2 = _cursor.getColumnIndexOrThrow("monthminIndexDownload");
          final int _cursorIndexOfMaxIndexDownload_2 = _cursor.getColumnIndexOrThrow("monthmaxIndexDownload");
          final int _cursorIndexOfMinIndexUpload_2 = _cursor.getColumnIndexOrThrow("monthminIndexUpload");
          final int _cursorIndexOfMaxIndexUpload_2 = _cursor.getColumnIndexOrThrow("monthmaxIndexUpload");
          final int _cursorIndexOfDownload_5 = _cursor.getColumnIndexOrThrow("monthperiodChart_download");
          final int _cursorIndexOfUpload_5 = _cursor.getColumnIndexOrThrow("monthperiodChart_upload");
          final int _cursorIndexOfDownloadUnits_4 = _cursor.getColumnIndexOrThrow("monthperiodChart_downloadUnits");
          final int _cursorIndexOfUploadUnits_4 = _cursor.getColumnIndexOrThrow("monthperiodChart_uploadUnits");
          final int _cursorIndexOfMostActive_2 = _cursor.getColumnIndexOrThrow("monthmostActive");
          final int _cursorIndexOfDownload_6 = _cursor.getColumnIndexOrThrow("monthdownload");
          final int _cursorIndexOfUpload_6 = _cursor.getColumnIndexOrThrow("monthupload");
          final int _cursorIndexOfDownloadUnits_5 = _cursor.getColumnIndexOrThrow("monthdownloadUnits");
          final int _cursorIndexOfUploadUnits_5 = _cursor.getColumnIndexOrThrow("monthuploadUnits");
          // Stays null when the cursor has no row, and that null is what makes the Maybe complete
          // empty.
          final DashboardResponse _result;
          // Only the first row is mapped; any further rows the cursor might hold are ignored.
          if(_cursor.moveToFirst()) {
            final Dashboard _tmpDashboard;
            // The dashboard is rebuilt only when at least one of its eleven columns, isp through
            // speedLevel, is non-NULL; primaryKey is not part of the test. The insert always binds
            // hasBeenOptimized for a non-null dashboard, so a stored dashboard always passes this
            // check.
            if ( (!(_cursor.isNull(_cursorIndexOfIsp) && _cursor.isNull(_cursorIndexOfHasBeenOptimized) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfStateChangedAt) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfDownload) && _cursor.isNull(_cursorIndexOfUpload) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSpeedLevel))) ) {
              final AutoRun _tmpAutoRun;
              // autoRun depends only on the enable column. NULL means no autoRun, while a stored 0
              // gives an AutoRun whose enable is false.
              if ( (!_cursor.isNull(_cursorIndexOfEnable))) {
                _tmpAutoRun = new AutoRun();
                _tmpAutoRun.enable = _cursor.getInt(_cursorIndexOfEnable) != 0;
              }  else  {
                _tmpAutoRun = null;
              }
              final Optimization _tmpOptimization;
              // optimization is created when any one of uuid, _version, stateChangedAt or state is
              // present. Parts that are absent inside it are then read from NULL columns.
              if ( (!(_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfStateChangedAt) && _cursor.isNull(_cursorIndexOfState))) ) {
                _tmpOptimization = new Optimization();
                _tmpOptimization.uuid = _cursor.getString(_cursorIndexOfUuid);
                _tmpOptimization._version = _cursor.getString(_cursorIndexOfVersion);
                // On Android's SQLite cursor, getLong on a NULL column yields 0, so stateChangedAt
                // would be 0 for a row that has other optimization columns but no timestamp.
                _tmpOptimization.stateChangedAt = _cursor.getLong(_cursorIndexOfStateChangedAt);
                final Integer _tmp;
                // state is checked for NULL first so that the converter receives null rather than
                // 0, which would otherwise be indistinguishable from a stored 0.
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfState);
                }
                _tmpOptimization.state = Converters.ordinalToOptimizationState(_tmp);
              }  else  {
                _tmpOptimization = null;
              }
              final SpeedTestResult _tmpSpeedTestResult;
              // Same presence rule for the most recent speed test: any of download, upload,
              // timestamp or speedLevel being non-NULL creates the object.
              if ( (!(_cursor.isNull(_cursorIndexOfDownload) && _cursor.isNull(_cursorIndexOfUpload) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfSpeedLevel))) ) {
                _tmpSpeedTestResult = new SpeedTestResult();
                // download and upload were written with bindDouble but are read with getFloat, so
                // they come back at float precision. For example, a stored 12.345678901 reads back
                // as about 12.345679.
                _tmpSpeedTestResult.download = _cursor.getFloat(_cursorIndexOfDownload);
                _tmpSpeedTestResult.upload = _cursor.getFloat(_cursorIndexOfUpload);
                _tmpSpeedTestResult.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSpeedLevel)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfSpeedLevel);
                }
                // A NULL speedLevel column reaches ordinalToSpeedLevel as null.
                _tmpSpeedTestResult.speedLevel = Converters.ordinalToSpeedLevel(_tmp_1);
              }  else  {
                _tmpSpeedTestResult = null;
              }
              // The Dashboard is built after its nested parts, which are attached as they were
              // resolved, null included.
              _tmpDashboard = new Dashboard();
              _tmpDashboard.isp = _cursor.getString(_cursorIndexOfIsp);
              // hasBeenOptimized is read with getInt, so a NULL column here would read as 0 and
              // give false.
              _tmpDashboard.hasBeenOptimized = _cursor.getInt(_cursorIndexOfHasBeenOptimized) != 0;
              _tmpDashboard.autoRun = _tmpAutoRun;
              _tmpDashboard.optimization = _tmpOptimization;
              _tmpDashboard.mostRecent = _tmpSpeedTestResult;
            }  else  {
              _tmpDashboard = null;
            }
            final PeriodChart _tmpDay;
            // day is rebuilt when any of its fifteen columns, 13 to 27, is non-NULL. Since hasData
            // is always bound for a stored period, a written day is never lost, while a day
            // written as null fails this test and stays null.
            if ( (!(_cursor.isNull(_cursorIndexOfChart) && _cursor.isNull(_cursorIndexOfHasData) && _cursor.isNull(_cursorIndexOfMinIndexDownload) && _cursor.isNull(_cursorIndexOfMaxIndexDownload) && _cursor.isNull(_cursorIndexOfMinIndexUpload) && _cursor.isNull(_cursorIndexOfMaxIndexUpload) && _cursor.isNull(_cursorIndexOfDownload_1) && _cursor.isNull(_cursorIndexOfUpload_1) && _cursor.isNull(_cursorIndexOfDownloadUnits) && _cursor.isNull(_cursorIndexOfUploadUnits) && _cursor.isNull(_cursorIndexOfMostActive) && _cursor.isNull(_cursorIndexOfDownload_2) && _cursor.isNull(_cursorIndexOfUpload_2) && _cursor.isNull(_cursorIndexOfDownloadUnits_1) && _cursor.isNull(_cursorIndexOfUploadUnits_1))) ) {
              final Bandwidth _tmpAverage;
              // average is built from the dayperiodChart_* columns only when at least one of those
              // four is non-NULL.
              if ( (!(_cursor.isNull(_cursorIndexOfDownload_1) && _cursor.isNull(_cursorIndexOfUpload_1) && _cursor.isNull(_cursorIndexOfDownloadUnits) && _cursor.isNull(_cursorIndexOfUploadUnits))) ) {
                _tmpAverage = new Bandwidth();
                _tmpAverage.download = _cursor.getFloat(_cursorIndexOfDownload_1);
                _tmpAverage.upload = _cursor.getFloat(_cursorIndexOfUpload_1);
                final Integer _tmp_2;
                // Units are null-checked before conversion so a NULL column reaches Converters as
                // null, not 0.
                if (_cursor.isNull(_cursorIndexOfDownloadUnits)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadUnits);
                }
                _tmpAverage.downloadUnits = Converters.ordinalToDataUnit(_tmp_2);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUploadUnits)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfUploadUnits);
                }
                _tmpAverage.uploadUnits = Converters.ordinalToDataUnit(_tmp_3);
              }  else  {
                _tmpAverage = null;
              }
              final ActiveDeviceInfo _tmpDevices;
              // devices needs mostActive or one of the four total-consumption columns. Its inner
              // totalConsumption has its own narrower test, so devices can exist with
              // totalConsumption null, for example when only mostActive was stored.
              if ( (!(_cursor.isNull(_cursorIndexOfMostActive) && _cursor.isNull(_cursorIndexOfDownload_2) && _cursor.isNull(_cursorIndexOfUpload_2) && _cursor.isNull(_cursorIndexOfDownloadUnits_1) && _cursor.isNull(_cursorIndexOfUploadUnits_1))) ) {
                final Bandwidth _tmpTotalConsumption;
                if ( (!(_cursor.isNull(_cursorIndexOfDownload_2) && _cursor.isNull(_cursorIndexOfUpload_2) && _cursor.isNull(_cursorIndexOfDownloadUnits_1) && _cursor.isNull(_cursorIndexOfUploadUnits_1))) ) {
                  _tmpTotalConsumption = new Bandwidth();
                  _tmpTotalConsumption.download = _cursor.getFloat(_cursorIndexOfDownload_2);
                  _tmpTotalConsumption.upload = _cursor.getFloat(_cursorIndexOfUpload_2);
                  final Integer _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfDownloadUnits_1)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadUnits_1);
                  }
                  _tmpTotalConsumption.downloadUnits = Converters.ordinalToDataUnit(_tmp_4);
                  final Integer _tmp_5;
                  if (_cursor.isNull(_cursorIndexOfUploadUnits_1)) {
                    _tmp_5 = null;
                  } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfUploadUnits_1);
                  }
                  _tmpTotalConsumption.uploadUnits = Converters.ordinalToDataUnit(_tmp_5);
                }  else  {
                  _tmpTotalConsumption = null;
                }
                _tmpDevices = new ActiveDeviceInfo();
                // getString returns null for a NULL column, and that null is passed straight to
                // stringToDeviceConsumption.
                _tmpDevices.mostActive = Converters.stringToDeviceConsumption(_cursor.getString(_cursorIndexOfMostActive));
                _tmpDevices.totalConsumption = _tmpTotalConsumption;
              }  else  {
                _tmpDevices = null;
              }
              // The period object is assembled after average and devices, which may each be null.
              _tmpDay = new PeriodChart();
              // chart is turned back from its string form. The index fields read a NULL column as
              // 0, which can only happen for rows that were not written by the adapter above.
              _tmpDay.chart = Converters.stringToChart(_cursor.getString(_cursorIndexOfChart));
              _tmpDay.hasData = _cursor.getInt(_cursorIndexOfHasData) != 0;
              _tmpDay.minIndexDownload = _cursor.getInt(_cursorIndexOfMinIndexDownload);
              _tmpDay.maxIndexDownload = _cursor.getInt(_cursorIndexOfMaxIndexDownload);
              _tmpDay.minIndexUpload = _cursor.getInt(_cursorIndexOfMinIndexUpload);
              _tmpDay.maxIndexUpload = _cursor.getInt(_cursorIndexOfMaxIndexUpload);
              _tmpDay.average = _tmpAverage;
              _tmpDay.devices = _tmpDevices;
            }  else  {
              _tmpDay = null;
            }
            final PeriodChart _tmpWeek;
            // week uses the same rules as day, applied to the week columns 28 to 42.
            if ( (!(_cursor.isNull(_cursorIndexOfChart_1) && _cursor.isNull(_cursorIndexOfHasData_1) && _cursor.isNull(_cursorIndexOfMinIndexDownload_1) && _cursor.isNull(_cursorIndexOfMaxIndexDownload_1) && _cursor.isNull(_cursorIndexOfMinIndexUpload_1) && _cursor.isNull(_cursorIndexOfMaxIndexUpload_1) && _cursor.isNull(_cursorIndexOfDownload_3) && _cursor.isNull(_cursorIndexOfUpload_3) && _cursor.isNull(_cursorIndexOfDownloadUnits_2) && _cursor.isNull(_cursorIndexOfUploadUnits_2) && _cursor.isNull(_cursorIndexOfMostActive_1) && _cursor.isNull(_cursorIndexOfDownload_4) && _cursor.isNull(_cursorIndexOfUpload_4) && _cursor.isNull(_cursorIndexOfDownloadUnits_3) && _cursor.isNull(_cursorIndexOfUploadUnits_3))) ) {
              final Bandwidth _tmpAverage_1;
              // Weekly average comes from the weekperiodChart_* columns.
              if ( (!(_cursor.isNull(_cursorIndexOfDownload_3) && _cursor.isNull(_cursorIndexOfUpload_3) && _cursor.isNull(_cursorIndexOfDownloadUnits_2) && _cursor.isNull(_cursorIndexOfUploadUnits_2))) ) {
                _tmpAverage_1 = new Bandwidth();
                _tmpAverage_1.download = _cursor.getFloat(_cursorIndexOfDownload_3);
                _tmpAverage_1.upload = _cursor.getFloat(_cursorIndexOfUpload_3);
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDownloadUnits_2)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadUnits_2);
                }
                _tmpAverage_1.downloadUnits = Converters.ordinalToDataUnit(_tmp_6);
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfUploadUnits_2)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfUploadUnits_2);
                }
                _tmpAverage_1.uploadUnits = Converters.ordinalToDataUnit(_tmp_7);
              }  else  {
                _tmpAverage_1 = null;
              }
              final ActiveDeviceInfo _tmpDevices_1;
              // Weekly devices follow the same two-level test as day: first any of the five
              // columns, then any of the four consumption columns.
              if ( (!(_cursor.isNull(_cursorIndexOfMostActive_1) && _cursor.isNull(_cursorIndexOfDownload_4) && _cursor.isNull(_cursorIndexOfUpload_4) && _cursor.isNull(_cursorIndexOfDownloadUnits_3) && _cursor.isNull(_cursorIndexOfUploadUnits_3))) ) {
                final Bandwidth _tmpTotalConsumption_1;
                if ( (!(_cursor.isNull(_cursorIndexOfDownload_4) && _cursor.isNull(_cursorIndexOfUpload_4) && _cursor.isNull(_cursorIndexOfDownloadUnits_3) && _cursor.isNull(_cursorIndexOfUploadUnits_3))) ) {
                  _tmpTotalConsumption_1 = new Bandwidth();
                  _tmpTotalConsumption_1.download = _cursor.getFloat(_cursorIndexOfDownload_4);
                  _tmpTotalConsumption_1.upload = _cursor.getFloat(_cursorIndexOfUpload_4);
                  final Integer _tmp_8;
                  if (_cursor.isNull(_cursorIndexOfDownloadUnits_3)) {
                    _tmp_8 = null;
                  } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfDownloadUnits_3);
                  }
                  _tmpTotalConsumption_1.downloadUnits = Converters.ordinalToDataUnit(_tmp_8);
                  final Integer _tmp_9;
                  if (_cursor.isNull(_cursorIndexOfUploadUnits_3)) {
                    _tmp_9 = null;
                  } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfUploadUnits_3);
                  }
                  _tmpTotalConsumption_1.uploadUnits = Converters.ordinalToDataUnit(_tmp_9);
                }  else  {
                  _tmpTotalConsumption_1 = null;
                }
                _tmpDevices_1 = new ActiveDeviceInfo();
                _tmpDevices_1.mostActive = Converters.stringToDeviceConsumption(_cursor.getString(_cursorIndexOfMostActive_1));
                _tmpDevices_1.totalConsumption = _tmpTotalConsumption_1;
              }  else  {
                _tmpDevices_1 = null;
              }
              // Fields are copied in the same order and with the same conversions as for day.
              _tmpWeek = new PeriodChart();
              _tmpWeek.chart = Converters.stringToChart(_cursor.getString(_cursorIndexOfChart_1));
              _tmpWeek.hasData = _cursor.getInt(_cursorIndexOfHasData_1) != 0;
              _tmpWeek.minIndexDownload = _cursor.getInt(_cursorIndexOfMinIndexDownload_1);
              _tmpWeek.maxIndexDownload = _cursor.getInt(_cursorIndexOfMaxIndexDownload_1);
              _tmpWeek.minIndexUpload = _cursor.getInt(_cursorIndexOfMinIndexUpload_1);
              _tmpWeek.maxIndexUpload = _cursor.getInt(_cursorIndexOfMaxIndexUpload_1);
              _tmpWeek.average = _tmpAverage_1;
              _tmpWeek.devices = _tmpDevices_1;
            }  else  {
              _tmpWeek = null;
            }
            final PeriodChart _tmpMonth;
            // month uses the same rules again, applied to the month columns 43 to 57.
            if ( (!(_cursor.isNull(_cursorIndexOfChart_2) && _cursor.isNull(_cursorIndexOfHasData_2) && _cursor.isNull(_cursorIndexOfMinIndexDownload_2) && _cursor.isNull(_cursorIndexOfMaxIndexDownload_2) && _cursor.isNull(_cursorIndexOfMinIndexUpload_2) && _cursor.isNull(_cursorIndexOfMaxIndexUpload_2) && _cursor.isNull(_cursorIndexOfDownload_5) && _cursor.isNull(_cursorIndexOfUpload_5) && _cursor.isNull(_cursorIndexOfDownloadUnits_4) && _cursor.isNull(_cursorIndexOfUploadUnits_4) && _cursor.isNull(_cursorIndexOfMostActive_2) && _cursor.isNull(_cursorIndexOfDownload_6) && _cursor.isNull(_cursorIndexOfUpload_6) && _cursor.isNull(_cursorIndexOfDownloadUnits_5) && _cursor.isNull(_cursorIndexOfUploadUnits_5))) ) {
              final Bandwidth _tmpAverage_2;
              // Monthly average comes from the monthperiodChart_* columns.
              if ( (!(_cursor.isNull(_cursorIndexOfDownload_5) && _cursor.isNull(_cursorIndexOfUpload_5) && _cursor.isNull(_cursorIndexOfDownloadUnits_4) && _cursor.isNull(_cursorIndexOfUploadUnits_4))) ) {
                _tmpAverage_2 = new Bandwidth();
                _tmpAverage_2.download = _cursor.getFloat(_cursorIndexOfDownload_5);
                _tmpAverage_2.upload = _cursor.getFloat(_cursorIndexOfUpload_5);
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfDownloadUnits_4)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getInt(_cursorIndexOfDownloadUnits_4);
                }
                _tmpAverage_2.downloadUnits = Converters.ordinalToDataUnit(_tmp_10);
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfUploadUnits_4)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfUploadUnits_4);
                }
                _tmpAverage_2.uploadUnits = Converters.ordinalToDataUnit(_tmp_11);
              }  else  {
                _tmpAverage_2 = null;
              }
              final ActiveDeviceInfo _tmpDevices_2;
              // Monthly devices are created from any of monthmostActive or the four monthly
              // consumption columns.
              if ( (!(_cursor.isNull(_cursorIndexOfMostActive_2) && _cursor.isNull(_cursorIndexOfDownload_6) && _cursor.isNull(_cursorIndexOfUpload_6) && _cursor.isNull(_cursorIndexOfDownloadUnits_5) && _cursor.isNull(_cursorIndexOfUploadUnits_5))) ) {
                final Bandwidth _tmpTotalConsumption_2;
                if ( (!(_cursor.isNull(_cursorIndexOfDownload_6) && _cursor.isNull(_cursorIndexOfUpload_6) && _cursor.isNull(_cursorIndexOfDownloadUnits_5) && _cursor.isNull(_cursorIndexOfUploadUnits_5))) ) {
                  _tmpTotalConsumption_2 = new Bandwidth();
                  _tmpTotalConsumption_2.download = _cursor.getFloat(_cursorIndexOfDownload_6);
                  _tmpTotalConsumption_2.upload = _cursor.getFloat(_cursorIndexOfUpload_6);
                  final Integer _tmp_12;
                  if (_cursor.isNull(_cursorIndexOfDownloadUnits_5)) {
                    _tmp_12 = null;
                  } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadUnits_5);
                  }
                  _tmpTotalConsumption_2.downloadUnits = Converters.ordinalToDataUnit(_tmp_12);
                  final Integer _tmp_13;
                  if (_cursor.isNull(_cursorIndexOfUploadUnits_5)) {
                    _tmp_13 = null;
                  } else {
                    _tmp_13 = _cursor.getInt(_cursorIndexOfUploadUnits_5);
                  }
                  _tmpTotalConsumption_2.uploadUnits = Converters.ordinalToDataUnit(_tmp_13);
                }  else  {
                  _tmpTotalConsumption_2 = null;
                }
                _tmpDevices_2 = new ActiveDeviceInfo();
                _tmpDevices_2.mostActive = Converters.stringToDeviceConsumption(_cursor.getString(_cursorIndexOfMostActive_2));
                _tmpDevices_2.totalConsumption = _tmpTotalConsumption_2;
              }  else  {
                _tmpDevices_2 = null;
              }
              // Built the same way as day and week; at this point all three periods are resolved,
              // each possibly null.
              _tmpMonth = new PeriodChart();
              _tmpMonth.chart = Converters.stringToChart(_cursor.getString(_cursorIndexOfChart_2));
              _tmpMonth.hasData = _cursor.getInt(_cursorIndexOfHasData_2) != 0;
              _tmpMonth.minIndexDownload = _cursor.getInt(_cursorIndexOfMinIndexDownload_2);
              _tmpMonth.maxIndexDownload = _cursor.getInt(_cursorIndexOfMaxIndexDownload_2);
              _tmpMonth.minIndexUpload = _cursor.getInt(_cursorIndexOfMinIndexUpload_2);
              _tmpMonth.maxIndexUpload = _cursor.getInt(_cursorIndexOfMaxIndexUpload_2);
              _tmpMonth.average = _tmpAverage_2;
              _tmpMonth.devices = _tmpDevices_2;
            }  else  {
              _tmpMonth = null;
            }
            // The result is assembled last from the parts resolved above. It is created only when
            // a row exists, even if every nested part is null.
            _result = new DashboardResponse();
            // primaryKey is copied from the row; given the WHERE clause it is 1 here.
            _result.primaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
            _result.dashboard = _tmpDashboard;
            _result.day = _tmpDay;
            _result.week = _tmpWeek;
            _result.month = _tmpMonth;
          } else {
            // No matching row: returning null makes the Maybe complete without a value.
            _result = null;
          }
          return _result;
        } finally {
          // Closing here keeps the cursor from leaking when any getter or converter throws.
          _cursor.close();
        }
      }

      // The acquired query object is released only when this callable is garbage-collected. Until
      // then the same Maybe can be subscribed again and reuse it for a fresh query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
