/*
 * Holds one process-wide instance carrying a datalogger configuration bean and a ConfigInfo. The
 * bean is created empty up front, and the ConfigInfo stays null until setConfigInfo is called.
 * Both fields are public, so callers can use either the accessors or the fields directly.
 */
package com.welbedex.shinephone.dataloger;

import com.welbedex.shinephone.dataloger.bean.DatalogConfigBean;
import com.welbedex.shinephone.dataloger.config.ConfigInfo;

public class ConfigValues {
    private ConfigValues(){}

    public DatalogConfigBean getConfigBean() {
        return configBean;
    }

    public void setConfigBean(DatalogConfigBean configBean) {
        this.configBean = configBean;
    }

    public DatalogConfigBean configBean = new DatalogConfigBean();

    public ConfigInfo configInfo;

    public ConfigInfo getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    /**
     * The JVM initializes the holder class only when getInstance first reads it, so the instance
     * is built lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final ConfigValues sInstance = new ConfigValues();
    }

    /**
     * 获取单例实例
     */
    public static ConfigValues getInstance() {
        return ConfigValues.SingletonHolder.sInstance;
    }
}
