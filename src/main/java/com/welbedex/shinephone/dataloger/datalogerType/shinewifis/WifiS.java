/*
 * Routes a Wi-Fi-S datalogger from the scan or manual-entry step to the second configuration
 * screen, and gives the path of its firmware version file. scanNext and inputNext both pass
 * straight to toConfig. toConfig either stops with a notice, when the logger is already bound and
 * the flow is not config-only, or packs the plant, user, server and logger fields into an Intent
 * for DatalogStep2ModActivity. No configuration resource or differential firmware path is
 * provided, so those two methods return null.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifis;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class WifiS extends BaseDataloger implements DatalogerInteface {

    public WifiS(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        toConfig(context, info, data);
    }

    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData data) {
        // A logger with isHave "1" is refused unless the flow is config-only. For example, isHave
        // "1" with configType "config_onliy" skips this dialog and goes on to the step-two screen.
        if ("1".equals(data.getIsHave()) && !"config_onliy".equals(info.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth((float) 0.7)
                    .setNegative(context.getString(R.string.all_ok), v -> {
                        // When enter is 7, the current screen is left open after the dialog. Any
                        // other value finishes it.
                        if (info.enter != 7) {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
            // Returning here means no Intent is built or started for an already-bound logger.
            return;
        }

        // getDeviceModelId must hold a decimal integer. A null or non-numeric id makes parseInt
        // throw before any screen is started.
        String wifiName = WifiType.getNameByType(Integer.parseInt(data.getDeviceModelId()));

        Intent intent = new Intent(context, DatalogStep2ModActivity.class);
        intent.putExtra("datalog_is_new", data.getIsNewDatalog());
        intent.putExtra("plantId", info.plantId);
        intent.putExtra("userId", info.userId);
        intent.putExtra("isHave", data.getIsHave());
        intent.putExtra("serverId", info.serverId);
        intent.putExtra("wifiName", wifiName);
        intent.putExtra("wifiType", data.getDeviceModelId());
        intent.putExtra("serial_num", data.getDatalogSn());
        intent.putExtra("datalog_config_type", info.configType);
        intent.putExtra("config_action", info.action_config);
        context.startActivity(intent);

        // The step-two screen is started before the current one finishes. The cast assumes the
        // caller passed a FragmentActivity, as the dialog branch also does.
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
        return null;
    }

    @Override
    public String saveFullFwVersionPath() {
        // The full firmware version file sits in the shared dataloger update directory, named
        // wifi-s_version.
        return ShineApplication.dataloger_updata_url + File.separator + "wifi-s_version";
    }

    @Override
    public String saveDiffFwVersionPath() {
        return null;
    }
}
