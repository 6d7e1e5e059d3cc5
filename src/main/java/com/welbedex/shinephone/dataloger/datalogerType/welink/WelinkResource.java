/*
 * WelinkResource gives the welink-specific strings, icons, keys and flags that the shared
 * configuration screens read through BaseConfigResource. Its text comes from the context passed at
 * construction.
 */
package com.welbedex.shinephone.dataloger.datalogerType.welink;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.bleconfig.WelinkAdvanceSettingActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class WelinkResource extends BaseConfigResource {
    public WelinkResource(Context context) {
        super(context);
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        // An empty string is returned without reading the bean, so no firmware version comes from
        // FilePathBean for this type.
        return "";
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.bluetooth_trun_on);
    }

    @Override
    public String getKeyByType(String type) {
        // The type argument is ignored, and the same fixed key is given for binding.
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getBindKey() {
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public int getIconResByType() {
        return R.drawable.welink_icon;
    }

    @Override
    public String bleScanFailTips() {
        // Builds a two-line numbered tip: "1." plus the welink_noble text, a newline, then "2."
        // plus the disconnect_retry text.
        return "1." + context.getString(R.string.welink_noble) + "\n2." + context.getString(R.string.disconnect_retry);
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.welink_scan_icon;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }

    @Override
    public void advanceSetting() {
        // Opens WelinkAdvanceSettingActivity with configBean's serial number, so configBean must
        // be set first.
        WelinkAdvanceSettingActivity.start(context, configBean.getSerialNumber());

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
        // Returns false, unlike WefiResource, which returns true.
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
