/*
 * Supplies the texts, icons, step count, keys and flags that the shared configuration flow reads
 * for this datalogger type, and opens its advanced-settings screen. advanceSetting shows a
 * progress dialog and looks up the country or region from the server in one of three ways. When
 * the lookup replies, it dismisses the dialog and starts ShineWiFiX2AdvanceActivity with the
 * serial number and the lookup result. context and configBean are fields inherited from
 * BaseConfigResource.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance.ShineWiFiX2AdvanceActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class ShineWiFiX2Resource extends BaseConfigResource {
    public ShineWiFiX2Resource(Context context) {
        super(context);
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public int hasStep() {
        return 4;
    }

    @Override
    public String getDatalogerVersion(FilePathBean bean) {
        // The version to compare comes from the ShineX2 field of the downloaded file-path bean.
        return bean.getShineX2_version();
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.shinewifi_x2_scan_fail;
    }

    @Override
    public String bleScanFailTips() {
        // Builds two numbered lines: "1." then the press hint, a newline, then "2." then the retry
        // hint.
        return "1." + context.getString(R.string.two_press) + "\n" + "2." + context.getString(R.string.disconnect_retry);
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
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
    public String getKeyByType(String type) {
        //加密秘钥
        return "YOUR_DEVICE_KEY";
    }

    @Override
    public String getBindKey() {
        return "YOUR_DEVICE_KEY";
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public void advanceSetting() {
        // Mydialog.Dismiss is called only inside the lookup callbacks, so the progress dialog
        // stays up until a lookup replies.
        Mydialog.Show(context);
        //若是没有plantId，统一在进入高级设置前获取国家地区
        if (TextUtils.isEmpty(configBean.getPlantId())) {
            // With no plant id, the country is looked up by the logger serial number.
            DatalogUtil.getDatalogCountryBySn(configBean.getSerialNumber(), success -> {
                Mydialog.Dismiss();
                ShineWiFiX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, success);
            });
        } else {
            //action为101时通过电站管理接口获取地区
            String action = configBean.getAction();
            if ("101".equals(action)) {
                DatalogUtil.postOssPlantManageGetPlant(configBean.getPlantId(), configBean.getServerId(), success -> {
                    Mydialog.Dismiss();
                    ShineWiFiX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, success);
                });
            } else {
                // Any other action, including a null one, looks up the country by plant id.
                DatalogUtil.getDatalogCountry(configBean.getPlantId(), success -> {
                    Mydialog.Dismiss();
                    ShineWiFiX2AdvanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, success);
                });
            }
        }
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2_icon;
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }
}
