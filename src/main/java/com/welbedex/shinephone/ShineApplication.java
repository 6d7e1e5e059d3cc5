package com.welbedex.shinephone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.amap.api.maps.MapsInitializer;
import com.umeng.socialize.UMShareAPI;
import com.welbedex.common.base.BaseApplication;
import com.welbedex.shinephone.bluetooth.BleService;
import com.welbedex.shinephone.server.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * The application: holds the app context, the logged-in user, the debug-host flags, the bound
 * BleService and the activities that exit() closes.
 */
public class ShineApplication extends BaseApplication {
    public static Context context;
    private static ShineApplication instance;
    /**
     * Folder of the downloaded datalogger firmware.
     */
    public static String dataloger_updata_url;
    /**
     * Where the app's own version information is read.
     */
    public static String mUpdateUrl = "https://server.vendor.example/app/json/ShinePhone.json";
    /**
     * File name, under the app files folder, of the user's photo.
     */
    public static final String IMAGE_FILE_LOCATION = "user_photo.jpg";
    /**
     * Preference key of the date the permission settings prompt was last shown.
     */
    public static final String PERMISSION_TIME = "permission_time";

    public boolean APP_DEBUG = false;
    public boolean serverDebug = false;
    public boolean ossDebug = false;
    /**
     * 0: end-user server account; otherwise an OSS account (from the OSS login reply).
     */
    private int userType = 0;
    private LoginHistoryBean userBean;
    private BleService gBleServer;
    private final List<WeakReference<Activity>> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // xUtils, on which PostUtil/GetUtil send requests and keep the session cookie.
        x.Ext.init(this);
        dataloger_updata_url = getFilesDir().getPath() + File.separator + "datalogger";
        SharedPreferencesUnit preferences = SharedPreferencesUnit.getInstance(this);
        // Debug hosts chosen with AppHostUtil stay in force across restarts.
        serverDebug = preferences.getBoolean(AppHostUtil.IS_DEBUG_SERVER);
        ossDebug = preferences.getBoolean(AppHostUtil.IS_DEBUG_OSS);
        // The SDKs start only once the user has accepted the agreement (Agreement).
        if (preferences.getBoolean("key_app_first_install")) {
            initUMeng();
            initAmp();
            initBugly();
        }
        bindService(new Intent(this, BleService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof BleService.LocalBinder) {
                    gBleServer = ((BleService.LocalBinder) service).getService();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                gBleServer = null;
            }
        }, BIND_AUTO_CREATE);
    }

    public static ShineApplication getInstance() {
        return instance;
    }

    public static String getAppString(int resId) {
        return context.getString(resId);
    }

    public static String getAppString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isOssUser() {
        return userType != 0;
    }

    public LoginHistoryBean getUserBean() {
        return userBean;
    }

    public void setUserBean(LoginHistoryBean userBean) {
        this.userBean = userBean;
    }

    public BleService getgBleServer() {
        return gBleServer;
    }

    /**
     * The day's password that unlocks the datalogger settings.
     */
    public String getDatalogPassword() {
        return "welbedex" + APPDateUtils.getPwdDate();
    }

    public void addActivity(WeakReference<Activity> activity) {
        activityList.add(activity);
    }

    /**
     * Closes every registered activity and the given one.
     */
    public void exit(Activity activity) {
        for (WeakReference<Activity> reference : activityList) {
            Activity registered = reference.get();
            if (registered != null) {
                registered.finish();
            }
        }
        activityList.clear();
        activity.finish();
    }

    public void initUMeng() {
        UMShareAPI.get(this);
    }

    public void initAmp() {
        try {
            MapsInitializer.initialize(this);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Crash reporting: this build carries no crash-report SDK, so there is nothing to start.
     */
    public void initBugly() {
    }
}
