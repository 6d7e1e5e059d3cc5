/*
 * Fetches the Wi-Fi networks a power station reports over BLE and tells the configure screen which
 * name to fill in. getWifiList sends a read of parameter 75 tagged SEND_WIFI_LIST. The reply
 * reaches responseListener only while it is registered, so addResponseListener must be called
 * first and removeResponseListener undoes it. The reply is decoded by parseWifiList into
 * wifiBeanList, which getWifiBeanList returns as the same live list.
 */
package com.welbedex.power.add.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.common.ble.ErrorCode;
import com.welbedex.common.ble.ResponseListener;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.power.R;
import com.welbedex.power.add.view.IConfigureView;
import com.welbedex.power.bean.WifiBean;
import com.welbedex.power.utils.ConnectUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the connected power station which Wi-Fi networks it sees (parameter 75) and proposes the
 * one the phone is on, else the first.
 */
public class ConfigurePresenter extends BasePresenter<IConfigureView> {
    /**
     * Tag that links the request to its reply or failure in responseListener.
     */
    private static final String SEND_WIFI_LIST = "wifiList";
    private static final int PARAM_WIFI_LIST = 75;
    private final ArrayList<WifiBean> wifiBeanList = new ArrayList<>();

    public ConfigurePresenter(Context context, IConfigureView view) {
        super(context, view);
    }

    public List<WifiBean> getWifiBeanList() {
        return wifiBeanList;
    }

    public void getWifiList() {
        BleClient.getClient().sendBytesMsg(SEND_WIFI_LIST, Protocol0X19.newInstance(PARAM_WIFI_LIST).getBytes(), 10 * 1000);
    }

    /**
     * The list's value: count, then per network its name's length, the name and its signal.
     */
    public static List<WifiBean> parseWifiList(byte[] value) {
        List<WifiBean> list = new ArrayList<>();
        int index = 1;
        for (int i = 0; value.length > 0 && i < (value[0] & 0xFF) && index < value.length; i++) {
            int length = value[index] & 0xFF;
            // A length that runs past the array ends parsing, and the names already read are kept.
            if (index + 1 + length > value.length) {
                break;
            }
            list.add(new WifiBean(new String(value, index + 1, length, StandardCharsets.UTF_8)));
            // Steps past the length byte, the name and the signal byte. For [2, 3, a, b, c, s, 2,
            // x, y, s] the first name is read from 2 and index moves from 1 to 6, then the second
            // is read from 7 and index moves to 10.
            index += length + 2;
        }
        return list;
    }

    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onSuccess(String sendId, byte[] bytes) {
            if (!SEND_WIFI_LIST.equals(sendId) || baseView == null) {
                return;
            }
            // Cleared first, so a repeated reply replaces the list instead of adding to it.
            wifiBeanList.clear();
            for (Param param : Protocol0X19.readParams(bytes)) {
                if (param.getParamNo() == PARAM_WIFI_LIST) {
                    wifiBeanList.addAll(parseWifiList(param.getValue()));
                }
            }
            String phoneWifi = ConnectUtils.getWifiSSID(context);
            // An empty list falls back to the phone's network. Otherwise the first entry is the
            // default, replaced by the phone's network when the station also sees it.
            String proposed = wifiBeanList.isEmpty() ? phoneWifi : wifiBeanList.get(0).getWifiName();
            for (WifiBean bean : wifiBeanList) {
                if (!TextUtils.isEmpty(phoneWifi) && phoneWifi.equals(bean.getWifiName())) {
                    proposed = phoneWifi;
                }
            }
            baseView.showDefaultWifiName(proposed);
        }

        @Override
        public void onFail(ErrorCode errorCode, String sendId) {
            // Only a closed channel is shown to the user; other error codes for this request stay
            // silent.
            if (SEND_WIFI_LIST.equals(sendId) && errorCode == ErrorCode.CHANNEL_CLOSED) {
                AppToastUtils.toast(context.getString(R.string.power_已断开连接));
            }
        }
    };

    public void addResponseListener() {
        BleClient.getClient().addResponseListener(responseListener);
    }

    public void removeResponseListener() {
        BleClient.getClient().removeResponseListener(responseListener);
    }
}
