package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;

import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.OssJkDeviceInvDeticalBean;
import com.welbedex.shinephone.oss.bean.OssJkDeviceStorageDeticalBean;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

/**
 * The device detail as the older device list opens it (extras "bean", a storage or inverter detail
 * bean, and "deviceType"): the device detail of OssDeviceDeticalTotalV2Activity for that device.
 */
public class OssDeviceDeticalTotalActivity extends OssDeviceDeticalTotalV2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Serializable extra = getIntent().getSerializableExtra("bean");
        OssDeviceAllBean device = new OssDeviceAllBean();
        device.setDeviceTypeZone(getIntent().getIntExtra("deviceType", 0));
        if (extra instanceof OssJkDeviceStorageDeticalBean) {
            OssJkDeviceStorageDeticalBean bean = (OssJkDeviceStorageDeticalBean) extra;
            fill(device, bean.getDeviceSn(), bean.getAlias(), bean.getDatalogSn(), bean.getAccountName(), bean.getServerId(), bean.getServerUrl());
        } else if (extra instanceof OssJkDeviceInvDeticalBean) {
            OssJkDeviceInvDeticalBean bean = (OssJkDeviceInvDeticalBean) extra;
            fill(device, bean.getDeviceSn(), bean.getAlias(), bean.getDatalogSn(), bean.getAccountName(), bean.getServerId(), bean.getServerUrl());
        }
        EventBus.getDefault().postSticky(device);
        super.onCreate(savedInstanceState);
    }

    private static void fill(OssDeviceAllBean device, String sn, String alias, String datalogSn, String user, int serverId, String serverUrl) {
        device.setSerialNum(sn);
        device.setAlias(alias);
        device.setDataLogSn(datalogSn);
        device.setUserName(user);
        device.setServerId(serverId);
        device.setServerAddr(serverUrl);
    }
}
