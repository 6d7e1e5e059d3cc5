/*
 * Stores, removes and lists FilePathBean records in the FilePathBean table of a Room database,
 * mapping each bean's 32 properties to columns one by one. The constructor builds four reusable
 * statements: one for insert, one for delete by id, one for full-row update and one for clearing
 * the table. The public write methods borrow these statements and wrap each write in its own
 * transaction, so a failure leaves the table unchanged. Reads go through a pooled query whose
 * cursor is turned back into beans, ordered by last_modified with the largest first. Every column
 * except id and last_modified is written as text or as NULL.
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

import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FilePathDao against the database passed to the constructor. The only state it holds
 * is that database and the statement objects built from it.
 */
public final class FilePathDao_Impl implements FilePathDao {
  /**
   * The database every method runs against. It opens and ends the transactions and supplies the
   * cursors used below.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert. Its statement text ends in 32 placeholders, which bind fills in
   * column order.
   */
  private final EntityInsertionAdapter<FilePathBean> __insertionAdapterOfFilePathBean;

  /**
   * Deletes a single row by id. Only the bean's id is read, so its other property values do not
   * affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<FilePathBean> __deletionAdapterOfFilePathBean;

  /**
   * Rewrites every column of the row whose id matches the bean, including id itself, which is set
   * to the same value it is matched on.
   */
  private final EntityDeletionOrUpdateAdapter<FilePathBean> __updateAdapterOfFilePathBean;

