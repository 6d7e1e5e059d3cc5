/*
 * Welink runs the same flow as the other dataloger types here. Scan and input both call toConfig,
 * which checks login and getIsHave, then shows a notice dialog or starts BleScanActivity with the
 * device's model, serial and config settings. It also gives welink firmware paths under
 * ShineApplication.dataloger_updata_url and a WelinkResource for the screens.
 */
package com.welbedex.shinephone.dataloger.datalogerType.welink;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class Welink extends BaseDataloger implements DatalogerInteface {
    public Welink(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // No extra scan step: the result goes straight to toConfig, as with inputNext.
        toConfig(context, configInfo, datalogData);
    }


    @Override
    public void toConfig(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // Without login, only a toast is shown and the screen stays open.
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }
        // getIsHave "1" blocks every configType except "config_onliy". The dialog's OK may close
        // the screen, and the return stops the launch.
        if ("1".equals(datalogData.getIsHave()) && !"config_onliy".equals(configInfo.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), view -> {
                        if (configInfo.enter != 7) {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show((((FragmentActivity) context).getSupportFragmentManager()));
            return;
        }
        // A null or non-numeric model id makes parseInt throw before anything is started.
        String typeName = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));
        // The last two arguments are fixed at 1 and 4 for this type.
        BleScanActivity.start(context, datalogData.getIsNewDatalog(), configInfo.plantId, configInfo.userId, datalogData.getIsHave(), configInfo.serverId, typeName,
                datalogData.getDeviceModelId(), datalogData.getDatalogSn(), configInfo.configType, configInfo.action_config, 1, 4);
        // When enter is not 7, the caller finishes after the launch. This needs context to be a
        // FragmentActivity.
        if (configInfo.enter != 7) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(context, configInfo, datalogData);
    }

    @Override
    public String saveFullFwVersionPath() {
        // The full image sits at root/welink_version2 and diffs at root/welink/bsdiff.
        return ShineApplication.dataloger_updata_url + File.separator + "welink_version2";
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "welink" + File.separator + "bsdiff";
    }

    @Override
    public WelinkResource getConfigResource() {
        return new WelinkResource(context);
    }

}
