/*
 * Presenter for the AP connection step. It reads the saved config's serial number when created,
 * checks whether the phone is on Wi-Fi, and sends a device-info read command through the local
 * socket client. When on Wi-Fi, checkWifiNetworkStatus asks for location permission and then
 * reports the GPS state. Otherwise it shows "not connected" and points the user to Wi-Fi settings.
 * toConfig and toUpdata open the next screens.
 */
package com.welbedex.shinephone.dataloger.ap.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.ap.APConfigSetWifiActivity;
import com.welbedex.shinephone.dataloger.ap.view.APConfig3ConnetView;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.server.activity.DatalogUpdataShowActivity;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.shinephone.util.LocalUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;

/**
 * 监听AP连接类，检查手机当前wifi状态
 */
public class APConfig3ConnetPresenter extends BasePresenter<APConfig3ConnetView> {
    /**
     * Key passed with the read command to LocalManager's sendBytesMsg.
     */
    public static final String  AP_CONFIG_SOFT_VERSION_SEND_ID = "ap_config_soft_version_send_id";//读取设备版本信息
    public String               version                        = "";
    public String               deviceType                     = "";
    public DatalogConfigBean    configBean;
    public String               id;
    /**
     * Set to null when the phone is found not to be on Wi-Fi.
     */
    public String               currentSSID;




    public APConfig3ConnetPresenter(Context context, APConfig3ConnetView baseView) {
        super(context, baseView);
        // Needs ConfigValues to hold a bean before construction, because getSerialNumber is called
        // on it directly.
        configBean = ConfigValues.getInstance().getConfigBean();
        id = configBean.getSerialNumber();
    }




    //检查wifi连接状态
    public void checkWifiNetworkStatus() {
        try {
            if (MyUtils.isWiFi(context)) {
                // The cast needs context to be a FragmentActivity; a failed cast is caught and
                // printed by the outer catch. gpsStatus runs only when permission is granted; a
                // denial shows nothing.
                RequestPermissionHub.requestLocationPermission(((FragmentActivity) context).getSupportFragmentManager(), (isGranted) -> {
                    if (isGranted) gpsStatus();
                });
                // Returning here keeps the "not connected" branch from running while on Wi-Fi.
                return;
            }
            currentSSID = null;
            try {
                if (getView() != null) {
                    getView().showWifiSSID(context.getString(R.string.未连接));
                    getView().showToWiFiSetting();
                }
            } catch (Exception e) {
                // The rethrown exception is caught and printed by the outer catch, so nothing
                // escapes checkWifiNetworkStatus.
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gps状态
     */
    public void gpsStatus() {
        try {
            // Unlike checkWifiNetworkStatus, a failure here is rethrown as a RuntimeException to
            // the caller, which can be the permission callback.
            boolean isOpen = LocalUtil.checkGPSIsOpen((Activity) context);
            if (getView() != null) getView().showGpsStatus(isOpen);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * 读取设备信息
     */
    public void sendCmdConnect() {
        // The three numbers are passed to sendMsg with command byte 25 to build the read request.
        int[] numbersSend = new int[]{13, 21, 65};
        byte[] dataSends = new byte[]{};
        try {
            // If building fails, dataSends stays an empty array, and that empty array is still
            // passed on to be sent below.
            dataSends = DatalogApUtil.sendMsg((byte) 25, "0000000000", numbersSend);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalManager.getClient().sendBytesMsg(AP_CONFIG_SOFT_VERSION_SEND_ID, dataSends);
    }



    public void toConfig() {
        APConfigSetWifiActivity.start(context);
    }

    public void toUpdata(String sn) {
        DatalogUpdataShowActivity.start(context, sn);
    }






}
