/*
 * WifiProResource gives the WiFi X2 Pro strings, icons, keys and flags that the shared
 * configuration screens read through BaseConfigResource. Unlike the other resource types, its keys
 * can come from the logged-in user's token in Cons.userBean or from BluetoothConstant, so a user
 * must be loaded before those keys are read.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wifix2pro;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.bleconfig.WifiX2ProAdvanceActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class WifiProResource extends BaseConfigResource {
    public WifiProResource(Context context) {
        super(context);
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        // The version is read from the bean's ShineX2 field.
        return filePathBean.getShineX2_version();
    }

    @Override
    public String getKeyByType(String type) {
        // A type containing "G" gets BLUETOOTH_SHARE_KEY when that is non-empty, or else the
        // user's cpower token. For example, "G1" with an empty share key yields the token, while
        // "X1" gets the fixed key. type must not be null, or contains throws NullPointerException.
        if (type.contains("G")) {
            return TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY) ? Cons.userBean.getCpowerToken() : BluetoothConstant.BLUETOOTH_SHARE_KEY;
        }
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getBindKey() {
        // Binding uses the user's token, not a fixed key, so Cons.userBean must be set.
        return Cons.userBean.getCpowerToken();
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2;
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String bleScanFailTips() {
        // Two numbered lines: "1." plus the two_press text, a newline, then "2." plus the
        // disconnect_retry text.
        return "1." + context.getString(R.string.two_press) + "\n2." + context.getString(R.string.disconnect_retry);
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.ble_guide;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }

    @Override
    public void advanceSetting() {
        //高级设置
        WifiX2ProAdvanceActivity.start(context, configBean.getSerialNumber());
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public boolean isRestart() {
        // Returns false, like WelinkResource; only WefiResource returns true.
        return false;
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public int hasStep() {
        return 4;
    }
}
