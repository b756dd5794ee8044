/*
 * Writes and reads CacheObject rows in the CacheObject table of the given Room database. Inserts
 * go through one reusable adapter whose INSERT OR REPLACE binds id, type and json, so a row whose
 * id already exists is overwritten. The lookup selects at most one row matching both id and type
 * and maps its columns back onto a CacheObject. Each method runs its work on a connection through
 * DBUtil.performBlocking and returns only when that work has finished.
 */
package com.melrizo.player.data.local.room;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfCacheObject;

  public CacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused by every insertCacheObjects call; it supplies the SQL and
    // binds each entity in turn.
    this.__insertAdapterOfCacheObject = new EntityInsertAdapter<CacheObject>() {
      @Override
      protected String createQuery() {
        // Since id is the primary key, the old row for an id already present is replaced even if
        // the new type differs, so one id holds a single cached value across all types.
        return "INSERT OR REPLACE INTO `CacheObject` (`id`,`type`,`json`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement, final CacheObject entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.id);
        }
        statement.bindLong(2, entity.type);
        if (entity.json == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.json);
        }
      }
    };
  }

  @Override
  public void insertCacheObjects(final CacheObject... cacheObjects) {
    // The flags ask for a writable connection inside a transaction, so all objects of one varargs
    // call are written together or not at all.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfCacheObject.insert(_connection, cacheObjects);
      return null;
    });
  }

  @Override
  public CacheObject findCacheObject(final String id, final int type) {
    final String _sql = "SELECT * FROM cacheobject WHERE id = ? AND type = ? LIMIT 1";
    // Read-only and without a transaction, since the query only reads one row.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        // Column positions are looked up by name because SELECT * fixes no order; a missing column
        // throws instead of reading the wrong one.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "json");
        final CacheObject _result;
        // step returns false when no row matches, and the method then returns null rather than
        // throwing.
        if (_stmt.step()) {
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          _result = new CacheObject(_tmpId);
          // The stored INTEGER is read as long and narrowed to int to fit the field.
          _result.type = (int) (_stmt.getLong(_cursorIndexOfType));
          if (_stmt.isNull(_cursorIndexOfJson)) {
            _result.json = null;
          } else {
            _result.json = _stmt.getText(_cursorIndexOfJson);
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No type converters are needed, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
