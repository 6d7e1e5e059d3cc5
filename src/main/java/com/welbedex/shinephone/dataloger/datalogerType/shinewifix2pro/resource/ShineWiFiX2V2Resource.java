/*
 * Provides the configuration-screen resources for the second version of the ShineWiFi-X2: fixed
 * keys, Bluetooth scan hints, icons, titles and flags. advanceSetting shows a loading dialog and
 * fetches a list through one of three DatalogUtil requests, chosen from the plant id and action in
 * configBean. Each request's callback dismisses the dialog and opens ShineWilanX2AdvanceActivity
 * with that list. Unlike the X2E resource, advanceQt returns true.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2pro.resource;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.ShineWilanX2AdvanceActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

/**
 * wifiX2 v2
 */
public class ShineWiFiX2V2Resource extends BaseConfigResource {

    public ShineWiFiX2V2Resource(Context context) {
        super(context);
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        // The version is read from the WiLanX2 field of FilePathBean.
        return filePathBean.getWiLanX2_version();
    }

    @Override
    public String getKeyByType(String type) {
        // The type argument is not consulted; every type maps to the same fixed key, which
        // getBindKey also returns.
        return "DEVICE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getBindKey() {
        return "DEVICE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String bleScanFailTips() {
        return 1 + "." + context.getString(R.string.two_press) + "\n" + 2 + "." + context.getString(R.string.disconnect_retry);
    }


    
    @Override
    public int bleScanFailIcon() {
        return R.drawable.wilanx2_scan_fail;
    }

    @Override
    public void advanceSetting() {
        // Shown before the request; each of the three callbacks below dismisses it just before
        // opening the advanced screen.
        Mydialog.Show(context);
        if (!TextUtils.isEmpty(configBean.getPlantId())) {
            // With a plant id, action "101" uses the OSS plant request with the server id and
            // returns early, so the country request is not sent as well; any other action uses
            // getDatalogCountry.
            if ("101".equals(configBean.getAction())) {
                DatalogUtil.postOssPlantManageGetPlant(configBean.getPlantId(), configBean.getServerId(), list -> {
                    Mydialog.Dismiss();
                    ShineWilanX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, list);
                });
                return;
            }
            DatalogUtil.getDatalogCountry(configBean.getPlantId(), list -> {
                Mydialog.Dismiss();
                ShineWilanX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, list);
            });
        } else {
            // Without a plant id, the list is looked up by the logger serial number instead.
            DatalogUtil.getDatalogCountryBySn(configBean.getSerialNumber(), list -> {
                Mydialog.Dismiss();
                ShineWilanX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, list);
            });
        }

    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public int getIconResByType() {
        return R.drawable.wilanx2_icon;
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
    public boolean advanceQt() {
        return true;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }
}
