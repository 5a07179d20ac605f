/*
 * Keeps Node records in a Room SQLite table named Node, implementing NodeDao. Writes go through
 * one insertion adapter that binds 27 columns in a fixed order, with Converters turning enums,
 * dates and lists into integers, longs and strings. Reads find columns by name and rebuild Node
 * objects with the reverse conversions. Inserts and deletes run synchronously on the caller's
 * thread inside a transaction. Reads are wrapped in Maybe sources, so each query runs only when
 * subscribed. The nested Health object is flattened into the score and status columns and rebuilt
 * on read only when at least one of them is non-null.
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
import com.zenlafen.onBoarding.network.model.Health;
import com.zenlafen.plume.model.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class NodeDao_Impl implements NodeDao {
  /**
   * Database shared by every member here; it owns the transactions and runs each statement and
   * query.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the bind positions below must
   * stay in step with the column list in createQuery.
   */
  private final EntityInsertionAdapter<Node> __insertionAdapterOfNode;

  /**
   * Instance used only for the Date and Long conversions in both directions; every other
   * conversion calls a static Converters method.
   */
  private final Converters __converters = new Converters();

  /**
   * Shared statement for deleteAll; each call acquires it and releases it in a finally block, so
   * one compiled statement can be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for deleteById, acquired and released per call in the same way as the
   * deleteAll one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public NodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNode = new EntityInsertionAdapter<Node>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that conflicts on a key instead of failing. The 27
        // placeholders match bind positions 1 to 27 in the order of the column list.
        return "INSERT OR REPLACE INTO `Node`(`id`,`mac`,`ip`,`wanIp`,`ethernet1Mac`,`nickname`,`defaultName`,`firmwareVersion`,`channel`,`model`,`platformVersion`,`connectionState`,`connectionStateChangeAt`,`channel2g`,`channel5g`,`backhaulType`,`connectedDeviceCount`,`leafToRoot`,`devices`,`alerts`,`claimedAt`,`radioMac24`,`radioMac50`,`radioMac50L`,`radioMac50U`,`score`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Node value) {
        // Positions are 1-based. Each nullable string is checked first so that a null field is
        // stored as SQL NULL and never reaches bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.mac == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mac);
        }
        if (value.getIp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIp());
        }
        if (value.getWanIp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWanIp());
        }
        if (value.getEthernet1Mac() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEthernet1Mac());
        }
        if (value.nickname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nickname);
        }
        if (value.defaultName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.defaultName);
        }
        if (value.firmwareVersion == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.firmwareVersion);
        }
        if (value.channel == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.channel);
        }
        if (value.model == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.model);
        }
        if (value.platformVersion == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.platformVersion);
        }
        final Integer _tmp;
        // connectionState is stored as the Integer that Converters.toOrdinal returns, and a null
        // result becomes SQL NULL. On read, toConnectionState turns the integer back, so both
        // methods must agree on the mapping.
        _tmp = Converters.toOrdinal(value.connectionState);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp.intValue());
        }
        final Long _tmp_1;
        // The Date is stored as the Long from dateToTimestamp and read back through fromTimestamp.
        // A null Long from the converter is bound as NULL.
        _tmp_1 = __converters.dateToTimestamp(value.connectionStateChangeAt);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1.longValue());
        }
        // Boxed Integer channel fields are null-checked, then widened to long for bindLong. On
        // read, isNull keeps a stored NULL as null instead of 0.
        if (value.channel2g == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.channel2g.intValue());
        }
        if (value.channel5g == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.channel5g.intValue());
        }
        final Integer _tmp_2;
        _tmp_2 = Converters.toOrdinal(value.backhaulType);
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2.intValue());
        }
        // Bound with no null check and read back with getDouble. Only the 2.4 and 5 GHz
        // channel-style fields keep nullability through the round trip.
        stmt.bindDouble(17, value.connectedDeviceCount);
        final String _tmp_3;
        // Each list is serialized into one text column. The reader parses it with the matching
        // stringTo method, so each pair of methods must use the same format.
        _tmp_3 = Converters.leafToRootListToString(value.leafToRoot);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = Converters.userDeviceListToString(value.devices);
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.alertListToString(value.alerts);
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = __converters.dateToTimestamp(value.getClaimedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_6.longValue());
        }
        if (value.getRadioMac24() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRadioMac24());
        }
        if (value.getRadioMac50() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRadioMac50());
        }
        if (value.getRadioMac50L() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRadioMac50L());
        }
        if (value.getRadioMac50U() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRadioMac50U());
        }
        // Health is spread over positions 26 (score) and 27 (status). A null Health binds both as
        // NULL, which the reader turns back into a null Health. For example, a Health with score
        // 0.8 and a null status stores 0.8 and NULL, and it reads back as a Health with score 0.8
        // and status toStatus(null).
        final Health _tmpHealth = value.health;
        if (_tmpHealth != null) {
          stmt.bindDouble(26, _tmpHealth.score);
          final Integer _tmp_7;
          _tmp_7 = Converters.toOrdinal(_tmpHealth.status);
          if (_tmp_7 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_7.intValue());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    // Removes every row of the table, with no condition.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from node";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound with the id in deleteById.
        final String _query = "delete from node WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertNodes(List<Node> list) {
    // The whole list is inserted in one transaction. If any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row, so with three nodes where the third
    // fails, none is stored. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNode.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Node nodes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNode.insert(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when executeUpdateDelete throws.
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
  public void deleteById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL. In SQL, id=NULL is never true, so the call then deletes nothing.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Maybe<Node> findById(String id) {
    final String _sql = "SELECT * FROM node WHERE id=?";
    // Pooled query with one argument slot. It is released in the callable's finalize rather than
    // after each run, so resubscribing reuses the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<Node>() {
      @Override
      public Node call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name. getColumnIndexOrThrow fails if the table lacks any of
          // them, so this list must match the schema.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfWanIp = _cursor.getColumnIndexOrThrow("wanIp");
          final int _cursorIndexOfEthernet1Mac = _cursor.getColumnIndexOrThrow("ethernet1Mac");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfDefaultName = _cursor.getColumnIndexOrThrow("defaultName");
          final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfPlatformVersion = _cursor.getColumnIndexOrThrow("platformVersion");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfConnectionStateChangeAt = _cursor.getColumnIndexOrThrow("connectionStateChangeAt");
          final int _cursorIndexOfChannel2g = _cursor.getColumnIndexOrThrow("channel2g");
          final int _cursorIndexOfChannel5g = _cursor.getColumnIndexOrThrow("channel5g");
          final int _cursorIndexOfBackhaulType = _cursor.getColumnIndexOrThrow("backhaulType");
          final int _cursorIndexOfConnectedDeviceCount = _cursor.getColumnIndexOrThrow("connectedDeviceCount");
          final int _cursorIndexOfLeafToRoot = _cursor.getColumnIndexOrThrow("leafToRoot");
          final int _cursorIndexOfDevices = _cursor.getColumnIndexOrThrow("devices");
          final int _cursorIndexOfAlerts = _cursor.getColumnIndexOrThrow("alerts");
          final int _cursorIndexOfClaimedAt = _cursor.getColumnIndexOrThrow("claimedAt");
          final int _cursorIndexOfRadioMac24 = _cursor.getColumnIndexOrThrow("radioMac24");
          final int _cursorIndexOfRadioMac50 = _cursor.getColumnIndexOrThrow("radioMac50");
          final int _cursorIndexOfRadioMac50L = _cursor.getColumnIndexOrThrow("radioMac50L");
          final int _cursorIndexOfRadioMac50U = _cursor.getColumnIndexOrThrow("radioMac50U");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final Node _result;
          // Only the first row is read, and no row gives a null result.
          if(_cursor.moveToFirst()) {
            final Health _tmpHealth;
            // Health is built when either column is non-null. For example, a score of 0.5 with a
            // NULL status yields a Health with score 0.5 and status toStatus(null).
            if (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfStatus)) {
              _tmpHealth = null;
            } else {
              _tmpHealth = new Health();
              _tmpHealth.score = _cursor.getFloat(_cursorIndexOfScore);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpHealth.status = Converters.toStatus(_tmpStatus);
            }
            _result = new Node();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.mac = _cursor.getString(_cursorIndexOfMac);
            _result.setIp(_cursor.getString(_cursorIndexOfIp));
            _result.setWanIp(_cursor.getString(_cursorIndexOfWanIp));
            _result.setEthernet1Mac(_cursor.getString(_cursorIndexOfEthernet1Mac));
            _result.nickname = _cursor.getString(_cursorIndexOfNickname);
            _result.defaultName = _cursor.getString(_cursorIndexOfDefaultName);
            _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _result.channel = _cursor.getString(_cursorIndexOfChannel);
            _result.model = _cursor.getString(_cursorIndexOfModel);
            _result.platformVersion = _cursor.getString(_cursorIndexOfPlatformVersion);
            final Integer _tmpConnectionState;
            // Nullable integer columns are tested with isNull first because getInt cannot return
            // null. A NULL stays null and is passed to the converter.
            if (_cursor.isNull(_cursorIndexOfConnectionState)) {
              _tmpConnectionState = null;
            } else {
              _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
            }
            _result.connectionState = Converters.toConnectionState(_tmpConnectionState);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfConnectionStateChangeAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfConnectionStateChangeAt);
            }
            _result.connectionStateChangeAt = __converters.fromTimestamp(_tmp);
            if (_cursor.isNull(_cursorIndexOfChannel2g)) {
              _result.channel2g = null;
            } else {
              _result.channel2g = _cursor.getInt(_cursorIndexOfChannel2g);
            }
            if (_cursor.isNull(_cursorIndexOfChannel5g)) {
              _result.channel5g = null;
            } else {
              _result.channel5g = _cursor.getInt(_cursorIndexOfChannel5g);
            }
            final Integer _tmpBackhaulType;
            if (_cursor.isNull(_cursorIndexOfBackhaulType)) {
              _tmpBackhaulType = null;
            } else {
              _tmpBackhaulType = _cursor.getInt(_cursorIndexOfBackhaulType);
            }
            _result.backhaulType = Converters.intToNodeBackhaulType(_tmpBackhaulType);
            // Read with no null check, matching the unconditional bindDouble on insert.
            _result.connectedDeviceCount = _cursor.getDouble(_cursorIndexOfConnectedDeviceCount);
            // Text columns, including NULL ones, are passed straight to the list parsers, so the
            // result for a NULL column depends on those converters.
            _result.leafToRoot = Converters.stringToLeafToRootList(_cursor.getString(_cursorIndexOfLeafToRoot));
            _result.devices = Converters.stringToUserDeviceList(_cursor.getString(_cursorIndexOfDevices));
            _result.alerts = Converters.stringToAlertList(_cursor.getString(_cursorIndexOfAlerts));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfClaimedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfClaimedAt);
            }
            _result.setClaimedAt(__converters.fromTimestamp(_tmp_1));
            _result.setRadioMac24(_cursor.getString(_cursorIndexOfRadioMac24));
            _result.setRadioMac50(_cursor.getString(_cursorIndexOfRadioMac50));
            _result.setRadioMac50L(_cursor.getString(_cursorIndexOfRadioMac50L));
            _result.setRadioMac50U(_cursor.getString(_cursorIndexOfRadioMac50U));
            // The Health built before the Node is attached last, so the Node gets null when both
            // score and status were NULL.
            _result.health = _tmpHealth;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when the callable is garbage collected, so it stays
      // held for as long as the Maybe can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Node>> getNodes() {
    final String _sql = "SELECT * FROM node";
    // No argument slots are needed, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Node>>() {
      @Override
      public List<Node> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfWanIp = _cursor.getColumnIndexOrThrow("wanIp");
          final int _cursorIndexOfEthernet1Mac = _cursor.getColumnIndexOrThrow("ethernet1Mac");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfDefaultName = _cursor.getColumnIndexOrThrow("defaultName");
          final int _cursorIndexOfFirmwareVersion = _cursor.getColumnIndexOrThrow("firmwareVersion");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
          final int _cursorIndexOfPlatformVersion = _cursor.getColumnIndexOrThrow("platformVersion");
          final int _cursorIndexOfConnectionState = _cursor.getColumnIndexOrThrow("connectionState");
          final int _cursorIndexOfConnectionStateChangeAt = _cursor.getColumnIndexOrThrow("connectionStateChangeAt");
          final int _cursorIndexOfChannel2g = _cursor.getColumnIndexOrThrow("channel2g");
          final int _cursorIndexOfChannel5g = _cursor.getColumnIndexOrThrow("channel5g");
          final int _cursorIndexOfBackhaulType = _cursor.getColumnIndexOrThrow("backhaulType");
          final int _cursorIndexOfConnectedDeviceCount = _cursor.getColumnIndexOrThrow("connectedDeviceCount");
          final int _cursorIndexOfLeafToRoot = _cursor.getColumnIndexOrThrow("leafToRoot");
          final int _cursorIndexOfDevices = _cursor.getColumnIndexOrThrow("devices");
          final int _cursorIndexOfAlerts = _cursor.getColumnIndexOrThrow("alerts");
          final int _cursorIndexOfClaimedAt = _cursor.getColumnIndexOrThrow("claimedAt");
          final int _cursorIndexOfRadioMac24 = _cursor.getColumnIndexOrThrow("radioMac24");
          final int _cursorIndexOfRadioMac50 = _cursor.getColumnIndexOrThrow("radioMac50");
          final int _cursorIndexOfRadioMac50L = _cursor.getColumnIndexOrThrow("radioMac50L");
          final int _cursorIndexOfRadioMac50U = _cursor.getColumnIndexOrThrow("radioMac50U");
          final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // Sized to the row count up front so the list need not grow while rows are added.
          final List<Node> _result = new ArrayList<Node>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while(_cursor.moveToNext()) {
            final Node _item;
            final Health _tmpHealth;
            // Same rule as in findById: Health stays null only when both score and status are
            // NULL.
            if (_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfStatus)) {
              _tmpHealth = null;
            } else {
              _tmpHealth = new Health();
              _tmpHealth.score = _cursor.getFloat(_cursorIndexOfScore);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpHealth.status = Converters.toStatus(_tmpStatus);
            }
            _item = new Node();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.mac = _cursor.getString(_cursorIndexOfMac);
            _item.setIp(_cursor.getString(_cursorIndexOfIp));
            _item.setWanIp(_cursor.getString(_cursorIndexOfWanIp));
            _item.setEthernet1Mac(_cursor.getString(_cursorIndexOfEthernet1Mac));
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.defaultName = _cursor.getString(_cursorIndexOfDefaultName);
            _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            _item.channel = _cursor.getString(_cursorIndexOfChannel);
            _item.model = _cursor.getString(_cursorIndexOfModel);
            _item.platformVersion = _cursor.getString(_cursorIndexOfPlatformVersion);
            final Integer _tmpConnectionState;
            if (_cursor.isNull(_cursorIndexOfConnectionState)) {
              _tmpConnectionState = null;
            } else {
              _tmpConnectionState = _cursor.getInt(_cursorIndexOfConnectionState);
            }
            _item.connectionState = Converters.toConnectionState(_tmpConnectionState);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfConnectionStateChangeAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfConnectionStateChangeAt);
            }
            _item.connectionStateChangeAt = __converters.fromTimestamp(_tmp);
            if (_cursor.isNull(_cursorIndexOfChannel2g)) {
              _item.channel2g = null;
            } else {
              _item.channel2g = _cursor.getInt(_cursorIndexOfChannel2g);
            }
            if (_cursor.isNull(_cursorIndexOfChannel5g)) {
              _item.channel5g = null;
            } else {
              _item.channel5g = _cursor.getInt(_cursorIndexOfChannel5g);
            }
            final Integer _tmpBackhaulType;
            if (_cursor.isNull(_cursorIndexOfBackhaulType)) {
              _tmpBackhaulType = null;
            } else {
              _tmpBackhaulType = _cursor.getInt(_cursorIndexOfBackhaulType);
            }
            _item.backhaulType = Converters.intToNodeBackhaulType(_tmpBackhaulType);
            _item.connectedDeviceCount = _cursor.getDouble(_cursorIndexOfConnectedDeviceCount);
            _item.leafToRoot = Converters.stringToLeafToRootList(_cursor.getString(_cursorIndexOfLeafToRoot));
            _item.devices = Converters.stringToUserDeviceList(_cursor.getString(_cursorIndexOfDevices));
            _item.alerts = Converters.stringToAlertList(_cursor.getString(_cursorIndexOfAlerts));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfClaimedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfClaimedAt);
            }
            _item.setClaimedAt(__converters.fromTimestamp(_tmp_1));
            _item.setRadioMac24(_cursor.getString(_cursorIndexOfRadioMac24));
            _item.setRadioMac50(_cursor.getString(_cursorIndexOfRadioMac50));
            _item.setRadioMac50L(_cursor.getString(_cursorIndexOfRadioMac50L));
            _item.setRadioMac50U(_cursor.getString(_cursorIndexOfRadioMac50U));
            _item.health = _tmpHealth;
            // Items are appended in cursor order, one per row.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in findById, keeping this query for resubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
