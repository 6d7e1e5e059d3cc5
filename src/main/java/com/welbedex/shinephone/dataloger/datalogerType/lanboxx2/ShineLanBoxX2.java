/*
 * Routes a LAN box X2 datalogger through the add or configure flow after its serial number has
 * been scanned or typed in, and supplies its firmware storage paths and configuration resource.
 * scanNext and inputNext both just delegate to toConfig. toConfig then does one of three things:
 * it refuses a datalogger that is already registered, starts BLE scanning for a configure-only
 * run, or opens LanboxX2Activity to add the device.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class ShineLanBoxX2 extends BaseDataloger implements DatalogerInteface {

    public ShineLanBoxX2(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo configInfo, DatalogData dl) {
        toConfig(context, configInfo, dl);
    }

    @Override
    public void toConfig(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // An existing datalogger (isHave "1") may only be reconfigured, not added again. The
        // context must be a FragmentActivity, because it is cast both to show the dialog and to
        // finish.
        if ("1".equals(datalogData.getIsHave()) && !"config_onliy".equals(configInfo.configType)) {//已经存在，不能继续添加
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), v -> {
                        // Entry point 7 keeps the calling screen open. Any other entry closes it
                        // once the user confirms.
                        if (configInfo.enter != 7) {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            if ("config_onliy".equals(configInfo.configType)) {//单配置
                // deviceModelId must be numeric, or parseInt throws NumberFormatException before
                // the scan screen starts.
                String dataLoggerType = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));
                BleScanActivity.start(context, datalogData.getIsNewDatalog(), configInfo.plantId, configInfo.userId,
                        datalogData.getIsHave(), configInfo.serverId, dataLoggerType, datalogData.getDeviceModelId(), datalogData.getDatalogSn(),
                        configInfo.configType, configInfo.action_config, 1, 3);
            } else {
                LanboxX2Activity.start(context, configInfo, datalogData);
            }
            // Same rule as in the dialog: after the next screen is launched, the caller finishes
            // unless enter is 7.
            if (configInfo.enter != 7) {
                ((FragmentActivity) context).finish();
            }
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(context, configInfo, datalogData);
    }

    /**
     * 8. 完整固件升级文件存放路径：
     */
    @Override
    public String saveFullFwVersionPath() {
        // Full images go into a sibling of the diff folder: <base>/lanbox_x2_version2 versus
        // <base>/lanbox_x2/bsdiff.
        return ShineApplication.dataloger_updata_url + File.separator + "lanbox_x2_version2";
    }

    /**
     * 9. 差分固件升级文件存放路径：
     */
    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "lanbox_x2" + File.separator + "bsdiff";// diff 差分bin文件放置位置
    }


    /**
     * 10. 配网以及特殊需求在这里定义
     */
    @Override
    public BaseConfigResource getConfigResource() {
        // A new resource is built on each call, so callers share no resource state.
        return new ShineLanBoxX2Resource(context);
    }
}
