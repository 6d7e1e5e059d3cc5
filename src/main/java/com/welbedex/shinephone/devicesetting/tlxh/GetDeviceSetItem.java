/*
 * Static helpers that act only for the DEVICE_TLX type. They look up one setting's model in
 * TlxCommonSettingConfig and pull one setting's value out of a server JSON reply. Any other type
 * gets null or the fallback "0.00".
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.text.TextUtils;

import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.tlxh.defaultconfig.TlxCommonSettingConfig;
import com.welbedex.shinephone.util.MyUtils;

import org.json.JSONObject;

public class GetDeviceSetItem {
    public static final String TLX_DEVICE = "DEVICE_TLX";

    /**
     * Returns null for every type other than DEVICE_TLX, so callers must handle null.
     */
    public static DeviceSettingModel getSettingItem(String deviceType, String dtc, String key) {
        if (TLX_DEVICE.equals(deviceType)){
            return TlxCommonSettingConfig.getSettingItem(dtc, key);
        }else {
            return null;
        }
    }

    /**
     * Reads the value under key at obj.tlxSetBean, but only when result is 1. A numeric value is
     * rounded with MyUtils when decimalPlaces >= 0 and returned as is when it is negative. For
     * example, "12.345" with -1 returns "12.345", and a non-number such as "on" comes back
     * unchanged. An empty str, another type, a result other than 1, a missing key or bad JSON all
     * give "0.00".
     */
    public static String getValue(String deviceType, String key, String str, int decimalPlaces) {
        if (TLX_DEVICE.equals(deviceType) && !TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                int result = jsonObject.getInt("result");
                if (result != 1) {
                    return "0.00";
                }
                JSONObject obj = jsonObject.getJSONObject("obj");
                JSONObject safetySettingJson = obj.getJSONObject("tlxSetBean");
                String value = safetySettingJson.getString(key);
                try {
                    double doubleValue = Double.parseDouble(value);
                    if (decimalPlaces >= 0){
                        return MyUtils.roundDouble2String(doubleValue, decimalPlaces);
                    }else {
                        return value;
                    }
                } catch (NumberFormatException e) {
                    //非数字，原样返回
                    return value;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "0.00";
            }
        }else {
            return "0.00";
        }
    }
}
