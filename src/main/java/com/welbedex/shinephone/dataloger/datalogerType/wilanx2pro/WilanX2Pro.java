/*
 * Sends a scanned or typed-in datalogger of this kind to a configuration screen, and gives the
 * firmware updater the folders for its full and diff images. scanNext and inputNext both hand
 * straight to toConfig, so a scan and a manual entry follow the same path. toConfig decides from
 * the ConfigInfo and DatalogData it receives whether to show a notice dialog or start the BLE scan
 * or config activity. In most cases it then closes the calling activity. getConfigResource builds
 * a fresh WilanX2ProResource on each call, using the context field inherited from BaseDataloger.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro;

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
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class WilanX2Pro extends BaseDataloger implements DatalogerInteface
{

    public WilanX2Pro(Context context)
    {
        super(context);
    }

    @Override
    public void scanNext(final Context context, final ConfigInfo configInfo, DatalogData datalogData)
    {
        toConfig(context, configInfo, datalogData);
    }

    @Override
    public void toConfig(final Context context, ConfigInfo configInfo, final DatalogData datalogData)
    {
        // The dialog shows only when getIsHave is "1" and configType is anything other than
        // "config_onliy". Each comparison puts the literal first, so a null value fails the match
        // instead of throwing. For example, isHave "1" with configType "config_onliy" still
        // reaches the else branch and the BLE scan.
        if ("1".equals(datalogData.getIsHave()) && !"config_onliy".equals(configInfo.configType))
        {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view -> {
                        // The screen is finished only after the user taps OK, and never when enter
                        // is 7. The cast requires context to be a FragmentActivity, otherwise it
                        // throws ClassCastException.
                        if (configInfo.enter != 7) {
                            ((FragmentActivity)context).finish();
                        }
                    })
                    .show(((FragmentActivity)context).getSupportFragmentManager());
        }
        else
        {
            if ("config_onliy".equals(configInfo.configType)) {
                // Integer.parseInt throws NumberFormatException when the model id is null or not
                // numeric, so this branch needs a numeric getDeviceModelId. The raw id is passed
                // again alongside the looked-up name.
                String deviceModel = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));
                BleScanActivity.start(context, datalogData.getIsNewDatalog(), configInfo.plantId, configInfo.userId,
                        datalogData.getIsHave(), configInfo.serverId, deviceModel, datalogData.getDeviceModelId(), datalogData.getDatalogSn(),
                        configInfo.configType, configInfo.action_config, 1, 3);
            } else {
                WilanX2ConfigActivity.start(context, configInfo.plantId, datalogData.getIsNewDatalog(), configInfo.userId,
                        datalogData.getIsHave(), configInfo.serverId, datalogData.getDeviceModelId(), datalogData.getDatalogSn(),
                        configInfo.configType, configInfo.action_config);
            }
            // Unlike the dialog branch, this finish runs right after the next activity is started,
            // with the same exception for enter 7.
            if(configInfo.enter != 7) {
                ((FragmentActivity)context).finish();
            }
        }
    }

    @Override
    public void inputNext(final Context context, final ConfigInfo configInfo, DatalogData datalogData)
    {
        toConfig(context, configInfo, datalogData);
    }

    @Override
    public String saveFullFwVersionPath()
    {
        // Joins dataloger_updata_url and a fixed folder name with the platform file separator.
        return ShineApplication.dataloger_updata_url + File.separator + "wilan-x2_pro_version2";
    }

    @Override
    public String saveDiffFwVersionPath()
    {
        // Diff images sit in a bsdiff subfolder of the folder that saveFullFwVersionPath returns,
        // so both paths share one prefix.
        return ShineApplication.dataloger_updata_url + File.separator + "wilan-x2_pro_version2" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        return new WilanX2ProResource(context);
    }
}
