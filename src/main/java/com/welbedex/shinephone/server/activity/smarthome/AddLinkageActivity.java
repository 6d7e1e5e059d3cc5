package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;

import com.welbedex.shinephone.server.bean.smarthome.AllSmartDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.manager.DeviceManager;

/**
 * A new PV linkage for a device just added ("settingBean"), driven by the user's first ammeter:
 * the linkage screen, given the device and ammeter as it reads them.
 */
public class AddLinkageActivity extends LinkageDetailV2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AllSmartDeviceBean.DataBean added = getIntent().getParcelableExtra("settingBean");
        PvLinkageBean.DeviceBean device = new PvLinkageBean.DeviceBean();
        device.setDevId(added.getDevId());
        device.setDevType(added.getDevType());
        device.setDevName(added.getName());
        getIntent().putExtra("deviceBean", device);
        for (GroDeviceBean bean : DeviceManager.getInstance().getDeviceBeans()) {
            if ("ameter".equals(bean.getDevType())) {
                getIntent().putExtra("ammeterId", bean.getDevId());
                break;
            }
        }
        super.onCreate(savedInstanceState);
    }
}
