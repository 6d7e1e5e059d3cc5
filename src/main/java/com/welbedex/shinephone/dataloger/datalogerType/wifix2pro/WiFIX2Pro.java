/*
 * WiFIX2Pro sends scan and manual input into toConfig, which checks login and getIsHave before
 * opening BleScanActivity. It differs from the other types in one way: it picks the final launch
 * argument from configType instead of fixing it. It also gives wifix2pro firmware paths under
 * ShineApplication.dataloger_updata_url and a WifiProResource, whose keys depend on the logged-in
 * user.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wifix2pro;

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
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class WiFIX2Pro extends BaseDataloger implements DatalogerInteface {

    public WiFIX2Pro(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // Scanning goes straight to toConfig, the same as inputNext.
        toConfig(context, configInfo, datalogData);
    }

    @Override
    public void toConfig(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // Without login, the flow ends at a toast and the screen stays open.
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }

        // getIsHave "1" shows the dialog and returns unless configType is "config_onliy". In that
        // mode, configuration of an already-present device goes ahead.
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

        // A configType of "config_onliy" gives 3, and anything else, null included, gives 4.
        // Calling equals on the literal keeps a null configType from throwing.
        int modeFlag = "config_onliy".equals(configInfo.configType) ? 3 : 4;
        // parseInt needs a decimal model id, or NumberFormatException stops the launch.
        String typeName = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));
        BleScanActivity.start(context, datalogData.getIsNewDatalog(), configInfo.plantId, configInfo.userId, datalogData.getIsHave(), configInfo.serverId, typeName,
                datalogData.getDeviceModelId(), datalogData.getDatalogSn(), configInfo.configType, configInfo.action_config, 1, modeFlag);


        // Unless enter is 7, the caller finishes after the launch, so context must be a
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
        // Full image at root/wifix2pro_version2, diffs at root/wifix2pro/bsdiff.
        return ShineApplication.dataloger_updata_url + File.separator + "wifix2pro_version2";
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "wifix2pro" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // A new WifiProResource is built from the held context on each call.
        return new WifiProResource(context);
    }

}
