/*
 * Drives the device screen for one power station. It holds the selected serial and the latest live
 * data, and it fetches device info, live data and PV info over HTTP. It also opens an MQTT link
 * for the same serial. getData04 feeds a code-1 response through handleNetData, which stores the
 * bean in pNetData, sets pDeviceState and tells the view either to refresh or to handle the
 * offline state. MQTT failures, timeouts and lost links finish the hosting screen, so the context
 * given to the constructor must be an Activity.
 */
package com.welbedex.power.device.infinity.infinity2000.presenter;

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
import com.welbedex.power.device.infinity.infinity2000.view.IPowerDevice2000View;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.utils.MqttConnectCallBack;
import com.welbedex.power.utils.MqttServiceV2;

public class PowerDevice2000Presenter extends BasePresenter<IPowerDevice2000View> {
    public PowerDevice2000Presenter(Context context, IPowerDevice2000View baseV) {
        super(context, baseV);

        initHandler(context);
    }

    /**
     * Serial read at call time by connectMqtt, getData03 and getData04, so it must be assigned
     * before any of them runs.
     */
    public String pDeviceSn;
    public String pDeviceName;
    /**
     * Set to 1 after an online live-data response and to 0 after an offline one; it stays at 0
     * until handleNetData first runs.
     */
    public int pDeviceState = 0;
    public int pFirstDeviceState = 0;
    /**
     * Replaced in both the online and the offline branch, so after the first code-1 response it
     * always holds the latest bean, even when the device is offline.
     */
    public PowerBean pNetData;
    public boolean pIsBleConn = false;
    public int pBatteryProtectProgress = 0;
    public int pDeviceType;
    public boolean isStopRefresh = false;

    //处理数据04数据
    public void handleNetData(PowerBean bean) {
        //设备处于在线状态
        if (bean.isOnline()) {
            pNetData = bean;
            pDeviceState = 1;
            baseView.fragmentRefreshUI();
        } else {
            pNetData = bean;
            pDeviceState = 0;
            baseView.handleDeviceOffline();
        }
    }

    public void connectMqtt() {
        // The callback is registered before the connect thread starts, so it is in place for any
        // event that connect reports.
        MqttServiceV2.Companion.getInstance().setMqttConnectCallBack(new MqttConnectCallBack() {
            @Override
            public void onStartConnect() {
                baseView.showLoading();
            }

            @Override
            public void onConnectSuccess() {
                baseView.hideLoading();
            }

            @Override
            public void onConnectFail() {
                baseView.hideLoading();
                AppToastUtils.toast(context.getString(R.string.power_连接失败));
                ((Activity) context).finish();
            }

            @Override
            public void onConnectLost() {
                AppToastUtils.toast(context.getString(R.string.power_已断开连接));
                ((Activity) context).finish();
            }

            @Override
            public void onConnectTimeOut() {
                baseView.hideLoading();
                AppToastUtils.toast(context.getString(R.string.power_连接失败));
                ((Activity) context).finish();
            }
        });
        // Connect runs on a new plain thread, so connectMqtt returns at once and results arrive
        // only through the callbacks above.
        new Thread(() -> MqttServiceV2.Companion.getInstance().connect(pDeviceSn)).start();
    }

    //获取数据03数据
    public void getData03() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceInfo";
        addDisposable(apiServer.getData03(url, pDeviceSn), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String json) {
                PowerBean.Data03Bean bean;
                try {
                    bean = new Gson().fromJson(json, PowerBean.Data03Bean.class);
                    if (bean != null) {
                        // Only code 1 reaches the view, and only its charge low-limit value is
                        // passed on; any other code, or a parse exception, leaves the view
                        // untouched.
                        if (bean.getCode() == 1) {
                            baseView.handleBatteryProtect(bean.getChgSocLowLimit());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void getData04() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceData";
        // The request carries the serial plus the date from CommUtils.getDate(). A null body, or a
        // code other than 1 or 2, falls through without any view call.
        addDisposable(apiServer.getData04(url, pDeviceSn, CommUtils.getDate()), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String json) {
                if (json != null) {
                    PowerBean bean;
                    try {
                        bean = new Gson().fromJson(json, PowerBean.class);
                        if (bean != null) {
                            // Code 2 returns without updating anything. stopRefreshing is called
                            // after code-1 data has been applied, and on parse or request errors.
                            if (bean.getCode() == 2) {
                                return;
                            } else if (bean.getCode() == 1) {
                                handleNetData(bean);
                                baseView.stopRefreshing();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseView.stopRefreshing();
                    }
                }
            }

            @Override
            public void onError(String message) {
                baseView.stopRefreshing();
            }
        });
    }

    //获取pv信息
    public void getConvenientInfo(String deviceSn) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/getConvenientInfoBySn";
        addDisposable(apiServer.getConvenientInfo(url, deviceSn), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String json) {
                PvBean pvBean = new Gson().fromJson(json, PvBean.class);
                // PV info signals success with code 200 rather than the device endpoints' code 1;
                // request errors only toast the message.
                if (pvBean != null && pvBean.getCode() == 200) {
                    baseView.handlePvInfo(pvBean.getData());
                }
            }

            @Override
            public void onError(String message) {
                AppToastUtils.toast(message);
            }
        });
    }
}
