/*
 * Starts network configuration for this datalogger type: scanning a code and typing a serial both
 * lead to the same check-then-launch step in toConfig. The class also names the folders for full
 * and diff firmware files and hands out its config resource. The passed Context must be a
 * FragmentActivity, since it is cast to one to show the dialog and to close the screen.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewefi;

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

public class ShineWefi extends BaseDataloger implements DatalogerInteface {

    public ShineWefi(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context activity, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(activity, configInfo,datalogData);
    }

    @Override
    public void toConfig(Context activity, ConfigInfo configInfo, DatalogData datalogData) {
        if (!Cons.isLogin) {
            T.toast(R.string.please_login);
            return;
        }
        // An existing datalogger ("1") blocks the flow only when the config type is not
        // "config_onliy"; the user then sees a notice and nothing is launched.
        if ("1".equals(datalogData.getIsHave()) && !"config_onliy".equals(configInfo.configType)) {
            new CircleDialog.Builder()
                    .setTitle(activity.getString(R.string.温馨提示))
                    .setText(activity.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7F)
                    .setNegative(activity.getString(R.string.all_ok),
                            view -> {
                                // Entry point 7 keeps the calling screen open; other entry points
                                // close it once the notice is dismissed.
                                if (configInfo.enter != 7)
                                    ((FragmentActivity) activity).finish();
                            })
                    .show(((FragmentActivity) activity).getSupportFragmentManager());
            return;
        }
        //采集器类型
        String deviceModel = WifiType.getNameByType(Integer.parseInt(datalogData.getDeviceModelId()));
        // The model name above is looked up from the model id parsed as an int, so a non-numeric
        // id throws NumberFormatException before the scan screen starts.
        BleScanActivity.start(activity
                , datalogData.getIsNewDatalog()
                , configInfo.plantId
                , configInfo.userId
                , datalogData.getIsHave()
                , configInfo.serverId
                , deviceModel
                , datalogData.getDeviceModelId()
                , datalogData.getDatalogSn()
                , configInfo.configType
                , configInfo.action_config
                , 1
                , 4);
        // As with the notice, the calling screen stays open only for entry point 7.
        if (configInfo.enter != 7)
            ((FragmentActivity) activity).finish();
    }

    @Override
    public String saveFullFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "shinewefi_version2";
    }

    @Override
    public void inputNext(Context activity, ConfigInfo configInfo, DatalogData datalogData) {
        toConfig(activity,configInfo,datalogData);
    }

    @Override
    public String saveDiffFwVersionPath() {
        // Diff firmware goes in a bsdiff folder below a shinewefi folder, apart from the full
        // image path.
        return ShineApplication.dataloger_updata_url + File.separator + "shinewefi" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // Builds a fresh resource on each call.
        return new ShineWeFiResource(context);
    }
}
