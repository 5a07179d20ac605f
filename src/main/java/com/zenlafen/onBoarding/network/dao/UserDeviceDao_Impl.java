/*
 * Stores UserDevice records in one SQLite table and reads them back as RxJava Maybe sources. On
 * write, each device is flattened into 43 positional columns, including its nested health,
 * bandwidth, freeze and access-zone objects, and Converters reduces enum-like values to ordinals
 * and lists to strings. Reads reverse that mapping and rebuild a nested object only when at least
 * one of its columns is non-null. Both inserts and the bulk delete each run in their own
 * transaction on the shared RoomDatabase. The two queries bind their arguments when called but
 * touch the database only when the returned Maybe is subscribed.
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
import com.zenlafen.onBoarding.network.model.AccessZone;
import com.zenlafen.onBoarding.network.model.Bandwidth;
import com.zenlafen.onBoarding.network.model.ConsumptionPeriod;
import com.zenlafen.onBoarding.network.model.Freeze;
import com.zenlafen.onBoarding.network.model.Health;
import com.zenlafen.onBoarding.network.model.TimeTemplate;
import com.zenlafen.onBoarding.network.response.UserDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The insertion adapter field is declared with a raw type, and calling insert on it is what raises
 * the unchecked warnings this annotation silences.
 */
@SuppressWarnings("unchecked")
public class UserDeviceDao_Impl implements UserDeviceDao {
  /**
   * Every statement, transaction and query in this class goes through this database, supplied once
   * by the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the routine that maps one UserDevice onto its 43
   * placeholders; both insert overloads share it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserDevice;

  /**
   * Pooled DELETE statement; each acquire must be paired with a release so a later deleteAll call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * An instance is needed only for the date conversions in both directions; every other conversion
   * calls a static Converters method.
   */
  private final Converters __converters = new Converters();

