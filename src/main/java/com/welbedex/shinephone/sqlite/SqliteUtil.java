/*
 * Gathers static helpers that keep app state in three stores: SQLite tables opened through
 * DateSqlite, AES-encrypted strings in shared preferences, and calls into RealmUtils. Each SQLite
 * method opens its own writable database, does one read or write, and closes it, so no connection
 * is held between calls. Tables such as islogin, times and plant are emptied before each insert so
 * they hold one row, and the readers loop the cursor and keep the last value seen. Methods that
 * need the current user first ask RealmUtils for the login history and do their work only inside
 * that callback.
 */
package com.welbedex.shinephone.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.AESUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Has no fields and only static methods, so callers use it without an instance.
 */
public class SqliteUtil {

    //设置是否登录
    public static void islogin(String time) {
        // Clearing the table before the insert keeps exactly one row, holding only the newest time
        // value.
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        writableDatabase.delete("islogin", null, null);
        ContentValues values = new ContentValues();
        values.put("falg", time);
        writableDatabase.insert("islogin", null, values);
        writableDatabase.close();
    }

    //查询plant
    public static String inquiryplant() {
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        Cursor query = writableDatabase.query("plant",// 表名
                null,// 要查询的列的列名，如果不写，默认全部查询
                null, null, null, null, null);
        int count = query.getCount();
        String a = "";

        // Each row overwrites a, so with several rows the last one in cursor order wins; an empty
        // table returns an empty string.
        if (count > 0 && query.moveToFirst()) {

            for (int i = 0; i < query.getCount(); i++) {
                a = query.getString(query.getColumnIndex("plant"));
                query.moveToNext();
            }
        }
        query.close();
        writableDatabase.close();
        return a;
    }

    //查询url
    public static String inquiryurl() {
        // A non-empty URL from Cons takes priority; only when it is null or empty does the code
        // fall back to the encrypted server_url preference written by url.
        if (!TextUtils.isEmpty(Cons.getRealUrl())) {
            return Cons.getRealUrl();
        }
        String mServerUrl = SharedPreferencesUnit.getInstance(ShineApplication.context).getDefNull("server_url");
        try {
            // If decryption throws, the catch swallows it and the method falls through to return
            // an empty string.
            String mStr = AESUtils.decryptByAES(mServerUrl);
            return mStr;
        } catch (Exception e) {
            // 解密失败时返回空字符串
        }
        return "";
    }

