/*
 * Presenter for the Wi-Fi setting screen. It records the connection in use when created, scans and
 * lists nearby networks, and sends read-Wi-Fi, set-Wi-Fi and restart commands to the datalogger
 * through the local socket client. It also asks the server whether the datalogger is online. The
 * constructor turns Wi-Fi on, snapshots the network and Wi-Fi info, reads the config bean, and
 * chooses datalogInfoUrl by action. updateAccessPoints turns the manager's scan results into a
 * sorted AccessPoint list and hands their SSIDs to the view. Both online checks report through
 * datalogStaus and count failures in networdErrorNum.
 */
package com.welbedex.shinephone.dataloger.ap.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.ap.view.APConfigSetWifiView;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.oss.bean.OssDeviceDatalogBean;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.smarthome.AccessPoint;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 参数设置的类
 */
public class APConfigSetPresenter extends BasePresenter<APConfigSetWifiView> {

    public static final String AP_CONFIG_SETWIFI_SEND_ID = "ap_config_setwifi_send_id"; //发送设置wifi指令的id
    public static final String AP_CONFIG_GETWIFI_SEND_ID = "ap_config_getwifi_send_id"; //发送查询wifi指令的id
    public static final String AP_CONFIG_RESTART_SEND_ID = "ap_config_restart_send_id"; //发送重启指令的id
    private             WifiManager             wifiManager;
    /**
     * Snapshots taken in the constructor, before this screen changes anything; updateAccessPoints
     * passes them to each AccessPoint.
     */
    private NetworkInfo   lastNetworkInfo;
    private WifiInfo      lastWifiInfo;


    private String devId = "0000000000";
    private WifiConfiguration lastWifiConfiguration;
    /**
     * Replaced as a whole on each updateAccessPoints call, in the same order as the SSID list the
     * view receives.
     */
    public  List<AccessPoint> lastAccessPoints    = new ArrayList<>();
    /**
     * Parameter number of the last write: 56 after requestSetting and 32 after sendCmdRestart.
     */
    public  int               currentNum          = 0;



    /**
     * Incremented on each failed request from either status lookup and never reset here, so the
     * view receives a running total.
     */
    public int    networdErrorNum;
    public String datalogSn;
    public String action;
    public String serverUrl;
    public String datalogInfoUrl;
    public String serverId;
    public APConfigSetPresenter(Context context, APConfigSetWifiView baseView) {
        super(context, baseView);
        //记录下之前正在链接的wifi信息
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Wi-Fi is switched on before the active network and connection info are read, so the
            // snapshot reflects the radio being on.
            wifiManager.setWifiEnabled(true);
            lastNetworkInfo = getActiveNetworkInfo();
            lastWifiInfo = wifiManager.getConnectionInfo();
        }
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        datalogSn = configBean.getSerialNumber();
        action = configBean.getAction();
        serverId = configBean.getServerId();
        serverUrl = MyUtils.getServerUrlvById(serverId);

