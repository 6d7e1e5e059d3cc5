/*
 * Supplies the fixed settings and texts for configuring this device type: a four-step flow with a
 * Bluetooth scan, its prompts, the firmware version lookup, the icon and the advanced settings
 * entry. Each method returns a constant or a string resource read through the inherited context.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class GrohomeManagerResourceXC extends BaseConfigResource {
    public GrohomeManagerResourceXC(Context context) {
        super(context);
    }

    @Override
    public int hasStep() {
        return 4;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_datalog_ble_open_and_led_yellow);
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        return filePathBean.getGrohomeManager_version();
    }

    @Override
    public int getIconResByType() {
        return R.drawable.ic_grohome_manager;
    }

    @Override
    public boolean isRestart() {
        //gm x的 复位
        return false;
    }

    @Override
    public String getKeyByType(String addressType) {
        // Ignores addressType and returns the same literal as getBindKey, so every address type
        // gets one key.
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getBindKey() {
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String bleScanFailTips() {
        // Builds two numbered lines, "1." with the restart text, a newline, then "2." with the
        // retry text, and replaces each "GroHomeManager-X" in the result with "GroHomeManager-XC"
        // so the texts name this model.
        return (1 + "." + context.getString(R.string.restart_grohome_manager) + "\n" + 2 + "." + context.getString(R.string.retry_connect_grohomemanager_hint)).replaceAll("GroHomeManager-X", "GroHomeManager-XC");
    }

    @Override
    public int bleScanFailIcon() {
        return -1;
    }


    @Override
    public void advanceSetting() {
        // Reads the serial number from the inherited configBean, so that field must be set before
        // this is called or a NullPointerException follows.
        GrohomeManagerXcAdvanceActivity.start(context, CONFIG_ADVANCE, configBean.getSerialNumber());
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
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

}
