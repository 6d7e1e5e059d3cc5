/*
 * Supplies the ShineWilanLTE resource set for the shared configuration screens: fixed keys,
 * Bluetooth scan texts, a Bluetooth-search title, icons and flags. advanceSetting uses the same
 * three-way lookup as the second-version WiFi-X2 resource but opens ShineWilanLTEAdvcanceActivity.
 * With a plant id, action "101" requests the plant list over OSS with the server id, and other
 * actions request the plant's country list. Without a plant id, the list is fetched by serial
 * number. A loading dialog covers the request until its callback runs.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.DatalogUtil;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance.ShineWilanLTEAdvcanceActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class ShineWilanLTEResource extends BaseConfigResource {

    public ShineWilanLTEResource(Context context) {
        super(context);
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.wilanx2_scan_fail;
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String getKeyByType(String type) {
        // The type is not consulted; every type gets the same fixed key, which getBindKey also
        // returns.
        return "DEVICE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getBindKey() {
        return "DEVICE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) throws NumberFormatException {
        // Returns an empty string for any FilePathBean, so no version is read from it for this
        // logger.
        return "";
    }

    @Override
    public String bleScanFailTips() {
        // Builds a numbered two-line hint, "1.<two_press>\n2.<disconnect_retry>", by string
        // concatenation.
        return 1 + "." + context.getString(R.string.two_press) + "\n" + 2 + "." + context.getString(R.string.disconnect_retry);
    }

    @Override
    public void advanceSetting() {
        // The loading dialog stays up until a request callback runs; each callback dismisses it
        // before starting the advanced screen.
        Mydialog.Show(context);
        if (!TextUtils.isEmpty(configBean.getPlantId())) {
            // Returns after the OSS request so the plant country request below is not sent as
            // well.
            if ("101".equals(configBean.getAction())) {
                DatalogUtil.postOssPlantManageGetPlant(configBean.getPlantId(), configBean.getServerId(), list -> {
                    Mydialog.Dismiss();
                    ShineWilanLTEAdvcanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, list);
                });
                return;
            }
            DatalogUtil.getDatalogCountry(configBean.getPlantId(), list -> {
                Mydialog.Dismiss();
                ShineWilanLTEAdvcanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, list);
            });
        } else {
            // Without a plant id, the serial number in configBean is the only lookup key.
            DatalogUtil.getDatalogCountryBySn(configBean.getSerialNumber(), list -> {
                Mydialog.Dismiss();
                ShineWilanLTEAdvcanceActivity.start(context, configBean.getSerialNumber(), CONFIG_ADVANCE, list);
            });
        }
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public String showTitle() {
        // The title is the Bluetooth search string, whereas the X2E and second-version X2
        // resources use config_network.
        return context.getString(R.string.bluetooth_search);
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
        // Returns true, as the second-version WiFi-X2 resource does, while the X2E resource
        // returns false.
        return true;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }


}