    //保存ossurl
    public static void addUrl(String url) {
        // The URL goes to RealmUtils as plain text first, then into preferences encrypted under
        // oss_url; if encryption throws, only the preference write is skipped.
        RealmUtils.addOssUrl(url);
        try {
            final String encryptByAES = AESUtils.encryptByAES(url);
            SharedPreferencesUnit.getInstance(ShineApplication.context).put("oss_url", encryptByAES);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询ossurl
    public static String inquiryOssurl() {
        // Mirrors inquiryurl, but reads the OSS URL from Cons and falls back to the oss_url key
        // written by addUrl.
        if (!TextUtils.isEmpty(Cons.getOssRealUrl())) {
            return Cons.getOssRealUrl();
        }
        String mServerUrl = SharedPreferencesUnit.getInstance(ShineApplication.context).getDefNull("oss_url");
        try {
            String mStr = AESUtils.decryptByAES(mServerUrl);
            return mStr;
        } catch (Exception e) {
            // 解密失败时返回空字符串
        }
        return "";
    }


    //查询登录
    public static void inquirylogin(final DataRepository.SearchCallBack<LoginHistoryBean> callBack) {
        // Results arrive through the callback rather than a return value, which is why the delete
        // and message methods below do their work inside searchResult.
        RealmUtils.queryNowLoginHistoryBean(callBack);
    }

    //查询登录
    public static Map<String, String> inquiryloginAll() {
        // LinkedHashMap keeps insertion order, and the loop walks rows from last to first, so a
        // name repeated in several rows keeps the position of its latest row but ends with the pwd
        // of its earliest row; e.g. rows (a,1),(b,2),(a,3) yield {a=1, b=2}.
        Map<String, String> map = new LinkedHashMap<>();

        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        Cursor query = writableDatabase
                .query("login",// 表名
                        null,// 要查询的列的列名，如果不写，默认全部查询
                        null, null, null, null, null);
        /**
         *
         * a、public Cursor query(String table, String[] columns, String
         * selection, String[] selectionArgs, String groupBy, String having,
         * String orderBy)
         *
         * table:表名 columns:要查询出来的列名。相当于select 字段1，字段2 from ......
         * selection:查询条件 selectionArgs：查询条件的参数 groupBy:对记录进行分组 相当于 group by
         * 字段 having:在groupBy的基础之上再进行过滤 orderBy:排序 相当于 order by 字段
         */

        int count = query.getCount();
        // moveToLast followed by moveToPrevious walks the rows in reverse; the loop runs getCount
        // times, so it stops after reading the first row.
        if (count > 0 && query.moveToLast()) {

            for (int i = 0; i < query.getCount(); i++) {
                int name = query.getColumnIndex("name");
                int pwd = query.getColumnIndex("pwd");
                map.put(query.getString(name), query.getString(pwd));
                query.moveToPrevious();
            }
        }
        query.close();
        writableDatabase.close();
        return map;
    }

    //删除短信
    public static void delectmessages() {
        // Deletes every message row whose username matches the first login history entry; nothing
        // is deleted when the callback gets null or an empty list.
        inquirylogin(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> result) {
                if (result != null && result.size() > 0) {
                    String name = result.get(0).getUsername();
                    // Concatenating with an empty string turns a null username into the text null,
                    // so the argument array never holds a null.
                    String[] where = new String[]{"" + name};
                    DateSqlite myopen = new DateSqlite(ShineApplication.context);
                    SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
                    // A failing delete is logged and ignored, and the database is still closed
                    // afterwards.
                    try {
                        writableDatabase.delete("message", "username = ?", where);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    writableDatabase.close();
                }
            }
        });
    }

    //删除短信
    public static void delectmessage(String str) {
        // Narrows the delete to one message of the current user; str fills the msgid placeholder,
        // the second entry in the where arguments.
        inquirylogin(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> result) {
                if (result != null && result.size() > 0) {
                    String name = result.get(0).getUsername();
                    String[] where = new String[]{"" + name, str};
                    DateSqlite myopen = new DateSqlite(ShineApplication.context);
                    SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
                    try {
                        writableDatabase.delete("message", "username = ? and msgid = ?", where);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    writableDatabase.close();
                }
            }
        });
    }


