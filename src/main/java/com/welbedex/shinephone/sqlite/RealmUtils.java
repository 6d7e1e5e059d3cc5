/*
 * Keeps each record list as one JSON string in the app_records preferences, one key per list.
 * Every change reads the whole list through load, edits it in memory and writes it all back
 * through save. Login, address and pin lists drop an older entry with the same key before putting
 * the new one first, while plant devices go last. Queries filter the loaded list and call the
 * callback on the calling thread before returning.
 */
package com.welbedex.shinephone.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.server.bean.UserBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The app's record store: login history (latest first), server addresses used, the plant devices
 * seen, the logged-in user, devices pinned in the smart home, firmware files and notices. Each
 * list is kept as JSON in the app's preferences; queries answer at once through the callback.
 */
public class RealmUtils {
    private static final String NAME = "app_records";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return ShineApplication.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static <T> List<T> load(String key, Type type) {
        // A key never written yields "[]", an empty list. Gson returns null for a stored "null",
        // which also becomes an empty list, so callers always get a list they can change.
        List<T> list = gson.fromJson(prefs().getString(key, "[]"), type);
        return list == null ? new ArrayList<>() : list;
    }

    private static void save(String key, Object value) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so the next load already sees the change.
        prefs().edit().putString(key, gson.toJson(value)).apply();
    }

    private static List<LoginHistoryBean> logins() {
        return load("login_history", new TypeToken<List<LoginHistoryBean>>() {
        }.getType());
    }

    private static void addString(String key, String value) {
        List<String> list = load(key, new TypeToken<List<String>>() {
        }.getType());
        // Every add removes before inserting, so a value is stored at most once and remove drops
        // that copy. Example: [a, b] plus b gives [b, a]. The list has no size limit.
        list.remove(value);
        list.add(0, value);
        save(key, list);
    }

    public static void addUrl(String url) {
        addString("server_urls", url);
    }

    public static void addOssUrl(String url) {
        addString("oss_urls", url);
    }

    /** Puts the login first, replacing an earlier one of the same user name. */
    public static void addLoginHistoryBean(LoginHistoryBean bean) {
        List<LoginHistoryBean> list = logins();
        // Iterator.remove allows removing while walking the list; Objects.equals lets two null
        // user names match.
        for (Iterator<LoginHistoryBean> it = list.iterator(); it.hasNext(); ) {
            if (Objects.equals(it.next().getUsername(), bean.getUsername())) it.remove();
        }
        list.add(0, bean);
        save("login_history", list);
    }

    /** The latest login only (an empty list before any). */
    public static void queryNowLoginHistoryBean(DataRepository.SearchCallBack<LoginHistoryBean> callBack) {
        List<LoginHistoryBean> list = logins();
        // The one-item subList is copied so the callback gets its own list, not a view of the
        // loaded one.
        callBack.searchResult(list.isEmpty() ? list : new ArrayList<>(list.subList(0, 1)));
    }

    public static void queryAllLoginHistoryBean(DataRepository.SearchCallBack<LoginHistoryBean> callBack) {
        callBack.searchResult(logins());
    }

    /** Forgets the remembered password of the account. */
    public static void removeUserPwd(String accountName) {
        List<LoginHistoryBean> list = logins();
        for (LoginHistoryBean bean : list) {
            // Every login with that name loses its password, set to an empty string; the list is
            // saved even when no name matched.
            if (Objects.equals(bean.getUsername(), accountName)) bean.setPwd("");
        }
        save("login_history", list);
    }

    public static void addUserBean(UserBean bean) {
        // The user key holds a one-element list, so each call replaces the previous user.
        save("user", Collections.singletonList(bean));
    }

    public static void addPlantDeviceBean(ShineDeviceBean bean) {
        List<ShineDeviceBean> list = load("devices", new TypeToken<List<ShineDeviceBean>>() {
        }.getType());
        // Devices are matched by serial only, so the same serial under another plant is replaced,
        // and the new record is appended at the end.
        for (Iterator<ShineDeviceBean> it = list.iterator(); it.hasNext(); ) {
            if (Objects.equals(it.next().getDeviceSn(), bean.getDeviceSn())) it.remove();
        }
        list.add(bean);
        save("devices", list);
    }

    public static void queryPlantAllDevices(String plantId, DataRepository.SearchCallBack<ShineDeviceBean> callBack) {
        List<ShineDeviceBean> list = load("devices", new TypeToken<List<ShineDeviceBean>>() {
        }.getType());
        List<ShineDeviceBean> found = new ArrayList<>();
        for (ShineDeviceBean bean : list) {
            if (Objects.equals(plantId, bean.getPlantId())) found.add(bean);
        }
        callBack.searchResult(found);
    }

    /** Pins a smart-home device of a user (the latest pin first). */
    public static void addSmartTopDev(HomeDevSortBean bean) {
        List<HomeDevSortBean> list = load("smart_top", new TypeToken<List<HomeDevSortBean>>() {
        }.getType());
        for (Iterator<HomeDevSortBean> it = list.iterator(); it.hasNext(); ) {
            HomeDevSortBean old = it.next();
            // A pin is identified by device and user together, so the same device pinned by two
            // users is kept twice.
            if (Objects.equals(old.getDevId(), bean.getDevId()) && Objects.equals(old.getUserId(), bean.getUserId())) it.remove();
        }
        list.add(0, bean);
        save("smart_top", list);
    }

    public static void querySmartDevList(String userId, DataRepository.SearchCallBack<HomeDevSortBean> callBack) {
        List<HomeDevSortBean> list = load("smart_top", new TypeToken<List<HomeDevSortBean>>() {
        }.getType());
        List<HomeDevSortBean> found = new ArrayList<>();
        for (HomeDevSortBean bean : list) {
            if (Objects.equals(userId, bean.getUserId())) found.add(bean);
        }
        callBack.searchResult(found);
    }

    public static void queryFilePathList(DataRepository.SearchCallBack<FilePathBean> callBack) {
        callBack.searchResult(load("file_paths", new TypeToken<List<FilePathBean>>() {
        }.getType()));
    }

    /** Notices kept on the phone of one type (none are stored yet). */
    public static <T> void queryNoticesByType(int type, DataRepository.SearchCallBack<T> callBack) {
        callBack.searchResult(new ArrayList<>());
    }

    public static void deleteNoticesByType(int type) {
        // Each type has its own key; for example, type 2 is stored under notices_2.
        prefs().edit().remove("notices_" + type).apply();
    }
}
