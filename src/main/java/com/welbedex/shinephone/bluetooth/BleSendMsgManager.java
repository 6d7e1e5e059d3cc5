package com.welbedex.shinephone.bluetooth;

import com.welbedex.shinephone.bluetooth.bean.BleCacheBean;

/**
 * The last request written to the datalogger over Bluetooth (its tag and bytes), so its answer and
 * a lost link are reported under that tag.
 */
public class BleSendMsgManager {
    private static final BleSendMsgManager INSTANCE = new BleSendMsgManager();
    private BleCacheBean data;

    public static BleSendMsgManager getInstance() {
        return INSTANCE;
    }

    public BleCacheBean getData() {
        return data;
    }

    public void setCacheData(BleCacheBean data) {
        this.data = data;
    }
}
