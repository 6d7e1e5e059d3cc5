/*
 * Supplies the texts, icons, keys and flags that the shared data logger configuration screens read
 * for this logger type, by overriding BaseConfigResource hooks. Most hooks return a fixed value or
 * a string resource looked up through the inherited context.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class Shine4GXo2Resource extends BaseConfigResource {

    public Shine4GXo2Resource(Context context) {
        super(context);
    }

    @Override
    public String bleScanFailTips() {
        StringBuilder stringBuilder = new StringBuilder();
        // The "10" is passed as the format argument of the first tip's string resource.
        String tip1 = context.getString(R.string.shine_4g_xo2_tips1, "10");
        String tip2 = context.getString(R.string.shine_4g_xo2_tips2);
        // Builds a two-item numbered list, "1.<tip1>" then a newline, then "2.<tip2>".
        stringBuilder.append("1.").append(tip1).append("\n")
                .append("2.").append(tip2);
        return stringBuilder.toString();
    }

    @Override
    public int bleScanFailIcon() {
        return R.drawable.shine4g_xo2_fail;
    }

    @Override
    public String getBindKey() {
        // Read from the shared Cons.userBean at call time, so it reflects the user signed in at
        // that moment.
        return Cons.userBean.getCpowerToken();
    }

    @Override
    public boolean isRestart() {
        return false;
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.shine4g_no_ble);
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.ble_connet);
    }

    @Override
    public void advanceSetting() {
        // Opens the advanced settings screen for the serial number held in the inherited
        // configBean.
        Shine4GXO2AdvanceActivity.start(context,configBean.getSerialNumber());
    }

    @Override
    public int hasStep() {
        return 2;
    }

    @Override
    public boolean isShowBleScanning() {
        return false;
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2;
    }

    @Override
    public String getKeyByType(String mBleVerion) {
        // The same fixed key is returned whatever mBleVerion is passed.
        return "welbedex_iot_device_common_key_01";
    }

    @Override
    public String getDatalogerVersion(FilePathBean pathBean) throws NumberFormatException {
        // This type takes its version from the ShineX2 version field of the path bean.
        return pathBean.getShineX2_version();
    }
}
