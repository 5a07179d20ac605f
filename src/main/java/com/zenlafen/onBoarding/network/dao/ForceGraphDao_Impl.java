/*
 * Stores and reads a single ForceGraph in a Room SQLite table, turning its edge and vertex lists
 * into strings through Converters. The constructor builds an insertion adapter and a shared delete
 * statement once, and insert and deleteAll reuse them inside a database transaction. getForceGraph
 * puts its query inside an RxJava Maybe, so the read runs on subscription and yields at most the
 * row whose primaryKey is 1.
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
import com.zenlafen.onBoarding.network.model.ForceGraph;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ForceGraphDao_Impl implements ForceGraphDao {
  private final RoomDatabase __db;
  /**
   * Holds the INSERT OR REPLACE statement and its binder, so a row that conflicts with an existing
   * one on a unique constraint replaces it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfForceGraph;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ForceGraphDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForceGraph = new EntityInsertionAdapter<ForceGraph>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ForceGraph`(`primaryKey`,`edges`,`vertices`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForceGraph value) {
        // Bind indexes follow the column order in createQuery: 1 is primaryKey, 2 is edges, 3 is
        // vertices.
        stmt.bindLong(1, value.primaryKey);
        final String _tmp;
        _tmp = Converters.edgeListToString(value.edges);
        // A null string from the converter is stored as SQL NULL instead of being passed to
        // bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.verticeListToString(value.vertices);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from forcegraph";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ForceGraph forceGraph) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfForceGraph.insert(forceGraph);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so it is handed back even when the delete fails.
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
  public Maybe<ForceGraph> getForceGraph() {
    // Reads only the row with primaryKey 1, so a ForceGraph inserted with any other key is stored
    // but never returned here.
    final String _sql = "SELECT * FROM forcegraph where primaryKey = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until the Maybe is subscribed, and each subscription runs the
    // query again.
    return Maybe.fromCallable(new Callable<ForceGraph>() {
      @Override
      public ForceGraph call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails before any row is read if the table lacks one of the three
          // expected columns.
          final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
          final int _cursorIndexOfEdges = _cursor.getColumnIndexOrThrow("edges");
          final int _cursorIndexOfVertices = _cursor.getColumnIndexOrThrow("vertices");
          final ForceGraph _result;
          // With no matching row the callable returns null, and Maybe.fromCallable turns that into
          // an empty completion instead of a value.
          if(_cursor.moveToFirst()) {
            _result = new ForceGraph();
            _result.primaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
            _result.edges = Converters.stringToEdgeList(_cursor.getString(_cursorIndexOfEdges));
            _result.vertices = Converters.stringToVerticeList(_cursor.getString(_cursorIndexOfVertices));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even if a converter throws while
          // rebuilding the lists.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is handed back only when this callable is finalized, which keeps it
        // usable for every subscription to the Maybe.
        _statement.release();
      }
    });
  }
}
