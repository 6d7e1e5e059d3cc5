/*
 * Stores DatalogErrorLog records in a SQLite table through Room. The constructor prepares one
 * insert, one delete and one update statement, plus a shared statement that deletes every row.
 * Each write method runs its single statement inside its own transaction on the shared database.
 * Entities are written field by field into 15 columns, with absent strings stored as NULL.
 * getAllDatalogErrors reads them back by column name, newest last_modified first. Every method
 * checks that it is not inside a suspending transaction before it touches the database.
 */
package com.welbedex.shinephone.dao.daointeface;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbedex.shinephone.server.bean.DatalogErrorLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DatalogErrorLogDao_Impl implements DatalogErrorLogDao {
  /**
   * Database shared by all statements here; each write method opens and ends its own transaction
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatalogErrorLog> __insertionAdapterOfDatalogErrorLog;

  private final EntityDeletionOrUpdateAdapter<DatalogErrorLog> __deletionAdapterOfDatalogErrorLog;

  private final EntityDeletionOrUpdateAdapter<DatalogErrorLog> __updateAdapterOfDatalogErrorLog;

  /**
   * Compiled once on first use and then reused; every acquire must be matched by a release, which
   * deleteAllDatalogErrorLogs does in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDatalogErrorLogs;

  public DatalogErrorLogDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Room compiles createQuery once and calls bind for each entity passed to insertAndReturnId.
    this.__insertionAdapterOfDatalogErrorLog = new EntityInsertionAdapter<DatalogErrorLog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id to an integer
        // primary key; any other id replaces the row with that key because of OR REPLACE. Example:
        // id 0 adds a new row, while id 7 overwrites row 7 if it exists and inserts it otherwise.
        return "INSERT OR REPLACE INTO `DatalogErrorLog` (`id`,`sn`,`code`,`ssid`,`timer`,`configMode`,`from`,`errorMsg`,`errorCode`,`errorNameZn`,`errorNameEn`,`date`,`phoneType`,`version`,`last_modified`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatalogErrorLog value) {
        // Parameter positions 1 to 15 follow the column list of the query above, so reordering one
        // side requires the same change on the other.
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull because bindString rejects null.
        if (value.getSn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSn());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSsid());
        }
        if (value.getTimer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimer());
        }
        if (value.getConfigMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConfigMode());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrom());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErrorMsg());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getErrorCode());
        }
        if (value.getErrorNameZn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getErrorNameZn());
        }
        if (value.getErrorNameEn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorNameEn());
        }
        if (value.getDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDate());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhoneType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersion());
        }
        // last_modified comes from a primitive long, so it is always bound and never stored as
        // NULL.
        stmt.bindLong(15, value.getLastModified());
      }
    };
    this.__deletionAdapterOfDatalogErrorLog = new EntityDeletionOrUpdateAdapter<DatalogErrorLog>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; the entity's other fields are ignored.
        return "DELETE FROM `DatalogErrorLog` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatalogErrorLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatalogErrorLog = new EntityDeletionOrUpdateAdapter<DatalogErrorLog>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; the surrounding
        // transaction in update then ends without being marked successful.
        return "UPDATE OR ABORT `DatalogErrorLog` SET `id` = ?,`sn` = ?,`code` = ?,`ssid` = ?,`timer` = ?,`configMode` = ?,`from` = ?,`errorMsg` = ?,`errorCode` = ?,`errorNameZn` = ?,`errorNameEn` = ?,`date` = ?,`phoneType` = ?,`version` = ?,`last_modified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatalogErrorLog value) {
        stmt.bindLong(1, value.getId());
        if (value.getSn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSn());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSsid());
        }
        if (value.getTimer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimer());
        }
        if (value.getConfigMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConfigMode());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrom());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErrorMsg());
        }
        if (value.getErrorCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getErrorCode());
        }
        if (value.getErrorNameZn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getErrorNameZn());
        }
        if (value.getErrorNameEn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getErrorNameEn());
        }
        if (value.getDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDate());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhoneType());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVersion());
        }
        stmt.bindLong(15, value.getLastModified());
        // Position 16 is the WHERE key. Because the same id is also bound at position 1, an update
        // never moves a row to another id, and an entity whose id matches no row changes nothing.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllDatalogErrorLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every error log row is removed.
        final String _query = "DELETE FROM DatalogErrorLog";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one entity and returns the row id that SQLite reports for the insert.
   */
  @Override
  public long insert(final DatalogErrorLog entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDatalogErrorLog.insertAndReturnId(entity);
      // Reached only if the insert did not throw; otherwise endTransaction in finally rolls the
      // insert back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id matches the entity and returns the affected row count, which is 0
   * when no row has that id.
   */
  @Override
  public int delete(final DatalogErrorLog entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDatalogErrorLog.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row that has the entity's id. Returns 1 when that row exists and
   * 0 otherwise.
   */
  @Override
  public int update(final DatalogErrorLog entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDatalogErrorLog.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table inside a transaction, using the shared prepared statement.
   */
  @Override
  public void deleteAllDatalogErrorLogs() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts, so the finally block always has a statement to
    // release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDatalogErrorLogs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when execution fails, so the compiled statement
      // can be handed to the next caller.
      __preparedStmtOfDeleteAllDatalogErrorLogs.release(_stmt);
    }
  }

  /**
   * Loads every row, newest last_modified first. An empty table gives an empty list, never null.
   */
  @Override
  public List<DatalogErrorLog> getAllDatalogErrors() {
    final String _sql = "SELECT * FROM DatalogErrorLog ORDER BY last_modified DESC";
    // Pooled query object with zero arguments; it goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
      final int _cursorIndexOfConfigMode = CursorUtil.getColumnIndexOrThrow(_cursor, "configMode");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfErrorNameZn = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNameZn");
      final int _cursorIndexOfErrorNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "errorNameEn");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      // Sized to the cursor's row count so the list does not need to grow while it is filled.
      final List<DatalogErrorLog> _result = new ArrayList<DatalogErrorLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DatalogErrorLog _item;
        _item = new DatalogErrorLog();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpSn;
        // Each string column maps SQL NULL back to a null field, mirroring how bind wrote null
        // fields.
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        _item.setSn(_tmpSn);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.setSsid(_tmpSsid);
        final String _tmpTimer;
        if (_cursor.isNull(_cursorIndexOfTimer)) {
          _tmpTimer = null;
        } else {
          _tmpTimer = _cursor.getString(_cursorIndexOfTimer);
        }
        _item.setTimer(_tmpTimer);
        final String _tmpConfigMode;
        if (_cursor.isNull(_cursorIndexOfConfigMode)) {
          _tmpConfigMode = null;
        } else {
          _tmpConfigMode = _cursor.getString(_cursorIndexOfConfigMode);
        }
        _item.setConfigMode(_tmpConfigMode);
        final String _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        }
        _item.setFrom(_tmpFrom);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _item.setErrorMsg(_tmpErrorMsg);
        final String _tmpErrorCode;
        if (_cursor.isNull(_cursorIndexOfErrorCode)) {
          _tmpErrorCode = null;
        } else {
          _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
        }
        _item.setErrorCode(_tmpErrorCode);
        final String _tmpErrorNameZn;
        if (_cursor.isNull(_cursorIndexOfErrorNameZn)) {
          _tmpErrorNameZn = null;
        } else {
          _tmpErrorNameZn = _cursor.getString(_cursorIndexOfErrorNameZn);
        }
        _item.setErrorNameZn(_tmpErrorNameZn);
        final String _tmpErrorNameEn;
        if (_cursor.isNull(_cursorIndexOfErrorNameEn)) {
          _tmpErrorNameEn = null;
        } else {
          _tmpErrorNameEn = _cursor.getString(_cursorIndexOfErrorNameEn);
        }
        _item.setErrorNameEn(_tmpErrorNameEn);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpPhoneType;
        if (_cursor.isNull(_cursorIndexOfPhoneType)) {
          _tmpPhoneType = null;
        } else {
          _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
        }
        _item.setPhoneType(_tmpPhoneType);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final long _tmpLastModified;
        // Read without a null check because the field is a primitive long.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to the pool, whether or not
      // mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to a String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
