/*
 * Routes this datalogger type from the scan or manual-entry step into Bluetooth scanning, and
 * supplies its configuration resource and firmware paths. scanNext and inputNext both pass
 * straight to toConfig. toConfig requires a logged-in user and refuses an already-bound logger
 * unless the flow is config-only. It then passes the plant, user, server and logger fields to
 * BleScanActivity.start along with a starting step number. Besides the full firmware version file,
 * it also gives a directory for differential firmware.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2;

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

public class ShineWifiX2 extends BaseDataloger implements DatalogerInteface {

    public ShineWifiX2(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        toConfig(context, info, data);
    }

    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData data) {
        // Login is checked before anything else. A logged-out user sees only a toast, no dialog
        // appears, and the screen stays open.
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }
        // An already-bound logger is refused unless configType is "config_onliy". Pressing OK then
        // finishes the screen unless enter is 7.
        if ("1".equals(data.getIsHave()) && !"config_onliy".equals(info.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth((float) 0.7)
                    .setNegative(context.getString(R.string.all_ok), v -> {
                        if (info.enter != 7) {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());

            return;
        }
        int start;
        // The starting step is 3 for a config-only flow and 4 otherwise. For example, configType
        // "config_onliy" gives 3, and a null configType gives 4.
        if ("config_onliy".equals(info.configType)) {
            start = 3;
        } else {
            start = 4;
        }

        // The device model id must parse as a decimal integer, or parseInt throws before the scan
        // screen opens.
        String wifiName = WifiType.getNameByType(Integer.parseInt(data.getDeviceModelId()));

        // This type opens the Bluetooth scan screen instead of DatalogStep2ModActivity, passing
        // the computed start as the last argument.
        BleScanActivity.start(context,
                data.getIsNewDatalog(),
                info.plantId,
                info.userId,
                data.getIsHave(),
                info.serverId,
                wifiName,
                data.getDeviceModelId(),
                data.getDatalogSn(),
                info.configType,
                info.action_config,
                1,
                start);
        // The current activity is finished after the scan screen is launched, except when enter is
        // 7.
        if (info.enter != 7) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData data) {
        toConfig(context, info, data);
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // A new ShineWiFiX2Resource is built on each call from the inherited context, so callers
        // should not expect the same instance back.
        return new ShineWiFiX2Resource(context);
    }

    @Override
    public String saveFullFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "wifi-x2_version2";
    }

    @Override
    public String saveDiffFwVersionPath() {
        // Differential firmware goes in a wifix2/bsdiff subdirectory of the update directory,
        // apart from the wifi-x2_version2 file that holds the full version.
        return ShineApplication.dataloger_updata_url + File.separator + "wifix2" + File.separator + "bsdiff";
    }
}
