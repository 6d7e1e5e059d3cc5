/*
 * Supplies the device-specific texts, icons, keys and switches that the shared configuration flow
 * reads for this datalogger type, mostly fixed values or string resources looked up through the
 * inherited context.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.shinewefi.advance.ShineWefiAdvanceActivity;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class ShineWeFiResource extends BaseConfigResource {
    public ShineWeFiResource(Context context) {
        super(context);
    }

    /**
     * The version comes from the wefi field of the downloaded file path record.
     */
    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        return filePathBean.getWefi_version();
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.ensure_that_the_microinverter);
    }

    /**
     * The type argument is ignored; every type and the bind key get the same constant.
     */
    @Override
    public String getKeyByType(String type) {
        return "YOUR_DEVICE_COMMON_KEY";
    }

    @Override
    public String getBindKey() {
        return "YOUR_DEVICE_COMMON_KEY";
    }

    @Override
    public String bleScanFailTips() {
        return context.getString(R.string.restart_that_the_microinverter);
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }

    @Override
    public boolean isRestart() {
        return true;
    }

    @Override
    public int bleScanFailIcon() {
        return -1;
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2;
    }

    @Override
    public int hasStep() {
       return 4;
    }

    /**
     * Opens the advanced settings screen in CONFIG_ADVANCE mode for the serial number held in the
     * inherited configBean, which must already be set when this runs.
     */
    @Override
    public void advanceSetting() {
        ShineWefiAdvanceActivity.start(context, CONFIG_ADVANCE, configBean.getSerialNumber());
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }
}
