/*
 * Stores HomeDevSortBean rows, keyed by devId, in SQLite through Room; each row holds a device id,
 * a user id and a time string. The constructor builds the insert, delete, update and delete-all
 * statements once. Each write method runs one statement inside its own transaction. The two read
 * methods map cursor rows back to beans by column name, either as the whole table ordered by time
 * or filtered to one user.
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

import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeDevSortDao_Impl implements HomeDevSortDao {
  /**
   * Database shared by all statements; each write method opens and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeDevSortBean> __insertionAdapterOfHomeDevSortBean;

  private final EntityDeletionOrUpdateAdapter<HomeDevSortBean> __deletionAdapterOfHomeDevSortBean;

  private final EntityDeletionOrUpdateAdapter<HomeDevSortBean> __updateAdapterOfHomeDevSortBean;

  /**
   * Reused compiled DELETE statement; deleteAllHomeDevSortBeans acquires it and releases it in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHomeDevSortBeans;

  public HomeDevSortDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeDevSortBean = new EntityInsertionAdapter<HomeDevSortBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert act as an upsert: inserting a devId that already exists replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `HomeDevSortBean` (`devId`,`userId`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDevSortBean value) {
        // Null strings go through bindNull because bindString rejects null.
        if (value.getDevId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDevId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
      }
    };
    this.__deletionAdapterOfHomeDevSortBean = new EntityDeletionOrUpdateAdapter<HomeDevSortBean>(__db) {
      @Override
      public String createQuery() {
        // devId is the key for deletes. A null devId binds NULL, which equals nothing in SQL, so
        // no row is removed.
        return "DELETE FROM `HomeDevSortBean` WHERE `devId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDevSortBean value) {
        if (value.getDevId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDevId());
        }
      }
    };
    this.__updateAdapterOfHomeDevSortBean = new EntityDeletionOrUpdateAdapter<HomeDevSortBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `HomeDevSortBean` SET `devId` = ?,`userId` = ?,`time` = ? WHERE `devId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDevSortBean value) {
        if (value.getDevId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDevId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        // The WHERE key repeats devId, so an update cannot change a row's devId; it only rewrites
        // userId and time of the matching row.
        if (value.getDevId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllHomeDevSortBeans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HomeDevSortBean";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the written row, not the devId; a replaced devId gets the row id
   * of its new row.
   */
  @Override
  public long insert(final HomeDevSortBean entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHomeDevSortBean.insertAndReturnId(entity);
      // Skipped if the insert throws, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed, which is 0 when no row has the bean's devId.
   */
  @Override
  public int delete(final HomeDevSortBean entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfHomeDevSortBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the bean's devId exists and 0 otherwise. A constraint violation
   * throws, and the transaction then rolls back.
   */
  @Override
  public int update(final HomeDevSortBean entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfHomeDevSortBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table; the shared statement is released in finally even if execution fails.
   */
  @Override
  public void deleteAllHomeDevSortBeans() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHomeDevSortBeans.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHomeDevSortBeans.release(_stmt);
    }
  }

  @Override
  public List<HomeDevSortBean> getHomeDevSortBeans() {
    // time is bound and read as a string, so the order follows SQLite's comparison of the stored
    // values rather than a parsed date.
    final String _sql = "SELECT * FROM HomeDevSortBean ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "devId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count; an empty table yields an empty list.
      final List<HomeDevSortBean> _result = new ArrayList<HomeDevSortBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeDevSortBean _item;
        _item = new HomeDevSortBean();
        final String _tmpDevId;
        if (_cursor.isNull(_cursorIndexOfDevId)) {
          _tmpDevId = null;
        } else {
          _tmpDevId = _cursor.getString(_cursorIndexOfDevId);
        }
        _item.setDevId(_tmpDevId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HomeDevSortBean> getHomeDevSortBeanByUser(final String userId) {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM HomeDevSortBean WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL is never true in SQL, so the result is then an
    // empty list even if rows have a NULL userId.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "devId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<HomeDevSortBean> _result = new ArrayList<HomeDevSortBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeDevSortBean _item;
        _item = new HomeDevSortBean();
        final String _tmpDevId;
        if (_cursor.isNull(_cursorIndexOfDevId)) {
          _tmpDevId = null;
        } else {
          _tmpDevId = _cursor.getString(_cursorIndexOfDevId);
        }
        _item.setDevId(_tmpDevId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because all three columns are plain strings that need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