    //存储url
    public static void url(String str) {
        // This runs in the opposite order from addUrl: the encrypted server_url preference read by
        // inquiryurl is written first, then RealmUtils receives the plain URL even if encryption
        // threw.
        try {
            final String encryptByAES = AESUtils.encryptByAES(str);
            SharedPreferencesUnit.getInstance(ShineApplication.context).put("server_url", encryptByAES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RealmUtils.addUrl(str);
    }

    //保存时间
    public static void time(String str) {
        // Same replace pattern as islogin, keeping a single row in times.
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        writableDatabase.delete("times", null, null);
        ContentValues values = new ContentValues();
        values.put("time", str);
        writableDatabase.insert("times", null, values);
        writableDatabase.close();
    }

    /**
     * Stores one pushed notification for the current user, taking title, content, type and date
     * from the JSON in the extras entry, and the notification id and message id from the map
     * itself.
     */
    public static void Message(final Map<String, Object> map) {
        inquirylogin(new DataRepository.SearchCallBack<LoginHistoryBean>() {
            @Override
            public void searchResult(List<LoginHistoryBean> result) {
                if (result != null && result.size() > 0) {
                    String username = result.get(0).getUsername();
                    System.out.println(map.toString());
                    DateSqlite myopen = new DateSqlite(ShineApplication.context);
                    SQLiteDatabase writableDatabase = myopen
                            .getWritableDatabase();
                    ContentValues values = new ContentValues();

                    try {
                        // JSONObject.get throws when a key is missing, so a bad or partial payload
                        // is logged and the row is still saved, holding only the fields read
                        // before the failure.
                        JSONObject jsonObject = new JSONObject(
                                map.get("cn.jpush.android.EXTRA").toString());

                        values.put("content", jsonObject.get("content").toString());
                        values.put("type", jsonObject.get("type").toString());
                        values.put("date", jsonObject.get("date").toString());
                        values.put("title", jsonObject.get("title").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // These map lookups are outside any try, so a missing entry makes toString
                    // throw inside the callback and nothing is stored.
                    values.put("id", map.get("cn.jpush.android.NOTIFICATION_ID")
                            .toString());
                    values.put("msgid", map.get("cn.jpush.android.MSG_ID")
                            .toString());
                    try {
                        values.put("username", username);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String table = "message";
                    String[] columns = new String[]{"msgid"};
                    String selection = "msgid = ?";
                    String[] selectionArgs = new String[]{map.get("cn.jpush.android.MSG_ID").toString()};
                    String groupBy = null;
                    String having = null;
                    String orderBy = null;
                    // The msgid lookup acts as a duplicate check across all users: if a row with
                    // the same message id exists, no insert happens, so a second delivery of one
                    // message leaves the table unchanged.
                    Cursor query = writableDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
                    if (query.getCount() == 0) {
                        writableDatabase.insert("message", null, values);
                    }
                    query.close();
                    writableDatabase.close();
                }
            }
        });
    }

    /**
     * 存储用户名或手机号
     *
     * @param name
     * @param pwd
     */

    public static void login(String name, String pwd) {
        // Writes the name and password into preferences encrypted under aes_username and aes_pwd,
        // then blanks the plain username and password keys.
        try {
            if (!TextUtils.isEmpty(name)) {
                final String encryptByAES = AESUtils.encryptByAES(name);
                SharedPreferencesUnit.getInstance(ShineApplication.context).put("aes_username", encryptByAES);
            }
            if (!TextUtils.isEmpty(name)) {
                final String encryptByAES = AESUtils.encryptByAES(pwd);
                SharedPreferencesUnit.getInstance(ShineApplication.context).put("aes_pwd", encryptByAES);
            }
            SharedPreferencesUnit.getInstance(ShineApplication.context).put("username", "");
            SharedPreferencesUnit.getInstance(ShineApplication.context).put("password", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The credentials then become the application's current user bean, a Realm login history
        // entry and a login table row; this part runs even if encryption threw above.
        LoginHistoryBean user = new LoginHistoryBean();
        user.setUsername(name);
        user.setPwd(pwd);
        ShineApplication.getInstance().setUserBean(user);
        RealmUtils.addLoginHistoryBean(user);
        // userUpdate runs before insert, so it first rewrites pwd on earlier rows with this name
        // and then one more row is appended; repeated logins leave duplicate name rows, which
        // inquiryloginAll folds into one map entry.
        userUpdate(name, pwd);
        insert(name, pwd);
    }

    //插入登录数据
    public static void insert(String name, String pwd) {
        // Adds a row on every call, with no check for an existing name.
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("pwd", pwd);
        writableDatabase.insert("login", null, values);

        writableDatabase.close();
    }

    /**
     * Sets pwd on every login row whose name matches; for a name with no rows, nothing changes and
     * no row is created.
     */
    public static void userUpdate(String name, String pwd) {

        //更新数据
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        String table = "login";// 表名
        ContentValues values = new ContentValues();
        values.put("pwd", pwd);// 如果存在该字段，则修改该字段
        String whereClause = "name=?";//表示更新条件
        String[] whereArgs = new String[]{name};// 表示具体数据
        writableDatabase.update(table, values, whereClause, whereArgs);/**
         * public int update(String table, ContentValues values,String where,
         * String[] where)
         * 参数说明： table:表名 values：利用key-value方式来接收列名(待更新的)和更新值
         * where：条件语句表示需要满足的条件 whereArgs:条件中的某字段的数据
         */

        writableDatabase.close();
    }

    /**
     * Empties the whole login table, removing every saved name and password pair.
     */
    public static void deleteUser() {
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();

        writableDatabase.delete("login", null, null);
        writableDatabase.close();
    }

    /**
     * Replaces the single plant row that inquiryplant reads back.
     */
    public static void plant(String name) {
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        writableDatabase.delete("plant", null, null);
        ContentValues values = new ContentValues();
        values.put("plant", name);
        writableDatabase.insert("plant", null, values);
        writableDatabase.close();
    }

    public static void ids(ShineDeviceBean bean) {
        // Writes only through RealmUtils; nothing here touches the SQLite ids table that
        // inquiryids reads.
        RealmUtils.addPlantDeviceBean(bean);
    }

    //查询id
    public static List<Map<String, Object>> inquiryids(String plants) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        // The plant value is bound as a parameter rather than joined into the SQL, and
        // String.valueOf turns a null argument into the text null.
        Cursor query = writableDatabase.rawQuery(
                "select * from ids where plant = ?;", new String[]{String.valueOf(plants)});
        int count = query.getCount();
        if (count > 0 && query.moveToFirst()) {

            for (int i = 0; i < query.getCount(); i++) {
                // A new map is built for each row; every column is read with getString, so any
                // numeric value comes back as text.
                Map<String, Object> map = new HashMap<String, Object>();
                String plant = query.getString(query.getColumnIndex("plant"));
                String deviceAilas = query.getString(query.getColumnIndex("deviceAilas"));

                String deviceType = query.getString(query.getColumnIndex("deviceType"));
                String deviceSn = query.getString(query.getColumnIndex("deviceSn"));
                String energy = query.getString(query.getColumnIndex("energy"));
                String deviceStatus = query.getString(query.getColumnIndex("deviceStatus"));
                String datalogSn = query.getString(query.getColumnIndex("datalogSn"));
                String id = query.getString(query.getColumnIndex("id"));
                String userId = query.getString(query.getColumnIndex("userId"));
                map.put("plant", plant);

                map.put("deviceAilas", deviceAilas);

                map.put("deviceType", deviceType);
                map.put("deviceSn", deviceSn);
                map.put("deviceStatus", deviceStatus);
                map.put("energy", energy);
                map.put("datalogSn", datalogSn);
                map.put("id", id);
                map.put("userId", userId);

                list.add(map);

                query.moveToNext();
            }
        }
        query.close();
        writableDatabase.close();
        return list;
    }

    //查询id
    public static void inquiryidsByPlant(String plants, final DataRepository.SearchCallBack<ShineDeviceBean> callBack) {
        // Reads the devices for a plant from RealmUtils and delivers them through the callback
        // instead of a returned list.
        RealmUtils.queryPlantAllDevices(plants, callBack);
    }

    /**
     * 存储服务和app_code
     *
     * @param name
     * @param code
     */

    public static void setService(String name, int code) {
        // Inserts without clearing the table, so it gains a row on every call; getApp_Code returns
        // the code from the last row in cursor order.
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("service", name);
        values.put("app_code", code);
        writableDatabase.insert("service", null, values);
        writableDatabase.close();
    }

    public static int getApp_Code() {
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        Cursor query = writableDatabase
                .query("service",// 表名
                        null,// 要查询的列的列名，如果不写，默认全部查询
                        null, null, null, null, null);
        /**
         *
         * a、public Cursor query(String table, String[] columns, String
         * selection, String[] selectionArgs, String groupBy, String having,
         * String orderBy)
         *
         * table:表名 columns:要查询出来的列名。相当于select 字段1，字段2 from ......
         * selection:查询条件 selectionArgs：查询条件的参数 groupBy:对记录进行分组 相当于 group by
         * 字段 having:在groupBy的基础之上再进行过滤 orderBy:排序 相当于 order by 字段
         */

        int count = query.getCount();
        // Stays -1 when the service table has no rows.
        int a = -1;
        if (count > 0 && query.moveToFirst()) {

            for (int i = 0; i < query.getCount(); i++) {
                a = query.getInt(query.getColumnIndex("app_code"));
                query.moveToNext();
            }
        }
        query.close();
        writableDatabase.close();
        return a;
    }

    public static void setListJson(String key, String str) {
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        // Deleting by key1 before the insert keeps one row per key, so the table works as a
        // key-value store; e.g. two calls with key x leave only the second string.
        writableDatabase.delete("max_tools_sqlite", "key1=?", new String[]{key});
        ContentValues values = new ContentValues();
        values.put("key1", key);
        values.put("value", str);
        writableDatabase.insert("max_tools_sqlite", null, values);
        writableDatabase.close();
    }

    public static String getListJson(String key) {
        DateSqlite myopen = new DateSqlite(ShineApplication.context);
        SQLiteDatabase writableDatabase = myopen.getWritableDatabase();
        Cursor query = writableDatabase.rawQuery("SELECT * FROM max_tools_sqlite WHERE key1 = ?", new String[]{key});
        int count = query.getCount();
        String str = "";
        // Returns an empty string when no row holds the key; if several rows match, the last in
        // cursor order wins.
        if (count > 0 && query.moveToFirst()) {
            for (int i = 0; i < query.getCount(); i++) {
                str = query.getString(query.getColumnIndex("value"));
                query.moveToNext();
            }
        }
        query.close();
        writableDatabase.close();
        LogUtil.i("上次数据：" + str);
        return str;
    }


}
