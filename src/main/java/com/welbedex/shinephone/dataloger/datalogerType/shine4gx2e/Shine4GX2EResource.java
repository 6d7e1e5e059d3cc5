/*
 * Provides the fixed icons, texts, keys and flags that the shared configuration screens read for
 * this datalogger type. advanceSetting is the one method that takes an action: it starts
 * Shine4GX2EAdvanceActivity with CONFIG_ADVANCE and the serial from the inherited configBean, so
 * configBean must be set first.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance.Shine4GX2EAdvanceActivity;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class Shine4GX2EResource extends BaseConfigResource {
    public Shine4GX2EResource(Context context) {
        super(context);
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2;
    }

    @Override
    public String getDatalogerVersion(FilePathBean datalogUpData) throws NumberFormatException {
        // No version is read from the update data; every input yields the empty string.
        return "";
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String getKeyByType(String type) {
        // The same key is returned whatever type is passed, and getBindKey returns the same value.
        return "<BLE_COMMON_KEY>";
    }

    @Override
    public String getBindKey() {
        return "<BLE_COMMON_KEY>";
    }

    @Override
    public boolean isRestart() {
        return false;
    }

    @Override
    public int hasStep() {
        return 4;
    }

    @Override
    public boolean isShowBleScanning() {
        return false;
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.shinewifi_x2_scan_fail;
    }

    @Override
    public String bleScanFailTips() {
        // Builds two lines: the first is numbered "1." and fills shine_4g_xo2_tips1 with the
        // argument "5", and the second is shine_4g_xo2_tips2 without a number.
        return "1." + context.getString(R.string.shine_4g_xo2_tips1, "5") + "\n"
                + context.getString(R.string.shine_4g_xo2_tips2);
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public void advanceSetting() {
        Shine4GX2EAdvanceActivity.start(context, CONFIG_ADVANCE, configBean.getSerialNumber());
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.bluetooth_search);
    }
}
