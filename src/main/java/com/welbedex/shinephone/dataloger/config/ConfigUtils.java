/*
 * Starts a datalogger configuration by fetching the datalogger's record from the server and
 * passing it to a callback that moves on to the next step. Each entry point picks the request URL
 * the same way: the Urlsutil default, or, for action "101", one built from the server id.
 * dataLogConfig feeds a DataLogConfigImpl and dataLogInputToConfig an InputConfigServiceImpl,
 * while getDataLogData takes the caller's own callback; a static list of weak activity references
 * lets clearActivity close the configuration screens together.
 */
package com.welbedex.shinephone.dataloger.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.server.interfaces.IDatalogDataInfo;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConfigUtils {

    /**
     * Public, mutable and static, so a write from anywhere is seen by every reader; it starts at
     * 6.
     */
    public static int bleProVersion = 6;

    public static void dataLogConfig(String dataLog, int enter, String apiUrlSwitch,
                                     String serverID, Context context, String plantId,
                                     String userId, String configType) {
        // A null or empty datalogger id ends here: no request is sent and no callback runs.
        if (TextUtils.isEmpty(dataLog)) {
            return;
        }
        boolean isOss = false;
        String configUrl = Urlsutil.getDatalogData();
        // For action "101" the URL is the server's base URL, looked up by id and passed through
        // replaceUrl, plus the getDatalogData path, and isOss is set; any other action, null
        // included, keeps the default URL and isOss false.
        if ("101".equals(apiUrlSwitch)) {
            String urlByServer = MyUtils.getServerUrlvById(serverID);
            configUrl = Urlsutil.replaceUrl(urlByServer) + "/newTwoEicAPI.do?op=getDatalogData";
            isOss = true;
        }
        // The context given to setContext is not copied by the DataLogConfigImpl constructor; only
        // the other values reach its ConfigInfo.
        DataLogConfigImpl.Builder builder = new DataLogConfigImpl.Builder()
                .setAction(apiUrlSwitch)
                .setContext(context)
                .setPlantId(plantId)
                .setServerId(serverID)
                .setOss(isOss)
                .setEnter(enter)
                .setUserId(userId)
                .setServerUrl(configUrl)
                .setConfigType(configType);
        DatalogApUtil.getDatalogData(context, configUrl, dataLog, new DataLogConfigImpl(builder));

    }


    /**
     * input流程中配置，action为101时从oss取数据
     */
    public static void dataLogInputToConfig(String dataLog, int enter, String apiUrlSwitch,
                                            String serverID, Context context, String plantId,
                                            String userId, String configType) {
        if (TextUtils.isEmpty(dataLog)) {
            return;
        }
        boolean isOss = false;
        String configUrl = Urlsutil.getDatalogData();
        if ("101".equals(apiUrlSwitch)) {
            String urlByServer = MyUtils.getServerUrlvById(serverID);
            configUrl = Urlsutil.replaceUrl(urlByServer) + "/newTwoEicAPI.do?op=getDatalogData";
            isOss = true;
        }
        InputConfigServiceImpl.Builder builder = new InputConfigServiceImpl.Builder()
                .setAction(apiUrlSwitch)
                .setContext(context)
                .setPlantId(plantId)
                .setServerId(serverID)
                .setOss(isOss)
                .setEnter(enter)
                .setUserId(userId)
                .setServerUrl(configUrl)
                .setConfigType(configType);
        // Same request as dataLogConfig; only the callback differs, so success continues with
        // inputNext instead of scanNext.
        DatalogApUtil.getDatalogData(context, configUrl, dataLog, new InputConfigServiceImpl(builder));

    }



    //  存一下配置界面进行清理
    public static List<WeakReference<Activity>> configList = new ArrayList<>();

    /**
     * Finishes every activity still referenced, skipping ones already collected, then empties the
     * list; if an exception occurs it is printed and the list may keep its entries.
     */
    public static void clearActivity() {
        try {
            for (int i = 0; i < configList.size(); i++) {
                WeakReference<Activity> weakReference = configList.get(i);
                Activity activity = weakReference.get();
                if (activity != null) {
                    activity.finish();
                }
            }
            configList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the two methods above, this has no empty-id check and builds no ConfigInfo; it only
     * chooses the URL and passes the caller's callback through.
     */
    public static void getDataLogData(Context context, String datalog, String action,
                                      String servierID, IDatalogDataInfo iDatalogDataInfo) {
        String urlByServer = "";
        String configUrl = Urlsutil.getDatalogData();
        if ("101".equals(action)) {
            urlByServer = MyUtils.getServerUrlvById(servierID);
            configUrl = Urlsutil.replaceUrl(urlByServer) + "/newTwoEicAPI.do?op=getDatalogData";
        }
        DatalogApUtil.getDatalogData(context, configUrl, datalog, iDatalogDataInfo);
    }
}
