/*
 * Room database backed by a single table, CacheObject, at schema version 1. The open delegate
 * creates that table and room_master_table and stores the identity hash there, and dropAllTables
 * removes only the cache table. Validation compares the table found on the connection with the
 * expected columns and reports both shapes on mismatch. The invalidation tracker and
 * clearAllTables cover only CacheObject, and cacheDao hands out one CacheDao_Impl per database
 * instance, created on first use.
 */
package com.melrizo.player.data.local.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * volatile so a DAO assigned inside the lock in cacheDao is fully visible to threads that read
   * the field without the lock.
   */
  private volatile CacheDao _cacheDao;

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 with two identity hashes; the first is the same string createAllTables writes into
    // room_master_table, which Room compares when opening an existing file.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "fdd34d2e93fd88546816bb21225fcb29", "be6cca8a1857c4597e260654d53cbfbf") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // This layout must agree with the TableInfo built in onValidateSchema: id TEXT NOT NULL as
        // primary key, type INTEGER NOT NULL, and json TEXT that may be null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CacheObject` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `json` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id with INSERT OR REPLACE keeps a single hash row, overwritten each time
        // tables are created.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdd34d2e93fd88546816bb21225fcb29')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // room_master_table is left in place; its hash row is overwritten by INSERT OR REPLACE
        // when createAllTables runs.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CacheObject`");
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Sets up the invalidation tracker on the opened connection so changes to CacheObject can
        // be reported to observers.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsCacheObject = new HashMap<String, TableInfo.Column>(3);
        // Arguments: name, type affinity, not-null, position in the primary key (1 for id, 0 for
        // columns outside it), and no default value.
        _columnsCacheObject.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheObject.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheObject.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCacheObject = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCacheObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheObject = new TableInfo("CacheObject", _columnsCacheObject, _foreignKeysCacheObject, _indicesCacheObject);
        // Reads the table's real shape from the connection; any difference in columns, foreign
        // keys or indices from the expected TableInfo fails validation with both shapes in the
        // message.
        final TableInfo _existingCacheObject = TableInfo.read(connection, "CacheObject");
        if (!_infoCacheObject.equals(_existingCacheObject)) {
          return new RoomOpenDelegate.ValidationResult(false, "CacheObject(com.melrizo.player.data.local.room.CacheObject).\n"
                  + " Expected:\n" + _infoCacheObject + "\n"
                  + " Found:\n" + _existingCacheObject);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so CacheObject is the only table whose changes are tracked.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "CacheObject");
  }

  @Override
  public void clearAllTables() {
    // false says the schema has no foreign keys; only CacheObject is emptied.
    super.performClear(false, "CacheObject");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is listed with its converter list, which is empty.
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations or specs are declared; both collections come back empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock stops two threads that both saw null from creating two DAOs.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
