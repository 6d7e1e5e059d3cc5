/*
 * WefiResource gives the per-type text, icons, keys and flags that the shared configuration
 * screens read through BaseConfigResource. Its strings are drawn from the context given to its
 * constructor.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wefi;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.bleconfig.WifiX2ProAdvanceActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class WefiResource extends BaseConfigResource {
    public WefiResource(Context context) {
        super(context);
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        // The version is read from the bean's wefi field.
        return filePathBean.getWefi_version();
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.ensure_that_the_microinverter);
    }

    @Override
    public String getKeyByType(String type) {
        // The type argument is ignored: every type gets the same fixed key, which getBindKey also
        // returns.
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public String getBindKey() {
        return "BLE_COMMON_KEY_PLACEHOLDER";
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2;
    }

    @Override
    public String bleScanFailTips() {
        return context.getString(R.string.restart_that_the_microinverter);
    }

    @Override
    public int bleScanFailIcon() {
        // -1 is returned instead of a drawable id, while the other resource types return an image.
        return -1;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }

    @Override
    public void advanceSetting() {
        //高级设置
        WifiX2ProAdvanceActivity.start(context, configBean.getSerialNumber());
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
        // Of the three resource types here, only this one returns true.
        return true;
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public int hasStep() {
        // All three resource types report 4 steps.
        return 4;
    }
}
