/*
 * Fetches and holds the live state of one power device for its screen and pushes the results into
 * the view. Device data comes over HTTP, from URLs built on the base URL in AppPrefsUtils.
 * getData04 feeds handleNetData, which records the online flag in pDeviceState and tells the view
 * to refresh or show the offline state. connectMqtt registers connection callbacks on the shared
 * MqttServiceV2 instance before it connects on a background thread. pDeviceSn must be set before
 * connectMqtt, getData03 or getData04 is called, since each sends it as the device key.
 */
package com.welbedex.power.device.infinity.infinity1300pro.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.bean.PvBean;
import com.welbedex.power.device.infinity.infinity1300pro.view.IPowerDevice1300ProView;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.MqttConnectCallBack;
import com.welbedex.power.utils.MqttServiceV2;

public class PowerDevice1300ProPresenter extends BasePresenter<IPowerDevice1300ProView> {
    public int pDeviceState = 0;
    public int pFirstDeviceState = 0;
    public String pDeviceName;
    public String pDeviceSn;
    public boolean pIsBleConn = false;
    public int pBatteryProtectProgress = 0;
    public boolean isStopRefresh = false;
    public PowerBean pNetData;

    public PowerDevice1300ProPresenter(Context context, IPowerDevice1300ProView baseView) {
        super(context, baseView);
        initHandler(context);
    }

    public void handleNetData(PowerBean netData) {
        // The bean is kept before the view is told, so view code that reads pNetData while
        // refreshing sees this response.
        this.pNetData = netData;
        boolean online = netData.isOnline();
        if (online) {
            pDeviceState = 1;
            baseView.fragmentRefreshUI();
        } else {
            pDeviceState = 0;
            baseView.handleDeviceOffline();
        }
    }

    /**
     * 连接mqtt
     */
    public void connectMqtt() {
        // The callback is installed before connect starts, so events from this attempt reach this
        // presenter. The failure, lost and timeout branches cast context to Activity, so this
        // presenter must be built with an Activity context.
        MqttServiceV2.Companion.getInstance().setMqttConnectCallBack(new MqttConnectCallBack() {
            @Override
            public void onStartConnect() {
                //开始连接
                baseView.showLoading();
            }

            @Override
            public void onConnectSuccess() {
                //连接成功
                baseView.hideLoading();
            }

            @Override
            public void onConnectFail() {
                //连接失败
                baseView.hideLoading();
                AppToastUtils.toast(context.getString(R.string.power_连接失败));
                ((Activity) context).finish();
            }

            @Override
            public void onConnectLost() {
                //断开连接
                AppToastUtils.toast(context.getString(R.string.power_已断开连接));
                ((Activity) context).finish();
            }

            @Override
            public void onConnectTimeOut() {
                //连接超时
                baseView.hideLoading();
                AppToastUtils.toast(context.getString(R.string.power_连接失败));
                ((Activity) context).finish();
            }
        });
        // connect runs on a new thread each call. Results come back only through the callback
        // registered above.
        new Thread(() -> MqttServiceV2.Companion.getInstance().connect(pDeviceSn)).start();
    }

    /**
     * 获取03数据
     */
    public void getData03() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceInfo";
        addDisposable(apiServer.getData03(url, pDeviceSn), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    // Parse errors are caught below and only printed, so a malformed body leaves
                    // the view unchanged.
                    PowerBean.Data03Bean data03Bean = new Gson().fromJson(s, PowerBean.Data03Bean.class);
                    // Only code 1 counts as success. The view then receives the lower charge SOC
                    // limit from the response.
                    if (data03Bean != null && data03Bean.getCode() == 1) {
                        baseView.handleBatteryProtect(data03Bean.getChgSocLowLimit());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {

            }
        });
    }

    /**
     * 获取04数据
     */
    public void getData04() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceData";
        addDisposable(apiServer.getData04(url, pDeviceSn, CommUtils.getDate()), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String s) {
                try {
                    if (s == null) return;
                    PowerBean powerBean = new Gson().fromJson(s, PowerBean.class);
                    // Code 2 ends the handler without stopRefreshing. Any code other than 1 or 2
                    // also falls through with the refresh indicator left running.
                    if (powerBean == null || powerBean.getCode() == 2) {
                        return;
                    }
                    if (powerBean.getCode() == 1) {
                        handleNetData(powerBean);
                        baseView.stopRefreshing();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                // A failed request always stops the refresh indicator and shows the error text.
                baseView.stopRefreshing();
                AppToastUtils.toast(e);
            }
        });
    }

    /**
     * 获取便捷连接信息
     */
    public void getConvenientInfo(String deviceSn) {

        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/getConvenientInfoBySn";
        // This request uses the deviceSn argument, not pDeviceSn.
        addDisposable(apiServer.getConvenientInfo(url, deviceSn), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String s) {
                PvBean pvBean = new Gson().fromJson(s, PvBean.class);
                // This endpoint signals success with code 200, not with code 1 as the other two
                // requests do.
                if (pvBean != null && pvBean.getCode() == 200) {
                    baseView.handlePvInfo(pvBean.getData());
                }
            }

            @Override
            public void onError(String e) {
                AppToastUtils.toast(e);
            }
        });
    }
}
