/*
 * Drives adding a power station over Bluetooth. setWifiInfo sends the network, and
 * responseListener turns each reply into the next step: it queries the join status every 3 s, and
 * once the station has joined, the view moves on. addPowerDevice, setPowerToken and
 * bindPowerStation follow as the view calls them, and the token reply closes the Bluetooth link
 * and leads to the plant choice. Each reply is matched to its request by the send id string, and
 * progress and statusQueries are shared between the runnables and the listener.
 */
package com.welbedex.power.add.presenter;

import android.content.Context;

import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.common.ble.ErrorCode;
import com.welbedex.common.ble.ResponseListener;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.power.add.view.IConfigureNetProcessView;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the power station the Wi-Fi (parameters 56 and 57) and asks every 3 s, up to 20 times,
 * whether it joined (55 "0" and 60 "16", "3" or "4"); then adds it to the account on the server,
 * gives it the account's key (54) and binds it to a plant.
 */
public class ConfigureNetProcessPresenter extends BasePresenter<IConfigureNetProcessView> {
    private static final String SEND_WIFI = "setWifi";
    private static final String SEND_STATUS = "connStatus";
    private static final String SEND_TOKEN = "token";
    private static final int MAX_STATUS_QUERIES = 20;
    private int progress;
    /**
     * Counts not-joined status replies and status timeouts together; setWifiInfo resets it.
     */
    private int statusQueries;

    public ConfigureNetProcessPresenter(Context context, IConfigureNetProcessView view) {
        super(context, view);
        initHandler(context);
    }

    /** Shows the next percent, up to 99 until the station reports it joined. */
    public Runnable runnableConnProgress = () -> {
        if (baseView != null) {
            // Each run adds 3 up to 99, so 96 becomes 99 and stays there; only a joined reply
            // shows 100.
            progress = Math.min(99, progress + 3);
            baseView.updateConnectProgress(progress);
        }
    };

    /**
     * Asks for parameters 55 and 60 only, and isJoined judges the reply.
     */
    public Runnable runnableGetConnStatus = () -> BleClient.getClient().sendBytesMsg(SEND_STATUS,
            Protocol0X19.newInstance(new int[]{55, 60}).getBytes());

    public void setWifiInfo(String ssid, String password) {
        progress = 0;
        statusQueries = 0;
        // Clears runnables still posted from an earlier attempt, so a retry does not leave old
        // status queries running beside the new ones.
        stopPolling();
        List<Param> params = new ArrayList<>();
        params.add(Param.newInstance(56, ssid));
        params.add(Param.newInstance(57, password));
        BleClient.getClient().sendBytesMsg(SEND_WIFI, Protocol0X18.newInstance(params).getBytes());
        handler.post(runnableConnProgress);
    }

    private void stopPolling() {
        handler.removeCallbacks(runnableConnProgress);
        handler.removeCallbacks(runnableGetConnStatus);
    }

    private void fail() {
        stopPolling();
        if (baseView != null) {
            baseView.showPairNetFail();
        }
    }

    /** True when the station reports it joined the router and reaches the server. */
    public static boolean isJoined(List<Param> params) {
        boolean router = false;
        boolean server = false;
        for (Param param : params) {
            String value = param.readParamValueText();
            // The last entry for each number wins, and if 55 or 60 is missing the result is false;
            // for example, 55 "0" with 60 "3" gives true, but with 60 "2" it gives false.
            if (param.getParamNo() == 55) {
                router = "0".equals(value);
            } else if (param.getParamNo() == 60) {
                server = "16".equals(value) || "3".equals(value) || "4".equals(value);
            }
        }
        return router && server;
    }

    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] bytes) {
            // Replies that arrive after the view is gone are ignored.
            if (baseView == null) {
                return;
            }
            if (SEND_WIFI.equals(sendId)) {
                if (Protocol0X18.isSetSuccess(bytes)) {
                    // The first status query goes out 3 s after the station accepts the network.
                    handler.postDelayed(runnableGetConnStatus, 3000);
                } else {
                    fail();
                }
            } else if (SEND_STATUS.equals(sendId)) {
                if (isJoined(Protocol0X19.readParams(bytes))) {
                    stopPolling();
                    baseView.updateConnectProgress(100);
                    baseView.netConnComplete();
                } else if (++statusQueries < MAX_STATUS_QUERIES) {
                    handler.postDelayed(runnableGetConnStatus, 3000);
                } else {
                    fail();
                }
            } else if (SEND_TOKEN.equals(sendId)) {
                BleClient.getClient().close();
                baseView.choosePlant();
            }
        }

        @Override
        public void onFail(ErrorCode errorCode, String sendId) {
            if (baseView == null) {
                return;
            }
            // A failed token send still leads to the plant choice. A status timeout retries under
            // the same limit as a not-joined reply, and any other failure of the network or status
            // request ends the attempt. Failures under other ids do nothing.
            if (SEND_TOKEN.equals(sendId)) {
                baseView.choosePlant();
            } else if (SEND_STATUS.equals(sendId) && errorCode == ErrorCode.RESPONSE_TIMEOUT
                    && ++statusQueries < MAX_STATUS_QUERIES) {
                handler.postDelayed(runnableGetConnStatus, 3000);
            } else if (SEND_WIFI.equals(sendId) || SEND_STATUS.equals(sendId)) {
                fail();
            }
        }
    };

    /** Adds the station to the account: code 200, else the server's message. */
    public void addPowerDevice(String deviceSn, InfinityDevType type) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/addDevice";
        // A null type is sent as an empty string; if the reply is not JSON, addFail reports the
        // parse error's message.
        addDisposable(apiServer.addDevice(url, deviceSn, type == null ? "" : type.name(), AppPrefsUtils.getAccountName(),
                AppPrefsUtils.getServerHost(), CommUtils.getLan()), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("code") == 200) {
                        baseView.addComplete();
                    } else {
                        baseView.addFail(object.optString("msg"));
                    }
                } catch (Exception e) {
                    baseView.addFail(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                baseView.addFail(msg);
            }
        });
    }

    /** Gives the station this account's key, so that only this account opens it from now on. */
    public void setPowerToken() {
        // Parameter 54 carries the key stored for the account, and its reply comes back under
        // SEND_TOKEN.
        BleClient.getClient().sendBytesMsg(SEND_TOKEN, Protocol0X18.newInstance(54, AppPrefsUtils.getPowerToken()).getBytes());
    }

    public void toChoosePlant(String deviceSn) {
        PlantListActivity.start(context, deviceSn);
    }

    public void bindPowerStation(String plantId, String deviceSn) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/bindConvenientAndPlant";
        addDisposable(apiServer.setStation(url, deviceSn, plantId, AppPrefsUtils.getServerHost(), CommUtils.getLan()),
                new BaseObserver<String>(baseView, true) {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // The server's message is shown whatever the code; only code 200
                            // closes the add-device screen, and a reply that is not JSON is only
                            // printed.
                            AppToastUtils.toast(object.optString("msg"));
                            if (object.optInt("code") == 200) {
                                baseView.finishAddDeviceActivity();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        AppToastUtils.toast(msg);
                    }
                });
    }

    public void addResponseListener() {
        // Call this before setWifiInfo or setPowerToken so their replies are handled, and pair it
        // with removeResponseListener when the view goes.
        BleClient.getClient().addResponseListener(responseListener);
    }

    public void removeResponseListener() {
        BleClient.getClient().removeResponseListener(responseListener);
    }
}
