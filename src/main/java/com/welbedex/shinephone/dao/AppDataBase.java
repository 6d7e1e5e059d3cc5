/*
 * Declares the app's Room database at schema version 7, with four entity tables and one abstract
 * accessor per DAO that Room implements. Six static Migration objects form an unbroken chain from
 * version 1 to 7. Each adds columns to FilePathBean or ShineDeviceBean with ALTER TABLE, so stored
 * rows survive an upgrade. They take effect only when passed to the Room builder, which runs every
 * step from the file's version up to 7 in order.
 */
package com.welbedex.shinephone.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welbedex.shinephone.dao.daointeface.DatalogErrorLogDao;
import com.welbedex.shinephone.dao.daointeface.FilePathDao;
import com.welbedex.shinephone.dao.daointeface.HomeDevSortDao;
import com.welbedex.shinephone.dao.daointeface.LoginHistoryDao;
import com.welbedex.shinephone.dao.daointeface.NoticeExtraDao;
import com.welbedex.shinephone.dao.daointeface.OssUrlDao;
import com.welbedex.shinephone.dao.daointeface.PageDao;
import com.welbedex.shinephone.dao.daointeface.ShineDeviceDao;
import com.welbedex.shinephone.dao.daointeface.UrlDao;
import com.welbedex.shinephone.dao.daointeface.UserDao;
import com.welbedex.shinephone.server.bean.DatalogErrorLog;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

/**
 * Raising this number needs a new Migration starting at 7. Without it, Room cannot open an
 * existing version-7 file unless a destructive fallback is configured.
 */
@Database(entities = {ShineDeviceBean.class, FilePathBean.class, DatalogErrorLog.class, HomeDevSortBean.class}, version = 7)
public abstract class AppDataBase extends RoomDatabase {
    public abstract NoticeExtraDao noticeExtraDao();

    public abstract ShineDeviceDao shineDeviceDao();

    public abstract UserDao userDao();

    public abstract LoginHistoryDao loginHistoryDao();

    public abstract PageDao pageDao();

    public abstract UrlDao urlDao();

    public abstract DatalogErrorLogDao datalogErrorLogDao();

    public abstract FilePathDao filePathDao();

    public abstract HomeDevSortDao homeDevSortDao();

    public abstract OssUrlDao ossUrlDao();

    //添加字段
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Room checks each migrated table against its entity, so these column names and TEXT
            // types must match the FilePathBean fields exactly, or opening the database throws.
            // Existing rows get NULL in the new columns.
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanX21_version TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanx21_1 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanx21_2 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN wiLanx21DiffPath TEXT");
        }
    };

    // SQLite's ALTER TABLE adds one column per statement, which is why every migration issues a
    // separate execSQL for each column.
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN isTimingAuthorize TEXT");
            // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 is required,
            // and every existing device row starts with remainDay 0.
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN  remainDay INTEGER NOT NULL DEFAULT 0");

            // The same step adds the grohomeManager group to FilePathBean, using the four-column
            // pattern already used for wiLanX21.
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN grohomeManager_version TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN grohomeManager_1 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN grohomeManager_2 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN grohomeManagerDiffPath TEXT");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All nine new ShineDeviceBean columns are nullable TEXT, so existing rows need no
            // default and read back as null.
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN totalEneny TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN  spearNum TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN aPower TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN bPower TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN cPower TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN dPower TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN host TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN alias TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN devId TEXT");
        }
    };

    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN xe_ct TEXT");
        }
    };

    static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // One step may touch two tables: four shineX2e columns go to FilePathBean and
            // deviceModel goes to ShineDeviceBean, all nullable.
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN shineX2e_version TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN shineX2e_user1 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN shineX2e_user2 TEXT");
            database.execSQL("ALTER TABLE FilePathBean ADD COLUMN shineX2eDiffPath TEXT");
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN deviceModel TEXT");
        }
    };


    /**
     * 添加主副机识别相关字段
     */
    static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // A device row stored before version 7 keeps a null isMasterMachine until something
            // writes that column.
            database.execSQL("ALTER TABLE ShineDeviceBean ADD COLUMN isMasterMachine TEXT");
        }
    };

}
