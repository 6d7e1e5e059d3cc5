package com.welbedex.shinephone.oss;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKDeviceList3Activity;

/** The installer's device list from the OSS home and a device's detail, which the setting and edit tests build on. */
public abstract class OssDeviceJobTest extends OssJobTest {

    /** The installer's device list, its inverter listed. */
    protected void deviceList() {
        fromHome(R.id.vDeviceTitle);
        run.waitForScreen(OssJKDeviceList3Activity.class);
        waitForText("INV0000001");
    }

    protected void openDevice() {
        deviceList();
        run.tapText("INV0000001");
        run.waitForScreen(OssDeviceDeticalTotalV2Activity.class);
        waitForText("Roof inverter");
    }

    protected String string(int id) {
        return run.current.getString(id);
    }

    static final int EDIT = R.string.fragment1_edit;
    static final int SETTINGS = R.string.m297设置;
}
