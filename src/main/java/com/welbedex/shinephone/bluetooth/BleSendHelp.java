/*
 * Sends the key that opens a datalogger session over BLE. sendCmdConnect chooses the key from the
 * shared config bean and the connect type. sendKey then wraps the key as parameter 54 in a 0x18
 * frame for the config's serial number and writes it through BleService.
 */
package com.welbedex.shinephone.bluetooth;

import android.text.TextUtils;

import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.DatalogApUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class BleSendHelp {
    public static void sendCmdConnect(BleService bleService,String type) throws Exception {
        DatalogConfigBean configBean = ConfigValues.getInstance().getConfigBean();
        String sn = configBean.getSerialNumber();
        String key;
        // The shared key is used only when the action is not "101" and the type contains "G". If
        // the shared key is empty, the user's token takes its place. Every other case sends the
        // fixed key literal.
        if (!configBean.getAction().equals("101") && type.contains("G")) {
            key = TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ? Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
        } else {
            key = "DEVICE_COMMON_KEY_PLACEHOLDER";
        }
        sendKey(bleService,key, sn);
    }

    public static void sendKey(BleService bleService,String key, String sn) {
        try {
            List<DatalogAPSetParam> list = new ArrayList<>();
            DatalogAPSetParam datalogAPSetParam = new DatalogAPSetParam();
            datalogAPSetParam.setParamnum(54);
            datalogAPSetParam.setLength(key.length());
            datalogAPSetParam.setValue(key);
            list.add(datalogAPSetParam);
            LogUtil.d("发送密钥......................");
            // Any exception from building or writing the frame is only printed, so the caller is
            // never told the key was not sent.
            bleService.writeCharacteristic(DatalogApUtil.sendMsg_bt18((byte) 0x18, sn, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
