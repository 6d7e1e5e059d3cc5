/*
 * Stores ShineDeviceBean objects as rows of a SQLite table through Room, with each of 56 columns
 * bound or read at a fixed position in every statement. The constructor prepares four reusable
 * statement holders on one RoomDatabase: insert-or-replace, delete by id, update by id and
 * delete-all. The insert, delete, update and deleteShineDeviceBeans methods each run one of these
 * holders inside its own transaction. The two read methods run plain SELECTs and copy every cursor
 * row into a new bean, turning SQL NULL into Java null for text columns and a stored number back
 * into the lost flag. The column lists in the SQL strings, the bind positions and the cursor
 * lookups must change together whenever a field is added, renamed or reordered.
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

import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class keeps no state beyond the database handle and the statement holders built from it, so
 * an instance serves only the RoomDatabase given to its constructor.
 */
@SuppressWarnings("unchecked")
public final class ShineDeviceDao_Impl implements ShineDeviceDao {
  /**
   * Every method runs against this database, which supplies the transactions, the query path and
   * the connection the shared statements compile on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the code that copies one bean into its 56 placeholders;
   * insert() uses it to write a row and get back the row id.
   */
  private final EntityInsertionAdapter<ShineDeviceBean> __insertionAdapterOfShineDeviceBean;

