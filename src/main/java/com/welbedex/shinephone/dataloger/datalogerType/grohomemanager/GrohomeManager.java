/*
 * Decides which screen follows once a datalogger of this kind has been scanned or typed in, and
 * supplies its firmware storage paths and configuration resource. scanNext only warns when
 * getIsHave is "1" outside the "config_onliy" flow, and otherwise hands over to toConfig. toConfig
 * opens the Bluetooth scan screen for "config_onliy" and the WilanX2 configuration screen for any
 * other type. inputNext goes straight to toConfig and then closes the calling screen unless
 * info.enter is 7.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager;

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

public class GrohomeManager extends BaseDataloger implements DatalogerInteface {
    public GrohomeManager(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        // When getIsHave is "1" and the flow is not config-only, only a dialog is shown and no
        // configuration screen opens; its OK listener does nothing beyond closing it. The cast
        // requires context to be a FragmentActivity.
        if ("1".equals(data.getIsHave())&&!"config_onliy".equals(info.configType)){
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), v -> {
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
        }else{
            toConfig(context,info,data);
        }
    }

    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData data) {
        String configType = info.configType;
        if ("config_onliy".equals(configType)) {
            // Integer.parseInt throws NumberFormatException if the device model id is not a plain
            // integer, so a non-numeric id stops this branch before the scan screen starts.
            String typeName = WifiType.getNameByType(Integer.parseInt(data.getDeviceModelId()));
            BleScanActivity.start(context,data.getIsNewDatalog(),info.plantId,info.userId,
                    data.getIsHave(),info.serverId,typeName,data.getDeviceModelId(),
                    data.getDatalogSn(), info.configType,info.action_config, 1, 3);
        } else {
            WilanX2ConfigActivity.start(context,info.plantId,data.getIsNewDatalog(),
                    info.userId,data.getIsHave(),info.serverId,data.getDeviceModelId(),
                    data.getDatalogSn(),info.configType,info.action_config);
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData data) {
        toConfig(context, info, data);
        // The configuration screen is started first; for any entry point other than 7 the caller,
        // which must be a FragmentActivity, is then finished so back navigation skips it.
        if (info.enter != 7) {
            FragmentActivity activity = ((FragmentActivity) context);
            activity.finish();
        }
    }

    @Override
    public String saveFullFwVersionPath() {
        // With a base of "/x", this yields "/x/ghm_version2" under the platform separator.
        return ShineApplication.dataloger_updata_url + File.separator + "ghm_version2";
    }

    @Override
    public String saveDiffFwVersionPath() {
        // With a base of "/x", this yields "/x/ghm/bsdiff".
        return ShineApplication.dataloger_updata_url + File.separator + "ghm" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // A new resource object is built on every call from the context kept by BaseDataloger.
        return new GrohomeManagerResource(context);
    }
}
