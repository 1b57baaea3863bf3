/*
 * Runs SQL on the CustomField table for the DaoAccess interface over a RoomDatabase. Writes go
 * through statements prepared once in the constructor. Insert replaces on the same key, delete and
 * update match on custom_field_id, and deleteAll empties the table; each write runs in its own
 * transaction. Reads bind their argument, run the query and rebuild each row into a CustomField
 * through its setters. The two list columns go through the same converter instances used on write,
 * so a stored string reads back through the matching method.
 */
package online.draderio.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;

import online.draderio.custom_fields.CustomField;
import online.draderio.custom_fields.Custom_field_value;

/**
 * DaoAccess on the CustomField table, written by hand in the form Room 2.2.5 generates; list
 * queries return an ArrayList, which callers cast to.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoAccess_Impl implements DaoAccess {
  // The database every statement and query runs on. All methods share this one handle.
  private final RoomDatabase __db;

  // Holds one compiled insert that is reused for every call and every element of a list.
  private final EntityInsertionAdapter<CustomField> __insertionAdapterOfCustomField;

  // Turns a field's list of choices into one text column value and back again.
  private final CustomFieldValueConverter __customFieldValueConverter = new CustomFieldValueConverter();

  // Turns a field's list of string values into one text column value and back again.
  private final ValueConverter __valueConverter = new ValueConverter();

  // Delete statement keyed on custom_field_id.
  private final EntityDeletionOrUpdateAdapter<CustomField> __deletionAdapterOfCustomField;

  // Update statement that rewrites every column of the row matched by custom_field_id.
  private final EntityDeletionOrUpdateAdapter<CustomField> __updateAdapterOfCustomField;

  // Shared statement for deleteAll. It is acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // REPLACE, so that a reply listing a field twice keeps its last copy.
    this.__insertionAdapterOfCustomField = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders in table column order. bind fills positions 1 to 8 in that same
        // order.
        return "INSERT OR REPLACE INTO `CustomField` (`custom_field_id`,`name`,`location`,`custom_field_value`,`type`,`value`,`sort_order`,`required`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        // Every nullable text column binds SQL NULL when its getter returns null, because
        // bindString does not accept null.
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        final String _tmp;
        // The list of choices is stored as the converter's string. A null result stores NULL.
        _tmp = __customFieldValueConverter.custom_field_valueListToString(value.getCustom_field_value());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final String _tmp_1;
        // The value list is stored the same way, through ValueConverter.
        _tmp_1 = __valueConverter.valueListToString(value.getValue());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getSort_order() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSort_order());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so required is stored as 1 or 0.
        _tmp_2 = value.isRequired() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__deletionAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // Matches only on custom_field_id. The other members of the passed object are not read.
        return "DELETE FROM `CustomField` WHERE `custom_field_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
      }
    };
    this.__updateAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting update fail and undo that statement. The ninth placeholder
        // is the key that selects the row.
        return "UPDATE OR ABORT `CustomField` SET `custom_field_id` = ?,`name` = ?,`location` = ?,`custom_field_value` = ?,`type` = ?,`value` = ?,`sort_order` = ?,`required` = ? WHERE `custom_field_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        final String _tmp;
        _tmp = __customFieldValueConverter.custom_field_valueListToString(value.getCustom_field_value());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final String _tmp_1;
        _tmp_1 = __valueConverter.valueListToString(value.getValue());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getSort_order() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSort_order());
        }
        final int _tmp_2;
        _tmp_2 = value.isRequired() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // The key is bound a second time for the WHERE clause. The SET clause also writes it, so
        // an object with an unchanged id updates in place.
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustom_field_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments, so one compiled statement can be shared across calls.
        final String _query = "DELETE FROM CustomField";
        return _query;
      }
    };
  }

  @Override
  public void insertMultipleCustomFields(final ArrayList<CustomField> customField) {
    // These calls block, so they refuse to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and rolls back every row.
    __db.beginTransaction();
    try {
      // Executes the insert once per element. An empty list inserts nothing but still commits.
      __insertionAdapterOfCustomField.insert(customField);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. It commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOnlySingleCustomField(final CustomField customField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single field is written with the same REPLACE statement as a list.
      __insertionAdapterOfCustomField.insert(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomField(final CustomField customField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this void method drops. An unknown id
      // deletes nothing and raises no error.
      __deletionAdapterOfCustomField.handle(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomField(final CustomField customField) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that has no row updates nothing, and no error is raised.
      __updateAdapterOfCustomField.handle(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement. The release in finally returns it even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement can be reused by the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CustomField fetchOneCustomFieldbyId(final String id) {
    // Reads at most one row. Only the first matching row is turned into an object.
    final String _sql = "SELECT * FROM CustomField WHERE custom_field_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Since "= NULL" matches no row in SQL, the result is then null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory. It stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, so the column order of SELECT * does not
      // matter. A missing column throws.
      final int _cursorIndexOfCustom_field_id = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCustom_field_value = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSort_order = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      final CustomField _result;
      // If there is no row, _result is null, so callers must handle an unknown id.
      if(_cursor.moveToFirst()) {
        _result = new CustomField();
        final String _tmpCustom_field_id;
        _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustom_field_id);
        _result.setCustom_field_id(_tmpCustom_field_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final ArrayList<Custom_field_value> _tmpCustom_field_value;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustom_field_value);
        // The stored string becomes the list of choices again through the converter used on
        // insert.
        _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_tmp);
        _result.setCustom_field_value(_tmpCustom_field_value);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final ArrayList<String> _tmpValue;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
        // The value column is turned back into a list the same way, through ValueConverter.
        _tmpValue = __valueConverter.stringToValueList(_tmp_1);
        _result.setValue(_tmpValue);
        final String _tmpSort_order;
        _tmpSort_order = _cursor.getString(_cursorIndexOfSort_order);
        _result.setSort_order(_tmpSort_order);
        final boolean _tmpRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
        // Any non-zero stored value reads as true.
        _tmpRequired = _tmp_2 != 0;
        _result.setRequired(_tmpRequired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query back to Room's pool on every path, including
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomField> fetchAllCustomFields() {
    // There is no WHERE and no ORDER BY, so sort_order is not applied. Rows come in whatever order
    // SQLite returns them.
    final String _sql = "SELECT * FROM CustomField";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustom_field_id = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCustom_field_value = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSort_order = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      // Sized to the row count up front, so adding rows never resizes the list.
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      // moveToNext starts before the first row. An empty table gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final CustomField _item;
        _item = new CustomField();
        final String _tmpCustom_field_id;
        _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustom_field_id);
        _item.setCustom_field_id(_tmpCustom_field_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final ArrayList<Custom_field_value> _tmpCustom_field_value;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustom_field_value);
        _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_tmp);
        _item.setCustom_field_value(_tmpCustom_field_value);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final ArrayList<String> _tmpValue;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
        _tmpValue = __valueConverter.stringToValueList(_tmp_1);
        _item.setValue(_tmpValue);
        final String _tmpSort_order;
        _tmpSort_order = _cursor.getString(_cursorIndexOfSort_order);
        _item.setSort_order(_tmpSort_order);
        final boolean _tmpRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp_2 != 0;
        _item.setRequired(_tmpRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRows() {
    // COUNT(*) returns one row even for an empty table. That row holds 0.
    final String _sql = "SELECT COUNT(*) FROM CustomField";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is in the only column, index 0.
        _result = _cursor.getInt(0);
      } else {
        // Reached only if the cursor has no row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomField> fetchCustomFieldByLocation(final String location) {
    // Exact match on location. For example, "address" returns only address fields, and a null
    // location matches no row.
    final String _sql = "SELECT * FROM CustomField WHERE location = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCustom_field_id = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCustom_field_value = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfSort_order = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
      // An empty list is returned when no field has this location.
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomField _item;
        _item = new CustomField();
        final String _tmpCustom_field_id;
        _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustom_field_id);
        _item.setCustom_field_id(_tmpCustom_field_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final ArrayList<Custom_field_value> _tmpCustom_field_value;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustom_field_value);
        _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_tmp);
        _item.setCustom_field_value(_tmpCustom_field_value);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final ArrayList<String> _tmpValue;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
        _tmpValue = __valueConverter.stringToValueList(_tmp_1);
        _item.setValue(_tmpValue);
        final String _tmpSort_order;
        _tmpSort_order = _cursor.getString(_cursorIndexOfSort_order);
        _item.setSort_order(_tmpSort_order);
        final boolean _tmpRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp_2 != 0;
        _item.setRequired(_tmpRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool once the cursor is closed.
      _statement.release();
    }
  }
}
