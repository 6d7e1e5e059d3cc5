package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;

import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.bean.OssJkDeviceInvDeticalBean;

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
        if (extra instanceof OssJkDeviceInvDeticalBean) {
            // A storage detail bean is an inverter detail bean with the same fields.
            OssJkDeviceInvDeticalBean bean = (OssJkDeviceInvDeticalBean) extra;
            device.setSerialNum(bean.getDeviceSn());
            device.setAlias(bean.getAlias());
            device.setDataLogSn(bean.getDatalogSn());
            device.setUserName(bean.getAccountName());
            device.setServerId(bean.getServerId());
            device.setServerAddr(bean.getServerUrl());
        }
        EventBus.getDefault().postSticky(device);
        super.onCreate(savedInstanceState);
    }
}
