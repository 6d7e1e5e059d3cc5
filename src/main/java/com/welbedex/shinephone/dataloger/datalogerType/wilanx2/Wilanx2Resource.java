/*
 * Supplies the shared configuration flow with this family's specifics. These include a four-step
 * count, the icon, the firmware version field, scan hint and failure texts, titles, and flags for
 * showing BLE scanning, restart and the advanced option. advanceSetting shows a loading dialog and
 * fetches a plant or country value. It then opens ShineWilanX2AdvanceActivity with the serial
 * number and that result.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class Wilanx2Resource extends BaseConfigResource {


    public Wilanx2Resource(Context context) {
        super(context);
    }

    @Override
    public int hasStep() {
        return 4;
    }

    @Override
    public int getIconResByType() {
        return R.drawable.wilanx2_icon;
    }

    @Override
    public String getDatalogerVersion(FilePathBean bean) {
        return bean.getWiLanX2_version();
    }

    @Override
    public String getKeyByType(String dataloggerType) {
        // Ignores dataloggerType and returns the same key string as getBindKey.
        return "<DEVICE_COMMON_KEY>";
    }

    @Override
    public String getBindKey() {
        return "<DEVICE_COMMON_KEY>";
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String bleScanFailTips() {
        // Builds two numbered lines, for example "1.<two_press text>\n2.<disconnect_retry text>".
        return  "1." + context.getString(R.string.two_press) +
                "\n2." + context.getString(R.string.disconnect_retry);
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.wilanx2_scan_fail;
    }

    @Override
    public void advanceSetting() {
        // Each callback below dismisses this loading dialog before opening the advanced screen.
        Mydialog.Show(context);
        // Chooses one of three lookups. With a plant id and action "101", it asks by plant and
        // server id. With a plant id and any other action, it asks for the plant's country. With
        // no plant id, it looks up by serial number. Each lookup passes its result b on to the
        // advanced screen.
        if (!TextUtils.isEmpty(configBean.getPlantId())) {
            if ("101".equals(configBean.getAction())) {
                DatalogUtil.postOssPlantManageGetPlant(configBean.getPlantId(), configBean.getServerId(), b -> {
                    Mydialog.Dismiss();
                    ShineWilanX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, b);
                });
            } else {
                DatalogUtil.getDatalogCountry(configBean.getPlantId(), b -> {
                    Mydialog.Dismiss();
                    ShineWilanX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, b);
                });
            }
        } else {
            DatalogUtil.getDatalogCountryBySn(configBean.getSerialNumber(), b -> {
                Mydialog.Dismiss();
                ShineWilanX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, b);
            });
        }
    }

    @Override
    public boolean isShowBleScanning() {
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

    @Override
    public boolean isRestart() {
        // Returns false, so the flow does not treat this family as needing a restart step.
        return false;
    }

    @Override
    public boolean advanceQt() {
        return true;
    }
}
