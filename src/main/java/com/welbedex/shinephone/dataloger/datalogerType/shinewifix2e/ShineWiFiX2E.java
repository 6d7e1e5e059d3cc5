/*
 * Routes a ShineWiFi-X2E datalogger into Bluetooth network setup and gives the folders where its
 * firmware files are stored. The scan path and the manual-entry path both end in toConfig.
 * toConfig stops if nobody is logged in. It shows a notice dialog when the logger is flagged by
 * getIsHave and the run is not configuration-only. Otherwise it opens BleScanActivity with
 * function type 3 or 4 and closes the calling activity unless enter is 7. getConfigResource hands
 * out a fresh Wifix2eResource for the setup screens.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2e;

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

public class ShineWiFiX2E extends BaseDataloger implements DatalogerInteface {

    public ShineWiFiX2E(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        //扫描到设备的下一步
        toConfig(context, info, data);
    }


    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData data) {
        //手动输入下一步
        toConfig(context, info, data);

    }

    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData mDatalogData) {
        // Checked first, so a user who is not logged in reaches neither the dialog nor the scan
        // screen; the toast is their only feedback.
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }
        // A getIsHave value of "1" blocks the flow unless configType is "config_onliy", so a
        // config-only run still reaches the scanner for a flagged logger.
        if ("1".equals(mDatalogData.getIsHave()) && !"config_onliy".equals(info.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), v -> {
                        // An enter value of 7 keeps the current screen open after OK, and any
                        // other value closes it; context must be a FragmentActivity here, or both
                        // casts throw ClassCastException.
                        if (info.enter != 7)
                            ((FragmentActivity) context).finish();
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            // Config-only runs pass 3 and every other config type passes 4; for example,
            // configType "config_add" gives 4.
            int funtype = "config_onliy".equals(info.configType) ? 3 : 4;
            // The model id must be a decimal integer; parseInt throws NumberFormatException on
            // null or non-numeric text before the scan screen opens.
            String title = WifiType.getNameByType(Integer.parseInt(mDatalogData.getDeviceModelId()));
            BleScanActivity.start(context, mDatalogData.getIsNewDatalog(), info.plantId,
                    info.userId, mDatalogData.getIsHave(), info.serverId, title, mDatalogData.getDeviceModelId(),
                    mDatalogData.getDatalogSn(), info.configType, info.action_config, 1, funtype);
            if (info.enter != 7) {
                ((FragmentActivity) context).finish();
            }
        }
    }

    @Override
    public String saveFullFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "wifix2pro_version2";//固件更新文件夹名 全量更新
    }

    @Override
    public String saveDiffFwVersionPath() {
        // Diff files sit in a bsdiff folder under wifix2pro, apart from the wifix2pro_version2
        // folder used for full updates.
        return ShineApplication.dataloger_updata_url + File.separator + "wifix2pro" + File.separator + "bsdiff";
    }


    @Override
    public BaseConfigResource getConfigResource() {
        // A new resource is built on each call, so settings made on an earlier instance do not
        // carry over.
        return new Wifix2eResource(context);
    }

}
