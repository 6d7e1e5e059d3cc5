/*
 * Entry point for this datalogger family in the shared configuration flow. Both scanning and
 * manual input lead to toConfig. toConfig either blocks a datalogger already flagged as owned,
 * starts BLE scanning directly for a config-only run, or opens WilanX2ConfigActivity to choose a
 * connection type. The class also supplies firmware storage paths and creates the matching
 * Wilanx2Resource.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2;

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
import com.welbedex.shinephone.util.WifiType;
import com.mylhyl.circledialog.CircleDialog;

import java.io.File;

public class Wilanx2 extends BaseDataloger implements DatalogerInteface {


    public Wilanx2(Context context) {
        super(context);
    }

    @Override
    public void scanNext(Context context, ConfigInfo info, DatalogData data) {
        toConfig(context, info, data);
    }

    @Override
    public void toConfig(Context context, ConfigInfo configInfo, DatalogData bean) {
        // An isHave of "1" blocks the flow unless configType is "config_onliy". After OK, the
        // calling screen is finished unless configInfo.enter is 7.
        if ("1".equals(bean.getIsHave()) && !"config_onliy".equals(configInfo.configType)) {
            new CircleDialog.Builder()
                    .setTitle(context.getString(R.string.温馨提示))
                    .setText(context.getString(R.string.dataloggers_add_no_exist))
                    .setWidth(0.7f)
                    .setNegative(context.getString(R.string.all_ok), v1 -> {
                        if (configInfo.enter != 7) {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .show(((FragmentActivity) context).getSupportFragmentManager());
            return;
        }
        // A config-only run skips the connection-type screen and goes straight to BLE scanning.
        // The model id is parsed as an int to look up its display name.
        if ("config_onliy".equals(configInfo.configType)){
            String wifiName = WifiType.getNameByType(Integer.parseInt(bean.getDeviceModelId()));
            BleScanActivity.start(context, bean.getIsNewDatalog(), configInfo.plantId, configInfo.userId,
                    bean.getIsHave(), configInfo.serverId, wifiName, bean.getDeviceModelId(),
                    bean.getDatalogSn(), configInfo.configType, configInfo.action_config, 1, 3);
        }else {
            WilanX2ConfigActivity.start(context, configInfo.plantId, bean.getIsNewDatalog(), configInfo.userId,
                    bean.getIsHave(), configInfo.serverId, bean.getDeviceModelId(), bean.getDatalogSn(), configInfo.configType, configInfo.action_config);
        }
        // The calling screen is finished after the next one has been started, unless the flow was
        // entered with enter == 7.
        if (configInfo.enter != 7) {
            ((FragmentActivity) context).finish();
        }
    }

    @Override
    public void inputNext(Context context, ConfigInfo info, DatalogData bean) {
        toConfig(context, info, bean);
    }

    @Override
    public String saveFullFwVersionPath() {
        // Full firmware images live in a "wilan-x2_version2" folder under dataloger_updata_url.
        // Diff files sit one level deeper, so the two paths are, for example,
        // ".../wilan-x2_version2" and ".../wilan-x2_version2/bsdiff".
        return ShineApplication.dataloger_updata_url + File.separator + "wilan-x2_version2";
    }
    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "wilan-x2_version2" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // Returns a new resource object on each call.
        return new Wilanx2Resource(context);
    }
}
