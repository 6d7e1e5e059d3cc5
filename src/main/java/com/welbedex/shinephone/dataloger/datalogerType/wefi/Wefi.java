/*
 * Wefi is the dataloger type whose scan and manual-input steps both lead into toConfig. toConfig
 * checks login and the device's getIsHave flag, then either shows a notice dialog or opens
 * BleScanActivity with this device's model, serial and config settings. The class also gives its
 * firmware storage paths under ShineApplication.dataloger_updata_url, and hands out a new
 * WefiResource for the configuration screens' text, icons and keys.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wefi;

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

public class Wefi extends BaseDataloger implements DatalogerInteface {


    public Wefi(Context context) {
        super(context);
    }

    /**
     * Scanning adds no step of its own: the result goes straight to toConfig, the same as
     * inputNext.
     */
    @Override
    public void scanNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(context, configInfo, datalogData);
    }


    @Override
    public void toConfig(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        // Without Cons.isLogin the flow stops after a toast, so nothing below runs and the current
        // screen stays open.
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }
        // A getIsHave of "1" stops the flow unless configType is exactly "config_onliy". The
        // dialog's OK button then closes the screen, and the return keeps BleScanActivity from
        // starting.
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
        // parseInt throws NumberFormatException for a null or non-numeric model id, so a decimal
        // integer string is needed here. The raw string is still passed on beside the looked-up
        // name.
        String typeName = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));
        // The trailing 1 and 4 are fixed for this type, whatever configType is.
        BleScanActivity.start(context, datalogData.getIsNewDatalog(), configInfo.plantId, configInfo.userId, datalogData.getIsHave(), configInfo.serverId, typeName,
                datalogData.getDeviceModelId(), datalogData.getDatalogSn(), configInfo.configType, configInfo.action_config, 1, 4);
        // Unless enter is 7, the calling screen finishes right after launching the scan. context
        // must be a FragmentActivity, or the cast throws ClassCastException.
        if (configInfo.enter != 7) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(context, configInfo, datalogData);
    }

    /**
     * Full and diff paths share one root, e.g. root/wefi_version2 and root/wefi/bsdiff.
     */
    @Override
    public String saveFullFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "wefi_version2";
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "wefi" + File.separator + "bsdiff";

    }

    /**
     * A new resource is built on each call from the context held by BaseDataloger, not from the
     * context passed to toConfig.
     */
    @Override
    public BaseConfigResource getConfigResource() {
        return new WefiResource(context);
    }
}