  /**
   * Matches rows on the id column alone, so every other property of the bean passed to delete() is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ShineDeviceBean> __deletionAdapterOfShineDeviceBean;

  /**
   * Rewrites all 56 columns of the row whose id equals the bean's id, binding that id twice: once
   * as a SET value and once for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ShineDeviceBean> __updateAdapterOfShineDeviceBean;

  /**
   * A DELETE with no placeholders that deleteShineDeviceBeans acquires and releases on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteShineDeviceBeans;

  /**
   * Only builds the statement holders and runs no SQL; each holder compiles its statement when
   * first acquired, so constructing this class does not touch the table.
   */
  public ShineDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShineDeviceBean = new EntityInsertionAdapter<ShineDeviceBean>(__db) {
      // The nullif(?, 0) around the first placeholder writes a NULL id when the bean's id is still
      // 0, letting the table's key column pick a fresh value. A non-zero id such as 12 is written
      // as given, and OR REPLACE then replaces any existing row that conflicts with it rather than
      // failing the insert.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ShineDeviceBean` (`id`,`deviceStatus`,`lost`,`datalogSn`,`deviceType`,`deviceAilas`,`deviceSn`,`energy`,`invType`,`power`,`powerStr`,`etoday`,`etodaystr`,`storagetype`,`capacity`,`pcharge`,`echargetoday`,`activePower`,`apparentPower`,`vbat`,`type`,`type2`,`bdc1Soc`,`bdc2Soc`,`timeId`,`userId`,`plantId`,`model`,`deviceStatusText`,`iconimg`,`address`,`param1`,`param2`,`value1`,`value2`,`soc`,`prepto`,`witType`,`battype`,`batteryType`,`sphType`,`bmerterconnectflag`,`isTimingAuthorize`,`remainDay`,`devId`,`totalEneny`,`spearNum`,`aPower`,`bPower`,`cPower`,`dPower`,`host`,`alias`,`deviceModel`,`xe_ct`,`isMasterMachine`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is positional: position n here must be the nth column named in createQuery.
      // Numbers go through bindLong and text through bindString; bindString does not accept null,
      // which is why every String property checks for null first and calls bindNull instead.
      @Override
      public void bind(SupportSQLiteStatement stmt, ShineDeviceBean value) {
        // The id is bound as a plain number; the nullif in the SQL, not this code, turns a 0 into
        // NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceStatus());
        final int _tmp;
        // SQLite has no boolean type, so lost is stored as 1 for true and 0 for false; the read
        // methods turn any non-zero value back into true.
        _tmp = value.isLost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Every String property follows this pattern: a null field writes SQL NULL, otherwise the
        // text is stored unchanged, so an empty string and a null stay distinct in the table.
        if (value.getDatalogSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatalogSn());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceType());
        }
        // deviceAilas here and alias at position 53 are separate columns, each written from its
        // own getter; neither one fills in the other.
        if (value.getDeviceAilas() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceAilas());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceSn());
        }
        // energy, power and the other String properties are stored as text, since Room declares
        // String fields as TEXT columns, so any SQL comparison on them follows text rules rather
        // than numeric ones.
        if (value.getEnergy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnergy());
        }
        if (value.getInvType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInvType());
        }
        if (value.getPower() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPower());
        }
        if (value.getPowerStr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPowerStr());
        }
        // The column names in the SQL are all lowercase (etoday, etodaystr) while the getters are
        // not; the cursor lookups in the read methods use the same lowercase strings, so a rename
        // must touch both places.
        if (value.getEToday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEToday());
        }
        if (value.getETodayStr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getETodayStr());
        }
        // storageType is bound with bindLong and no null branch, so every row gets a number in
        // this column; positions 21 to 24 and 44 follow the same rule.
        stmt.bindLong(14, value.getStorageType());
        if (value.getCapacity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCapacity());
        }
        // pcharge and echargetoday at 16 and 17 are text columns even though bdc1Soc and bdc2Soc
        // at 23 and 24 are numeric, so similar-looking values end up in different SQLite types.
        if (value.getPCharge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPCharge());
        }
        if (value.getEChargeToday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEChargeToday());
        }
        if (value.getActivePower() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActivePower());
        }
        if (value.getApparentPower() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getApparentPower());
        }
        if (value.getVbat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVbat());
        }
        // type and type2 are bound as numbers at 21 and 22 with no null check, unlike the
        // neighbouring text fields.
        stmt.bindLong(21, value.getType());
        stmt.bindLong(22, value.getType2());
        stmt.bindLong(23, value.getBdc1Soc());
        stmt.bindLong(24, value.getBdc2Soc());
        // timeId is written as text; getAllShineDeviceBeans sorts on this column, so the format
        // stored here determines the order of that list.
        if (value.getTimeId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTimeId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserId());
        }
        // plantId is the column getShineDeviceBeansByPlantId filters on; a bean saved with a null
        // plantId is never returned by that lookup, because SQL equality with NULL is never true.
        if (value.getPlantId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPlantId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModel());
        }
        if (value.getDeviceStatusText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeviceStatusText());
        }
        if (value.getIconimg() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIconimg());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAddress());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getParam1());
        }
        // param1/param2 and value1/value2 at 32 to 35 are four independent text columns, each with
        // its own null branch.
        if (value.getParam2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getParam2());
        }
        if (value.getValue1() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getValue1());
        }
        if (value.getValue2() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getValue2());
        }
        if (value.getSoc() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSoc());
        }
        if (value.getPrePto() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrePto());
        }
        if (value.getWitType() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getWitType());
        }
        // battype at 39 and batteryType at 40 are distinct columns fed by distinct getters, so
        // both must be set to keep them in agreement.
        if (value.getBatType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getBatType());
        }
        if (value.getBatteryType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBatteryType());
        }
        if (value.getSphType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getSphType());
        }
        // The column name bmerterconnectflag is all lowercase; the cursor lookup uses exactly this
        // spelling.
        if (value.getBMerterConnectFlag() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getBMerterConnectFlag());
        }
        // isTimingAuthorize is a String property, so it is stored as text and not converted to 0/1
        // the way lost is.
        if (value.getIsTimingAuthorize() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getIsTimingAuthorize());
        }
        // remainDay is the last numeric column; it is bound without a null check at position 44,
        // between the text columns 43 and 45.
        stmt.bindLong(44, value.getRemainDay());
        if (value.getDevId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getDevId());
        }
        if (value.getTotalEneny() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getTotalEneny());
        }
        if (value.getSpearNum() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSpearNum());
        }
        // aPower, bPower, cPower and dPower occupy 48 to 51 in that order; swapping two of these
        // lines without swapping the column names would silently store each value under the wrong
        // column.
        if (value.getAPower() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAPower());
        }
        if (value.getBPower() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getBPower());
        }
        if (value.getCPower() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCPower());
        }
        if (value.getDPower() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getDPower());
        }
        // host at 52, alias at 53 and deviceModel at 54 keep the same order as in the column list
        // of the INSERT string.
        if (value.getHost() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getHost());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getAlias());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getDeviceModel());
        }
        // The column xe_ct keeps its underscore in SQL; the read methods find it through the index
        // variable _cursorIndexOfXeCt.
        if (value.getXe_ct() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getXe_ct());
        }
        // isMasterMachine is the last of the 56 placeholders, matching the 56 question marks in
        // the INSERT string.
        if (value.getIsMasterMachine() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getIsMasterMachine());
        }
      }
    };
    // Room uses this holder for delete(); it compiles a single-placeholder DELETE keyed on id.
    this.__deletionAdapterOfShineDeviceBean = new EntityDeletionOrUpdateAdapter<ShineDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so deleting a bean whose id matches no row removes
        // nothing and delete() returns 0.
        return "DELETE FROM `ShineDeviceBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShineDeviceBean value) {
        // With one placeholder, only the id is bound; edits to other fields of the bean have no
        // effect on which row goes.
        stmt.bindLong(1, value.getId());
      }
    };
    // Room uses this holder for update(); it rewrites every column of one row selected by id.
    this.__updateAdapterOfShineDeviceBean = new EntityDeletionOrUpdateAdapter<ShineDeviceBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation cancel this statement and throw; the
        // exception leaves update() before setTransactionSuccessful, so the transaction rolls
        // back. Unlike the insert there is no nullif, so an id of 0 is matched literally.
        return "UPDATE OR ABORT `ShineDeviceBean` SET `id` = ?,`deviceStatus` = ?,`lost` = ?,`datalogSn` = ?,`deviceType` = ?,`deviceAilas` = ?,`deviceSn` = ?,`energy` = ?,`invType` = ?,`power` = ?,`powerStr` = ?,`etoday` = ?,`etodaystr` = ?,`storagetype` = ?,`capacity` = ?,`pcharge` = ?,`echargetoday` = ?,`activePower` = ?,`apparentPower` = ?,`vbat` = ?,`type` = ?,`type2` = ?,`bdc1Soc` = ?,`bdc2Soc` = ?,`timeId` = ?,`userId` = ?,`plantId` = ?,`model` = ?,`deviceStatusText` = ?,`iconimg` = ?,`address` = ?,`param1` = ?,`param2` = ?,`value1` = ?,`value2` = ?,`soc` = ?,`prepto` = ?,`witType` = ?,`battype` = ?,`batteryType` = ?,`sphType` = ?,`bmerterconnectflag` = ?,`isTimingAuthorize` = ?,`remainDay` = ?,`devId` = ?,`totalEneny` = ?,`spearNum` = ?,`aPower` = ?,`bPower` = ?,`cPower` = ?,`dPower` = ?,`host` = ?,`alias` = ?,`deviceModel` = ?,`xe_ct` = ?,`isMasterMachine` = ? WHERE `id` = ?";
      }

      // Positions 1 to 56 repeat the insert binding in the same order with the same null handling;
      // position 57 is the WHERE id. Both bind methods must be edited together.
      @Override
      public void bind(SupportSQLiteStatement stmt, ShineDeviceBean value) {
        // SET id and WHERE id receive the same value, so the matched row keeps its id; a bean
        // whose id was changed before update() would match the row with the new id and leave the
        // old one untouched.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDeviceStatus());
        final int _tmp;
        // Same 1/0 encoding of lost as in the insert, so a row written by either path reads back
        // the same way.
        _tmp = value.isLost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // A null field writes NULL over whatever the row held; update never keeps old column
        // values, so a bean with only id and plantId set clears every other text column of that
        // row.
        if (value.getDatalogSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDatalogSn());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceType());
        }
        if (value.getDeviceAilas() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeviceAilas());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceSn());
        }
        if (value.getEnergy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnergy());
        }
        if (value.getInvType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInvType());
        }
        if (value.getPower() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPower());
        }
        if (value.getPowerStr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPowerStr());
        }
        if (value.getEToday() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEToday());
        }
        if (value.getETodayStr() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getETodayStr());
        }
        // Numeric columns are overwritten too, always with the bean's current value, since there
        // is no null branch for them.
        stmt.bindLong(14, value.getStorageType());
        if (value.getCapacity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCapacity());
        }
        if (value.getPCharge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPCharge());
        }
        if (value.getEChargeToday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEChargeToday());
        }
        if (value.getActivePower() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getActivePower());
        }
        if (value.getApparentPower() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getApparentPower());
        }
        if (value.getVbat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVbat());
        }
        stmt.bindLong(21, value.getType());
        stmt.bindLong(22, value.getType2());
        stmt.bindLong(23, value.getBdc1Soc());
        stmt.bindLong(24, value.getBdc2Soc());
        // Overwriting timeId moves the row within the order returned by getAllShineDeviceBeans.
        if (value.getTimeId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTimeId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserId());
        }
        if (value.getPlantId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPlantId());
        }
        if (value.getModel() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getModel());
        }
        if (value.getDeviceStatusText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDeviceStatusText());
        }
        if (value.getIconimg() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIconimg());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAddress());
        }
        if (value.getParam1() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getParam1());
        }
        if (value.getParam2() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getParam2());
        }
        if (value.getValue1() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getValue1());
        }
        if (value.getValue2() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getValue2());
        }
        if (value.getSoc() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSoc());
        }
        if (value.getPrePto() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPrePto());
        }
        if (value.getWitType() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getWitType());
        }
        if (value.getBatType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getBatType());
        }
        if (value.getBatteryType() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getBatteryType());
        }
        if (value.getSphType() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getSphType());
        }
        if (value.getBMerterConnectFlag() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getBMerterConnectFlag());
        }
        if (value.getIsTimingAuthorize() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getIsTimingAuthorize());
        }
        stmt.bindLong(44, value.getRemainDay());
        if (value.getDevId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getDevId());
        }
        if (value.getTotalEneny() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getTotalEneny());
        }
        if (value.getSpearNum() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSpearNum());
        }
        if (value.getAPower() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getAPower());
        }
        if (value.getBPower() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getBPower());
        }
        if (value.getCPower() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCPower());
        }
        if (value.getDPower() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getDPower());
        }
        if (value.getHost() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getHost());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getAlias());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getDeviceModel());
        }
        if (value.getXe_ct() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getXe_ct());
        }
        // Position 56 is the last SET value; the next binding belongs to the WHERE clause, not to
        // a column.
        if (value.getIsMasterMachine() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getIsMasterMachine());
        }
        // Position 57 fills the WHERE id = ?; the id is read again here so all 57 placeholders are
        // bound.
        stmt.bindLong(57, value.getId());
      }
    };
    // Shared statement for deleteShineDeviceBeans; it has no arguments, so the same compiled
    // statement can be reused on every call.
    this.__preparedStmtOfDeleteShineDeviceBeans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed, whatever its plantId or userId.
        final String _query = "DELETE FROM ShineDeviceBean";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the written row. The bean passed in is not updated with
   * that id, so a caller who keeps the object and later calls update() or delete() must set the
   * returned id on it first.
   */
  @Override
  public long insert(final ShineDeviceBean term) {
    // Room's check that throws if this blocking call is made from a coroutine context holding a
    // suspending Room transaction, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the single insert atomic; if a caller already opened a transaction
    // this one nests inside it and nothing commits until the outer one ends successfully.
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the statement and returns the row id; for a bean whose id was 0
      // this is the key the table picked.
      final long _result = __insertionAdapterOfShineDeviceBean.insertAndReturnId(term);
      // Marks success; if insertAndReturnId throws, this line is skipped and the finally block
      // rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths, committing or rolling back, so an exception never leaves the
      // connection inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, 0 when no row has the bean's id.
   */
  @Override
  public int delete(final ShineDeviceBean term) {
    // _total starts at 0 and gets handle's row count; the += form adds one count here because only
    // one bean is passed.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns how many rows it removed.
      _total +=__deletionAdapterOfShineDeviceBean.handle(term);
      // Reached only if the DELETE did not throw; a delete that matched nothing still commits,
      // with a result of 0.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were rewritten; 0 means no row had that id, so nothing from the bean was
   * stored.
   */
  @Override
  public int update(final ShineDeviceBean term) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 57 values, runs the UPDATE and returns the affected row count.
      _total +=__updateAdapterOfShineDeviceBean.handle(term);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in one transaction and reports nothing back to the caller.
   */
  @Override
  public void deleteShineDeviceBeans() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a separate one if it is already in use,
    // so every acquire must be paired with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShineDeviceBeans.acquire();
    // The transaction starts after acquiring the statement; if acquire throws, no transaction is
    // left open.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the deleted row count, which this method discards; an empty
      // table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction and even when the delete throws, returning the statement so the
      // next call can reuse it.
      __preparedStmtOfDeleteShineDeviceBeans.release(_stmt);
    }
  }

  /**
   * Returns every stored bean, an empty list when the table is empty, never null.
   */
  @Override
  public List<ShineDeviceBean> getAllShineDeviceBeans() {
    // Sorts on timeId, largest first; SQLite treats NULL as lower than any value, so rows with a
    // NULL timeId come last. timeId is stored as text, so values compare as strings: for example
    // "9" sorts ahead of "10".
    final String _sql = "SELECT * FROM ShineDeviceBean ORDER BY timeId DESC";
    // Borrows a pooled query object with 0 argument slots; the finally block returns it with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first, and null means the
    // query cannot be cancelled. Room's query path also refuses the main thread unless the
    // database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column's position is looked up by name once before the loop; getColumnIndexOrThrow
      // throws if the table lacks a column, for example when the stored schema and these names
      // differ.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lost");
      final int _cursorIndexOfDatalogSn = CursorUtil.getColumnIndexOrThrow(_cursor, "datalogSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceAilas = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAilas");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
      final int _cursorIndexOfInvType = CursorUtil.getColumnIndexOrThrow(_cursor, "invType");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfPowerStr = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStr");
      final int _cursorIndexOfEToday = CursorUtil.getColumnIndexOrThrow(_cursor, "etoday");
      final int _cursorIndexOfETodayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "etodaystr");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storagetype");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfPCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "pcharge");
      final int _cursorIndexOfEChargeToday = CursorUtil.getColumnIndexOrThrow(_cursor, "echargetoday");
      final int _cursorIndexOfActivePower = CursorUtil.getColumnIndexOrThrow(_cursor, "activePower");
      final int _cursorIndexOfApparentPower = CursorUtil.getColumnIndexOrThrow(_cursor, "apparentPower");
      final int _cursorIndexOfVbat = CursorUtil.getColumnIndexOrThrow(_cursor, "vbat");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type2");
      final int _cursorIndexOfBdc1Soc = CursorUtil.getColumnIndexOrThrow(_cursor, "bdc1Soc");
      final int _cursorIndexOfBdc2Soc = CursorUtil.getColumnIndexOrThrow(_cursor, "bdc2Soc");
      final int _cursorIndexOfTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDeviceStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusText");
      final int _cursorIndexOfIconimg = CursorUtil.getColumnIndexOrThrow(_cursor, "iconimg");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfSoc = CursorUtil.getColumnIndexOrThrow(_cursor, "soc");
      final int _cursorIndexOfPrePto = CursorUtil.getColumnIndexOrThrow(_cursor, "prepto");
      final int _cursorIndexOfWitType = CursorUtil.getColumnIndexOrThrow(_cursor, "witType");
      final int _cursorIndexOfBatType = CursorUtil.getColumnIndexOrThrow(_cursor, "battype");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfSphType = CursorUtil.getColumnIndexOrThrow(_cursor, "sphType");
      final int _cursorIndexOfBMerterConnectFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "bmerterconnectflag");
      final int _cursorIndexOfIsTimingAuthorize = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimingAuthorize");
      final int _cursorIndexOfRemainDay = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDay");
      final int _cursorIndexOfDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "devId");
      final int _cursorIndexOfTotalEneny = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEneny");
      final int _cursorIndexOfSpearNum = CursorUtil.getColumnIndexOrThrow(_cursor, "spearNum");
      final int _cursorIndexOfAPower = CursorUtil.getColumnIndexOrThrow(_cursor, "aPower");
      final int _cursorIndexOfBPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bPower");
      final int _cursorIndexOfCPower = CursorUtil.getColumnIndexOrThrow(_cursor, "cPower");
      final int _cursorIndexOfDPower = CursorUtil.getColumnIndexOrThrow(_cursor, "dPower");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfXeCt = CursorUtil.getColumnIndexOrThrow(_cursor, "xe_ct");
      final int _cursorIndexOfIsMasterMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterMachine");
      // Sized from the row count so the list does not grow while filling.
      final List<ShineDeviceBean> _result = new ArrayList<ShineDeviceBean>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads exactly one row, and moveToNext
      // returns false once the last row has been read.
      while(_cursor.moveToNext()) {
        final ShineDeviceBean _item;
        // A fresh bean per row, filled only through setters, so the bean must have a no-argument
        // constructor.
        _item = new ShineDeviceBean();
        // Integer columns are read with getInt and passed straight to the setters, with no isNull
        // check.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDeviceStatus(_cursor.getInt(_cursorIndexOfDeviceStatus));
        final int _tmp;
        // Any non-zero stored value becomes true: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfLost);
        _item.setLost(_tmp != 0);
        final String _tmpDatalogSn;
        // Each text column is checked with isNull before getString, mirroring the bindNull
        // branches in the adapters, so a field saved as null comes back as null.
        if (_cursor.isNull(_cursorIndexOfDatalogSn)) {
          _tmpDatalogSn = null;
        } else {
          _tmpDatalogSn = _cursor.getString(_cursorIndexOfDatalogSn);
        }
        _item.setDatalogSn(_tmpDatalogSn);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceAilas;
        if (_cursor.isNull(_cursorIndexOfDeviceAilas)) {
          _tmpDeviceAilas = null;
        } else {
          _tmpDeviceAilas = _cursor.getString(_cursorIndexOfDeviceAilas);
        }
        _item.setDeviceAilas(_tmpDeviceAilas);
        final String _tmpDeviceSn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDeviceSn = null;
        } else {
          _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDeviceSn(_tmpDeviceSn);
        final String _tmpEnergy;
        if (_cursor.isNull(_cursorIndexOfEnergy)) {
          _tmpEnergy = null;
        } else {
          _tmpEnergy = _cursor.getString(_cursorIndexOfEnergy);
        }
        _item.setEnergy(_tmpEnergy);
        final String _tmpInvType;
        if (_cursor.isNull(_cursorIndexOfInvType)) {
          _tmpInvType = null;
        } else {
          _tmpInvType = _cursor.getString(_cursorIndexOfInvType);
        }
        _item.setInvType(_tmpInvType);
        final String _tmpPower;
        if (_cursor.isNull(_cursorIndexOfPower)) {
          _tmpPower = null;
        } else {
          _tmpPower = _cursor.getString(_cursorIndexOfPower);
        }
        _item.setPower(_tmpPower);
        final String _tmpPowerStr;
        if (_cursor.isNull(_cursorIndexOfPowerStr)) {
          _tmpPowerStr = null;
        } else {
          _tmpPowerStr = _cursor.getString(_cursorIndexOfPowerStr);
        }
        _item.setPowerStr(_tmpPowerStr);
        final String _tmpEToday;
        if (_cursor.isNull(_cursorIndexOfEToday)) {
          _tmpEToday = null;
        } else {
          _tmpEToday = _cursor.getString(_cursorIndexOfEToday);
        }
        // The etoday value comes through the index found for the lowercase column name, matching
        // the name used when binding.
        _item.setEToday(_tmpEToday);
        final String _tmpETodayStr;
        if (_cursor.isNull(_cursorIndexOfETodayStr)) {
          _tmpETodayStr = null;
        } else {
          _tmpETodayStr = _cursor.getString(_cursorIndexOfETodayStr);
        }
        _item.setETodayStr(_tmpETodayStr);
        // storageType and the other number columns skip the null check because the bind methods
        // always write a number for them.
        _item.setStorageType(_cursor.getInt(_cursorIndexOfStorageType));
        final String _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
        }
        _item.setCapacity(_tmpCapacity);
        final String _tmpPCharge;
        if (_cursor.isNull(_cursorIndexOfPCharge)) {
          _tmpPCharge = null;
        } else {
          _tmpPCharge = _cursor.getString(_cursorIndexOfPCharge);
        }
        _item.setPCharge(_tmpPCharge);
        final String _tmpEChargeToday;
        if (_cursor.isNull(_cursorIndexOfEChargeToday)) {
          _tmpEChargeToday = null;
        } else {
          _tmpEChargeToday = _cursor.getString(_cursorIndexOfEChargeToday);
        }
        _item.setEChargeToday(_tmpEChargeToday);
        final String _tmpActivePower;
        if (_cursor.isNull(_cursorIndexOfActivePower)) {
          _tmpActivePower = null;
        } else {
          _tmpActivePower = _cursor.getString(_cursorIndexOfActivePower);
        }
        _item.setActivePower(_tmpActivePower);
        final String _tmpApparentPower;
        if (_cursor.isNull(_cursorIndexOfApparentPower)) {
          _tmpApparentPower = null;
        } else {
          _tmpApparentPower = _cursor.getString(_cursorIndexOfApparentPower);
        }
        _item.setApparentPower(_tmpApparentPower);
        final String _tmpVbat;
        if (_cursor.isNull(_cursorIndexOfVbat)) {
          _tmpVbat = null;
        } else {
          _tmpVbat = _cursor.getString(_cursorIndexOfVbat);
        }
        _item.setVbat(_tmpVbat);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setType2(_cursor.getInt(_cursorIndexOfType2));
        _item.setBdc1Soc(_cursor.getInt(_cursorIndexOfBdc1Soc));
        _item.setBdc2Soc(_cursor.getInt(_cursorIndexOfBdc2Soc));
        final String _tmpTimeId;
        if (_cursor.isNull(_cursorIndexOfTimeId)) {
          _tmpTimeId = null;
        } else {
          _tmpTimeId = _cursor.getString(_cursorIndexOfTimeId);
        }
        // This is the value the ORDER BY sorted on, so the list order follows the timeId values
        // set here.
        _item.setTimeId(_tmpTimeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPlantId;
        if (_cursor.isNull(_cursorIndexOfPlantId)) {
          _tmpPlantId = null;
        } else {
          _tmpPlantId = _cursor.getString(_cursorIndexOfPlantId);
        }
        _item.setPlantId(_tmpPlantId);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final String _tmpDeviceStatusText;
        if (_cursor.isNull(_cursorIndexOfDeviceStatusText)) {
          _tmpDeviceStatusText = null;
        } else {
          _tmpDeviceStatusText = _cursor.getString(_cursorIndexOfDeviceStatusText);
        }
        _item.setDeviceStatusText(_tmpDeviceStatusText);
        final String _tmpIconimg;
        if (_cursor.isNull(_cursorIndexOfIconimg)) {
          _tmpIconimg = null;
        } else {
          _tmpIconimg = _cursor.getString(_cursorIndexOfIconimg);
        }
        _item.setIconimg(_tmpIconimg);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpParam1;
        if (_cursor.isNull(_cursorIndexOfParam1)) {
          _tmpParam1 = null;
        } else {
          _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        }
        _item.setParam1(_tmpParam1);
        final String _tmpParam2;
        if (_cursor.isNull(_cursorIndexOfParam2)) {
          _tmpParam2 = null;
        } else {
          _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        }
        _item.setParam2(_tmpParam2);
        final String _tmpValue1;
        if (_cursor.isNull(_cursorIndexOfValue1)) {
          _tmpValue1 = null;
        } else {
          _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
        }
        _item.setValue1(_tmpValue1);
        final String _tmpValue2;
        if (_cursor.isNull(_cursorIndexOfValue2)) {
          _tmpValue2 = null;
        } else {
          _tmpValue2 = _cursor.getString(_cursorIndexOfValue2);
        }
        _item.setValue2(_tmpValue2);
        final String _tmpSoc;
        if (_cursor.isNull(_cursorIndexOfSoc)) {
          _tmpSoc = null;
        } else {
          _tmpSoc = _cursor.getString(_cursorIndexOfSoc);
        }
        _item.setSoc(_tmpSoc);
        final String _tmpPrePto;
        if (_cursor.isNull(_cursorIndexOfPrePto)) {
          _tmpPrePto = null;
        } else {
          _tmpPrePto = _cursor.getString(_cursorIndexOfPrePto);
        }
        _item.setPrePto(_tmpPrePto);
        final String _tmpWitType;
        if (_cursor.isNull(_cursorIndexOfWitType)) {
          _tmpWitType = null;
        } else {
          _tmpWitType = _cursor.getString(_cursorIndexOfWitType);
        }
        _item.setWitType(_tmpWitType);
        final String _tmpBatType;
        if (_cursor.isNull(_cursorIndexOfBatType)) {
          _tmpBatType = null;
        } else {
          _tmpBatType = _cursor.getString(_cursorIndexOfBatType);
        }
        _item.setBatType(_tmpBatType);
        final String _tmpBatteryType;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmpBatteryType = null;
        } else {
          _tmpBatteryType = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _item.setBatteryType(_tmpBatteryType);
        final String _tmpSphType;
        if (_cursor.isNull(_cursorIndexOfSphType)) {
          _tmpSphType = null;
        } else {
          _tmpSphType = _cursor.getString(_cursorIndexOfSphType);
        }
        _item.setSphType(_tmpSphType);
        final String _tmpBMerterConnectFlag;
        if (_cursor.isNull(_cursorIndexOfBMerterConnectFlag)) {
          _tmpBMerterConnectFlag = null;
        } else {
          _tmpBMerterConnectFlag = _cursor.getString(_cursorIndexOfBMerterConnectFlag);
        }
        _item.setBMerterConnectFlag(_tmpBMerterConnectFlag);
        final String _tmpIsTimingAuthorize;
        if (_cursor.isNull(_cursorIndexOfIsTimingAuthorize)) {
          _tmpIsTimingAuthorize = null;
        } else {
          _tmpIsTimingAuthorize = _cursor.getString(_cursorIndexOfIsTimingAuthorize);
        }
        // isTimingAuthorize comes back as text, exactly as stored, with no conversion to a
        // boolean.
        _item.setIsTimingAuthorize(_tmpIsTimingAuthorize);
        _item.setRemainDay(_cursor.getInt(_cursorIndexOfRemainDay));
        final String _tmpDevId;
        if (_cursor.isNull(_cursorIndexOfDevId)) {
          _tmpDevId = null;
        } else {
          _tmpDevId = _cursor.getString(_cursorIndexOfDevId);
        }
        _item.setDevId(_tmpDevId);
        final String _tmpTotalEneny;
        if (_cursor.isNull(_cursorIndexOfTotalEneny)) {
          _tmpTotalEneny = null;
        } else {
          _tmpTotalEneny = _cursor.getString(_cursorIndexOfTotalEneny);
        }
        _item.setTotalEneny(_tmpTotalEneny);
        final String _tmpSpearNum;
        if (_cursor.isNull(_cursorIndexOfSpearNum)) {
          _tmpSpearNum = null;
        } else {
          _tmpSpearNum = _cursor.getString(_cursorIndexOfSpearNum);
        }
        _item.setSpearNum(_tmpSpearNum);
        final String _tmpAPower;
        if (_cursor.isNull(_cursorIndexOfAPower)) {
          _tmpAPower = null;
        } else {
          _tmpAPower = _cursor.getString(_cursorIndexOfAPower);
        }
        _item.setAPower(_tmpAPower);
        final String _tmpBPower;
        if (_cursor.isNull(_cursorIndexOfBPower)) {
          _tmpBPower = null;
        } else {
          _tmpBPower = _cursor.getString(_cursorIndexOfBPower);
        }
        _item.setBPower(_tmpBPower);
        final String _tmpCPower;
        if (_cursor.isNull(_cursorIndexOfCPower)) {
          _tmpCPower = null;
        } else {
          _tmpCPower = _cursor.getString(_cursorIndexOfCPower);
        }
        _item.setCPower(_tmpCPower);
        final String _tmpDPower;
        if (_cursor.isNull(_cursorIndexOfDPower)) {
          _tmpDPower = null;
        } else {
          _tmpDPower = _cursor.getString(_cursorIndexOfDPower);
        }
        _item.setDPower(_tmpDPower);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpXe_ct;
        if (_cursor.isNull(_cursorIndexOfXeCt)) {
          _tmpXe_ct = null;
        } else {
          _tmpXe_ct = _cursor.getString(_cursorIndexOfXeCt);
        }
        // The index is named without the underscore, but it was looked up with the real column
        // name xe_ct.
        _item.setXe_ct(_tmpXe_ct);
        final String _tmpIsMasterMachine;
        if (_cursor.isNull(_cursorIndexOfIsMasterMachine)) {
          _tmpIsMasterMachine = null;
        } else {
          _tmpIsMasterMachine = _cursor.getString(_cursorIndexOfIsMasterMachine);
        }
        _item.setIsMasterMachine(_tmpIsMasterMachine);
        // Items are added in cursor order, so the list keeps the timeId-descending order of the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the pooled statement even when a column
      // lookup or setter throws; the returned list holds no reference to either.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every bean whose plantId column equals the argument, an empty list when none match.
   */
  @Override
  public List<ShineDeviceBean> getShineDeviceBeansByPlantId(final String plantId) {
    // There is no ORDER BY, so the order of the rows is not defined by the query and callers
    // should not rely on it.
    final String _sql = "SELECT * FROM ShineDeviceBean WHERE plantId = ?";
    // One argument slot for the single plantId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder numbering starts at 1 in SQLite, so the first argument goes at index 1.
    int _argIndex = 1;
    // A null plantId binds NULL, and plantId = NULL is never true in SQL, so the result is an
    // empty list rather than the rows whose plantId is null.
    if (plantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plantId);
    }
    // The same suspending-transaction check as the other methods; it runs after binding but before
    // any database access.
    __db.assertNotSuspendingTransaction();
    // Same query options as the full listing: no in-memory copy of the cursor and no cancellation.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping repeat getAllShineDeviceBeans line for line; a change to one
      // mapping must be made in both methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus");
      final int _cursorIndexOfLost = CursorUtil.getColumnIndexOrThrow(_cursor, "lost");
      final int _cursorIndexOfDatalogSn = CursorUtil.getColumnIndexOrThrow(_cursor, "datalogSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceAilas = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAilas");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfEnergy = CursorUtil.getColumnIndexOrThrow(_cursor, "energy");
      final int _cursorIndexOfInvType = CursorUtil.getColumnIndexOrThrow(_cursor, "invType");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfPowerStr = CursorUtil.getColumnIndexOrThrow(_cursor, "powerStr");
      final int _cursorIndexOfEToday = CursorUtil.getColumnIndexOrThrow(_cursor, "etoday");
      final int _cursorIndexOfETodayStr = CursorUtil.getColumnIndexOrThrow(_cursor, "etodaystr");
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storagetype");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfPCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "pcharge");
      final int _cursorIndexOfEChargeToday = CursorUtil.getColumnIndexOrThrow(_cursor, "echargetoday");
      final int _cursorIndexOfActivePower = CursorUtil.getColumnIndexOrThrow(_cursor, "activePower");
      final int _cursorIndexOfApparentPower = CursorUtil.getColumnIndexOrThrow(_cursor, "apparentPower");
      final int _cursorIndexOfVbat = CursorUtil.getColumnIndexOrThrow(_cursor, "vbat");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfType2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type2");
      final int _cursorIndexOfBdc1Soc = CursorUtil.getColumnIndexOrThrow(_cursor, "bdc1Soc");
      final int _cursorIndexOfBdc2Soc = CursorUtil.getColumnIndexOrThrow(_cursor, "bdc2Soc");
      final int _cursorIndexOfTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "plantId");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfDeviceStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatusText");
      final int _cursorIndexOfIconimg = CursorUtil.getColumnIndexOrThrow(_cursor, "iconimg");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfValue1 = CursorUtil.getColumnIndexOrThrow(_cursor, "value1");
      final int _cursorIndexOfValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "value2");
      final int _cursorIndexOfSoc = CursorUtil.getColumnIndexOrThrow(_cursor, "soc");
      final int _cursorIndexOfPrePto = CursorUtil.getColumnIndexOrThrow(_cursor, "prepto");
      final int _cursorIndexOfWitType = CursorUtil.getColumnIndexOrThrow(_cursor, "witType");
      final int _cursorIndexOfBatType = CursorUtil.getColumnIndexOrThrow(_cursor, "battype");
      final int _cursorIndexOfBatteryType = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryType");
      final int _cursorIndexOfSphType = CursorUtil.getColumnIndexOrThrow(_cursor, "sphType");
      final int _cursorIndexOfBMerterConnectFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "bmerterconnectflag");
      final int _cursorIndexOfIsTimingAuthorize = CursorUtil.getColumnIndexOrThrow(_cursor, "isTimingAuthorize");
      final int _cursorIndexOfRemainDay = CursorUtil.getColumnIndexOrThrow(_cursor, "remainDay");
      final int _cursorIndexOfDevId = CursorUtil.getColumnIndexOrThrow(_cursor, "devId");
      final int _cursorIndexOfTotalEneny = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEneny");
      final int _cursorIndexOfSpearNum = CursorUtil.getColumnIndexOrThrow(_cursor, "spearNum");
      final int _cursorIndexOfAPower = CursorUtil.getColumnIndexOrThrow(_cursor, "aPower");
      final int _cursorIndexOfBPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bPower");
      final int _cursorIndexOfCPower = CursorUtil.getColumnIndexOrThrow(_cursor, "cPower");
      final int _cursorIndexOfDPower = CursorUtil.getColumnIndexOrThrow(_cursor, "dPower");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfXeCt = CursorUtil.getColumnIndexOrThrow(_cursor, "xe_ct");
      final int _cursorIndexOfIsMasterMachine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasterMachine");
      // Stays empty when no row has this plantId.
      final List<ShineDeviceBean> _result = new ArrayList<ShineDeviceBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShineDeviceBean _item;
        _item = new ShineDeviceBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDeviceStatus(_cursor.getInt(_cursorIndexOfDeviceStatus));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLost);
        // Same non-zero-is-true rule for lost as the full listing.
        _item.setLost(_tmp != 0);
        final String _tmpDatalogSn;
        if (_cursor.isNull(_cursorIndexOfDatalogSn)) {
          _tmpDatalogSn = null;
        } else {
          _tmpDatalogSn = _cursor.getString(_cursorIndexOfDatalogSn);
        }
        _item.setDatalogSn(_tmpDatalogSn);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceAilas;
        if (_cursor.isNull(_cursorIndexOfDeviceAilas)) {
          _tmpDeviceAilas = null;
        } else {
          _tmpDeviceAilas = _cursor.getString(_cursorIndexOfDeviceAilas);
        }
        _item.setDeviceAilas(_tmpDeviceAilas);
        final String _tmpDeviceSn;
        if (_cursor.isNull(_cursorIndexOfDeviceSn)) {
          _tmpDeviceSn = null;
        } else {
          _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        }
        _item.setDeviceSn(_tmpDeviceSn);
        final String _tmpEnergy;
        if (_cursor.isNull(_cursorIndexOfEnergy)) {
          _tmpEnergy = null;
        } else {
          _tmpEnergy = _cursor.getString(_cursorIndexOfEnergy);
        }
        _item.setEnergy(_tmpEnergy);
        final String _tmpInvType;
        if (_cursor.isNull(_cursorIndexOfInvType)) {
          _tmpInvType = null;
        } else {
          _tmpInvType = _cursor.getString(_cursorIndexOfInvType);
        }
        _item.setInvType(_tmpInvType);
        final String _tmpPower;
        if (_cursor.isNull(_cursorIndexOfPower)) {
          _tmpPower = null;
        } else {
          _tmpPower = _cursor.getString(_cursorIndexOfPower);
        }
        _item.setPower(_tmpPower);
        final String _tmpPowerStr;
        if (_cursor.isNull(_cursorIndexOfPowerStr)) {
          _tmpPowerStr = null;
        } else {
          _tmpPowerStr = _cursor.getString(_cursorIndexOfPowerStr);
        }
        _item.setPowerStr(_tmpPowerStr);
        final String _tmpEToday;
        if (_cursor.isNull(_cursorIndexOfEToday)) {
          _tmpEToday = null;
        } else {
          _tmpEToday = _cursor.getString(_cursorIndexOfEToday);
        }
        _item.setEToday(_tmpEToday);
        final String _tmpETodayStr;
        if (_cursor.isNull(_cursorIndexOfETodayStr)) {
          _tmpETodayStr = null;
        } else {
          _tmpETodayStr = _cursor.getString(_cursorIndexOfETodayStr);
        }
        _item.setETodayStr(_tmpETodayStr);
        // Numeric columns again use getInt without a null check.
        _item.setStorageType(_cursor.getInt(_cursorIndexOfStorageType));
        final String _tmpCapacity;
        if (_cursor.isNull(_cursorIndexOfCapacity)) {
          _tmpCapacity = null;
        } else {
          _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
        }
        _item.setCapacity(_tmpCapacity);
        final String _tmpPCharge;
        if (_cursor.isNull(_cursorIndexOfPCharge)) {
          _tmpPCharge = null;
        } else {
          _tmpPCharge = _cursor.getString(_cursorIndexOfPCharge);
        }
        _item.setPCharge(_tmpPCharge);
        final String _tmpEChargeToday;
        if (_cursor.isNull(_cursorIndexOfEChargeToday)) {
          _tmpEChargeToday = null;
        } else {
          _tmpEChargeToday = _cursor.getString(_cursorIndexOfEChargeToday);
        }
        _item.setEChargeToday(_tmpEChargeToday);
        final String _tmpActivePower;
        if (_cursor.isNull(_cursorIndexOfActivePower)) {
          _tmpActivePower = null;
        } else {
          _tmpActivePower = _cursor.getString(_cursorIndexOfActivePower);
        }
        _item.setActivePower(_tmpActivePower);
        final String _tmpApparentPower;
        if (_cursor.isNull(_cursorIndexOfApparentPower)) {
          _tmpApparentPower = null;
        } else {
          _tmpApparentPower = _cursor.getString(_cursorIndexOfApparentPower);
        }
        _item.setApparentPower(_tmpApparentPower);
        final String _tmpVbat;
        if (_cursor.isNull(_cursorIndexOfVbat)) {
          _tmpVbat = null;
        } else {
          _tmpVbat = _cursor.getString(_cursorIndexOfVbat);
        }
        _item.setVbat(_tmpVbat);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setType2(_cursor.getInt(_cursorIndexOfType2));
        _item.setBdc1Soc(_cursor.getInt(_cursorIndexOfBdc1Soc));
        _item.setBdc2Soc(_cursor.getInt(_cursorIndexOfBdc2Soc));
        final String _tmpTimeId;
        if (_cursor.isNull(_cursorIndexOfTimeId)) {
          _tmpTimeId = null;
        } else {
          _tmpTimeId = _cursor.getString(_cursorIndexOfTimeId);
        }
        _item.setTimeId(_tmpTimeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPlantId;
        if (_cursor.isNull(_cursorIndexOfPlantId)) {
          _tmpPlantId = null;
        } else {
          _tmpPlantId = _cursor.getString(_cursorIndexOfPlantId);
        }
        // The plantId read back equals the argument passed in, since only matching rows reach this
        // loop.
        _item.setPlantId(_tmpPlantId);
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        _item.setModel(_tmpModel);
        final String _tmpDeviceStatusText;
        if (_cursor.isNull(_cursorIndexOfDeviceStatusText)) {
          _tmpDeviceStatusText = null;
        } else {
          _tmpDeviceStatusText = _cursor.getString(_cursorIndexOfDeviceStatusText);
        }
        _item.setDeviceStatusText(_tmpDeviceStatusText);
        final String _tmpIconimg;
        if (_cursor.isNull(_cursorIndexOfIconimg)) {
          _tmpIconimg = null;
        } else {
          _tmpIconimg = _cursor.getString(_cursorIndexOfIconimg);
        }
        _item.setIconimg(_tmpIconimg);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpParam1;
        if (_cursor.isNull(_cursorIndexOfParam1)) {
          _tmpParam1 = null;
        } else {
          _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        }
        _item.setParam1(_tmpParam1);
        final String _tmpParam2;
        if (_cursor.isNull(_cursorIndexOfParam2)) {
          _tmpParam2 = null;
        } else {
          _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        }
        _item.setParam2(_tmpParam2);
        final String _tmpValue1;
        if (_cursor.isNull(_cursorIndexOfValue1)) {
          _tmpValue1 = null;
        } else {
          _tmpValue1 = _cursor.getString(_cursorIndexOfValue1);
        }
        _item.setValue1(_tmpValue1);
        final String _tmpValue2;
        if (_cursor.isNull(_cursorIndexOfValue2)) {
          _tmpValue2 = null;
        } else {
          _tmpValue2 = _cursor.getString(_cursorIndexOfValue2);
        }
        _item.setValue2(_tmpValue2);
        final String _tmpSoc;
        if (_cursor.isNull(_cursorIndexOfSoc)) {
          _tmpSoc = null;
        } else {
          _tmpSoc = _cursor.getString(_cursorIndexOfSoc);
        }
        _item.setSoc(_tmpSoc);
        final String _tmpPrePto;
        if (_cursor.isNull(_cursorIndexOfPrePto)) {
          _tmpPrePto = null;
        } else {
          _tmpPrePto = _cursor.getString(_cursorIndexOfPrePto);
        }
        _item.setPrePto(_tmpPrePto);
        final String _tmpWitType;
        if (_cursor.isNull(_cursorIndexOfWitType)) {
          _tmpWitType = null;
        } else {
          _tmpWitType = _cursor.getString(_cursorIndexOfWitType);
        }
        _item.setWitType(_tmpWitType);
        final String _tmpBatType;
        if (_cursor.isNull(_cursorIndexOfBatType)) {
          _tmpBatType = null;
        } else {
          _tmpBatType = _cursor.getString(_cursorIndexOfBatType);
        }
        _item.setBatType(_tmpBatType);
        final String _tmpBatteryType;
        if (_cursor.isNull(_cursorIndexOfBatteryType)) {
          _tmpBatteryType = null;
        } else {
          _tmpBatteryType = _cursor.getString(_cursorIndexOfBatteryType);
        }
        _item.setBatteryType(_tmpBatteryType);
        final String _tmpSphType;
        if (_cursor.isNull(_cursorIndexOfSphType)) {
          _tmpSphType = null;
        } else {
          _tmpSphType = _cursor.getString(_cursorIndexOfSphType);
        }
        _item.setSphType(_tmpSphType);
        final String _tmpBMerterConnectFlag;
        if (_cursor.isNull(_cursorIndexOfBMerterConnectFlag)) {
          _tmpBMerterConnectFlag = null;
        } else {
          _tmpBMerterConnectFlag = _cursor.getString(_cursorIndexOfBMerterConnectFlag);
        }
        _item.setBMerterConnectFlag(_tmpBMerterConnectFlag);
        final String _tmpIsTimingAuthorize;
        if (_cursor.isNull(_cursorIndexOfIsTimingAuthorize)) {
          _tmpIsTimingAuthorize = null;
        } else {
          _tmpIsTimingAuthorize = _cursor.getString(_cursorIndexOfIsTimingAuthorize);
        }
        _item.setIsTimingAuthorize(_tmpIsTimingAuthorize);
        // remainDay is read as a number, matching the bindLong used when it was written.
        _item.setRemainDay(_cursor.getInt(_cursorIndexOfRemainDay));
        final String _tmpDevId;
        if (_cursor.isNull(_cursorIndexOfDevId)) {
          _tmpDevId = null;
        } else {
          _tmpDevId = _cursor.getString(_cursorIndexOfDevId);
        }
        _item.setDevId(_tmpDevId);
        final String _tmpTotalEneny;
        if (_cursor.isNull(_cursorIndexOfTotalEneny)) {
          _tmpTotalEneny = null;
        } else {
          _tmpTotalEneny = _cursor.getString(_cursorIndexOfTotalEneny);
        }
        _item.setTotalEneny(_tmpTotalEneny);
        final String _tmpSpearNum;
        if (_cursor.isNull(_cursorIndexOfSpearNum)) {
          _tmpSpearNum = null;
        } else {
          _tmpSpearNum = _cursor.getString(_cursorIndexOfSpearNum);
        }
        _item.setSpearNum(_tmpSpearNum);
        final String _tmpAPower;
        if (_cursor.isNull(_cursorIndexOfAPower)) {
          _tmpAPower = null;
        } else {
          _tmpAPower = _cursor.getString(_cursorIndexOfAPower);
        }
        _item.setAPower(_tmpAPower);
        final String _tmpBPower;
        if (_cursor.isNull(_cursorIndexOfBPower)) {
          _tmpBPower = null;
        } else {
          _tmpBPower = _cursor.getString(_cursorIndexOfBPower);
        }
        _item.setBPower(_tmpBPower);
        final String _tmpCPower;
        if (_cursor.isNull(_cursorIndexOfCPower)) {
          _tmpCPower = null;
        } else {
          _tmpCPower = _cursor.getString(_cursorIndexOfCPower);
        }
        _item.setCPower(_tmpCPower);
        final String _tmpDPower;
        if (_cursor.isNull(_cursorIndexOfDPower)) {
          _tmpDPower = null;
        } else {
          _tmpDPower = _cursor.getString(_cursorIndexOfDPower);
        }
        _item.setDPower(_tmpDPower);
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        _item.setHost(_tmpHost);
        final String _tmpAlias;
        if (_cursor.isNull(_cursorIndexOfAlias)) {
          _tmpAlias = null;
        } else {
          _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        }
        _item.setAlias(_tmpAlias);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpXe_ct;
        if (_cursor.isNull(_cursorIndexOfXeCt)) {
          _tmpXe_ct = null;
        } else {
          _tmpXe_ct = _cursor.getString(_cursorIndexOfXeCt);
        }
        _item.setXe_ct(_tmpXe_ct);
        final String _tmpIsMasterMachine;
        if (_cursor.isNull(_cursorIndexOfIsMasterMachine)) {
          _tmpIsMasterMachine = null;
        } else {
          _tmpIsMasterMachine = _cursor.getString(_cursorIndexOfIsMasterMachine);
        }
        _item.setIsMasterMachine(_tmpIsMasterMachine);
        // Rows are added in the order SQLite returned them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here frees them on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here maps directly to an int, long, boolean or
   * String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
