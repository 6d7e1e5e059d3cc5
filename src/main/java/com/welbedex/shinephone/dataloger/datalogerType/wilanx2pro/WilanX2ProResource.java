/*
 * Supplies the icon, texts, keys and flags that the configuration flow reads for this datalogger
 * type, and handles the advanced-settings entry. advanceSetting chooses one of three country
 * lookups from the plant id and action held in configBean and shows a progress dialog. When the
 * lookup calls back, it opens ShineWilanX2ProAdvanceActivity with the returned country key.
 * configBean, context and CONFIG_ADVANCE come from BaseConfigResource.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class WilanX2ProResource extends BaseConfigResource {
    public WilanX2ProResource(Context context) {
        super(context);
    }

    @Override
    public int getIconResByType() {
        return R.drawable.wilanx2_icon;
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        // Returns an empty string whatever the FilePathBean holds.
        return "";
    }

    @Override
    public String getKeyByType(String type) {
        // Returns the same fixed key for every type argument, and the same key as getBindKey.
        return "welbedex_iot_device_common_key_01";
    }

    @Override
    public String getBindKey() {
        return "welbedex_iot_device_common_key_01";
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String bleScanFailTips() {
        // Builds two numbered hint lines joined by a newline, such as "1." plus the two_press
        // text, then "2." plus the disconnect_retry text.
        return "1." + context.getString(R.string.two_press) + "\n" +
                "2." + context.getString(R.string.disconnect_retry);
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.wilanx2_scan_fail;
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public void advanceSetting() {
        // The progress dialog is dismissed only inside the lookup callbacks below, so it stays
        // shown until one of them runs.
        Mydialog.Show(context);
        if (!TextUtils.isEmpty(configBean.getPlantId())) {
            // When a plant id is present, action "101" uses the plant-management lookup, which
            // also takes the server id. Any other action, including null, uses the plant-id
            // lookup.
            if ("101".equals(configBean.getAction())) {
                DatalogUtil.postOssPlantManageGetPlant(configBean.getPlantId(), configBean.getServerId(),
                        countryKey -> {
                            Mydialog.Dismiss();
                            ShineWilanX2ProAdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, countryKey);
                        }
                );
            } else {
                DatalogUtil.getDatalogCountry(configBean.getPlantId(),
                        countryKey -> {
                            Mydialog.Dismiss();
                            ShineWilanX2ProAdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, countryKey);
                        });
            }
        } else {
            // When the plant id is null or empty, the country is looked up by the datalogger
            // serial number instead.
            DatalogUtil.getDatalogCountryBySn(configBean.getSerialNumber(),
                    countryKey -> {
                        Mydialog.Dismiss();
                        ShineWilanX2ProAdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, countryKey);
                    });
        }
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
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
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }
}
