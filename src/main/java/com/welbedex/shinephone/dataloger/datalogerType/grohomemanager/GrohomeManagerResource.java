/*
 * Supplies the Grohome Manager values that the shared config resource base class asks for during
 * setup. These are the version read from the path bean, fixed key strings, the scan and failure
 * hints, the device icon, a four-step flow and the entry point into the advanced settings page.
 * The context and configBean fields used here are inherited from the base class.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class GrohomeManagerResource extends BaseConfigResource {

    public GrohomeManagerResource(Context context) {
        super(context);
    }

    @Override
    public String getDatalogerVersion(FilePathBean pathBean) {
        return pathBean.getGrohomeManager_version();
    }

    @Override
    public String getKeyByType(String bleType) {
        // Ignores bleType and returns the same string as getBindKey.
        return "YOUR_DEVICE_COMMON_KEY";
    }

    @Override
    public String getBindKey() {
        return "YOUR_DEVICE_COMMON_KEY";
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_datalog_ble_open_and_led_yellow);
    }

    @Override
    public String bleScanFailTips() {
        // Builds a two-line numbered hint, each line taken from string resources and joined by a
        // newline.
        return "1." + context.getString(R.string.restart_grohome_manager) + "\n" +
                "2." + context.getString(R.string.retry_connect_grohomemanager_hint);
    }

    @Override
    public int bleScanFailIcon() {
        return -1;
    }

    @Override
    public int getIconResByType() {
        return R.drawable.ic_grohome_manager;
    }

    @Override
    public int hasStep() {
        return 4;
    }

    @Override
    public boolean isRestart() {
        return false;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }

    @Override
    public void advanceSetting() {
        // Reads the serial number from the inherited configBean, so that field has to be populated
        // before advanced settings are opened.
        GrohomeManagerAdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, 0);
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
