/*
 * Creates the app's SQLite file on first open: eight tables whose columns are all text except
 * service's integer app_code.
 */
package com.welbedex.shinephone.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite file: logins, plant and device ids, messages, settings kept by key.
 */
public class DateSqlite extends SQLiteOpenHelper {
    private static final String NAME = "shinephone.db";
    /**
     * SQLiteOpenHelper runs onCreate only for a new file. An existing file with a lower stored
     * version gets onUpgrade instead, so a table added to onCreate alone reaches new installs
     * only.
     */
    private static final int VERSION = 1;

    public DateSqlite(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE islogin (falg TEXT)");
        db.execSQL("CREATE TABLE plant (plant TEXT)");
        db.execSQL("CREATE TABLE login (name TEXT, pwd TEXT)");
        db.execSQL("CREATE TABLE times (time TEXT)");
        db.execSQL("CREATE TABLE message (id TEXT, msgid TEXT, username TEXT, content TEXT, type TEXT, date TEXT, title TEXT)");
        db.execSQL("CREATE TABLE ids (plant TEXT, deviceAilas TEXT, deviceType TEXT, deviceSn TEXT, energy TEXT,"
                + " deviceStatus TEXT, datalogSn TEXT, id TEXT, userId TEXT)");
        db.execSQL("CREATE TABLE service (service TEXT, app_code INTEGER)");
        db.execSQL("CREATE TABLE max_tools_sqlite (key1 TEXT, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
