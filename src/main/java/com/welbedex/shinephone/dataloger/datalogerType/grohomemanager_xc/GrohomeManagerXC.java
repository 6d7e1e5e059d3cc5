/*
 * Routes this device type through the add-and-configure flow after a scan or manual entry, and
 * names the folders where its firmware files are kept. scanNext and inputNext both end in
 * toConfig, which opens the Bluetooth scan screen for "config_onliy" runs and the WilanX2
 * configuration screen otherwise. The context passed in must be a FragmentActivity, since the
 * dialog and finish calls cast it.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.WilanX2ConfigActivity;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class GrohomeManagerXC extends BaseDataloger implements DatalogerInteface {
    public GrohomeManagerXC(Context context) {
        super(context);
    }

    @Override
    public BaseConfigResource getConfigResource() {
        return new GrohomeManagerResourceXC(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // A device already marked as present ("1") may go on only when the run is "config_onliy";
        // otherwise a notice is shown and nothing else happens. A null isHave compares unequal, so
        // that case proceeds to configuration.
        if ("1".equals(datalogData.getIsHave()) && !"config_onliy".equals(configInfo.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok),
                            v -> {

                            })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
            return;
        }
        toConfig(context, configInfo, datalogData);
    }

    @Override
    public void inputNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // Starts the next screen before deciding whether to close this one; when enter is 7 the
        // current activity stays open.
        toConfig(context, configInfo, datalogData);
        if (configInfo.enter != 7) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void toConfig(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        if ("config_onliy".equals(configInfo.configType)) {
            BleScanActivity.start(context, datalogData.getDatalogSn(),
                    datalogData.getDeviceModelId(), BleScanActivity.BleScanAction.ACTION_CONFIG_DATALOGER,
                    configInfo.plantId, configInfo.serverId,
                    configInfo.action_config, 2, 3);
        } else {
            WilanX2ConfigActivity.start(context, configInfo.plantId,
                    datalogData.getIsNewDatalog(), configInfo.userId, datalogData.getIsHave(),
                    configInfo.serverId, datalogData.getDeviceModelId(), datalogData.getDatalogSn(),
                    configInfo.configType, configInfo.action_config);
        }

    }

    @Override
    public String saveFullFwVersionPath() {
        // Full firmware version files sit in a ghmxc_version2 folder directly under the shared
        // update directory, while the diff files go under ghmxc/bsdiff.
        return ShineApplication.dataloger_updata_url + File.separator + "ghmxc_version2";
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "ghmxc" + File.separator + "bsdiff";
    }
}
