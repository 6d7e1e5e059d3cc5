package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.server.activity.wilanx2.WilanDeviceActivity;
import com.welbedex.standin.WilanApi;

import org.junit.Test;

/**
 * The devices under a ShineWiLan-X2 (as the device list's datalogger menu opens them); the
 * offline one is deleted and the list is read again.
 */
public class WilanDevicesTest extends DatalogJobTest {

    @Test
    public void deletesTheOfflineDevice() throws Exception {
        datalogMenu(WilanApi.SN, "51", R.string.m284设备列表);
        run.waitForScreen(WilanDeviceActivity.class);
        String added = run.current.getString(R.string.added_dev);
        waitForText(added + "(2)");

        // only the offline device (the second row) offers "delete"
        ((androidx.recyclerview.widget.RecyclerView) run.view(R.id.rlv_device)).scrollToPosition(1);
        waitForText("TLX0000002");
        run.tapText("Delete");
        waitForText(added + "(1)");
        assertEquals("TLX0000001", run.server.wilans.devices.get(WilanApi.SN).getJSONObject(0).getString("deviceSn"));
    }
}