        // Action "101" uses the OSS device search URL. Any other action appends the serial as a
        // query value: for serial X, the URL ends in "&datalogSn=X".
        if ("101".equals(action)) {
            datalogInfoUrl = OssUrls.postOssSearchDevice();
        } else {
            Urlsutil urlsutil = new Urlsutil();
            datalogInfoUrl = urlsutil.getDatalogInfo + "&datalogSn=" + datalogSn;
        }
    }


    //开始扫描
    public void startScan() {
        if (wifiManager != null) {
            // Only starts a scan; updateAccessPoints reads whatever results the manager holds when
            // it is called.
            wifiManager.startScan();
        }

    }

    //检查wifi连接状态
    public void checkWifiNetworkStatus() {
        try {
            if (MyUtils.isWiFi(context)) {
                RequestPermissionHub.requestLocationPermission(((FragmentActivity) context).getSupportFragmentManager(), (isGranted) -> {
                    if (isGranted) gpsStatus();
                });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning on failure keeps the "not connected" message from showing after a failed
            // check.
            return;
        }

        // Reached only when the phone is not on Wi-Fi; errors from the view are swallowed
        // silently.
        try {
            if (getView() != null) {
                getView().showWifiSSID(context.getString(R.string.未连接));
                getView().showToWiFiSetting();
            }
        } catch (Exception e) {
        }
    }
    /**
     * gps状态
     */
    public void gpsStatus() {
        try {
            boolean isOpen = LocalUtil.checkGPSIsOpen((Activity) context);
            if (getView() != null) getView().showGpsStatus(isOpen);
        } catch (Exception e) {
        }
    }


    /**
     * 发送查询wifi设置指令
     */
    public void sendCmdConnect() {
        // Reads parameters 56 and 57, the same numbers requestSetting writes as SSID and password.
        // Command byte 25 is used for reads and 24 for the writes below.
        int[] numbers = new int[]{56, 57};
        byte[] dataSends = new byte[]{};
        try {
            dataSends = DatalogApUtil.sendMsg((byte) 25, devId, numbers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalManager.getClient().sendBytesMsg(AP_CONFIG_GETWIFI_SEND_ID, dataSends);
    }

    /**
     * 发送设置wifi和密码指令
     */
    public void requestSetting(String ssid, String passWord) throws Exception {
        // Recorded before sending, so any code reading currentNum can tell which write was last
        // requested.
        currentNum = 56;
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam1 = new DatalogAPSetParam();
        datalogAPSetParam1.setParamnum(56);
        // The length is the string's char count, so an SSID of "Home" gives 4; the password length
        // below is counted the same way.
        datalogAPSetParam1.setLength(ssid.length());
        datalogAPSetParam1.setValue(ssid);
        list.add(datalogAPSetParam1);
        DatalogAPSetParam datalogAPSetParam2 = new DatalogAPSetParam();
        datalogAPSetParam2.setParamnum(57);
        datalogAPSetParam2.setLength(passWord.length());
        datalogAPSetParam2.setValue(passWord);
        list.add(datalogAPSetParam2);
        LogUtil.d("设置wifi和密码......................");
        // Unlike sendCmdConnect, a failure in building the message propagates to the caller, and
        // nothing is sent.
        byte[] dataSend = DatalogApUtil.sendMsg((byte) 24, devId, list);
        LocalManager.getClient().sendBytesMsg(AP_CONFIG_SETWIFI_SEND_ID, dataSend, 0);
    }

    /**
     * 发送重启指令
     */
    public void sendCmdRestart() throws Exception {
        currentNum = 32;
        List<DatalogAPSetParam> list = new ArrayList<>();
        DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
        datalogAPSetParam.setParamnum(32);
        // Restart is a single write of parameter 32 with the one-character value "1".
        datalogAPSetParam.setLength(1);
        datalogAPSetParam.setValue("1");
        list.add(datalogAPSetParam);
        LogUtil.d("发送重置指令......................");
        byte[] dataSend = DatalogApUtil.sendMsg((byte) 24, devId, list);
        LocalManager.getClient().sendBytesMsg(AP_CONFIG_RESTART_SEND_ID, dataSend, 0);
    }


    /**
     * 更新wifi列表信息
     */
    public void updateAccessPoints() {
        List<AccessPoint> ap = new ArrayList<>();
        List<ScanResult> list = wifiManager.getScanResults();
        if (list != null) {
            for (ScanResult result : list) {
                // Ignore networks without an SSID.
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                AccessPoint accessPoint = new AccessPoint(context.getApplicationContext(), result);
                // Skips a result whose AccessPoint equals one already collected, using
                // AccessPoint's own equals.
                if (ap.contains(accessPoint)) {
                    continue;
                }
                // Saved networks are matched through the quoted SSID, because WifiConfiguration
                // stores SSIDs in double quotes. The saved list is fetched again for each scan
                // result.
                List<WifiConfiguration> savedNetworks = wifiManager.getConfiguredNetworks();
                if (savedNetworks != null) {
                    for (WifiConfiguration config : savedNetworks) {
                        if (accessPoint.getQuotedSSID().equals(config.SSID)) {
                            accessPoint.setWifiConfiguration(config);
                        }
                    }
                }
                // The connection snapshot is applied only when both the Wi-Fi and network info
                // were captured in the constructor.
                if (lastWifiInfo != null && lastNetworkInfo != null) {
                    accessPoint.update(lastWifiConfiguration, lastWifiInfo, lastNetworkInfo);
                }

                int level = accessPoint.frequency;
                ap.add(accessPoint);
            }
        }
        // The order comes from AccessPoint's compareTo, and lastAccessPoints takes that sorted
        // order.
        Collections.sort(ap);
        lastAccessPoints = ap;

        List<String> wifiList = new ArrayList<>();
        // Index i of the list sent to the view matches lastAccessPoints.get(i), so the view's
        // position can be mapped back to its AccessPoint.
        for (AccessPoint accessPoint : lastAccessPoints) {
            wifiList.add(accessPoint.ssid);
        }
        try {
            if (getView() != null) getView().upWifiList(wifiList);
        } catch (Exception e) {
        }

    }


    public NetworkInfo getActiveNetworkInfo() {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the connectivity service is unavailable or no network is active.
        if (connectivity != null) return connectivity.getActiveNetworkInfo();
        return null;
    }

    public void searchSnDownDeviceInfor() {
        // Searches the OSS server by the datalogger's serial for the first page of results.
        // Replies go to parseDeviceInfor, and failures raise the error count.
        PostUtil.postNoErrorMsg(OssUrls.postOssSearchDevice(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", datalogSn);
                map.put("alias", "");
                map.put("serverAddr", OssUrls.ossConfigDatalog);
                map.put("serverId", serverId);
                map.put("deviceType", "0");
                map.put("page", "1");
            }

            @Override
            public void success(String data) {
                parseDeviceInfor(data);
            }

            @Override
            public void LoginError(String data) {
                try {
                    networdErrorNum++;
                    if (getView() != null) getView().netWordError(networdErrorNum);
                } catch (Exception e) {
                }
            }
        });
    }

    private void parseDeviceInfor(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int result = jsonObject.getInt("result");
            // Only result 1 with deviceType 0 and a non-empty datalogList reports online as the
            // inverse of the first entry's lost flag. A nonzero deviceType or an empty list leaves
            // the view untouched. Any other result, or a parse error, reports offline.
            if (result == 1) {
                JSONObject obj = jsonObject.getJSONObject("obj");
                int deviceType = obj.getInt("deviceType");
                if (deviceType == 0) {//logger
                    JSONArray jsonArray = obj.getJSONArray("datalogList");
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        Gson gson = new Gson();
                        OssDeviceDatalogBean datalogBean = gson.fromJson(jsonObject1.toString(), OssDeviceDatalogBean.class);
                        boolean lostStatus = datalogBean.isLost();
                        if (getView() != null) getView().datalogStaus(!lostStatus);
                    }
                }
            } else {
                if (getView() != null) getView().datalogStaus(false);
            }
        } catch (Exception e) {
            try {
                if (getView() != null) getView().datalogStaus(false);
            } catch (Exception e1) {
            }
        }
    }



    public void parseServerConfig() {
        // GET request to datalogInfoUrl that reads a top-level "lost" flag. A reply without it, or
        // one that fails to parse, reports offline.
        GetUtil.getNoError(datalogInfoUrl, new GetUtil.GetListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    boolean lost = object.getBoolean("lost");
                    if (getView() != null) getView().datalogStaus(!lost);
                } catch (Exception e) {
                    try {
                        if (getView() != null) getView().datalogStaus(false);
                    } catch (Exception e1) {
                    }
                }
            }

            @Override
            public void error(String data) {
                // The counter rises even when no view is attached, so the next reported total
                // includes this failure.
                networdErrorNum++;
                try {
                    if (getView() != null) getView().netWordError(networdErrorNum);
                } catch (Exception e) {
                }
            }
        });
    }

}
