/*
 * Routes a second-version ShineWiFi-X2 logger into network setup and names its firmware folders.
 * Scan and manual entry both go through toConfig. toConfig sends config-only runs straight to
 * BleScanActivity and every other config type to WilanX2ConfigActivity. Only inputNext closes the
 * calling activity afterwards, and only when enter is not 7. Unlike the X2E class, there is no
 * login check and no dialog for a flagged logger.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2pro.v2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.dataloger.datalogerType.BaseDataloger;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2pro.resource.ShineWiFiX2V2Resource;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.WilanX2ConfigActivity;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.util.WifiType;

import java.io.File;

public class ShineWiFix2_V2 extends BaseDataloger implements DatalogerInteface {

    public ShineWiFix2_V2(Context context) {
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
        // The scan path skips this step, so the calling activity stays open after a scan but
        // closes after manual entry.
        if (info.enter != 7) {
            ((FragmentActivity) context).finish();
        }
    }


    @Override
    public void toConfig(Context context, ConfigInfo info, DatalogData data) {
        if ("config_onliy".equals(info.configType)) {// config_onliy 不用走wifi列表页面了
            // parseInt throws NumberFormatException if the model id is null or not a decimal
            // integer.
            String title = WifiType.getNameByType(Integer.parseInt(data.getDeviceModelId()));
            // Inside this branch configType is always "config_onliy", so funtype is always 3.
            int funtype = "config_onliy".equals(info.configType) ? 3 : 4;
            BleScanActivity.start(context, data.getIsNewDatalog(), info.plantId, info.userId,
                    data.getIsHave(), info.serverId, title, data.getDeviceModelId(),
                    data.getDatalogSn(), info.configType, info.action_config, 1, funtype);
        } else {
            WilanX2ConfigActivity.start(context, info.plantId, data.getIsNewDatalog(), info.userId,
                    data.getIsHave(), info.serverId, data.getDeviceModelId(), data.getDatalogSn(),
                    info.configType, info.action_config);
        }
    }

    @Override
    public String saveFullFwVersionPath() {
        // Full firmware goes under shinewifix2_version2, and diff files go under
        // shinewifix2/bsdiff below.
        return ShineApplication.dataloger_updata_url + File.separator + "shinewifix2_version2";//固件更新文件夹名 全量更新
    }

    @Override
    public String saveDiffFwVersionPath() {
        return ShineApplication.dataloger_updata_url + File.separator + "shinewifix2" + File.separator + "bsdiff";
    }

    @Override
    public BaseConfigResource getConfigResource() {
        // Each call builds a new ShineWiFiX2V2Resource bound to this object's context.
        return new ShineWiFiX2V2Resource(context);
    }


}
