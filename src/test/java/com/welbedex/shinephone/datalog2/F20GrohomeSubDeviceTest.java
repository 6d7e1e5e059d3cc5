package com.welbedex.shinephone.datalog2;

import static org.junit.Assert.assertEquals;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.server.activity.grohomemanager.GrohomeManagerDeviceListActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.GrohomeMangerSubDeviceAddActivity;
import com.welbedex.standin.GrohomeManagerApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * F20: the sub-devices of a GroHome Manager (as the device list's datalogger menu opens them); an
 * RF inverter is added by its serial number (without one the save is refused) and then listed.
 */
public class F20GrohomeSubDeviceTest extends DatalogJobTest {

    @Test
    public void addsAnRfInverter() throws Exception {
        datalogMenu(GrohomeManagerApi.SN, "43", R.string.m284设备列表);
        run.waitForScreen(GrohomeManagerDeviceListActivity.class);
        waitForText("INV0000001");

        run.tap(R.id.iv_right);
        run.waitForScreen(GrohomeMangerSubDeviceAddActivity.class);
        run.tap(R.id.ll_devicetype);
        run.waitFor("type picker", () -> run.dialog() != null);
        run.tapText(run.current.getString(R.string.rf_device));
        run.tapText(run.current.getString(R.string.all_ok));
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.请输入设备序列号), ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_rf_sn, "RFS0000002");
        run.tap(R.id.ll_rf_devicetype);
        run.waitFor("RF type picker", () -> run.dialog() != null);
        // the wheel starts on the inverter
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_confirm));
        assertEquals(run.current.getString(R.string.逆变器), text(R.id.tv_rf_devtype));
        run.tap(R.id.tv_right);
        run.waitForScreen(GrohomeManagerDeviceListActivity.class);
        // the list is read again: the tab counts now hold the new RF device
        waitForText(run.current.getString(R.string.rf_device) + "(2)");
        assertEquals("RFS0000002", run.server.grohomeManagers.devices.get(GrohomeManagerApi.SN).getJSONObject(1).getString("rfStickSn"));
    }
}
