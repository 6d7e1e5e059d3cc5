/*
 * Supplies the LAN box X2 values that the generic configuration screens read from a
 * BaseConfigResource. These are: no BLE scanning screen, a scan hint about the indicator light,
 * the BLE key, the icon, four configuration steps, no restart after configuration, and the
 * advanced settings screen.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

import android.content.Context;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class ShineLanBoxX2Resource extends BaseConfigResource {

    public ShineLanBoxX2Resource(Context context) {
        super(context);
    }

    @Override
    public boolean isShowBleScanning() {
        return false;
    }

    /**
     * 1. 在扫描界面说明数据类型指示灯
     */
    @Override
    public String getScanTips() {
        return context.getString(R.string.dataloger_yellow_light);
    }

    /**
     * 2. 蓝牙扫描之后的过滤,返回对应的蓝牙key
     *
     * @param bleName
     */
    @Override
    public String getKeyByType(String bleName) {
        // Every BLE name maps to the same key, and getBindKey returns that same value, so
        // filtering and binding use one key.
        return "welbedex_iot_device_common_key_01";
    }

    /**
     * 3. 绑定用的key
     */
    @Override
    public String getBindKey() {
        return "welbedex_iot_device_common_key_01";
    }

    @Override
    public String bleScanFailTips() {
        // No scan-failure text or icon is supplied for this model: an empty string here and -1
        // below.
        return "";
    }

    @Override
    public int bleScanFailIcon() {
        return -1;
    }

    /**
     * 4, 返回图标的 id
     */
    @Override
    public int getIconResByType() {
        return R.drawable.icon_lanbox;
    }

    /**
     * 5. 配网步骤数
     */
    @Override
    public int hasStep() {
        return 4;
    }

    /**
     * 6. 配置成功是否要重启设备
     */
    @Override
    public boolean isRestart() {
        return false;
    }

    /**
     * 7. 打开高级配置
     */
    @Override
    public void advanceSetting() {
        // configBean is inherited from BaseConfigResource and must already be set before this
        // runs, or getSerialNumber cannot be called on it.
        LanboxX2AdvanceActivity.start(context, BaseConfigResource.CONFIG_ADVANCE, configBean.getSerialNumber());
    }


    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    /**
     * 显示标题
     */
    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public boolean advanceQt() {
        return true;
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePath) throws NumberFormatException {
        // No version is parsed from the file path. Callers receive null, and nothing here throws
        // NumberFormatException.
        return null;
    }
}
