/*
 * Stores and reads Person rows in a Room database. Each column maps to a public Person field, and
 * the assignedDevices list becomes one string column through Converters. Writes run at once inside
 * a transaction: inserts go through one insertion adapter, and the two deletes borrow a shared
 * compiled statement that is released after each use. Reads return a Maybe whose query runs only
 * on subscription and closes its cursor each time. The bound query object goes back to Room when
 * the callable is finalized.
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
import com.zenlafen.onBoarding.network.model.Person;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PersonDao_Impl implements PersonDao {
  /**
   * Database that every statement, transaction and query of this DAO runs against.
   */
  private final RoomDatabase __db;

  /**
   * Binds Person fields to the five-placeholder insert and is reused for single and list inserts.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPerson;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PersonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces a row that conflicts on a key or unique constraint instead of
    // failing, so inserting an existing person overwrites it.
    this.__insertionAdapterOfPerson = new EntityInsertionAdapter<Person>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Person`(`id`,`nickname`,`imageId`,`primaryDevice`,`assignedDevices`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Person value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.nickname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nickname);
        }
        if (value.imageId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageId);
        }
        if (value.primaryDevice == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.primaryDevice);
        }
        // The device list is stored as a single string; when the converter yields null the column
        // becomes NULL.
        final String _tmp;
        _tmp = Converters.stringListToString(value.assignedDevices);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    // acquire hands out a shared compiled statement, so each caller must release it when done.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from person";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from person WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertPersons(List<Person> persons) {
    // All persons go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row, so either all are committed or none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPerson.insert(persons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Person person) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPerson.insert(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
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
      // A null id is bound as NULL, and id=NULL is never true in SQL, so nothing is deleted.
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
  public Maybe<Person> findById(String id) {
    final String _sql = "SELECT * FROM Person WHERE id=?";
    // The single argument is bound now, when the method is called, although the query itself runs
    // later on subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // A null return from the callable makes the Maybe complete empty, so an unknown id yields no
    // item instead of a null value.
    return Maybe.fromCallable(new Callable<Person>() {
      @Override
      public Person call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if any of these five columns is missing from the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
          final int _cursorIndexOfPrimaryDevice = _cursor.getColumnIndexOrThrow("primaryDevice");
          final int _cursorIndexOfAssignedDevices = _cursor.getColumnIndexOrThrow("assignedDevices");
          final Person _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Person();
            _result.id = _cursor.getString(_cursorIndexOfId);
            _result.nickname = _cursor.getString(_cursorIndexOfNickname);
            _result.imageId = _cursor.getString(_cursorIndexOfImageId);
            _result.primaryDevice = _cursor.getString(_cursorIndexOfPrimaryDevice);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssignedDevices);
            _result.assignedDevices = Converters.stringToStringList(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query returns to Room's pool only when this callable is garbage collected, so the
      // Maybe can be subscribed again until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Person>> getPersons() {
    final String _sql = "SELECT * FROM person";
    // No arguments, so zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Person>>() {
      @Override
      public List<Person> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
          final int _cursorIndexOfPrimaryDevice = _cursor.getColumnIndexOrThrow("primaryDevice");
          final int _cursorIndexOfAssignedDevices = _cursor.getColumnIndexOrThrow("assignedDevices");
          // An empty table gives an empty list, which the Maybe still emits as a value instead of
          // completing empty.
          final List<Person> _result = new ArrayList<Person>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Person _item;
            _item = new Person();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.imageId = _cursor.getString(_cursorIndexOfImageId);
            _item.primaryDevice = _cursor.getString(_cursorIndexOfPrimaryDevice);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAssignedDevices);
            _item.assignedDevices = Converters.stringToStringList(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
