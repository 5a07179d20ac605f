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
 * Database object that creates the seven tables, checks an existing file against the expected
 * schema, and hands out one lazily built DAO of each kind per instance. Table names appear in four
 * places: the CREATE statements, the DROP statements, validateMigration and
 * createInvalidationTracker. They must stay in step, or a table can be created but never checked
 * or dropped, or checked but never created.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * The DAO fields are volatile so that the unlocked first read in each getter never sees a
   * half-built DAO published by another thread. Without it, double-checked locking in the getters
   * is not sound.
   */
  private volatile UserDeviceDao _userDeviceDao;
  private volatile DashboardDao _dashboardDao;
  private volatile SubscriptionDao _subscriptionDao;
  private volatile NodeDao _nodeDao;
  private volatile ForceGraphDao _forceGraphDao;
  private volatile LocationDao _locationDao;
  private volatile PersonDao _personDao;

  @Override
  protected android.arch.b.a.c_2 createOpenHelper(android.arch.b.b.a_2 configuration) {
    // Every column written here must match, by name, type and NOT NULL, the map built in
    // validateMigration below. A database freshly built by createAllTables must pass that check,
    // so changing one side alone makes every open fail. The hash string handed to this constructor
    // must equal the one inserted into room_master_table in createAllTables.
    final android.arch.b.b.g _openCallback = new android.arch.b.b.g(configuration, new android.arch.b.b.g.a_2(13) {
      @Override
      public void createAllTables(android.arch.b.a.b_2 _db) {
        // IF NOT EXISTS lets this run against a file that already holds some of the tables without
        // failing. It also means an existing table with an older column set is left as it is, and
        // validateMigration is what catches that. Here `channel` is INTEGER NOT NULL, while the
        // Node table below stores a `channel` of type TEXT. Do not copy column definitions between
        // tables unchanged.
        _db.c("CREATE TABLE IF NOT EXISTS `UserDevice` (`mac` TEXT NOT NULL, `hostName` TEXT, `icon` TEXT, `ip` TEXT, `nickname` TEXT, `connectionStateChangeAt` INTEGER, `channel` INTEGER NOT NULL, `freqBand` TEXT, `device_name` TEXT, `connectionState` INTEGER, `leafToRoot` TEXT, `alerts` TEXT, `accessZoneType` INTEGER, `keyId` INTEGER, `medium` INTEGER, `personId` TEXT, `score` REAL, `status` INTEGER, `daily_download` REAL, `daily_downloadUnits` INTEGER, `daily_upload` REAL, `daily_uploadUnits` INTEGER, `weekly_download` REAL, `weekly_downloadUnits` INTEGER, `weekly_upload` REAL, `weekly_uploadUnits` INTEGER, `monthly_download` REAL, `monthly_downloadUnits` INTEGER, `monthly_upload` REAL, `monthly_uploadUnits` INTEGER, `timeTemplates` TEXT, `frozen` INTEGER, `templateType_id` INTEGER, `enable` INTEGER, `schedules` TEXT, `deleteAllExceptSuspend` INTEGER, `templateType_name` TEXT, `access_zone_id` INTEGER, `type` INTEGER, `description` TEXT, `keys` TEXT, `accessibleDevicesDecorated` TEXT, `accessibleDevices` TEXT, PRIMARY KEY(`mac`))");
        // A single wide table holds the day, week and month blocks, marked by prefixes. Each block
        // has the same 15 columns, so adding a field to one period means adding three columns here
        // and three entries in validateMigration.
        _db.c("CREATE TABLE IF NOT EXISTS `DashboardResponse` (`primaryKey` INTEGER NOT NULL, `isp` TEXT, `hasBeenOptimized` INTEGER, `enable` INTEGER, `uuid` TEXT, `_version` TEXT, `stateChangedAt` INTEGER, `state` INTEGER, `download` REAL, `upload` REAL, `timestamp` INTEGER, `speedLevel` INTEGER, `daychart` TEXT, `dayhasData` INTEGER, `dayminIndexDownload` INTEGER, `daymaxIndexDownload` INTEGER, `dayminIndexUpload` INTEGER, `daymaxIndexUpload` INTEGER, `dayperiodChart_download` REAL, `dayperiodChart_upload` REAL, `dayperiodChart_downloadUnits` INTEGER, `dayperiodChart_uploadUnits` INTEGER, `daymostActive` TEXT, `daydownload` REAL, `dayupload` REAL, `daydownloadUnits` INTEGER, `dayuploadUnits` INTEGER, `weekchart` TEXT, `weekhasData` INTEGER, `weekminIndexDownload` INTEGER, `weekmaxIndexDownload` INTEGER, `weekminIndexUpload` INTEGER, `weekmaxIndexUpload` INTEGER, `weekperiodChart_download` REAL, `weekperiodChart_upload` REAL, `weekperiodChart_downloadUnits` INTEGER, `weekperiodChart_uploadUnits` INTEGER, `weekmostActive` TEXT, `weekdownload` REAL, `weekupload` REAL, `weekdownloadUnits` INTEGER, `weekuploadUnits` INTEGER, `monthchart` TEXT, `monthhasData` INTEGER, `monthminIndexDownload` INTEGER, `monthmaxIndexDownload` INTEGER, `monthminIndexUpload` INTEGER, `monthmaxIndexUpload` INTEGER, `monthperiodChart_download` REAL, `monthperiodChart_upload` REAL, `monthperiodChart_downloadUnits` INTEGER, `monthperiodChart_uploadUnits` INTEGER, `monthmostActive` TEXT, `monthdownload` REAL, `monthupload` REAL, `monthdownloadUnits` INTEGER, `monthuploadUnits` INTEGER, PRIMARY KEY(`primaryKey`))");
        _db.c("CREATE TABLE IF NOT EXISTS `Subscription` (`keyLocationid` TEXT NOT NULL, `status` INTEGER, `term` INTEGER NOT NULL, `effectiveAt` INTEGER, `expiresAt` INTEGER, PRIMARY KEY(`keyLocationid`))");
        // `connectedDeviceCount` is REAL NOT NULL here but INTEGER and nullable in Location. The
        // two tables are checked separately, so each keeps its own type.
        _db.c("CREATE TABLE IF NOT EXISTS `Node` (`id` TEXT NOT NULL, `mac` TEXT, `ip` TEXT, `wanIp` TEXT, `ethernet1Mac` TEXT, `nickname` TEXT, `defaultName` TEXT, `firmwareVersion` TEXT, `channel` TEXT, `model` TEXT, `platformVersion` TEXT, `connectionState` INTEGER, `connectionStateChangeAt` INTEGER, `channel2g` INTEGER, `channel5g` INTEGER, `backhaulType` INTEGER, `connectedDeviceCount` REAL NOT NULL, `leafToRoot` TEXT, `devices` TEXT, `alerts` TEXT, `claimedAt` INTEGER, `radioMac24` TEXT, `radioMac50` TEXT, `radioMac50L` TEXT, `radioMac50U` TEXT, `score` REAL, `status` INTEGER, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `ForceGraph` (`primaryKey` INTEGER NOT NULL, `edges` TEXT, `vertices` TEXT, PRIMARY KEY(`primaryKey`))");
        _db.c("CREATE TABLE IF NOT EXISTS `Location` (`id` TEXT NOT NULL, `name` TEXT, `customerId` TEXT, `wifiNetworkProvisioned` INTEGER, `onboardingStatus` INTEGER, `nodeConnectedCount` INTEGER, `nodeClaimedCount` INTEGER, `gatewayConnectionState` INTEGER, `networkModeProvisioned` INTEGER, `networkModeRealized` INTEGER, `connectedDeviceCount` INTEGER, `onboardedAt` INTEGER, `monitorMode` INTEGER, `uuid` TEXT, `_version` TEXT, `stateChangedAt` INTEGER, `state` INTEGER, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `Person` (`id` TEXT NOT NULL, `nickname` TEXT, `imageId` TEXT, `primaryDevice` TEXT, `assignedDevices` TEXT, PRIMARY KEY(`id`))");
        // This bookkeeping table is created together with the entity tables. dropAllTables does
        // not remove it.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is a constant and the table's id is its INTEGER PRIMARY KEY, so INSERT OR
        // REPLACE overwrites one row instead of adding another each time this runs. The stored
        // hash has to stay identical to the string passed to the g constructor.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5fd02c69b70cfd2376a60c3f74b09a0a\")");
      }

      // Drops only the seven entity tables. IF EXISTS keeps this working on a file where some of
      // them were never created. The list must name every table that createAllTables creates, or a
      // stale table survives a rebuild.
      @Override
      public void dropAllTables(android.arch.b.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `UserDevice`");
        _db.c("DROP TABLE IF EXISTS `DashboardResponse`");
        _db.c("DROP TABLE IF EXISTS `Subscription`");
        _db.c("DROP TABLE IF EXISTS `Node`");
        _db.c("DROP TABLE IF EXISTS `ForceGraph`");
        _db.c("DROP TABLE IF EXISTS `Location`");
        _db.c("DROP TABLE IF EXISTS `Person`");
      }

      // Runs each registered callback's a with the database. The null check covers a database
      // built with no callbacks registered.
      @Override
      protected void onCreate(android.arch.b.a.b_2 _db) {
        if (mCallbacks != null) {
          // The size is read once before the loop, so the loop goes over the callbacks present
          // when it starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // mDatabase is assigned before the invalidation tracker is set up and before any callback
      // runs. Code reached from either of those therefore already sees this database in mDatabase.
      @Override
      public void onOpen(android.arch.b.a.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Builds the expected description of each table and compares it with the one read from _db.
      // It stops at the first table that differs and throws IllegalStateException showing both
      // versions. Tables are checked in the order UserDevice, DashboardResponse, Subscription,
      // Node, ForceGraph, Location, Person, so only the first mismatch is ever reported.
      @Override
      protected void validateMigration(android.arch.b.a.b_2 _db) {
        // The map capacity equals the column count, 43 entries for 43 columns. It is only a sizing
        // hint, so a new column still fits if this number is not updated.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsUserDevice = new HashMap<String, android.arch.b.b.b.a_2.a_3>(43);
        // Each entry mirrors one column of the CREATE TABLE above. The boolean is true exactly
        // where the SQL says NOT NULL, the primary key included, and the last argument is 1 only
        // for the PRIMARY KEY column and 0 elsewhere. For example, `channel` is NOT NULL but not
        // the key, so it reads true, 0.
        _columnsUserDevice.put("mac", new android.arch.b.b.b.a_2.a_3("mac", "TEXT", true, 1));
        _columnsUserDevice.put("hostName", new android.arch.b.b.b.a_2.a_3("hostName", "TEXT", false, 0));
        _columnsUserDevice.put("icon", new android.arch.b.b.b.a_2.a_3("icon", "TEXT", false, 0));
        _columnsUserDevice.put("ip", new android.arch.b.b.b.a_2.a_3("ip", "TEXT", false, 0));
        _columnsUserDevice.put("nickname", new android.arch.b.b.b.a_2.a_3("nickname", "TEXT", false, 0));
        _columnsUserDevice.put("connectionStateChangeAt", new android.arch.b.b.b.a_2.a_3("connectionStateChangeAt", "INTEGER", false, 0));
        _columnsUserDevice.put("channel", new android.arch.b.b.b.a_2.a_3("channel", "INTEGER", true, 0));
        _columnsUserDevice.put("freqBand", new android.arch.b.b.b.a_2.a_3("freqBand", "TEXT", false, 0));
        _columnsUserDevice.put("device_name", new android.arch.b.b.b.a_2.a_3("device_name", "TEXT", false, 0));
        _columnsUserDevice.put("connectionState", new android.arch.b.b.b.a_2.a_3("connectionState", "INTEGER", false, 0));
        _columnsUserDevice.put("leafToRoot", new android.arch.b.b.b.a_2.a_3("leafToRoot", "TEXT", false, 0));
        _columnsUserDevice.put("alerts", new android.arch.b.b.b.a_2.a_3("alerts", "TEXT", false, 0));
        _columnsUserDevice.put("accessZoneType", new android.arch.b.b.b.a_2.a_3("accessZoneType", "INTEGER", false, 0));
        _columnsUserDevice.put("keyId", new android.arch.b.b.b.a_2.a_3("keyId", "INTEGER", false, 0));
        _columnsUserDevice.put("medium", new android.arch.b.b.b.a_2.a_3("medium", "INTEGER", false, 0));
        _columnsUserDevice.put("personId", new android.arch.b.b.b.a_2.a_3("personId", "TEXT", false, 0));
        _columnsUserDevice.put("score", new android.arch.b.b.b.a_2.a_3("score", "REAL", false, 0));
        _columnsUserDevice.put("status", new android.arch.b.b.b.a_2.a_3("status", "INTEGER", false, 0));
        _columnsUserDevice.put("daily_download", new android.arch.b.b.b.a_2.a_3("daily_download", "REAL", false, 0));
        _columnsUserDevice.put("daily_downloadUnits", new android.arch.b.b.b.a_2.a_3("daily_downloadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("daily_upload", new android.arch.b.b.b.a_2.a_3("daily_upload", "REAL", false, 0));
        _columnsUserDevice.put("daily_uploadUnits", new android.arch.b.b.b.a_2.a_3("daily_uploadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("weekly_download", new android.arch.b.b.b.a_2.a_3("weekly_download", "REAL", false, 0));
        _columnsUserDevice.put("weekly_downloadUnits", new android.arch.b.b.b.a_2.a_3("weekly_downloadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("weekly_upload", new android.arch.b.b.b.a_2.a_3("weekly_upload", "REAL", false, 0));
        _columnsUserDevice.put("weekly_uploadUnits", new android.arch.b.b.b.a_2.a_3("weekly_uploadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("monthly_download", new android.arch.b.b.b.a_2.a_3("monthly_download", "REAL", false, 0));
        _columnsUserDevice.put("monthly_downloadUnits", new android.arch.b.b.b.a_2.a_3("monthly_downloadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("monthly_upload", new android.arch.b.b.b.a_2.a_3("monthly_upload", "REAL", false, 0));
        _columnsUserDevice.put("monthly_uploadUnits", new android.arch.b.b.b.a_2.a_3("monthly_uploadUnits", "INTEGER", false, 0));
        _columnsUserDevice.put("timeTemplates", new android.arch.b.b.b.a_2.a_3("timeTemplates", "TEXT", false, 0));
        _columnsUserDevice.put("frozen", new android.arch.b.b.b.a_2.a_3("frozen", "INTEGER", false, 0));
        _columnsUserDevice.put("templateType_id", new android.arch.b.b.b.a_2.a_3("templateType_id", "INTEGER", false, 0));
        _columnsUserDevice.put("enable", new android.arch.b.b.b.a_2.a_3("enable", "INTEGER", false, 0));
        _columnsUserDevice.put("schedules", new android.arch.b.b.b.a_2.a_3("schedules", "TEXT", false, 0));
        _columnsUserDevice.put("deleteAllExceptSuspend", new android.arch.b.b.b.a_2.a_3("deleteAllExceptSuspend", "INTEGER", false, 0));
        _columnsUserDevice.put("templateType_name", new android.arch.b.b.b.a_2.a_3("templateType_name", "TEXT", false, 0));
        _columnsUserDevice.put("access_zone_id", new android.arch.b.b.b.a_2.a_3("access_zone_id", "INTEGER", false, 0));
        _columnsUserDevice.put("type", new android.arch.b.b.b.a_2.a_3("type", "INTEGER", false, 0));
        _columnsUserDevice.put("description", new android.arch.b.b.b.a_2.a_3("description", "TEXT", false, 0));
        _columnsUserDevice.put("keys", new android.arch.b.b.b.a_2.a_3("keys", "TEXT", false, 0));
        _columnsUserDevice.put("accessibleDevicesDecorated", new android.arch.b.b.b.a_2.a_3("accessibleDevicesDecorated", "TEXT", false, 0));
        _columnsUserDevice.put("accessibleDevices", new android.arch.b.b.b.a_2.a_3("accessibleDevices", "TEXT", false, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices. Adding either to the SQL means listing it here too.
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysUserDevice = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesUserDevice = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoUserDevice = new android.arch.b.b.b.a_2("UserDevice", _columnsUserDevice, _foreignKeysUserDevice, _indicesUserDevice);
        // Reads the description of the table as it exists in _db, and the expected description is
        // compared against it.
        final android.arch.b.b.b.a_2 _existingUserDevice = android.arch.b.b.b.a_2.a(_db, "UserDevice");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails the open here, instead of surfacing later as a bad query.
        if (! _infoUserDevice.equals(_existingUserDevice)) {
          throw new IllegalStateException("Migration didn't properly handle UserDevice(com.zenlafen.onBoarding.network.response.UserDevice).\n"
                  + " Expected:\n" + _infoUserDevice + "\n"
                  + " Found:\n" + _existingUserDevice);
        }
        // 57 entries: 9 columns that are not per-period, plus 3 periods times 15 prefixed columns,
        // plus the period-independent `speedLevel`, `timestamp` and `primaryKey` already counted
        // among the first group. The puts below number 57 in total.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsDashboardResponse = new HashMap<String, android.arch.b.b.b.a_2.a_3>(57);
        _columnsDashboardResponse.put("primaryKey", new android.arch.b.b.b.a_2.a_3("primaryKey", "INTEGER", true, 1));
        _columnsDashboardResponse.put("isp", new android.arch.b.b.b.a_2.a_3("isp", "TEXT", false, 0));
        _columnsDashboardResponse.put("hasBeenOptimized", new android.arch.b.b.b.a_2.a_3("hasBeenOptimized", "INTEGER", false, 0));
        _columnsDashboardResponse.put("enable", new android.arch.b.b.b.a_2.a_3("enable", "INTEGER", false, 0));
        _columnsDashboardResponse.put("uuid", new android.arch.b.b.b.a_2.a_3("uuid", "TEXT", false, 0));
        _columnsDashboardResponse.put("_version", new android.arch.b.b.b.a_2.a_3("_version", "TEXT", false, 0));
        _columnsDashboardResponse.put("stateChangedAt", new android.arch.b.b.b.a_2.a_3("stateChangedAt", "INTEGER", false, 0));
        _columnsDashboardResponse.put("state", new android.arch.b.b.b.a_2.a_3("state", "INTEGER", false, 0));
        _columnsDashboardResponse.put("download", new android.arch.b.b.b.a_2.a_3("download", "REAL", false, 0));
        _columnsDashboardResponse.put("upload", new android.arch.b.b.b.a_2.a_3("upload", "REAL", false, 0));
        _columnsDashboardResponse.put("timestamp", new android.arch.b.b.b.a_2.a_3("timestamp", "INTEGER", false, 0));
        _columnsDashboardResponse.put("speedLevel", new android.arch.b.b.b.a_2.a_3("speedLevel", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daychart", new android.arch.b.b.b.a_2.a_3("daychart", "TEXT", false, 0));
        _columnsDashboardResponse.put("dayhasData", new android.arch.b.b.b.a_2.a_3("dayhasData", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayminIndexDownload", new android.arch.b.b.b.a_2.a_3("dayminIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daymaxIndexDownload", new android.arch.b.b.b.a_2.a_3("daymaxIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayminIndexUpload", new android.arch.b.b.b.a_2.a_3("dayminIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daymaxIndexUpload", new android.arch.b.b.b.a_2.a_3("daymaxIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_download", new android.arch.b.b.b.a_2.a_3("dayperiodChart_download", "REAL", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_upload", new android.arch.b.b.b.a_2.a_3("dayperiodChart_upload", "REAL", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_downloadUnits", new android.arch.b.b.b.a_2.a_3("dayperiodChart_downloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayperiodChart_uploadUnits", new android.arch.b.b.b.a_2.a_3("dayperiodChart_uploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("daymostActive", new android.arch.b.b.b.a_2.a_3("daymostActive", "TEXT", false, 0));
        _columnsDashboardResponse.put("daydownload", new android.arch.b.b.b.a_2.a_3("daydownload", "REAL", false, 0));
        _columnsDashboardResponse.put("dayupload", new android.arch.b.b.b.a_2.a_3("dayupload", "REAL", false, 0));
        _columnsDashboardResponse.put("daydownloadUnits", new android.arch.b.b.b.a_2.a_3("daydownloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("dayuploadUnits", new android.arch.b.b.b.a_2.a_3("dayuploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekchart", new android.arch.b.b.b.a_2.a_3("weekchart", "TEXT", false, 0));
        _columnsDashboardResponse.put("weekhasData", new android.arch.b.b.b.a_2.a_3("weekhasData", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekminIndexDownload", new android.arch.b.b.b.a_2.a_3("weekminIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekmaxIndexDownload", new android.arch.b.b.b.a_2.a_3("weekmaxIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekminIndexUpload", new android.arch.b.b.b.a_2.a_3("weekminIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekmaxIndexUpload", new android.arch.b.b.b.a_2.a_3("weekmaxIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_download", new android.arch.b.b.b.a_2.a_3("weekperiodChart_download", "REAL", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_upload", new android.arch.b.b.b.a_2.a_3("weekperiodChart_upload", "REAL", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_downloadUnits", new android.arch.b.b.b.a_2.a_3("weekperiodChart_downloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekperiodChart_uploadUnits", new android.arch.b.b.b.a_2.a_3("weekperiodChart_uploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekmostActive", new android.arch.b.b.b.a_2.a_3("weekmostActive", "TEXT", false, 0));
        _columnsDashboardResponse.put("weekdownload", new android.arch.b.b.b.a_2.a_3("weekdownload", "REAL", false, 0));
        _columnsDashboardResponse.put("weekupload", new android.arch.b.b.b.a_2.a_3("weekupload", "REAL", false, 0));
        _columnsDashboardResponse.put("weekdownloadUnits", new android.arch.b.b.b.a_2.a_3("weekdownloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("weekuploadUnits", new android.arch.b.b.b.a_2.a_3("weekuploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthchart", new android.arch.b.b.b.a_2.a_3("monthchart", "TEXT", false, 0));
        _columnsDashboardResponse.put("monthhasData", new android.arch.b.b.b.a_2.a_3("monthhasData", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthminIndexDownload", new android.arch.b.b.b.a_2.a_3("monthminIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthmaxIndexDownload", new android.arch.b.b.b.a_2.a_3("monthmaxIndexDownload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthminIndexUpload", new android.arch.b.b.b.a_2.a_3("monthminIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthmaxIndexUpload", new android.arch.b.b.b.a_2.a_3("monthmaxIndexUpload", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_download", new android.arch.b.b.b.a_2.a_3("monthperiodChart_download", "REAL", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_upload", new android.arch.b.b.b.a_2.a_3("monthperiodChart_upload", "REAL", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_downloadUnits", new android.arch.b.b.b.a_2.a_3("monthperiodChart_downloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthperiodChart_uploadUnits", new android.arch.b.b.b.a_2.a_3("monthperiodChart_uploadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthmostActive", new android.arch.b.b.b.a_2.a_3("monthmostActive", "TEXT", false, 0));
        _columnsDashboardResponse.put("monthdownload", new android.arch.b.b.b.a_2.a_3("monthdownload", "REAL", false, 0));
        _columnsDashboardResponse.put("monthupload", new android.arch.b.b.b.a_2.a_3("monthupload", "REAL", false, 0));
        _columnsDashboardResponse.put("monthdownloadUnits", new android.arch.b.b.b.a_2.a_3("monthdownloadUnits", "INTEGER", false, 0));
        _columnsDashboardResponse.put("monthuploadUnits", new android.arch.b.b.b.a_2.a_3("monthuploadUnits", "INTEGER", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysDashboardResponse = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesDashboardResponse = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoDashboardResponse = new android.arch.b.b.b.a_2("DashboardResponse", _columnsDashboardResponse, _foreignKeysDashboardResponse, _indicesDashboardResponse);
        final android.arch.b.b.b.a_2 _existingDashboardResponse = android.arch.b.b.b.a_2.a(_db, "DashboardResponse");
        if (! _infoDashboardResponse.equals(_existingDashboardResponse)) {
          throw new IllegalStateException("Migration didn't properly handle DashboardResponse(com.zenlafen.onBoarding.network.response.DashboardResponse).\n"
                  + " Expected:\n" + _infoDashboardResponse + "\n"
                  + " Found:\n" + _existingDashboardResponse);
        }
        // `term` is the only NOT NULL column apart from the key, matching `term` INTEGER NOT NULL
        // in the CREATE statement.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsSubscription = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsSubscription.put("keyLocationid", new android.arch.b.b.b.a_2.a_3("keyLocationid", "TEXT", true, 1));
        _columnsSubscription.put("status", new android.arch.b.b.b.a_2.a_3("status", "INTEGER", false, 0));
        _columnsSubscription.put("term", new android.arch.b.b.b.a_2.a_3("term", "INTEGER", true, 0));
        _columnsSubscription.put("effectiveAt", new android.arch.b.b.b.a_2.a_3("effectiveAt", "INTEGER", false, 0));
        _columnsSubscription.put("expiresAt", new android.arch.b.b.b.a_2.a_3("expiresAt", "INTEGER", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysSubscription = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesSubscription = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoSubscription = new android.arch.b.b.b.a_2("Subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
        final android.arch.b.b.b.a_2 _existingSubscription = android.arch.b.b.b.a_2.a(_db, "Subscription");
        if (! _infoSubscription.equals(_existingSubscription)) {
          throw new IllegalStateException("Migration didn't properly handle Subscription(com.zenlafen.onBoarding.network.model.Subscription).\n"
                  + " Expected:\n" + _infoSubscription + "\n"
                  + " Found:\n" + _existingSubscription);
        }
        // 27 columns. `connectedDeviceCount` is marked true, 0 because it is NOT NULL in the SQL
        // without being the key.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsNode = new HashMap<String, android.arch.b.b.b.a_2.a_3>(27);
        _columnsNode.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsNode.put("mac", new android.arch.b.b.b.a_2.a_3("mac", "TEXT", false, 0));
        _columnsNode.put("ip", new android.arch.b.b.b.a_2.a_3("ip", "TEXT", false, 0));
        _columnsNode.put("wanIp", new android.arch.b.b.b.a_2.a_3("wanIp", "TEXT", false, 0));
        _columnsNode.put("ethernet1Mac", new android.arch.b.b.b.a_2.a_3("ethernet1Mac", "TEXT", false, 0));
        _columnsNode.put("nickname", new android.arch.b.b.b.a_2.a_3("nickname", "TEXT", false, 0));
        _columnsNode.put("defaultName", new android.arch.b.b.b.a_2.a_3("defaultName", "TEXT", false, 0));
        _columnsNode.put("firmwareVersion", new android.arch.b.b.b.a_2.a_3("firmwareVersion", "TEXT", false, 0));
        _columnsNode.put("channel", new android.arch.b.b.b.a_2.a_3("channel", "TEXT", false, 0));
        _columnsNode.put("model", new android.arch.b.b.b.a_2.a_3("model", "TEXT", false, 0));
        _columnsNode.put("platformVersion", new android.arch.b.b.b.a_2.a_3("platformVersion", "TEXT", false, 0));
        _columnsNode.put("connectionState", new android.arch.b.b.b.a_2.a_3("connectionState", "INTEGER", false, 0));
        _columnsNode.put("connectionStateChangeAt", new android.arch.b.b.b.a_2.a_3("connectionStateChangeAt", "INTEGER", false, 0));
        _columnsNode.put("channel2g", new android.arch.b.b.b.a_2.a_3("channel2g", "INTEGER", false, 0));
        _columnsNode.put("channel5g", new android.arch.b.b.b.a_2.a_3("channel5g", "INTEGER", false, 0));
        _columnsNode.put("backhaulType", new android.arch.b.b.b.a_2.a_3("backhaulType", "INTEGER", false, 0));
        _columnsNode.put("connectedDeviceCount", new android.arch.b.b.b.a_2.a_3("connectedDeviceCount", "REAL", true, 0));
        _columnsNode.put("leafToRoot", new android.arch.b.b.b.a_2.a_3("leafToRoot", "TEXT", false, 0));
        _columnsNode.put("devices", new android.arch.b.b.b.a_2.a_3("devices", "TEXT", false, 0));
        _columnsNode.put("alerts", new android.arch.b.b.b.a_2.a_3("alerts", "TEXT", false, 0));
        _columnsNode.put("claimedAt", new android.arch.b.b.b.a_2.a_3("claimedAt", "INTEGER", false, 0));
        _columnsNode.put("radioMac24", new android.arch.b.b.b.a_2.a_3("radioMac24", "TEXT", false, 0));
        _columnsNode.put("radioMac50", new android.arch.b.b.b.a_2.a_3("radioMac50", "TEXT", false, 0));
        _columnsNode.put("radioMac50L", new android.arch.b.b.b.a_2.a_3("radioMac50L", "TEXT", false, 0));
        _columnsNode.put("radioMac50U", new android.arch.b.b.b.a_2.a_3("radioMac50U", "TEXT", false, 0));
        _columnsNode.put("score", new android.arch.b.b.b.a_2.a_3("score", "REAL", false, 0));
        _columnsNode.put("status", new android.arch.b.b.b.a_2.a_3("status", "INTEGER", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysNode = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesNode = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoNode = new android.arch.b.b.b.a_2("Node", _columnsNode, _foreignKeysNode, _indicesNode);
        final android.arch.b.b.b.a_2 _existingNode = android.arch.b.b.b.a_2.a(_db, "Node");
        if (! _infoNode.equals(_existingNode)) {
          throw new IllegalStateException("Migration didn't properly handle Node(com.zenlafen.plume.model.Node).\n"
                  + " Expected:\n" + _infoNode + "\n"
                  + " Found:\n" + _existingNode);
        }
        // ForceGraph keeps its `edges` and `vertices` in TEXT columns, and only the INTEGER key is
        // NOT NULL.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsForceGraph = new HashMap<String, android.arch.b.b.b.a_2.a_3>(3);
        _columnsForceGraph.put("primaryKey", new android.arch.b.b.b.a_2.a_3("primaryKey", "INTEGER", true, 1));
        _columnsForceGraph.put("edges", new android.arch.b.b.b.a_2.a_3("edges", "TEXT", false, 0));
        _columnsForceGraph.put("vertices", new android.arch.b.b.b.a_2.a_3("vertices", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysForceGraph = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesForceGraph = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoForceGraph = new android.arch.b.b.b.a_2("ForceGraph", _columnsForceGraph, _foreignKeysForceGraph, _indicesForceGraph);
        final android.arch.b.b.b.a_2 _existingForceGraph = android.arch.b.b.b.a_2.a(_db, "ForceGraph");
        if (! _infoForceGraph.equals(_existingForceGraph)) {
          throw new IllegalStateException("Migration didn't properly handle ForceGraph(com.zenlafen.onBoarding.network.model.ForceGraph).\n"
                  + " Expected:\n" + _infoForceGraph + "\n"
                  + " Found:\n" + _existingForceGraph);
        }
        // 17 columns, all nullable except the TEXT key `id`.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsLocation = new HashMap<String, android.arch.b.b.b.a_2.a_3>(17);
        _columnsLocation.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsLocation.put("name", new android.arch.b.b.b.a_2.a_3("name", "TEXT", false, 0));
        _columnsLocation.put("customerId", new android.arch.b.b.b.a_2.a_3("customerId", "TEXT", false, 0));
        _columnsLocation.put("wifiNetworkProvisioned", new android.arch.b.b.b.a_2.a_3("wifiNetworkProvisioned", "INTEGER", false, 0));
        _columnsLocation.put("onboardingStatus", new android.arch.b.b.b.a_2.a_3("onboardingStatus", "INTEGER", false, 0));
        _columnsLocation.put("nodeConnectedCount", new android.arch.b.b.b.a_2.a_3("nodeConnectedCount", "INTEGER", false, 0));
        _columnsLocation.put("nodeClaimedCount", new android.arch.b.b.b.a_2.a_3("nodeClaimedCount", "INTEGER", false, 0));
        _columnsLocation.put("gatewayConnectionState", new android.arch.b.b.b.a_2.a_3("gatewayConnectionState", "INTEGER", false, 0));
        _columnsLocation.put("networkModeProvisioned", new android.arch.b.b.b.a_2.a_3("networkModeProvisioned", "INTEGER", false, 0));
        _columnsLocation.put("networkModeRealized", new android.arch.b.b.b.a_2.a_3("networkModeRealized", "INTEGER", false, 0));
        _columnsLocation.put("connectedDeviceCount", new android.arch.b.b.b.a_2.a_3("connectedDeviceCount", "INTEGER", false, 0));
        _columnsLocation.put("onboardedAt", new android.arch.b.b.b.a_2.a_3("onboardedAt", "INTEGER", false, 0));
        _columnsLocation.put("monitorMode", new android.arch.b.b.b.a_2.a_3("monitorMode", "INTEGER", false, 0));
        _columnsLocation.put("uuid", new android.arch.b.b.b.a_2.a_3("uuid", "TEXT", false, 0));
        _columnsLocation.put("_version", new android.arch.b.b.b.a_2.a_3("_version", "TEXT", false, 0));
        _columnsLocation.put("stateChangedAt", new android.arch.b.b.b.a_2.a_3("stateChangedAt", "INTEGER", false, 0));
        _columnsLocation.put("state", new android.arch.b.b.b.a_2.a_3("state", "INTEGER", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysLocation = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesLocation = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoLocation = new android.arch.b.b.b.a_2("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final android.arch.b.b.b.a_2 _existingLocation = android.arch.b.b.b.a_2.a(_db, "Location");
        if (! _infoLocation.equals(_existingLocation)) {
          throw new IllegalStateException("Migration didn't properly handle Location(com.zenlafen.plume.model.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // 5 columns, all nullable except the TEXT key `id`. `assignedDevices` is stored as TEXT.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsPerson = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsPerson.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsPerson.put("nickname", new android.arch.b.b.b.a_2.a_3("nickname", "TEXT", false, 0));
        _columnsPerson.put("imageId", new android.arch.b.b.b.a_2.a_3("imageId", "TEXT", false, 0));
        _columnsPerson.put("primaryDevice", new android.arch.b.b.b.a_2.a_3("primaryDevice", "TEXT", false, 0));
        _columnsPerson.put("assignedDevices", new android.arch.b.b.b.a_2.a_3("assignedDevices", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysPerson = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesPerson = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoPerson = new android.arch.b.b.b.a_2("Person", _columnsPerson, _foreignKeysPerson, _indicesPerson);
        final android.arch.b.b.b.a_2 _existingPerson = android.arch.b.b.b.a_2.a(_db, "Person");
        if (! _infoPerson.equals(_existingPerson)) {
          throw new IllegalStateException("Migration didn't properly handle Person(com.zenlafen.onBoarding.network.model.Person).\n"
                  + " Expected:\n" + _infoPerson + "\n"
                  + " Found:\n" + _existingPerson);
        }
      }
    }, "5fd02c69b70cfd2376a60c3f74b09a0a");
    // The config is assembled from configuration.b and configuration.c plus the callback built
    // above. Dropping the callback from the chain would leave none of the create, open or validate
    // hooks attached.
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    // The helper comes from configuration.a, so this class never constructs one directly.
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the same seven tables that createAllTables creates. A table left out here is still
   * stored and checked, but it is not part of what this tracker is built with.
   */
  @Override
  protected android.arch.b.b.c_2 createInvalidationTracker() {
    return new android.arch.b.b.c_2(this, "UserDevice","DashboardResponse","Subscription","Node","ForceGraph","Location","Person");
  }

  /**
   * Double-checked locking: the fast path reads the volatile field without a lock. Only the first
   * callers take the monitor, and the second null check inside it makes sure at most one
   * UserDeviceDao_Impl is built per database object even when threads race.
   */
  @Override
  public UserDeviceDao userDeviceDao() {
    if (_userDeviceDao != null) {
      return _userDeviceDao;
    } else {
      // The lock is this database object itself. Any other code that synchronizes on the same
      // instance contends with DAO creation.
      synchronized(this) {
        if(_userDeviceDao == null) {
          _userDeviceDao = new UserDeviceDao_Impl(this);
        }
        return _userDeviceDao;
      }
    }
  }

  /**
   * Same lazy, at-most-once construction as userDeviceDao.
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
   * Same lazy, at-most-once construction as userDeviceDao.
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
   * Same lazy, at-most-once construction as userDeviceDao.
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
   * Same lazy, at-most-once construction as userDeviceDao.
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
   * Same lazy, at-most-once construction as userDeviceDao.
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
   * Same lazy, at-most-once construction as userDeviceDao.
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