  /**
   * Both statements are built here, but neither reaches the database until insert or deleteAll
   * runs.
   */
  public UserDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDevice = new EntityInsertionAdapter<UserDevice>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers used in bind: the n-th column takes index
        // n, so device_name is 9, score is 17 and accessibleDevices is 43. Adding or moving a
        // column means renumbering every later bind call, and the read side must look up the same
        // names. OR REPLACE makes a row that breaks a unique or primary key constraint replace the
        // stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `UserDevice`(`mac`,`hostName`,`icon`,`ip`,`nickname`,`connectionStateChangeAt`,`channel`,`freqBand`,`device_name`,`connectionState`,`leafToRoot`,`alerts`,`accessZoneType`,`keyId`,`medium`,`personId`,`score`,`status`,`daily_download`,`daily_downloadUnits`,`daily_upload`,`daily_uploadUnits`,`weekly_download`,`weekly_downloadUnits`,`weekly_upload`,`weekly_uploadUnits`,`monthly_download`,`monthly_downloadUnits`,`monthly_upload`,`monthly_uploadUnits`,`timeTemplates`,`frozen`,`templateType_id`,`enable`,`schedules`,`deleteAllExceptSuspend`,`templateType_name`,`access_zone_id`,`type`,`description`,`keys`,`accessibleDevicesDecorated`,`accessibleDevices`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every path through this method binds all 43 positions exactly once, so a row never keeps a
      // value bound for an earlier device when the statement is reused.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserDevice value) {
        // Plain string fields map straight to TEXT; a null field is stored as SQL NULL, not as an
        // empty string.
        if (value.mac == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mac);
        }
        if (value.hostName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hostName);
        }
        if (value.icon == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.icon);
        }
        if (value.ip == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ip);
        }
        if (value.nickname == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.nickname);
        }
        final Long _tmp;
        // The date passes through the instance converter to a Long, and a null result is stored as
        // NULL at position 6.
        _tmp = __converters.dateToTimestamp(value.connectionStateChangeAt);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Unlike the fields around it, channel is bound with no null branch, and the read side
        // likewise restores it with a plain getInt.
        stmt.bindLong(7, value.channel);
        if (value.freqBand == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.freqBand);
        }
        // The device's name field is stored under the column device_name at position 9; both
        // queries look it up by that same name.
        if (value.name == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.name);
        }
        final Integer _tmp_1;
        // Enum-like fields are stored as the integer that Converters.toOrdinal returns, and as
        // NULL when it returns null; the read side maps the integer back through a matching to...
        // converter.
        _tmp_1 = Converters.toOrdinal(value.connectionState);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final String _tmp_2;
        // Each list field becomes one string through its own Converters method, and the matching
        // stringTo... method on the read side has to accept whatever this produces.
        _tmp_2 = Converters.leafToRootListToString(value.leafToRoot);
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.alertListToString(value.alerts);
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = Converters.toOrdinal(value.accessZoneType);
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        // keyId is an object type, so its null case binds NULL rather than zero, and the read side
        // restores it as null.
        if (value.keyId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.keyId);
        }
        final Integer _tmp_5;
        _tmp_5 = Converters.toOrdinal(value.medium);
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        if (value.personId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.personId);
        }
        // Health is flattened into positions 17 and 18; a null health writes NULL to both, which
        // is the only case the read side turns back into a null health.
        final Health _tmphealth = value.health;
        if (_tmphealth != null) {
          // The score is cast to float before bindDouble, so it is stored with no more than float
          // precision. It has no null branch, so a non-null health always writes a score and
          // always reads back as a Health object.
          stmt.bindDouble(17, (float)(_tmphealth.score));
          final Integer _tmp_6;
          _tmp_6 = Converters.toOrdinal(_tmphealth.status);
          if (_tmp_6 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmp_6);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Bandwidth spans positions 19 to 30, four per period in the order daily, weekly, monthly,
        // each as download, download units, upload, upload units. For example, weekly upload units
        // lands at 19 + 4 + 3 = 26.
        final Bandwidth _tmpbandwidth = value.bandwidth;
        if (_tmpbandwidth != null) {
          final ConsumptionPeriod _tmpdaily = _tmpbandwidth.daily;
          if (_tmpdaily != null) {
            // As with score, download and upload have no null branch, so a non-null period always
            // writes at least two non-null columns and survives the round trip.
            stmt.bindDouble(19, (float)(_tmpdaily.download));
            final Integer _tmp_7;
            _tmp_7 = Converters.toOrdinal(_tmpdaily.downloadUnits);
            if (_tmp_7 == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindLong(20, _tmp_7);
            }
            stmt.bindDouble(21, (float)(_tmpdaily.upload));
            final Integer _tmp_8;
            _tmp_8 = Converters.toOrdinal(_tmpdaily.uploadUnits);
            if (_tmp_8 == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindLong(22, _tmp_8);
            }
          } else {
            // A missing period nulls only its own four columns; the other two periods are still
            // written.
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          final ConsumptionPeriod _tmpweekly = _tmpbandwidth.weekly;
          if (_tmpweekly != null) {
            stmt.bindDouble(23, (float)(_tmpweekly.download));
            final Integer _tmp_9;
            _tmp_9 = Converters.toOrdinal(_tmpweekly.downloadUnits);
            if (_tmp_9 == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindLong(24, _tmp_9);
            }
            stmt.bindDouble(25, (float)(_tmpweekly.upload));
            final Integer _tmp_10;
            _tmp_10 = Converters.toOrdinal(_tmpweekly.uploadUnits);
            if (_tmp_10 == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindLong(26, _tmp_10);
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
          final ConsumptionPeriod _tmpmonthly = _tmpbandwidth.monthly;
          if (_tmpmonthly != null) {
            stmt.bindDouble(27, (float)(_tmpmonthly.download));
            final Integer _tmp_11;
            _tmp_11 = Converters.toOrdinal(_tmpmonthly.downloadUnits);
            if (_tmp_11 == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmp_11);
            }
            stmt.bindDouble(29, (float)(_tmpmonthly.upload));
            final Integer _tmp_12;
            _tmp_12 = Converters.toOrdinal(_tmpmonthly.uploadUnits);
            if (_tmp_12 == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindLong(30, _tmp_12);
            }
          } else {
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
          }
        } else {
          // With no bandwidth all twelve period columns are NULL. A Bandwidth whose three periods
          // are all null produces the same twelve NULLs, so it reads back as a null bandwidth
          // rather than an empty object.
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Freeze covers positions 31 to 37: its template list, the frozen flag, then five columns
        // for the suspended TimeTemplate.
        final Freeze _tmpfreeze = value.freeze;
        if (_tmpfreeze != null) {
          final String _tmp_13;
          // Here the template list is read through getTimeTemplates, and on read it is restored
          // through setTimeTemplates, while the other Freeze fields are accessed directly.
          _tmp_13 = Converters.timeTemplateListToString(_tmpfreeze.getTimeTemplates());
          if (_tmp_13 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_13);
          }
          final int _tmp_14;
          // Booleans are stored as 1 or 0; reading treats any non-zero integer as true.
          _tmp_14 = _tmpfreeze.frozen ? 1 : 0;
          stmt.bindLong(32, _tmp_14);
          final TimeTemplate _tmpsuspended = _tmpfreeze.suspended;
          if (_tmpsuspended != null) {
            final Integer _tmp_15;
            // The suspended template's id goes through toOrdinal into templateType_id, and its
            // name goes into templateType_name, which keeps them apart from device_name and
            // access_zone_id.
            _tmp_15 = Converters.toOrdinal(_tmpsuspended.id);
            if (_tmp_15 == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindLong(33, _tmp_15);
            }
            final int _tmp_16;
            // enable has no null branch, so a non-null suspended template always writes position
            // 34 and is rebuilt on read.
            _tmp_16 = _tmpsuspended.enable ? 1 : 0;
            stmt.bindLong(34, _tmp_16);
            final String _tmp_17;
            _tmp_17 = Converters.scheduleListToString(_tmpsuspended.schedules);
            if (_tmp_17 == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmp_17);
            }
            final int _tmp_18;
            _tmp_18 = _tmpsuspended.deleteAllExceptSuspend ? 1 : 0;
            stmt.bindLong(36, _tmp_18);
            if (_tmpsuspended.name == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpsuspended.name);
            }
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
            stmt.bindNull(37);
          }
        } else {
          // A null freeze nulls all seven columns. frozen is always bound when a freeze exists, so
          // only this branch makes the read side return a null freeze.
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // The access zone occupies positions 38 to 43, with its id stored under access_zone_id.
        final AccessZone _tmpaccessZone = value.accessZone;
        if (_tmpaccessZone != null) {
          // The zone id is an object type, so a null id is stored as NULL rather than zero.
          if (_tmpaccessZone.id == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpaccessZone.id);
          }
          final Integer _tmp_19;
          _tmp_19 = Converters.toOrdinal(_tmpaccessZone.type);
          if (_tmp_19 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_19);
          }
          if (_tmpaccessZone.description == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpaccessZone.description);
          }
          final String _tmp_20;
          // The keys, the decorated device list and the plain string list each go through their
          // own Converters method, and each result is null-checked before binding.
          _tmp_20 = Converters.passwordListToString(_tmpaccessZone.keys);
          if (_tmp_20 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_20);
          }
          final String _tmp_21;
          _tmp_21 = Converters.userDeviceListToString(_tmpaccessZone.accessibleDevicesDecorated);
          if (_tmp_21 == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_21);
          }
          final String _tmp_22;
          _tmp_22 = Converters.stringListToString(_tmpaccessZone.accessibleDevices);
          if (_tmp_22 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_22);
          }
        } else {
          // Unlike health, bandwidth periods and freeze, an existing access zone has no
          // always-bound column. If its id, type ordinal, description and three converted lists
          // all end up NULL, it reads back as a null zone, the same as this branch.
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
        }
      }
    };
    // The DELETE takes no arguments, so the shared statement can be executed without binding
    // anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "delete from userdevice";
        return _query;
      }
    };
  }

  /**
   * Stores one device in its own transaction; if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final UserDevice device) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDevice.insert(device);
      // Success has to be marked after the insert and before endTransaction; the finally block
      // then commits, or rolls back if this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so it lands all or nothing: if the third of
   * three devices fails, the first two are rolled back as well.
   */
  @Override
  public void insert(final List<UserDevice> devices) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, in
    // the finally block, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Looks up at most one device by MAC. The argument is bound at once, but the query runs only
   * when the Maybe is subscribed, on the subscribing thread, and it runs again on each
   * subscription.
   */
  @Override
  public Maybe<UserDevice> findByMac(final String mac) {
    final String _sql = "SELECT * FROM userDevice WHERE mac=?";
    // The 1 reserves a single argument slot in the pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mac binds NULL, and mac=NULL never matches in SQL, so the Maybe then completes
    // without a value.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    // Maybe.fromCallable emits the returned device, completes empty when call returns null, and
    // passes any exception thrown by call to onError.
    return Maybe.fromCallable(new Callable<UserDevice>() {
      @Override
      public UserDevice call() throws Exception {
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name once, before any row is read. A missing column makes
          // getColumnIndexOrThrow throw, and the subscriber receives that as an error.
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfHostName = _cursor.getColumnIndexOrThrow("hostName");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfConnectionStateChangeAt = _cursor.getColumnIndexOrThrow("connectionStateChangeAt");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfFreqBand = _cursor.getColumnIndexOrThrow("freqBand");
          // These lookups use the same names the insert writes, including the renamed device_name,
          // templateType_id, templateType_name and access_zone_id columns.
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("device_name");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfLeafToRoot = _cursor.getColumnIndexOrThrow("leafToRoot");
          final int _cursorIndexOfAlerts = _cursor.getColumnIndexOrThrow("alerts");
          final int _cursorIndexOfAccessZoneType = _cursor.getColumnIndexOrThrow("accessZoneType");
          final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
          final int _cursorIndexOfMedium = _cursor.getColumnIndexOrThrow("medium");
          final int _cursorIndexOfPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfDailyDownload = _cursor.getColumnIndexOrThrow("daily_download");
          final int _cursorIndexOfDailyDownloadUnits = _cursor.getColumnIndexOrThrow("daily_downloadUnits");
          final int _cursorIndexOfDailyUpload = _cursor.getColumnIndexOrThrow("daily_upload");
          final int _cursorIndexOfDailyUploadUnits = _cursor.getColumnIndexOrThrow("daily_uploadUnits");
          final int _cursorIndexOfWeeklyDownload = _cursor.getColumnIndexOrThrow("weekly_download");
          final int _cursorIndexOfWeeklyDownloadUnits = _cursor.getColumnIndexOrThrow("weekly_downloadUnits");
          final int _cursorIndexOfWeeklyUpload = _cursor.getColumnIndexOrThrow("weekly_upload");
          final int _cursorIndexOfWeeklyUploadUnits = _cursor.getColumnIndexOrThrow("weekly_uploadUnits");
          final int _cursorIndexOfMonthlyDownload = _cursor.getColumnIndexOrThrow("monthly_download");
          final int _cursorIndexOfMonthlyDownloadUnits = _cursor.getColumnIndexOrThrow("monthly_downloadUnits");
          final int _cursorIndexOfMonthlyUpload = _cursor.getColumnIndexOrThrow("monthly_upload");
          final int _cursorIndexOfMonthlyUploadUnits = _cursor.getColumnIndexOrThrow("monthly_uploadUnits");
          final int _cursorIndexOfTimeTemplates = _cursor.getColumnIndexOrThrow("timeTemplates");
          final int _cursorIndexOfFrozen = _cursor.getColumnIndexOrThrow("frozen");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("templateType_id");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSchedules = _cursor.getColumnIndexOrThrow("schedules");
          final int _cursorIndexOfDeleteAllExceptSuspend = _cursor.getColumnIndexOrThrow("deleteAllExceptSuspend");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("templateType_name");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("access_zone_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final int _cursorIndexOfAccessibleDevicesDecorated = _cursor.getColumnIndexOrThrow("accessibleDevicesDecorated");
          final int _cursorIndexOfAccessibleDevices = _cursor.getColumnIndexOrThrow("accessibleDevices");
          final UserDevice _result;
          // Only the first row is mapped. If several rows share the MAC the rest are ignored, and
          // when no row matches the result is null.
          if(_cursor.moveToFirst()) {
            final Health _tmphealth;
            // A nested object is rebuilt only when at least one of its columns is non-null; a row
            // with both score and status NULL yields a null health.
            if (! (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfStatus))) {
              _tmphealth = new Health();
              _tmphealth.score = _cursor.getFloat(_cursorIndexOfScore);
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
              }
              // The stored integer, or null for a NULL column, goes back through
              // Converters.toStatus, the counterpart of the toOrdinal call on insert.
              _tmphealth.status = Converters.toStatus(_tmp);
            }  else  {
              _tmphealth = null;
            }
            final Bandwidth _tmpbandwidth;
            // The outer test spans all twelve period columns, and each period is then tested on
            // its own four. A row holding only daily data therefore gives a Bandwidth whose weekly
            // and monthly periods are null.
            if (! (_cursor.isNull(_cursorIndexOfDailyDownload) && _cursor.isNull(_cursorIndexOfDailyDownloadUnits) && _cursor.isNull(_cursorIndexOfDailyUpload) && _cursor.isNull(_cursorIndexOfDailyUploadUnits) && _cursor.isNull(_cursorIndexOfWeeklyDownload) && _cursor.isNull(_cursorIndexOfWeeklyDownloadUnits) && _cursor.isNull(_cursorIndexOfWeeklyUpload) && _cursor.isNull(_cursorIndexOfWeeklyUploadUnits) && _cursor.isNull(_cursorIndexOfMonthlyDownload) && _cursor.isNull(_cursorIndexOfMonthlyDownloadUnits) && _cursor.isNull(_cursorIndexOfMonthlyUpload) && _cursor.isNull(_cursorIndexOfMonthlyUploadUnits))) {
              final ConsumptionPeriod _tmpdaily;
              if (!(_cursor.isNull(_cursorIndexOfDailyDownload) && _cursor.isNull(_cursorIndexOfDailyDownloadUnits) && _cursor.isNull(_cursorIndexOfDailyUpload) && _cursor.isNull(_cursorIndexOfDailyUploadUnits))) {
                _tmpdaily = new ConsumptionPeriod();
                _tmpdaily.download = _cursor.getFloat(_cursorIndexOfDailyDownload);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDailyDownloadUnits)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfDailyDownloadUnits);
                }
                // A NULL units column is passed on as null instead of being read with getInt, so
                // the converter sees that the value is missing.
                _tmpdaily.downloadUnits = Converters.toDataUnit(_tmp_1);
                _tmpdaily.upload = _cursor.getFloat(_cursorIndexOfDailyUpload);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDailyUploadUnits)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfDailyUploadUnits);
                }
                _tmpdaily.uploadUnits = Converters.toDataUnit(_tmp_2);
              }  else  {
                _tmpdaily = null;
              }
              final ConsumptionPeriod _tmpweekly;
              if (!(_cursor.isNull(_cursorIndexOfWeeklyDownload) && _cursor.isNull(_cursorIndexOfWeeklyDownloadUnits) && _cursor.isNull(_cursorIndexOfWeeklyUpload) && _cursor.isNull(_cursorIndexOfWeeklyUploadUnits))) {
                _tmpweekly = new ConsumptionPeriod();
                _tmpweekly.download = _cursor.getFloat(_cursorIndexOfWeeklyDownload);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfWeeklyDownloadUnits)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfWeeklyDownloadUnits);
                }
                _tmpweekly.downloadUnits = Converters.toDataUnit(_tmp_3);
                _tmpweekly.upload = _cursor.getFloat(_cursorIndexOfWeeklyUpload);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfWeeklyUploadUnits)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfWeeklyUploadUnits);
                }
                _tmpweekly.uploadUnits = Converters.toDataUnit(_tmp_4);
              }  else  {
                _tmpweekly = null;
              }
              final ConsumptionPeriod _tmpmonthly;
              if (!(_cursor.isNull(_cursorIndexOfMonthlyDownload) && _cursor.isNull(_cursorIndexOfMonthlyDownloadUnits) && _cursor.isNull(_cursorIndexOfMonthlyUpload) && _cursor.isNull(_cursorIndexOfMonthlyUploadUnits))) {
                _tmpmonthly = new ConsumptionPeriod();
                _tmpmonthly.download = _cursor.getFloat(_cursorIndexOfMonthlyDownload);
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfMonthlyDownloadUnits)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfMonthlyDownloadUnits);
                }
                _tmpmonthly.downloadUnits = Converters.toDataUnit(_tmp_5);
                _tmpmonthly.upload = _cursor.getFloat(_cursorIndexOfMonthlyUpload);
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMonthlyUploadUnits)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfMonthlyUploadUnits);
                }
                _tmpmonthly.uploadUnits = Converters.toDataUnit(_tmp_6);
              }  else  {
                _tmpmonthly = null;
              }
              // Bandwidth is created only after its periods are built and takes each of them, null
              // or not.
              _tmpbandwidth = new Bandwidth();
              _tmpbandwidth.daily = _tmpdaily;
              _tmpbandwidth.weekly = _tmpweekly;
              _tmpbandwidth.monthly = _tmpmonthly;
            }  else  {
              _tmpbandwidth = null;
            }
            final Freeze _tmpfreeze;
            // Freeze is rebuilt if any of its seven columns is set. The suspended template inside
            // it is rebuilt only if one of its own five columns, positions 33 to 37, is set.
            if (! (_cursor.isNull(_cursorIndexOfTimeTemplates) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfSchedules) && _cursor.isNull(_cursorIndexOfDeleteAllExceptSuspend) && _cursor.isNull(_cursorIndexOfName_1))) {
              final TimeTemplate _tmpsuspended;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfSchedules) && _cursor.isNull(_cursorIndexOfDeleteAllExceptSuspend) && _cursor.isNull(_cursorIndexOfName_1))) {
                _tmpsuspended = new TimeTemplate();
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfId);
                }
                _tmpsuspended.id = Converters.toTimeTemplateType(_tmp_7);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfEnable);
                _tmpsuspended.enable = _tmp_8 != 0;
                // List columns are read back through the stringTo... converters, the counterparts
                // of the ...ToString calls in bind.
                _tmpsuspended.schedules = Converters.stringToScheduleList(_cursor.getString(_cursorIndexOfSchedules));
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfDeleteAllExceptSuspend);
                _tmpsuspended.deleteAllExceptSuspend = _tmp_9 != 0;
                _tmpsuspended.name = _cursor.getString(_cursorIndexOfName_1);
              }  else  {
                _tmpsuspended = null;
              }
              _tmpfreeze = new Freeze();
              _tmpfreeze.setTimeTemplates(Converters.stringToTimeTemplateList(_cursor.getString(_cursorIndexOfTimeTemplates)));
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFrozen);
              _tmpfreeze.frozen = _tmp_10 != 0;
              _tmpfreeze.suspended = _tmpsuspended;
            }  else  {
              _tmpfreeze = null;
            }
            final AccessZone _tmpaccessZone;
            // The access zone is rebuilt when any of its six columns is non-null, and a NULL id
            // stays null rather than becoming 0.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfKeys) && _cursor.isNull(_cursorIndexOfAccessibleDevicesDecorated) && _cursor.isNull(_cursorIndexOfAccessibleDevices))) {
              _tmpaccessZone = new AccessZone();
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpaccessZone.id = null;
              } else {
                _tmpaccessZone.id = _cursor.getInt(_cursorIndexOfId_1);
              }
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfType);
              }
              _tmpaccessZone.type = Converters.toAccessZoneType(_tmp_11);
              _tmpaccessZone.description = _cursor.getString(_cursorIndexOfDescription);
              _tmpaccessZone.keys = Converters.stringToPasswordList(_cursor.getString(_cursorIndexOfKeys));
              _tmpaccessZone.accessibleDevicesDecorated = Converters.stringToUserDeviceList(_cursor.getString(_cursorIndexOfAccessibleDevicesDecorated));
              _tmpaccessZone.accessibleDevices = Converters.stringToStringList(_cursor.getString(_cursorIndexOfAccessibleDevices));
            }  else  {
              _tmpaccessZone = null;
            }
            // The top-level device is assembled last and receives the nested parts built above at
            // the end.
            _result = new UserDevice();
            _result.mac = _cursor.getString(_cursorIndexOfMac);
            _result.hostName = _cursor.getString(_cursorIndexOfHostName);
            _result.icon = _cursor.getString(_cursorIndexOfIcon);
            _result.ip = _cursor.getString(_cursorIndexOfIp);
            _result.nickname = _cursor.getString(_cursorIndexOfNickname);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfConnectionStateChangeAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfConnectionStateChangeAt);
            }
            // A NULL timestamp reaches fromTimestamp as null; any other value is read as a long.
            _result.connectionStateChangeAt = __converters.fromTimestamp(_tmp_12);
            _result.channel = _cursor.getInt(_cursorIndexOfChannel);
            _result.freqBand = _cursor.getString(_cursorIndexOfFreqBand);
            _result.name = _cursor.getString(_cursorIndexOfName);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfConnectionState)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfConnectionState);
            }
            // connectionState, accessZoneType and medium each have their own converter from an
            // integer, or null, back to a value.
            _result.connectionState = Converters.toConnectionState(_tmp_13);
            _result.leafToRoot = Converters.stringToLeafToRootList(_cursor.getString(_cursorIndexOfLeafToRoot));
            _result.alerts = Converters.stringToAlertList(_cursor.getString(_cursorIndexOfAlerts));
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAccessZoneType)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfAccessZoneType);
            }
            _result.accessZoneType = Converters.toAccessZoneType(_tmp_14);
            // keyId stays null for a NULL column instead of defaulting to 0.
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _result.keyId = null;
            } else {
              _result.keyId = _cursor.getInt(_cursorIndexOfKeyId);
            }
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfMedium);
            }
            _result.medium = Converters.intToMedium(_tmp_15);
            _result.personId = _cursor.getString(_cursorIndexOfPersonId);
            _result.health = _tmphealth;
            _result.bandwidth = _tmpbandwidth;
            _result.freeze = _tmpfreeze;
            _result.accessZone = _tmpaccessZone;
          } else {
            _result = null;
          }
          // A null here is what makes the Maybe complete without emitting.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // When this callable is garbage-collected, its query object goes back to the RoomSQLiteQuery
      // pool; until then every subscription reuses the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every stored device; as with findByMac, the query runs at subscription time, once per
   * subscription.
   */
  @Override
  public Maybe<List<UserDevice>> getAll() {
    final String _sql = "SELECT * FROM userDevice";
    // The query takes no arguments, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call always returns a list and never null, so an empty table makes the Maybe emit an empty
    // list rather than complete empty.
    return Maybe.fromCallable(new Callable<List<UserDevice>>() {
      @Override
      public List<UserDevice> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfHostName = _cursor.getColumnIndexOrThrow("hostName");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfConnectionStateChangeAt = _cursor.getColumnIndexOrThrow("connectionStateChangeAt");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfFreqBand = _cursor.getColumnIndexOrThrow("freqBand");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("device_name");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfLeafToRoot = _cursor.getColumnIndexOrThrow("leafToRoot");
          final int _cursorIndexOfAlerts = _cursor.getColumnIndexOrThrow("alerts");
          final int _cursorIndexOfAccessZoneType = _cursor.getColumnIndexOrThrow("accessZoneType");
          final int _cursorIndexOfKeyId = _cursor.getColumnIndexOrThrow("keyId");
          final int _cursorIndexOfMedium = _cursor.getColumnIndexOrThrow("medium");
          final int _cursorIndexOfPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfDailyDownload = _cursor.getColumnIndexOrThrow("daily_download");
          final int _cursorIndexOfDailyDownloadUnits = _cursor.getColumnIndexOrThrow("daily_downloadUnits");
          final int _cursorIndexOfDailyUpload = _cursor.getColumnIndexOrThrow("daily_upload");
          final int _cursorIndexOfDailyUploadUnits = _cursor.getColumnIndexOrThrow("daily_uploadUnits");
          final int _cursorIndexOfWeeklyDownload = _cursor.getColumnIndexOrThrow("weekly_download");
          final int _cursorIndexOfWeeklyDownloadUnits = _cursor.getColumnIndexOrThrow("weekly_downloadUnits");
          final int _cursorIndexOfWeeklyUpload = _cursor.getColumnIndexOrThrow("weekly_upload");
          final int _cursorIndexOfWeeklyUploadUnits = _cursor.getColumnIndexOrThrow("weekly_uploadUnits");
          final int _cursorIndexOfMonthlyDownload = _cursor.getColumnIndexOrThrow("monthly_download");
          final int _cursorIndexOfMonthlyDownloadUnits = _cursor.getColumnIndexOrThrow("monthly_downloadUnits");
          final int _cursorIndexOfMonthlyUpload = _cursor.getColumnIndexOrThrow("monthly_upload");
          final int _cursorIndexOfMonthlyUploadUnits = _cursor.getColumnIndexOrThrow("monthly_uploadUnits");
          final int _cursorIndexOfTimeTemplates = _cursor.getColumnIndexOrThrow("timeTemplates");
          final int _cursorIndexOfFrozen = _cursor.getColumnIndexOrThrow("frozen");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("templateType_id");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSchedules = _cursor.getColumnIndexOrThrow("schedules");
          final int _cursorIndexOfDeleteAllExceptSuspend = _cursor.getColumnIndexOrThrow("deleteAllExceptSuspend");
          final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("templateType_name");
          final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("access_zone_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfKeys = _cursor.getColumnIndexOrThrow("keys");
          final int _cursorIndexOfAccessibleDevicesDecorated = _cursor.getColumnIndexOrThrow("accessibleDevicesDecorated");
          final int _cursorIndexOfAccessibleDevices = _cursor.getColumnIndexOrThrow("accessibleDevices");
          // The list is sized from the row count in advance; zero rows give an empty list.
          final List<UserDevice> _result = new ArrayList<UserDevice>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, in cursor
          // order, and maps it exactly as findByMac maps its single row.
          while(_cursor.moveToNext()) {
            final UserDevice _item;
            final Health _tmphealth;
            // The all-columns-null rule is applied row by row, so two devices in the list can
            // differ in which nested parts are null.
            if (! (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfStatus))) {
              _tmphealth = new Health();
              _tmphealth.score = _cursor.getFloat(_cursorIndexOfScore);
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmphealth.status = Converters.toStatus(_tmp);
            }  else  {
              _tmphealth = null;
            }
            final Bandwidth _tmpbandwidth;
            // Each period is then checked on its own four columns, the same way findByMac does.
            if (! (_cursor.isNull(_cursorIndexOfDailyDownload) && _cursor.isNull(_cursorIndexOfDailyDownloadUnits) && _cursor.isNull(_cursorIndexOfDailyUpload) && _cursor.isNull(_cursorIndexOfDailyUploadUnits) && _cursor.isNull(_cursorIndexOfWeeklyDownload) && _cursor.isNull(_cursorIndexOfWeeklyDownloadUnits) && _cursor.isNull(_cursorIndexOfWeeklyUpload) && _cursor.isNull(_cursorIndexOfWeeklyUploadUnits) && _cursor.isNull(_cursorIndexOfMonthlyDownload) && _cursor.isNull(_cursorIndexOfMonthlyDownloadUnits) && _cursor.isNull(_cursorIndexOfMonthlyUpload) && _cursor.isNull(_cursorIndexOfMonthlyUploadUnits))) {
              final ConsumptionPeriod _tmpdaily;
              if (!(_cursor.isNull(_cursorIndexOfDailyDownload) && _cursor.isNull(_cursorIndexOfDailyDownloadUnits) && _cursor.isNull(_cursorIndexOfDailyUpload) && _cursor.isNull(_cursorIndexOfDailyUploadUnits))) {
                _tmpdaily = new ConsumptionPeriod();
                _tmpdaily.download = _cursor.getFloat(_cursorIndexOfDailyDownload);
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDailyDownloadUnits)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfDailyDownloadUnits);
                }
                _tmpdaily.downloadUnits = Converters.toDataUnit(_tmp_1);
                _tmpdaily.upload = _cursor.getFloat(_cursorIndexOfDailyUpload);
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDailyUploadUnits)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfDailyUploadUnits);
                }
                _tmpdaily.uploadUnits = Converters.toDataUnit(_tmp_2);
              }  else  {
                _tmpdaily = null;
              }
              final ConsumptionPeriod _tmpweekly;
              if (!(_cursor.isNull(_cursorIndexOfWeeklyDownload) && _cursor.isNull(_cursorIndexOfWeeklyDownloadUnits) && _cursor.isNull(_cursorIndexOfWeeklyUpload) && _cursor.isNull(_cursorIndexOfWeeklyUploadUnits))) {
                _tmpweekly = new ConsumptionPeriod();
                _tmpweekly.download = _cursor.getFloat(_cursorIndexOfWeeklyDownload);
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfWeeklyDownloadUnits)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getInt(_cursorIndexOfWeeklyDownloadUnits);
                }
                _tmpweekly.downloadUnits = Converters.toDataUnit(_tmp_3);
                _tmpweekly.upload = _cursor.getFloat(_cursorIndexOfWeeklyUpload);
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfWeeklyUploadUnits)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfWeeklyUploadUnits);
                }
                _tmpweekly.uploadUnits = Converters.toDataUnit(_tmp_4);
              }  else  {
                _tmpweekly = null;
              }
              final ConsumptionPeriod _tmpmonthly;
              if (!(_cursor.isNull(_cursorIndexOfMonthlyDownload) && _cursor.isNull(_cursorIndexOfMonthlyDownloadUnits) && _cursor.isNull(_cursorIndexOfMonthlyUpload) && _cursor.isNull(_cursorIndexOfMonthlyUploadUnits))) {
                _tmpmonthly = new ConsumptionPeriod();
                _tmpmonthly.download = _cursor.getFloat(_cursorIndexOfMonthlyDownload);
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfMonthlyDownloadUnits)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfMonthlyDownloadUnits);
                }
                _tmpmonthly.downloadUnits = Converters.toDataUnit(_tmp_5);
                _tmpmonthly.upload = _cursor.getFloat(_cursorIndexOfMonthlyUpload);
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfMonthlyUploadUnits)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfMonthlyUploadUnits);
                }
                _tmpmonthly.uploadUnits = Converters.toDataUnit(_tmp_6);
              }  else  {
                _tmpmonthly = null;
              }
              _tmpbandwidth = new Bandwidth();
              _tmpbandwidth.daily = _tmpdaily;
              _tmpbandwidth.weekly = _tmpweekly;
              _tmpbandwidth.monthly = _tmpmonthly;
            }  else  {
              _tmpbandwidth = null;
            }
            final Freeze _tmpfreeze;
            // The freeze and its suspended template follow the same two-level check as in
            // findByMac.
            if (! (_cursor.isNull(_cursorIndexOfTimeTemplates) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfSchedules) && _cursor.isNull(_cursorIndexOfDeleteAllExceptSuspend) && _cursor.isNull(_cursorIndexOfName_1))) {
              final TimeTemplate _tmpsuspended;
              if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfSchedules) && _cursor.isNull(_cursorIndexOfDeleteAllExceptSuspend) && _cursor.isNull(_cursorIndexOfName_1))) {
                _tmpsuspended = new TimeTemplate();
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfId);
                }
                _tmpsuspended.id = Converters.toTimeTemplateType(_tmp_7);
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfEnable);
                _tmpsuspended.enable = _tmp_8 != 0;
                _tmpsuspended.schedules = Converters.stringToScheduleList(_cursor.getString(_cursorIndexOfSchedules));
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfDeleteAllExceptSuspend);
                _tmpsuspended.deleteAllExceptSuspend = _tmp_9 != 0;
                _tmpsuspended.name = _cursor.getString(_cursorIndexOfName_1);
              }  else  {
                _tmpsuspended = null;
              }
              _tmpfreeze = new Freeze();
              _tmpfreeze.setTimeTemplates(Converters.stringToTimeTemplateList(_cursor.getString(_cursorIndexOfTimeTemplates)));
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFrozen);
              _tmpfreeze.frozen = _tmp_10 != 0;
              _tmpfreeze.suspended = _tmpsuspended;
            }  else  {
              _tmpfreeze = null;
            }
            final AccessZone _tmpaccessZone;
            // A NULL zone id stays null here too, rather than reading as 0.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfKeys) && _cursor.isNull(_cursorIndexOfAccessibleDevicesDecorated) && _cursor.isNull(_cursorIndexOfAccessibleDevices))) {
              _tmpaccessZone = new AccessZone();
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpaccessZone.id = null;
              } else {
                _tmpaccessZone.id = _cursor.getInt(_cursorIndexOfId_1);
              }
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfType);
              }
              _tmpaccessZone.type = Converters.toAccessZoneType(_tmp_11);
              _tmpaccessZone.description = _cursor.getString(_cursorIndexOfDescription);
              _tmpaccessZone.keys = Converters.stringToPasswordList(_cursor.getString(_cursorIndexOfKeys));
              _tmpaccessZone.accessibleDevicesDecorated = Converters.stringToUserDeviceList(_cursor.getString(_cursorIndexOfAccessibleDevicesDecorated));
              _tmpaccessZone.accessibleDevices = Converters.stringToStringList(_cursor.getString(_cursorIndexOfAccessibleDevices));
            }  else  {
              _tmpaccessZone = null;
            }
            // Each device is built only after its nested parts, exactly as in findByMac.
            _item = new UserDevice();
            _item.mac = _cursor.getString(_cursorIndexOfMac);
            _item.hostName = _cursor.getString(_cursorIndexOfHostName);
            _item.icon = _cursor.getString(_cursorIndexOfIcon);
            _item.ip = _cursor.getString(_cursorIndexOfIp);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            final Long _tmp_12;
            if (_cursor.isNull(_cursorIndexOfConnectionStateChangeAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfConnectionStateChangeAt);
            }
            // The date goes back through the same instance converter used by bind.
            _item.connectionStateChangeAt = __converters.fromTimestamp(_tmp_12);
            _item.channel = _cursor.getInt(_cursorIndexOfChannel);
            _item.freqBand = _cursor.getString(_cursorIndexOfFreqBand);
            _item.name = _cursor.getString(_cursorIndexOfName);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfConnectionState)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfConnectionState);
            }
            _item.connectionState = Converters.toConnectionState(_tmp_13);
            _item.leafToRoot = Converters.stringToLeafToRootList(_cursor.getString(_cursorIndexOfLeafToRoot));
            _item.alerts = Converters.stringToAlertList(_cursor.getString(_cursorIndexOfAlerts));
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfAccessZoneType)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfAccessZoneType);
            }
            _item.accessZoneType = Converters.toAccessZoneType(_tmp_14);
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _item.keyId = null;
            } else {
              _item.keyId = _cursor.getInt(_cursorIndexOfKeyId);
            }
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfMedium);
            }
            _item.medium = Converters.intToMedium(_tmp_15);
            _item.personId = _cursor.getString(_cursorIndexOfPersonId);
            _item.health = _tmphealth;
            _item.bandwidth = _tmpbandwidth;
            _item.freeze = _tmpfreeze;
            _item.accessZone = _tmpaccessZone;
            // Devices are appended in row order, one per row.
            _result.add(_item);
          }
          // The list is returned even when it holds no devices.
          return _result;
        } finally {
          // Closing the cursor here runs even if mapping a row throws partway through the list.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool when the callable is collected, as findByMac does.
        _statement.release();
      }
    });
  }
}
