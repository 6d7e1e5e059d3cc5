/*
 * Contract for one datalogger configuration type. It has three navigation steps, each taking a
 * context, the config info and the device data, plus a provider of configuration resources and two
 * firmware save-path getters.
 */
package com.welbedex.shinephone.dataloger;

import android.content.Context;

import com.welbedex.shinephone.dataloger.config.ConfigInfo;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.server.bean.DatalogData;

/**
 * 采集器配置类型接口
 */
public interface DatalogerInteface {
    /**
     * 输入序列号界面 下一步跳转的界面
     */
    void inputNext(Context context,ConfigInfo configInfo, DatalogData data);

    /**
     * 扫描 下一步跳转的界面
     */
    void scanNext(Context context,ConfigInfo configInfo, DatalogData data);

    void toConfig(Context context,ConfigInfo configInfo, DatalogData data);

    /**
     * 产品进行配置时候需要的资源
     */
    BaseConfigResource getConfigResource();

    String saveFullFwVersionPath();
    String saveDiffFwVersionPath();
}
