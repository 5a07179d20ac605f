/*
 * Sets up the app's SQLite store through Room's SupportSQLite layer and hands out one data-access
 * object per entity table. createOpenHelper wraps a RoomOpenHelper delegate with four jobs: create
 * the seven tables on a fresh file, drop them when the file is rebuilt instead of migrated, check
 * every table's shape after migrations, and attach the connection and invalidation tracker on
 * open. The identity hash written into room_master_table must equal the one handed to
 * RoomOpenHelper so an existing file is accepted as this schema. createInvalidationTracker lists
 * the same seven tables, and the DAO getters lazily build and cache one instance each, all bound
 * to this database object.
 */
package com.zenlafen.onBoarding.network;

import com.zenlafen.onBoarding.network.dao.DashboardDao;
import com.zenlafen.onBoarding.network.dao.DashboardDao_Impl;
import com.zenlafen.onBoarding.network.dao.ForceGraphDao;
import com.zenlafen.onBoarding.network.dao.ForceGraphDao_Impl;
import com.zenlafen.onBoarding.network.dao.LocationDao;
import com.zenlafen.onBoarding.network.dao.LocationDao_Impl;
import com.zenlafen.onBoarding.network.dao.NodeDao;
import com.zenlafen.onBoarding.network.dao.NodeDao_Impl;
import com.zenlafen.onBoarding.network.dao.PersonDao;
import com.zenlafen.onBoarding.network.dao.PersonDao_Impl;
import com.zenlafen.onBoarding.network.dao.SubscriptionDao;
import com.zenlafen.onBoarding.network.dao.SubscriptionDao_Impl;
import com.zenlafen.onBoarding.network.dao.UserDeviceDao;
import com.zenlafen.onBoarding.network.dao.UserDeviceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database: it supplies the open helper and invalidation tracker the AppDatabase base
 * needs, and implements the DAO accessors that base declares. Each accessor keeps its DAO in a
 * field of this instance, so two database objects never share DAOs.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each of the seven DAO fields starts null and is written at most once, inside
   * synchronized(this) in its getter. Being volatile lets the getter's lock-free first read see a
   * fully built object rather than a partly constructed one.
   */
  private volatile UserDeviceDao _userDeviceDao;
  private volatile DashboardDao _dashboardDao;
  private volatile SubscriptionDao _subscriptionDao;
  private volatile NodeDao _nodeDao;
  private volatile ForceGraphDao _forceGraphDao;
  private volatile LocationDao _locationDao;
  private volatile PersonDao _personDao;

  /**
   * Room calls this while the database is being built. The returned helper owns the SQLite
   * connection, and the delegate defined below decides how the file is created, upgraded, checked
   * and opened.
   */
  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // Delegate(13) carries schema version 13. RoomOpenHelper compares it with the version stored
    // in the file to choose between createAllTables, migrations followed by validateMigration, or
    // a destructive rebuild. The hash given as the constructor's last argument must match the one
    // inserted by createAllTables, or opening an existing file fails the identity check.
    final android.arch.persistence.room.RoomOpenHelper _openCallback = new android.arch.persistence.room.RoomOpenHelper(configuration, new android.arch.persistence.room.RoomOpenHelper.Delegate(13) {
      // Runs only when the file is new and empty. It lays down every entity table first and then
      // stamps room_master_table, so later opens can confirm that the file holds this schema.
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // UserDevice is keyed by mac, its only TEXT NOT NULL column. channel is the only other NOT
        // NULL column, so an insert without those two values fails. The 43 columns here must stay
        // in step with the 43 Column entries that validateMigration expects, or the next migration
        // check throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDevice` (`mac` TEXT NOT NULL, `hostName` TEXT, `icon` TEXT, `ip` TEXT, `nickname` TEXT, `connectionStateChangeAt` INTEGER, `channel` INTEGER NOT NULL, `freqBand` TEXT, `device_name` TEXT, `connectionState` INTEGER, `leafToRoot` TEXT, `alerts` TEXT, `accessZoneType` INTEGER, `keyId` INTEGER, `medium` INTEGER, `personId` TEXT, `score` REAL, `status` INTEGER, `daily_download` REAL, `daily_downloadUnits` INTEGER, `daily_upload` REAL, `daily_uploadUnits` INTEGER, `weekly_download` REAL, `weekly_downloadUnits` INTEGER, `weekly_upload` REAL, `weekly_uploadUnits` INTEGER, `monthly_download` REAL, `monthly_downloadUnits` INTEGER, `monthly_upload` REAL, `monthly_uploadUnits` INTEGER, `timeTemplates` TEXT, `frozen` INTEGER, `templateType_id` INTEGER, `enable` INTEGER, `schedules` TEXT, `deleteAllExceptSuspend` INTEGER, `templateType_name` TEXT, `access_zone_id` INTEGER, `type` INTEGER, `description` TEXT, `keys` TEXT, `accessibleDevicesDecorated` TEXT, `accessibleDevices` TEXT, PRIMARY KEY(`mac`))");
        // DashboardResponse holds 57 columns under an INTEGER primaryKey: 12 top-level columns
        // plus three groups of 15 fields prefixed day, week and month (12 + 3 × 15 = 57). The
        // three groups use identical suffixes and types. Only primaryKey is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DashboardResponse` (`primaryKey` INTEGER NOT NULL, `isp` TEXT, `hasBeenOptimized` INTEGER, `enable` INTEGER, `uuid` TEXT, `_version` TEXT, `stateChangedAt` INTEGER, `state` INTEGER, `download` REAL, `upload` REAL, `timestamp` INTEGER, `speedLevel` INTEGER, `daychart` TEXT, `dayhasData` INTEGER, `dayminIndexDownload` INTEGER, `daymaxIndexDownload` INTEGER, `dayminIndexUpload` INTEGER, `daymaxIndexUpload` INTEGER, `dayperiodChart_download` REAL, `dayperiodChart_upload` REAL, `dayperiodChart_downloadUnits` INTEGER, `dayperiodChart_uploadUnits` INTEGER, `daymostActive` TEXT, `daydownload` REAL, `dayupload` REAL, `daydownloadUnits` INTEGER, `dayuploadUnits` INTEGER, `weekchart` TEXT, `weekhasData` INTEGER, `weekminIndexDownload` INTEGER, `weekmaxIndexDownload` INTEGER, `weekminIndexUpload` INTEGER, `weekmaxIndexUpload` INTEGER, `weekperiodChart_download` REAL, `weekperiodChart_upload` REAL, `weekperiodChart_downloadUnits` INTEGER, `weekperiodChart_uploadUnits` INTEGER, `weekmostActive` TEXT, `weekdownload` REAL, `weekupload` REAL, `weekdownloadUnits` INTEGER, `weekuploadUnits` INTEGER, `monthchart` TEXT, `monthhasData` INTEGER, `monthminIndexDownload` INTEGER, `monthmaxIndexDownload` INTEGER, `monthminIndexUpload` INTEGER, `monthmaxIndexUpload` INTEGER, `monthperiodChart_download` REAL, `monthperiodChart_upload` REAL, `monthperiodChart_downloadUnits` INTEGER, `monthperiodChart_uploadUnits` INTEGER, `monthmostActive` TEXT, `monthdownload` REAL, `monthupload` REAL, `monthdownloadUnits` INTEGER, `monthuploadUnits` INTEGER, PRIMARY KEY(`primaryKey`))");
        // Subscription uses keyLocationid as its TEXT primary key and also requires term. The
        // other three columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Subscription` (`keyLocationid` TEXT NOT NULL, `status` INTEGER, `term` INTEGER NOT NULL, `effectiveAt` INTEGER, `expiresAt` INTEGER, PRIMARY KEY(`keyLocationid`))");
        // Node is keyed by a TEXT id. connectedDeviceCount is REAL NOT NULL here, while Location
        // has a nullable INTEGER column of the same name. channel is TEXT here but INTEGER in
        // UserDevice, so a type change in one table does not carry over to the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Node` (`id` TEXT NOT NULL, `mac` TEXT, `ip` TEXT, `wanIp` TEXT, `ethernet1Mac` TEXT, `nickname` TEXT, `defaultName` TEXT, `firmwareVersion` TEXT, `channel` TEXT, `model` TEXT, `platformVersion` TEXT, `connectionState` INTEGER, `connectionStateChangeAt` INTEGER, `channel2g` INTEGER, `channel5g` INTEGER, `backhaulType` INTEGER, `connectedDeviceCount` REAL NOT NULL, `leafToRoot` TEXT, `devices` TEXT, `alerts` TEXT, `claimedAt` INTEGER, `radioMac24` TEXT, `radioMac50` TEXT, `radioMac50L` TEXT, `radioMac50U` TEXT, `score` REAL, `status` INTEGER, PRIMARY KEY(`id`))");
        // ForceGraph has only an INTEGER key and two nullable TEXT columns, so a row's edge and
        // vertex data each sit in a single text field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ForceGraph` (`primaryKey` INTEGER NOT NULL, `edges` TEXT, `vertices` TEXT, PRIMARY KEY(`primaryKey`))");
        // Location ends with uuid, _version, stateChangedAt and state, the same four columns with
        // the same types that DashboardResponse carries. id is its only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` TEXT NOT NULL, `name` TEXT, `customerId` TEXT, `wifiNetworkProvisioned` INTEGER, `onboardingStatus` INTEGER, `nodeConnectedCount` INTEGER, `nodeClaimedCount` INTEGER, `gatewayConnectionState` INTEGER, `networkModeProvisioned` INTEGER, `networkModeRealized` INTEGER, `connectedDeviceCount` INTEGER, `onboardedAt` INTEGER, `monitorMode` INTEGER, `uuid` TEXT, `_version` TEXT, `stateChangedAt` INTEGER, `state` INTEGER, PRIMARY KEY(`id`))");
        // Person stores primaryDevice and assignedDevices as plain TEXT. No foreign keys are
        // declared, so the schema itself does not tie these values to UserDevice rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Person` (`id` TEXT NOT NULL, `nickname` TEXT, `imageId` TEXT, `primaryDevice` TEXT, `assignedDevices` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is created after the entity tables and before the insert below, which
        // needs it. Its id is the INTEGER PRIMARY KEY that INSERT OR REPLACE collides on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Because the id is fixed, INSERT OR REPLACE keeps at most one row. Running it again
        // overwrites the stored hash instead of adding a second row. The quoted string must equal
        // the hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5fd02c69b70cfd2376a60c3f74b09a0a\")");
      }

      // Used when Room rebuilds the file instead of migrating it. The seven entity tables are
      // removed, and createAllTables then recreates them empty, so every cached row is lost.
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a file that lacks some of these tables.
        // room_master_table is not dropped here; the INSERT OR REPLACE in createAllTables rewrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `UserDevice`");
        _db.execSQL("DROP TABLE IF EXISTS `DashboardResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `Subscription`");
        _db.execSQL("DROP TABLE IF EXISTS `Node`");
        _db.execSQL("DROP TABLE IF EXISTS `ForceGraph`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `Person`");
      }

      // Forwards the first-creation event to every callback registered on the database builder.
      // RoomOpenHelper calls this after createAllTables, so a callback can already write into the
      // tables.
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder had no callbacks, and this check avoids a
        // NullPointerException. Otherwise the size is read once and callbacks run in registration
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished. It publishes the connection
      // and prepares change tracking before any user callback sees the database.
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // From here on the base class's query and transaction helpers work on this opened
        // connection.
        mDatabase = _db;
        // Readies the invalidation tracker on this connection before the callbacks below run, so
        // the tracker is set up by the time a callback touches the tables.
        internalInitInvalidationTracker(_db);
        // Uses the same null-guarded, in-order loop as onCreate, but calls each callback's onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have been applied to an existing file. For each of the seven tables
      // it builds the expected shape, reads the real shape from the file, and throws on the first
      // difference. A migration that misses a column, a type, a NOT NULL flag or the key therefore
      // stops the database from opening.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Capacity 43 matches the 43 UserDevice columns added below. The map is keyed by column
        // name, so a repeated name would keep only its last entry.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsUserDevice = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(43);
        // Column takes the name, the declared type, the NOT NULL flag and the position in the
        // primary key. mac alone has position 1. Every other UserDevice column uses 0, meaning it
        // is not part of the key.
        _columnsUserDevice.put("mac", new android.arch.persistence.room.util.TableInfo.Column("mac", "TEXT", true, 1));
        _columnsUserDevice.put("hostName", new android.arch.persistence.room.util.TableInfo.Column("hostName", "TEXT", false, 0));
        _columnsUserDevice.put("icon", new android.arch.persistence.room.util.TableInfo.Column("icon", "TEXT", false, 0));
        _columnsUserDevice.put("ip", new android.arch.persistence.room.util.TableInfo.Column("ip", "TEXT", false, 0));
        _columnsUserDevice.put("nickname", new android.arch.persistence.room.util.TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUserDevice.put("connectionStateChangeAt", new android.arch.persistence.room.util.TableInfo.Column("connectionStateChangeAt", "INTEGER", false, 0));
        // channel is the only non-key UserDevice column with the NOT NULL flag set, matching
        // channel INTEGER NOT NULL in createAllTables.
        _columnsUserDevice.put("channel", new android.arch.persistence.room.util.TableInfo.Column("channel", "INTEGER", true, 0));
        _columnsUserDevice.put("freqBand", new android.arch.persistence.room.util.TableInfo.Column("freqBand", "TEXT", false, 0));
        _columnsUserDevice.put("device_name", new android.arch.persistence.room.util.TableInfo.Column("device_name", "TEXT", false, 0));
        _columnsUserDevice.put("connectionState", new android.arch.persistence.room.util.TableInfo.Column("connectionState", "INTEGER", false, 0));
        _columnsUserDevice.put("leafToRoot", new android.arch.persistence.room.util.TableInfo.Column("leafToRoot", "TEXT", false, 0));
        _columnsUserDevice.put("alerts", new android.arch.persistence.room.util.TableInfo.Column("alerts", "TEXT", false, 0));
        _columnsUserDevice.put("accessZoneType", new android.arch.persistence.room.util.TableInfo.Column("accessZoneType", "INTEGER", false, 0));
        _columnsUserDevice.put("keyId", new android.arch.persistence.room.util.TableInfo.Column("keyId", "INTEGER", false, 0));
        _columnsUserDevice.put("medium", new android.arch.persistence.room.util.TableInfo.Column("medium", "INTEGER", false, 0));
        _columnsUserDevice.put("personId", new android.arch.persistence.room.util.TableInfo.Column("personId", "TEXT", false, 0));
        // REAL here must match the declared type read back from the file. A migration that
        // recreated score as INTEGER would fail the comparison below.
        _columnsUserDevice.put("score", new android.arch.persistence.room.util.TableInfo.Column("score", "REAL", false, 0));
        _columnsUserDevice.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "INTEGER", false, 0));
        _columnsUserDevice.put("daily_download", new android.arch.persistence.room.util.TableInfo.Column("daily_download", "REAL", false, 0));
        _columnsUserDevice.put("daily_downloadUnits", new android.arch.persistence.room.util.TableInfo.Column("daily_downloadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("daily_upload", new android.arch.persistence.room.util.TableInfo.Column("daily_upload", "REAL", false, 0));
        _columnsUserDevice.put("daily_uploadUnits", new android.arch.persistence.room.util.TableInfo.Column("daily_uploadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("weekly_download", new android.arch.persistence.room.util.TableInfo.Column("weekly_download", "REAL", false, 0));
        _columnsUserDevice.put("weekly_downloadUnits", new android.arch.persistence.room.util.TableInfo.Column("weekly_downloadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("weekly_upload", new android.arch.persistence.room.util.TableInfo.Column("weekly_upload", "REAL", false, 0));
        _columnsUserDevice.put("weekly_uploadUnits", new android.arch.persistence.room.util.TableInfo.Column("weekly_uploadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("monthly_download", new android.arch.persistence.room.util.TableInfo.Column("monthly_download", "REAL", false, 0));
        _columnsUserDevice.put("monthly_downloadUnits", new android.arch.persistence.room.util.TableInfo.Column("monthly_downloadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("monthly_upload", new android.arch.persistence.room.util.TableInfo.Column("monthly_upload", "REAL", false, 0));
        _columnsUserDevice.put("monthly_uploadUnits", new android.arch.persistence.room.util.TableInfo.Column("monthly_uploadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("timeTemplates", new android.arch.persistence.room.util.TableInfo.Column("timeTemplates", "TEXT", false, 0));
        _columnsUserDevice.put("frozen", new android.arch.persistence.room.util.TableInfo.Column("frozen", "INTEGER", false, 0));
        _columnsUserDevice.put("templateType_id", new android.arch.persistence.room.util.TableInfo.Column("templateType_id", "INTEGER", false, 0));
        _columnsUserDevice.put("enable", new android.arch.persistence.room.util.TableInfo.Column("enable", "INTEGER", false, 0));
        _columnsUserDevice.put("schedules", new android.arch.persistence.room.util.TableInfo.Column("schedules", "TEXT", false, 0));
        _columnsUserDevice.put("deleteAllExceptSuspend", new android.arch.persistence.room.util.TableInfo.Column("deleteAllExceptSuspend", "INTEGER", false, 0));
        _columnsUserDevice.put("templateType_name", new android.arch.persistence.room.util.TableInfo.Column("templateType_name", "TEXT", false, 0));
        _columnsUserDevice.put("access_zone_id", new android.arch.persistence.room.util.TableInfo.Column("access_zone_id", "INTEGER", false, 0));
        _columnsUserDevice.put("type", new android.arch.persistence.room.util.TableInfo.Column("type", "INTEGER", false, 0));
        _columnsUserDevice.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", false, 0));
        _columnsUserDevice.put("keys", new android.arch.persistence.room.util.TableInfo.Column("keys", "TEXT", false, 0));
        _columnsUserDevice.put("accessibleDevicesDecorated", new android.arch.persistence.room.util.TableInfo.Column("accessibleDevicesDecorated", "TEXT", false, 0));
        _columnsUserDevice.put("accessibleDevices", new android.arch.persistence.room.util.TableInfo.Column("accessibleDevices", "TEXT", false, 0));
        // Empty sets state that UserDevice declares no foreign keys and no indices.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysUserDevice = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesUserDevice = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoUserDevice = new android.arch.persistence.room.util.TableInfo("UserDevice", _columnsUserDevice, _foreignKeysUserDevice, _indicesUserDevice);
        // TableInfo.read queries the open file for the table's actual columns and keys, so the
        // result reflects what the migrations really produced.
        final android.arch.persistence.room.util.TableInfo _existingUserDevice = android.arch.persistence.room.util.TableInfo.read(_db, "UserDevice");
        // equals compares the expected and actual descriptions. On a mismatch the exception text
        // prints both in full, so the differing column shows up in the stack trace.
        if (! _infoUserDevice.equals(_existingUserDevice)) {
          throw new IllegalStateException("Migration didn't properly handle UserDevice(com.zenlafen.onBoarding.network.response.UserDevice).\n"
                  + " Expected:\n" + _infoUserDevice + "\n"
                  + " Found:\n" + _existingUserDevice);
        }
        // There are 57 slots for the 57 DashboardResponse columns. Only primaryKey has the NOT
        // NULL flag and key position 1.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsDashboardResponse = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(57);
        _columnsDashboardResponse.put("primaryKey", new android.arch.persistence.room.util.TableInfo.Column("primaryKey", "INTEGER", true, 1));
        _columnsDashboardResponse.put("isp", new android.arch.persistence.room.util.TableInfo.Column("isp", "TEXT", false, 0));
        _columnsDashboardResponse.put("hasBeenOptimized", new android.arch.persistence.room.util.TableInfo.Column("hasBeenOptimized", "INTEGER", false, 0));
        _columnsDashboardResponse.put("enable", new android.arch.persistence.room.util.TableInfo.Column("enable", "INTEGER", false, 0));
        _columnsDashboardResponse.put("uuid", new android.arch.persistence.room.util.TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsDashboardResponse.put("_version", new android.arch.persistence.room.util.TableInfo.Column("_version", "TEXT", false, 0));
        _columnsDashboardResponse.put("stateChangedAt", new android.arch.persistence.room.util.TableInfo.Column("stateChangedAt", "INTEGER", false, 0));
        _columnsDashboardResponse.put("state", new android.arch.persistence.room.util.TableInfo.Column("state", "INTEGER", false, 0));
        _columnsDashboardResponse.put("download", new android.arch.persistence.room.util.TableInfo.Column("download", "REAL", false, 0));
        _columnsDashboardResponse.put("upload", new android.arch.persistence.room.util.TableInfo.Column("upload", "REAL", false, 0));
        _columnsDashboardResponse.put("timestamp", new android.arch.persistence.room.util.TableInfo.Column("timestamp", "INTEGER", false, 0));
        _columnsDashboardResponse.put("speedLevel", new android.arch.persistence.room.util.TableInfo.Column("speedLevel", "INTEGER", false, 0));
        // Each chart column is nullable TEXT. The week and month groups below repeat this group's
        // flags and types exactly.
        _columnsDashboardResponse.put("daychart", new android.arch.persistence.room.util.TableInfo.Column("daychart", "TEXT", false, 0));
        _columnsDashboardResponse.put("dayhasData", new android.arch.persistence.room.util.TableInfo.Column("dayhasData", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayminIndexDownload", new android.arch.persistence.room.util.TableInfo.Column("dayminIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daymaxIndexDownload", new android.arch.persistence.room.util.TableInfo.Column("daymaxIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayminIndexUpload", new android.arch.persistence.room.util.TableInfo.Column("dayminIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daymaxIndexUpload", new android.arch.persistence.room.util.TableInfo.Column("daymaxIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_download", new android.arch.persistence.room.util.TableInfo.Column("dayperiodChart_download", "REAL", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_upload", new android.arch.persistence.room.util.TableInfo.Column("dayperiodChart_upload", "REAL", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_downloadUnits", new android.arch.persistence.room.util.TableInfo.Column("dayperiodChart_downloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_uploadUnits", new android.arch.persistence.room.util.TableInfo.Column("dayperiodChart_uploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daymostActive", new android.arch.persistence.room.util.TableInfo.Column("daymostActive", "TEXT", false, 0));
        _columnsDashboardResponse.put("daydownload", new android.arch.persistence.room.util.TableInfo.Column("daydownload", "REAL", false, 0));
        _columnsDashboardResponse.put("dayupload", new android.arch.persistence.room.util.TableInfo.Column("dayupload", "REAL", false, 0));
        _columnsDashboardResponse.put("daydownloadUnits", new android.arch.persistence.room.util.TableInfo.Column("daydownloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayuploadUnits", new android.arch.persistence.room.util.TableInfo.Column("dayuploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekchart", new android.arch.persistence.room.util.TableInfo.Column("weekchart", "TEXT", false, 0));
        _columnsDashboardResponse.put("weekhasData", new android.arch.persistence.room.util.TableInfo.Column("weekhasData", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekminIndexDownload", new android.arch.persistence.room.util.TableInfo.Column("weekminIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekmaxIndexDownload", new android.arch.persistence.room.util.TableInfo.Column("weekmaxIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekminIndexUpload", new android.arch.persistence.room.util.TableInfo.Column("weekminIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekmaxIndexUpload", new android.arch.persistence.room.util.TableInfo.Column("weekmaxIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_download", new android.arch.persistence.room.util.TableInfo.Column("weekperiodChart_download", "REAL", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_upload", new android.arch.persistence.room.util.TableInfo.Column("weekperiodChart_upload", "REAL", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_downloadUnits", new android.arch.persistence.room.util.TableInfo.Column("weekperiodChart_downloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_uploadUnits", new android.arch.persistence.room.util.TableInfo.Column("weekperiodChart_uploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekmostActive", new android.arch.persistence.room.util.TableInfo.Column("weekmostActive", "TEXT", false, 0));
        _columnsDashboardResponse.put("weekdownload", new android.arch.persistence.room.util.TableInfo.Column("weekdownload", "REAL", false, 0));
        _columnsDashboardResponse.put("weekupload", new android.arch.persistence.room.util.TableInfo.Column("weekupload", "REAL", false, 0));
        _columnsDashboardResponse.put("weekdownloadUnits", new android.arch.persistence.room.util.TableInfo.Column("weekdownloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekuploadUnits", new android.arch.persistence.room.util.TableInfo.Column("weekuploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthchart", new android.arch.persistence.room.util.TableInfo.Column("monthchart", "TEXT", false, 0));
        _columnsDashboardResponse.put("monthhasData", new android.arch.persistence.room.util.TableInfo.Column("monthhasData", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthminIndexDownload", new android.arch.persistence.room.util.TableInfo.Column("monthminIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthmaxIndexDownload", new android.arch.persistence.room.util.TableInfo.Column("monthmaxIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthminIndexUpload", new android.arch.persistence.room.util.TableInfo.Column("monthminIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthmaxIndexUpload", new android.arch.persistence.room.util.TableInfo.Column("monthmaxIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_download", new android.arch.persistence.room.util.TableInfo.Column("monthperiodChart_download", "REAL", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_upload", new android.arch.persistence.room.util.TableInfo.Column("monthperiodChart_upload", "REAL", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_downloadUnits", new android.arch.persistence.room.util.TableInfo.Column("monthperiodChart_downloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_uploadUnits", new android.arch.persistence.room.util.TableInfo.Column("monthperiodChart_uploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthmostActive", new android.arch.persistence.room.util.TableInfo.Column("monthmostActive", "TEXT", false, 0));
        _columnsDashboardResponse.put("monthdownload", new android.arch.persistence.room.util.TableInfo.Column("monthdownload", "REAL", false, 0));
        _columnsDashboardResponse.put("monthupload", new android.arch.persistence.room.util.TableInfo.Column("monthupload", "REAL", false, 0));
        _columnsDashboardResponse.put("monthdownloadUnits", new android.arch.persistence.room.util.TableInfo.Column("monthdownloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthuploadUnits", new android.arch.persistence.room.util.TableInfo.Column("monthuploadUnits", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysDashboardResponse = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesDashboardResponse = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoDashboardResponse = new android.arch.persistence.room.util.TableInfo("DashboardResponse", _columnsDashboardResponse, _foreignKeysDashboardResponse, _indicesDashboardResponse);
        // The checks run in the same table order as createAllTables. Because each failed check
        // throws, the tables after a mismatch are not examined.
        final android.arch.persistence.room.util.TableInfo _existingDashboardResponse = android.arch.persistence.room.util.TableInfo.read(_db, "DashboardResponse");
        if (! _infoDashboardResponse.equals(_existingDashboardResponse)) {
          throw new IllegalStateException("Migration didn't properly handle DashboardResponse(com.zenlafen.onBoarding.network.response.DashboardResponse).\n"
                  + " Expected:\n" + _infoDashboardResponse + "\n"
                  + " Found:\n" + _existingDashboardResponse);
        }
        // Subscription has five columns with two NOT NULL flags: keyLocationid as the key, and
        // term as a required non-key column.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsSubscription = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsSubscription.put("keyLocationid", new android.arch.persistence.room.util.TableInfo.Column("keyLocationid", "TEXT", true, 1));
        _columnsSubscription.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "INTEGER", false, 0));
        // term is the only Subscription column besides the key whose expected NOT NULL flag is
        // true, mirroring term INTEGER NOT NULL in the CREATE statement.
        _columnsSubscription.put("term", new android.arch.persistence.room.util.TableInfo.Column("term", "INTEGER", true, 0));
        _columnsSubscription.put("effectiveAt", new android.arch.persistence.room.util.TableInfo.Column("effectiveAt", "INTEGER", false, 0));
        _columnsSubscription.put("expiresAt", new android.arch.persistence.room.util.TableInfo.Column("expiresAt", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysSubscription = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesSubscription = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoSubscription = new android.arch.persistence.room.util.TableInfo("Subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
        final android.arch.persistence.room.util.TableInfo _existingSubscription = android.arch.persistence.room.util.TableInfo.read(_db, "Subscription");
        if (! _infoSubscription.equals(_existingSubscription)) {
          throw new IllegalStateException("Migration didn't properly handle Subscription(com.zenlafen.onBoarding.network.model.Subscription).\n"
                  + " Expected:\n" + _infoSubscription + "\n"
                  + " Found:\n" + _existingSubscription);
        }
        // Node has 27 columns. id is the key, and connectedDeviceCount is the only other column
        // marked NOT NULL.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsNode = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(27);
        _columnsNode.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsNode.put("mac", new android.arch.persistence.room.util.TableInfo.Column("mac", "TEXT", false, 0));
        _columnsNode.put("ip", new android.arch.persistence.room.util.TableInfo.Column("ip", "TEXT", false, 0));
        _columnsNode.put("wanIp", new android.arch.persistence.room.util.TableInfo.Column("wanIp", "TEXT", false, 0));
        _columnsNode.put("ethernet1Mac", new android.arch.persistence.room.util.TableInfo.Column("ethernet1Mac", "TEXT", false, 0));
        _columnsNode.put("nickname", new android.arch.persistence.room.util.TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsNode.put("defaultName", new android.arch.persistence.room.util.TableInfo.Column("defaultName", "TEXT", false, 0));
        _columnsNode.put("firmwareVersion", new android.arch.persistence.room.util.TableInfo.Column("firmwareVersion", "TEXT", false, 0));
        // This expected type is TEXT, unlike the INTEGER channel of UserDevice. Each table is
        // compared only against its own expectations.
        _columnsNode.put("channel", new android.arch.persistence.room.util.TableInfo.Column("channel", "TEXT", false, 0));
        _columnsNode.put("model", new android.arch.persistence.room.util.TableInfo.Column("model", "TEXT", false, 0));
        _columnsNode.put("platformVersion", new android.arch.persistence.room.util.TableInfo.Column("platformVersion", "TEXT", false, 0));
        _columnsNode.put("connectionState", new android.arch.persistence.room.util.TableInfo.Column("connectionState", "INTEGER", false, 0));
        _columnsNode.put("connectionStateChangeAt", new android.arch.persistence.room.util.TableInfo.Column("connectionStateChangeAt", "INTEGER", false, 0));
        _columnsNode.put("channel2g", new android.arch.persistence.room.util.TableInfo.Column("channel2g", "INTEGER", false, 0));
        _columnsNode.put("channel5g", new android.arch.persistence.room.util.TableInfo.Column("channel5g", "INTEGER", false, 0));
        _columnsNode.put("backhaulType", new android.arch.persistence.room.util.TableInfo.Column("backhaulType", "INTEGER", false, 0));
        // A REAL NOT NULL column: a migration that added it without NOT NULL, or as INTEGER, would
        // fail the Node check.
        _columnsNode.put("connectedDeviceCount", new android.arch.persistence.room.util.TableInfo.Column("connectedDeviceCount", "REAL", true, 0));
        _columnsNode.put("leafToRoot", new android.arch.persistence.room.util.TableInfo.Column("leafToRoot", "TEXT", false, 0));
        _columnsNode.put("devices", new android.arch.persistence.room.util.TableInfo.Column("devices", "TEXT", false, 0));
        _columnsNode.put("alerts", new android.arch.persistence.room.util.TableInfo.Column("alerts", "TEXT", false, 0));
        _columnsNode.put("claimedAt", new android.arch.persistence.room.util.TableInfo.Column("claimedAt", "INTEGER", false, 0));
        _columnsNode.put("radioMac24", new android.arch.persistence.room.util.TableInfo.Column("radioMac24", "TEXT", false, 0));
        _columnsNode.put("radioMac50", new android.arch.persistence.room.util.TableInfo.Column("radioMac50", "TEXT", false, 0));
        _columnsNode.put("radioMac50L", new android.arch.persistence.room.util.TableInfo.Column("radioMac50L", "TEXT", false, 0));
        _columnsNode.put("radioMac50U", new android.arch.persistence.room.util.TableInfo.Column("radioMac50U", "TEXT", false, 0));
        _columnsNode.put("score", new android.arch.persistence.room.util.TableInfo.Column("score", "REAL", false, 0));
        _columnsNode.put("status", new android.arch.persistence.room.util.TableInfo.Column("status", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysNode = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesNode = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoNode = new android.arch.persistence.room.util.TableInfo("Node", _columnsNode, _foreignKeysNode, _indicesNode);
        final android.arch.persistence.room.util.TableInfo _existingNode = android.arch.persistence.room.util.TableInfo.read(_db, "Node");
        // The column maps must be equal, not merely overlap. A Node table with a leftover column
        // from an older schema is also a mismatch.
        if (! _infoNode.equals(_existingNode)) {
          throw new IllegalStateException("Migration didn't properly handle Node(com.zenlafen.plume.model.Node).\n"
                  + " Expected:\n" + _infoNode + "\n"
                  + " Found:\n" + _existingNode);
        }
        // ForceGraph has three columns: primaryKey as the INTEGER key and two nullable TEXT
        // columns.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsForceGraph = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsForceGraph.put("primaryKey", new android.arch.persistence.room.util.TableInfo.Column("primaryKey", "INTEGER", true, 1));
        _columnsForceGraph.put("edges", new android.arch.persistence.room.util.TableInfo.Column("edges", "TEXT", false, 0));
        _columnsForceGraph.put("vertices", new android.arch.persistence.room.util.TableInfo.Column("vertices", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysForceGraph = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesForceGraph = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoForceGraph = new android.arch.persistence.room.util.TableInfo("ForceGraph", _columnsForceGraph, _foreignKeysForceGraph, _indicesForceGraph);
        final android.arch.persistence.room.util.TableInfo _existingForceGraph = android.arch.persistence.room.util.TableInfo.read(_db, "ForceGraph");
        if (! _infoForceGraph.equals(_existingForceGraph)) {
          throw new IllegalStateException("Migration didn't properly handle ForceGraph(com.zenlafen.onBoarding.network.model.ForceGraph).\n"
                  + " Expected:\n" + _infoForceGraph + "\n"
                  + " Found:\n" + _existingForceGraph);
        }
        // Location has 17 columns, and only id is marked NOT NULL. Its connectedDeviceCount is
        // expected as nullable INTEGER.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsLocation = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(17);
        _columnsLocation.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsLocation.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", false, 0));
        _columnsLocation.put("customerId", new android.arch.persistence.room.util.TableInfo.Column("customerId", "TEXT", false, 0));
        _columnsLocation.put("wifiNetworkProvisioned", new android.arch.persistence.room.util.TableInfo.Column("wifiNetworkProvisioned", "INTEGER", false, 0));
        _columnsLocation.put("onboardingStatus", new android.arch.persistence.room.util.TableInfo.Column("onboardingStatus", "INTEGER", false, 0));
        _columnsLocation.put("nodeConnectedCount", new android.arch.persistence.room.util.TableInfo.Column("nodeConnectedCount", "INTEGER", false, 0));
        _columnsLocation.put("nodeClaimedCount", new android.arch.persistence.room.util.TableInfo.Column("nodeClaimedCount", "INTEGER", false, 0));
        _columnsLocation.put("gatewayConnectionState", new android.arch.persistence.room.util.TableInfo.Column("gatewayConnectionState", "INTEGER", false, 0));
        _columnsLocation.put("networkModeProvisioned", new android.arch.persistence.room.util.TableInfo.Column("networkModeProvisioned", "INTEGER", false, 0));
        _columnsLocation.put("networkModeRealized", new android.arch.persistence.room.util.TableInfo.Column("networkModeRealized", "INTEGER", false, 0));
        _columnsLocation.put("connectedDeviceCount", new android.arch.persistence.room.util.TableInfo.Column("connectedDeviceCount", "INTEGER", false, 0));
        _columnsLocation.put("onboardedAt", new android.arch.persistence.room.util.TableInfo.Column("onboardedAt", "INTEGER", false, 0));
        _columnsLocation.put("monitorMode", new android.arch.persistence.room.util.TableInfo.Column("monitorMode", "INTEGER", false, 0));
        _columnsLocation.put("uuid", new android.arch.persistence.room.util.TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsLocation.put("_version", new android.arch.persistence.room.util.TableInfo.Column("_version", "TEXT", false, 0));
        _columnsLocation.put("stateChangedAt", new android.arch.persistence.room.util.TableInfo.Column("stateChangedAt", "INTEGER", false, 0));
        _columnsLocation.put("state", new android.arch.persistence.room.util.TableInfo.Column("state", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesLocation = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoLocation = new android.arch.persistence.room.util.TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final android.arch.persistence.room.util.TableInfo _existingLocation = android.arch.persistence.room.util.TableInfo.read(_db, "Location");
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle Location(com.zenlafen.plume.model.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Person has five columns, with id as the only NOT NULL key. This is the last of the seven
        // checks.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsPerson = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsPerson.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsPerson.put("nickname", new android.arch.persistence.room.util.TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsPerson.put("imageId", new android.arch.persistence.room.util.TableInfo.Column("imageId", "TEXT", false, 0));
        _columnsPerson.put("primaryDevice", new android.arch.persistence.room.util.TableInfo.Column("primaryDevice", "TEXT", false, 0));
        _columnsPerson.put("assignedDevices", new android.arch.persistence.room.util.TableInfo.Column("assignedDevices", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysPerson = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesPerson = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoPerson = new android.arch.persistence.room.util.TableInfo("Person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
        final android.arch.persistence.room.util.TableInfo _existingPerson = android.arch.persistence.room.util.TableInfo.read(_db, "Person");
        // If this check passes, every table matched and validateMigration returns normally, so
        // opening continues to onOpen.
        if (! _infoPerson.equals(_existingPerson)) {
          throw new IllegalStateException("Migration didn't properly handle Person(com.zenlafen.onBoarding.network.model.Person).\n"
                  + " Expected:\n" + _infoPerson + "\n"
                  + " Found:\n" + _existingPerson);
        }
      }
    }, "5fd02c69b70cfd2376a60c3f74b09a0a");
    // Packs the context, the file name and the RoomOpenHelper callback into the configuration the
    // helper factory expects. Create, upgrade and open events reach the delegate above through
    // that callback.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the concrete SQLite implementation is
    // chosen there. The file is opened only when the helper is first asked for a database.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches writes to the tables named here. A table left off this list would not
   * notify observers when its rows change.
   */
  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // The seven names match the tables created in createAllTables and dropped in dropAllTables.
    return new android.arch.persistence.room.InvalidationTracker(this, "UserDevice","DashboardResponse","Subscription","Node","ForceGraph","Location","Person");
  }

  /**
   * Double-checked lazy getter. The unsynchronized read serves the common case after the first
   * call. The re-check inside the lock stops two threads that both saw null from building two
   * DAOs. For example, threads A and B both read null; A takes the lock and builds the DAO; B then
   * takes the lock, finds the field set and returns the same instance.
   */
  @Override
  public UserDeviceDao userDeviceDao() {
    if (_userDeviceDao != null) {
      return _userDeviceDao;
    } else {
      synchronized(this) {
        if(_userDeviceDao == null) {
          // The DAO is built with this database instance, so it belongs to this database and is
          // never shared with another one.
          _userDeviceDao = new UserDeviceDao_Impl(this);
        }
        // The return happens while the lock is still held and reads the field after any
        // assignment, so every caller gets the single stored instance.
        return _userDeviceDao;
      }
    }
  }

  /**
   * Same double-checked pattern as userDeviceDao, locked on the same monitor (this). Building any
   * one DAO briefly blocks threads building another.
   */
  @Override
  public DashboardDao dashboardDao() {
    if (_dashboardDao != null) {
      return _dashboardDao;
    } else {
      synchronized(this) {
        if(_dashboardDao == null) {
          _dashboardDao = new DashboardDao_Impl(this);
        }
        return _dashboardDao;
      }
    }
  }

  /**
   * Creates one SubscriptionDao_Impl per database instance on the first call, and returns the
   * cached one afterwards.
   */
  @Override
  public SubscriptionDao subscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }

  /**
   * Creates one NodeDao_Impl per database instance. Later calls skip the lock once the volatile
   * field is set.
   */
  @Override
  public NodeDao nodeDao() {
    if (_nodeDao != null) {
      return _nodeDao;
    } else {
      synchronized(this) {
        if(_nodeDao == null) {
          _nodeDao = new NodeDao_Impl(this);
        }
        return _nodeDao;
      }
    }
  }

  /**
   * Creates one ForceGraphDao_Impl per database instance, under the same locking rules as the
   * other getters.
   */
  @Override
  public ForceGraphDao forceGraphDao() {
    if (_forceGraphDao != null) {
      return _forceGraphDao;
    } else {
      synchronized(this) {
        if(_forceGraphDao == null) {
          _forceGraphDao = new ForceGraphDao_Impl(this);
        }
        return _forceGraphDao;
      }
    }
  }

  /**
   * Creates one LocationDao_Impl per database instance. A null field is the only state in which
   * the lock is taken.
   */
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  /**
   * Creates one PersonDao_Impl per database instance. After the first call every caller shares the
   * instance stored in _personDao.
   */
  @Override
  public PersonDao personDao() {
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        return _personDao;
      }
    }
  }
}
