/*
 * Implements the Room database for the CustomField table at schema version 1. It builds the open
 * helper whose delegate creates, drops and validates that table and hands open events to
 * registered callbacks. RoomOpenHelper calls these delegate methods when the file is created,
 * opened or migrated, and compares the identity hash stored in room_master_table with the expected
 * one. The invalidation tracker watches CustomField, clearAllTables empties it, and daoAccess
 * lazily builds one shared DAO.
 */
package online.draderio.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class CustomFieldDatabase_Impl extends CustomFieldDatabase {
  /**
   * Declared volatile so that the double-checked creation in daoAccess publishes a fully built
   * instance to other threads.
   */
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version that migrations are measured against.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // custom_field_id is a non-null TEXT primary key, and required is the only other NOT NULL
        // column. validateMigration expects exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomField` (`custom_field_id` TEXT NOT NULL, `name` TEXT, `location` TEXT, `custom_field_value` TEXT, `type` TEXT, `value` TEXT, `sort_order` TEXT, `required` INTEGER NOT NULL, PRIMARY KEY(`custom_field_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below, or
        // opening the database reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d217004cde72e7e094f8a8e2b0c58e5f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only CustomField is dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `CustomField`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded and the invalidation tracker is started before user callbacks
        // run, so those callbacks see a fully initialized database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Mirrors the CREATE statement. For example, custom_field_id is TEXT, not null, at
        // primary-key position 1, and required is INTEGER, not null, at position 0 because it is
        // not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCustomField = new HashMap<String, TableInfo.Column>(8);
        _columnsCustomField.put("custom_field_id", new TableInfo.Column("custom_field_id", "TEXT", true, 1));
        _columnsCustomField.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCustomField.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsCustomField.put("custom_field_value", new TableInfo.Column("custom_field_value", "TEXT", false, 0));
        _columnsCustomField.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsCustomField.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsCustomField.put("sort_order", new TableInfo.Column("sort_order", "TEXT", false, 0));
        _columnsCustomField.put("required", new TableInfo.Column("required", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomField = new TableInfo("CustomField", _columnsCustomField, _foreignKeysCustomField, _indicesCustomField);
        final TableInfo _existingCustomField = TableInfo.read(_db, "CustomField");
        // After a migration, any difference in columns, foreign keys or indices from the expected
        // table stops startup with both schemas printed.
        if (! _infoCustomField.equals(_existingCustomField)) {
          throw new IllegalStateException("Migration didn't properly handle CustomField(online.draderio.custom_fields.CustomField).\n"
                  + " Expected:\n" + _infoCustomField + "\n"
                  + " Found:\n" + _existingCustomField);
        }
      }
    }, "d217004cde72e7e094f8a8e2b0c58e5f", "c0fd2d0840cd314eccd9b4efdeb109d7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so the SQLite implementation is chosen by the
    // database builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of CustomField are notified when writes touch this table.
    return new InvalidationTracker(this, "CustomField");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CustomField`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended, because VACUUM cannot run
      // inside one; the inTransaction check skips it when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoAccess daoAccess() {
    // The unlocked check avoids synchronizing on every call. The second check inside the lock
    // stops two threads from each creating a DAO.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