  /**
   * Table-wide delete with no parameters. It is kept as a shared statement so repeated calls reuse
   * one compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFilePathBeans;

  /**
   * Builds the statement objects but runs no SQL. The Room base classes ask each object for its
   * SQL through createQuery when they compile it.
   */
  public FilePathDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilePathBean = new EntityInsertionAdapter<FilePathBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a bean whose id already exists removes the old row and writes
        // the new one instead of failing, so insert also serves as an upsert. The order of this
        // column list fixes the placeholder positions: position n here is index n in bind.
        return "INSERT OR REPLACE INTO `FilePathBean` (`id`,`shineX_version`,`shineX_user1`,`shineX_user2`,`shineS_version`,`shineS_user1`,`shineS_user2`,`shineX2_version`,`shineX2_user1`,`shineX2_user2`,`diffPath`,`shineX2e_version`,`shineX2e_user1`,`shineX2e_user2`,`shineX2eDiffPath`,`wefi_version`,`wefi_1`,`wefi_2`,`wefiDiffPath`,`wiLanX2_version`,`wiLanx2_1`,`wiLanx2_2`,`wiLanx2DiffPath`,`wiLanX21_version`,`wiLanx21_1`,`wiLanx21_2`,`wiLanx21DiffPath`,`grohomeManager_version`,`grohomeManager_1`,`grohomeManager_2`,`grohomeManagerDiffPath`,`last_modified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the insertion adapter for each insert to fill the 32 placeholders of createQuery
      // from the bean's getters.
      @Override
      public void bind(SupportSQLiteStatement stmt, FilePathBean value) {
        // id goes first because it leads the column list, and the other 31 positions follow that
        // list exactly. Adding or moving a column means changing the SQL, this method, the update
        // binder and the cursor reading together.
        stmt.bindLong(1, value.getId());
        // Each nullable text property follows the same pattern. A null value is bound as SQL NULL,
        // because bindString does not accept null, and any other value is bound as text. Example:
        // a bean whose shineX_version is null gets NULL at position 2, and getFilePathBeans later
        // returns null for that property.
        if (value.getShineX_version() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShineX_version());
        }
        if (value.getShineX_user1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShineX_user1());
        }
        if (value.getShineX_user2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShineX_user2());
        }
        if (value.getShineS_version() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShineS_version());
        }
        if (value.getShineS_user1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShineS_user1());
        }
        if (value.getShineS_user2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShineS_user2());
        }
        if (value.getShineX2_version() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShineX2_version());
        }
        if (value.getShineX2_user1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShineX2_user1());
        }
        if (value.getShineX2_user2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShineX2_user2());
        }
        // diffPath sits at position 11, between the shineX2 group (positions 8 to 10) and the
        // shineX2e group (positions 12 to 15). The later groups each end in their own diff path
        // column, at positions 15, 19, 23, 27 and 31.
        if (value.getDiffPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDiffPath());
        }
        if (value.getShineX2e_version() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShineX2e_version());
        }
        if (value.getShineX2e_user1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShineX2e_user1());
        }
        if (value.getShineX2e_user2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShineX2e_user2());
        }
        if (value.getShineX2eDiffPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShineX2eDiffPath());
        }
        if (value.getWefi_version() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWefi_version());
        }
        if (value.getWefi_1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWefi_1());
        }
        if (value.getWefi_2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWefi_2());
        }
        if (value.getWefiDiffPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWefiDiffPath());
        }
        if (value.getWiLanX2_version() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWiLanX2_version());
        }
        if (value.getWiLanx2_1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWiLanx2_1());
        }
        if (value.getWiLanx2_2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWiLanx2_2());
        }
        if (value.getWiLanx2DiffPath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWiLanx2DiffPath());
        }
        if (value.getWiLanX21_version() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWiLanX21_version());
        }
        if (value.getWiLanx21_1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWiLanx21_1());
        }
        if (value.getWiLanx21_2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWiLanx21_2());
        }
        if (value.getWiLanx21DiffPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWiLanx21DiffPath());
        }
        if (value.getGrohomeManager_version() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGrohomeManager_version());
        }
        if (value.getGrohomeManager_1() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGrohomeManager_1());
        }
        if (value.getGrohomeManager_2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGrohomeManager_2());
        }
        if (value.getGrohomeManagerDiffPath() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGrohomeManagerDiffPath());
        }
        // last_modified has no null branch, so it is always bound as a number. It is the value
        // getFilePathBeans sorts on.
        stmt.bindLong(32, value.getLastModified());
      }
    };
    // Used only by delete in this class.
    this.__deletionAdapterOfFilePathBean = new EntityDeletionOrUpdateAdapter<FilePathBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. A bean whose id is not in the table deletes nothing, and delete
        // then returns 0.
        return "DELETE FROM `FilePathBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilePathBean value) {
        // The only placeholder is the id, and no other property is read.
        stmt.bindLong(1, value.getId());
      }
    };
    // Used only by update. Its bind fills 33 placeholders, one more than the number of columns,
    // because id appears in both SET and WHERE.
    this.__updateAdapterOfFilePathBean = new EntityDeletionOrUpdateAdapter<FilePathBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing rows, unlike the insert statement. The row to change is chosen by the trailing
        // WHERE id placeholder, number 33, so an id with no row updates nothing.
        return "UPDATE OR ABORT `FilePathBean` SET `id` = ?,`shineX_version` = ?,`shineX_user1` = ?,`shineX_user2` = ?,`shineS_version` = ?,`shineS_user1` = ?,`shineS_user2` = ?,`shineX2_version` = ?,`shineX2_user1` = ?,`shineX2_user2` = ?,`diffPath` = ?,`shineX2e_version` = ?,`shineX2e_user1` = ?,`shineX2e_user2` = ?,`shineX2eDiffPath` = ?,`wefi_version` = ?,`wefi_1` = ?,`wefi_2` = ?,`wefiDiffPath` = ?,`wiLanX2_version` = ?,`wiLanx2_1` = ?,`wiLanx2_2` = ?,`wiLanx2DiffPath` = ?,`wiLanX21_version` = ?,`wiLanx21_1` = ?,`wiLanx21_2` = ?,`wiLanx21DiffPath` = ?,`grohomeManager_version` = ?,`grohomeManager_1` = ?,`grohomeManager_2` = ?,`grohomeManagerDiffPath` = ?,`last_modified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FilePathBean value) {
        // Positions 1 to 32 mirror the insert binder exactly; only position 33 is new.
        stmt.bindLong(1, value.getId());
        if (value.getShineX_version() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShineX_version());
        }
        if (value.getShineX_user1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShineX_user1());
        }
        if (value.getShineX_user2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShineX_user2());
        }
        if (value.getShineS_version() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShineS_version());
        }
        if (value.getShineS_user1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShineS_user1());
        }
        if (value.getShineS_user2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShineS_user2());
        }
        if (value.getShineX2_version() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShineX2_version());
        }
        if (value.getShineX2_user1() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShineX2_user1());
        }
        if (value.getShineX2_user2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShineX2_user2());
        }
        if (value.getDiffPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDiffPath());
        }
        if (value.getShineX2e_version() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShineX2e_version());
        }
        if (value.getShineX2e_user1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShineX2e_user1());
        }
        if (value.getShineX2e_user2() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShineX2e_user2());
        }
        if (value.getShineX2eDiffPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShineX2eDiffPath());
        }
        if (value.getWefi_version() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWefi_version());
        }
        if (value.getWefi_1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWefi_1());
        }
        if (value.getWefi_2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWefi_2());
        }
        if (value.getWefiDiffPath() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWefiDiffPath());
        }
        if (value.getWiLanX2_version() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWiLanX2_version());
        }
        if (value.getWiLanx2_1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getWiLanx2_1());
        }
        if (value.getWiLanx2_2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getWiLanx2_2());
        }
        if (value.getWiLanx2DiffPath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWiLanx2DiffPath());
        }
        if (value.getWiLanX21_version() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getWiLanX21_version());
        }
        if (value.getWiLanx21_1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getWiLanx21_1());
        }
        if (value.getWiLanx21_2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWiLanx21_2());
        }
        if (value.getWiLanx21DiffPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getWiLanx21DiffPath());
        }
        if (value.getGrohomeManager_version() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGrohomeManager_version());
        }
        if (value.getGrohomeManager_1() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGrohomeManager_1());
        }
        if (value.getGrohomeManager_2() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGrohomeManager_2());
        }
        if (value.getGrohomeManagerDiffPath() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGrohomeManagerDiffPath());
        }
        // Same rule as in insert: last_modified is always a number, never NULL.
        stmt.bindLong(32, value.getLastModified());
        // Fills the WHERE placeholder. Because it uses the same id as position 1, the row keeps
        // its key and only its other columns change.
        stmt.bindLong(33, value.getId());
      }
    };
    // Used only by deleteAllFilePathBeans, which acquires and releases it around each call.
    this.__preparedStmtOfDeleteAllFilePathBeans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed, and there are no placeholders to bind.
        final String _query = "DELETE FROM FilePathBean";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one bean inside its own transaction and returns the row id that SQLite
   * reports for the written row.
   */
  @Override
  public long insert(final FilePathBean entity) {
    // Throws if called while a suspending transaction is active on this thread, which keeps this
    // blocking call from mixing with one.
    __db.assertNotSuspendingTransaction();
    // The sequence is begin, mark successful, end. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls the write
    // back.
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared statement, binds the bean, executes the insert and
      // releases the statement, returning the new row id.
      long _result = __insertionAdapterOfFilePathBean.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Must run even on failure, or the transaction would stay open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the bean's id and returns how many rows were removed, which is 0 when no
   * row has that id.
   */
  @Override
  public int delete(final FilePathBean entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the statement changed. The total starts at 0, so a
      // missing id yields 0 rather than an error.
      _total +=__deletionAdapterOfFilePathBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the bean's id with all of the bean's values. Returns the
   * count of rows changed, which is 0 when that id is absent.
   */
  @Override
  public int update(final FilePathBean entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // A conflict raised by OR ABORT propagates from here. It skips setTransactionSuccessful, so
      // the transaction is rolled back.
      _total +=__updateAdapterOfFilePathBean.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction. It returns nothing, so callers cannot tell how many rows
   * were removed.
   */
  @Override
  public void deleteAllFilePathBeans() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and must be given back with
    // release. The finally block does this after ending the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFilePathBeans.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released last, after endTransaction, so the statement goes back to the shared slot even
      // when the delete throws.
      __preparedStmtOfDeleteAllFilePathBeans.release(_stmt);
    }
  }

  /**
   * Reads every row and returns each as a new FilePathBean object. An empty table gives an empty
   * list, never null.
   */
  @Override
  public List<FilePathBean> getFilePathBeans() {
    // Descending order puts the largest last_modified first. For example, values 300, 100 and 200
    // come back as 300, 200, 100. Rows with equal values come back in an order the SQL does not
    // fix.
    final String _sql = "SELECT * FROM FilePathBean ORDER BY last_modified DESC";
    // Takes a pooled query object with zero bind arguments, since the SQL has no placeholders. The
    // finally block returns it to the pool with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copy, and null means no cancellation signal.
    // The cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the table's physical column order
      // does not matter. A missing column makes getColumnIndexOrThrow throw before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShineXVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX_version");
      final int _cursorIndexOfShineXUser1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX_user1");
      final int _cursorIndexOfShineXUser2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX_user2");
      final int _cursorIndexOfShineSVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "shineS_version");
      final int _cursorIndexOfShineSUser1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineS_user1");
      final int _cursorIndexOfShineSUser2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineS_user2");
      final int _cursorIndexOfShineX2Version = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2_version");
      final int _cursorIndexOfShineX2User1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2_user1");
      final int _cursorIndexOfShineX2User2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2_user2");
      final int _cursorIndexOfDiffPath = CursorUtil.getColumnIndexOrThrow(_cursor, "diffPath");
      final int _cursorIndexOfShineX2eVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2e_version");
      final int _cursorIndexOfShineX2eUser1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2e_user1");
      final int _cursorIndexOfShineX2eUser2 = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2e_user2");
      final int _cursorIndexOfShineX2eDiffPath = CursorUtil.getColumnIndexOrThrow(_cursor, "shineX2eDiffPath");
      final int _cursorIndexOfWefiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "wefi_version");
      final int _cursorIndexOfWefi1 = CursorUtil.getColumnIndexOrThrow(_cursor, "wefi_1");
      final int _cursorIndexOfWefi2 = CursorUtil.getColumnIndexOrThrow(_cursor, "wefi_2");
      final int _cursorIndexOfWefiDiffPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wefiDiffPath");
      final int _cursorIndexOfWiLanX2Version = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanX2_version");
      final int _cursorIndexOfWiLanx21 = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanx2_1");
      final int _cursorIndexOfWiLanx22 = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanx2_2");
      final int _cursorIndexOfWiLanx2DiffPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanx2DiffPath");
      final int _cursorIndexOfWiLanX21Version = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanX21_version");
      final int _cursorIndexOfWiLanx211 = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanx21_1");
      final int _cursorIndexOfWiLanx212 = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanx21_2");
      final int _cursorIndexOfWiLanx21DiffPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wiLanx21DiffPath");
      final int _cursorIndexOfGrohomeManagerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "grohomeManager_version");
      final int _cursorIndexOfGrohomeManager1 = CursorUtil.getColumnIndexOrThrow(_cursor, "grohomeManager_1");
      final int _cursorIndexOfGrohomeManager2 = CursorUtil.getColumnIndexOrThrow(_cursor, "grohomeManager_2");
      final int _cursorIndexOfGrohomeManagerDiffPath = CursorUtil.getColumnIndexOrThrow(_cursor, "grohomeManagerDiffPath");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      // Sized from the cursor's row count so the list does not grow during the loop.
      final List<FilePathBean> _result = new ArrayList<FilePathBean>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last. Every row is
      // visited once, and an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final FilePathBean _item;
        // Each row gets a fresh bean filled through its setters, so the beans in the result share
        // no state.
        _item = new FilePathBean();
        final int _tmpId;
        // id and last_modified have no null branch; both are read straight as numbers.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpShineX_version;
        // The isNull check comes first so that a stored NULL becomes a Java null. The same check
        // repeats for each of the 30 text columns that follow.
        if (_cursor.isNull(_cursorIndexOfShineXVersion)) {
          _tmpShineX_version = null;
        } else {
          _tmpShineX_version = _cursor.getString(_cursorIndexOfShineXVersion);
        }
        _item.setShineX_version(_tmpShineX_version);
        final String _tmpShineX_user1;
        if (_cursor.isNull(_cursorIndexOfShineXUser1)) {
          _tmpShineX_user1 = null;
        } else {
          _tmpShineX_user1 = _cursor.getString(_cursorIndexOfShineXUser1);
        }
        _item.setShineX_user1(_tmpShineX_user1);
        final String _tmpShineX_user2;
        if (_cursor.isNull(_cursorIndexOfShineXUser2)) {
          _tmpShineX_user2 = null;
        } else {
          _tmpShineX_user2 = _cursor.getString(_cursorIndexOfShineXUser2);
        }
        _item.setShineX_user2(_tmpShineX_user2);
        final String _tmpShineS_version;
        if (_cursor.isNull(_cursorIndexOfShineSVersion)) {
          _tmpShineS_version = null;
        } else {
          _tmpShineS_version = _cursor.getString(_cursorIndexOfShineSVersion);
        }
        _item.setShineS_version(_tmpShineS_version);
        final String _tmpShineS_user1;
        if (_cursor.isNull(_cursorIndexOfShineSUser1)) {
          _tmpShineS_user1 = null;
        } else {
          _tmpShineS_user1 = _cursor.getString(_cursorIndexOfShineSUser1);
        }
        _item.setShineS_user1(_tmpShineS_user1);
        final String _tmpShineS_user2;
        if (_cursor.isNull(_cursorIndexOfShineSUser2)) {
          _tmpShineS_user2 = null;
        } else {
          _tmpShineS_user2 = _cursor.getString(_cursorIndexOfShineSUser2);
        }
        _item.setShineS_user2(_tmpShineS_user2);
        final String _tmpShineX2_version;
        if (_cursor.isNull(_cursorIndexOfShineX2Version)) {
          _tmpShineX2_version = null;
        } else {
          _tmpShineX2_version = _cursor.getString(_cursorIndexOfShineX2Version);
        }
        _item.setShineX2_version(_tmpShineX2_version);
        final String _tmpShineX2_user1;
        if (_cursor.isNull(_cursorIndexOfShineX2User1)) {
          _tmpShineX2_user1 = null;
        } else {
          _tmpShineX2_user1 = _cursor.getString(_cursorIndexOfShineX2User1);
        }
        _item.setShineX2_user1(_tmpShineX2_user1);
        final String _tmpShineX2_user2;
        if (_cursor.isNull(_cursorIndexOfShineX2User2)) {
          _tmpShineX2_user2 = null;
        } else {
          _tmpShineX2_user2 = _cursor.getString(_cursorIndexOfShineX2User2);
        }
        _item.setShineX2_user2(_tmpShineX2_user2);
        final String _tmpDiffPath;
        if (_cursor.isNull(_cursorIndexOfDiffPath)) {
          _tmpDiffPath = null;
        } else {
          _tmpDiffPath = _cursor.getString(_cursorIndexOfDiffPath);
        }
        _item.setDiffPath(_tmpDiffPath);
        final String _tmpShineX2e_version;
        if (_cursor.isNull(_cursorIndexOfShineX2eVersion)) {
          _tmpShineX2e_version = null;
        } else {
          _tmpShineX2e_version = _cursor.getString(_cursorIndexOfShineX2eVersion);
        }
        _item.setShineX2e_version(_tmpShineX2e_version);
        final String _tmpShineX2e_user1;
        if (_cursor.isNull(_cursorIndexOfShineX2eUser1)) {
          _tmpShineX2e_user1 = null;
        } else {
          _tmpShineX2e_user1 = _cursor.getString(_cursorIndexOfShineX2eUser1);
        }
        _item.setShineX2e_user1(_tmpShineX2e_user1);
        final String _tmpShineX2e_user2;
        if (_cursor.isNull(_cursorIndexOfShineX2eUser2)) {
          _tmpShineX2e_user2 = null;
        } else {
          _tmpShineX2e_user2 = _cursor.getString(_cursorIndexOfShineX2eUser2);
        }
        _item.setShineX2e_user2(_tmpShineX2e_user2);
        final String _tmpShineX2eDiffPath;
        if (_cursor.isNull(_cursorIndexOfShineX2eDiffPath)) {
          _tmpShineX2eDiffPath = null;
        } else {
          _tmpShineX2eDiffPath = _cursor.getString(_cursorIndexOfShineX2eDiffPath);
        }
        _item.setShineX2eDiffPath(_tmpShineX2eDiffPath);
        final String _tmpWefi_version;
        if (_cursor.isNull(_cursorIndexOfWefiVersion)) {
          _tmpWefi_version = null;
        } else {
          _tmpWefi_version = _cursor.getString(_cursorIndexOfWefiVersion);
        }
        _item.setWefi_version(_tmpWefi_version);
        final String _tmpWefi_1;
        if (_cursor.isNull(_cursorIndexOfWefi1)) {
          _tmpWefi_1 = null;
        } else {
          _tmpWefi_1 = _cursor.getString(_cursorIndexOfWefi1);
        }
        _item.setWefi_1(_tmpWefi_1);
        final String _tmpWefi_2;
        if (_cursor.isNull(_cursorIndexOfWefi2)) {
          _tmpWefi_2 = null;
        } else {
          _tmpWefi_2 = _cursor.getString(_cursorIndexOfWefi2);
        }
        _item.setWefi_2(_tmpWefi_2);
        final String _tmpWefiDiffPath;
        if (_cursor.isNull(_cursorIndexOfWefiDiffPath)) {
          _tmpWefiDiffPath = null;
        } else {
          _tmpWefiDiffPath = _cursor.getString(_cursorIndexOfWefiDiffPath);
        }
        _item.setWefiDiffPath(_tmpWefiDiffPath);
        final String _tmpWiLanX2_version;
        if (_cursor.isNull(_cursorIndexOfWiLanX2Version)) {
          _tmpWiLanX2_version = null;
        } else {
          _tmpWiLanX2_version = _cursor.getString(_cursorIndexOfWiLanX2Version);
        }
        _item.setWiLanX2_version(_tmpWiLanX2_version);
        final String _tmpWiLanx2_1;
        if (_cursor.isNull(_cursorIndexOfWiLanx21)) {
          _tmpWiLanx2_1 = null;
        } else {
          _tmpWiLanx2_1 = _cursor.getString(_cursorIndexOfWiLanx21);
        }
        _item.setWiLanx2_1(_tmpWiLanx2_1);
        final String _tmpWiLanx2_2;
        if (_cursor.isNull(_cursorIndexOfWiLanx22)) {
          _tmpWiLanx2_2 = null;
        } else {
          _tmpWiLanx2_2 = _cursor.getString(_cursorIndexOfWiLanx22);
        }
        _item.setWiLanx2_2(_tmpWiLanx2_2);
        final String _tmpWiLanx2DiffPath;
        if (_cursor.isNull(_cursorIndexOfWiLanx2DiffPath)) {
          _tmpWiLanx2DiffPath = null;
        } else {
          _tmpWiLanx2DiffPath = _cursor.getString(_cursorIndexOfWiLanx2DiffPath);
        }
        _item.setWiLanx2DiffPath(_tmpWiLanx2DiffPath);
        final String _tmpWiLanX21_version;
        if (_cursor.isNull(_cursorIndexOfWiLanX21Version)) {
          _tmpWiLanX21_version = null;
        } else {
          _tmpWiLanX21_version = _cursor.getString(_cursorIndexOfWiLanX21Version);
        }
        _item.setWiLanX21_version(_tmpWiLanX21_version);
        final String _tmpWiLanx21_1;
        if (_cursor.isNull(_cursorIndexOfWiLanx211)) {
          _tmpWiLanx21_1 = null;
        } else {
          _tmpWiLanx21_1 = _cursor.getString(_cursorIndexOfWiLanx211);
        }
        _item.setWiLanx21_1(_tmpWiLanx21_1);
        final String _tmpWiLanx21_2;
        if (_cursor.isNull(_cursorIndexOfWiLanx212)) {
          _tmpWiLanx21_2 = null;
        } else {
          _tmpWiLanx21_2 = _cursor.getString(_cursorIndexOfWiLanx212);
        }
        _item.setWiLanx21_2(_tmpWiLanx21_2);
        final String _tmpWiLanx21DiffPath;
        if (_cursor.isNull(_cursorIndexOfWiLanx21DiffPath)) {
          _tmpWiLanx21DiffPath = null;
        } else {
          _tmpWiLanx21DiffPath = _cursor.getString(_cursorIndexOfWiLanx21DiffPath);
        }
        _item.setWiLanx21DiffPath(_tmpWiLanx21DiffPath);
        final String _tmpGrohomeManager_version;
        if (_cursor.isNull(_cursorIndexOfGrohomeManagerVersion)) {
          _tmpGrohomeManager_version = null;
        } else {
          _tmpGrohomeManager_version = _cursor.getString(_cursorIndexOfGrohomeManagerVersion);
        }
        _item.setGrohomeManager_version(_tmpGrohomeManager_version);
        final String _tmpGrohomeManager_1;
        if (_cursor.isNull(_cursorIndexOfGrohomeManager1)) {
          _tmpGrohomeManager_1 = null;
        } else {
          _tmpGrohomeManager_1 = _cursor.getString(_cursorIndexOfGrohomeManager1);
        }
        _item.setGrohomeManager_1(_tmpGrohomeManager_1);
        final String _tmpGrohomeManager_2;
        if (_cursor.isNull(_cursorIndexOfGrohomeManager2)) {
          _tmpGrohomeManager_2 = null;
        } else {
          _tmpGrohomeManager_2 = _cursor.getString(_cursorIndexOfGrohomeManager2);
        }
        _item.setGrohomeManager_2(_tmpGrohomeManager_2);
        final String _tmpGrohomeManagerDiffPath;
        if (_cursor.isNull(_cursorIndexOfGrohomeManagerDiffPath)) {
          _tmpGrohomeManagerDiffPath = null;
        } else {
          _tmpGrohomeManagerDiffPath = _cursor.getString(_cursorIndexOfGrohomeManagerDiffPath);
        }
        _item.setGrohomeManagerDiffPath(_tmpGrohomeManagerDiffPath);
        final long _tmpLastModified;
        // Read as a long, matching how it was bound, so the bean carries the same value that set
        // the sort order.
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.setLastModified(_tmpLastModified);
        _result.add(_item);
      }
      // The cursor is fully read before returning, so the list stays usable after the cursor
      // closes.
      return _result;
    } finally {
      // Closes the cursor and returns the query object to its pool whether reading succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a string or a number and no type
   * converter classes are used here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
