package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.AddRs485DeviceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2DeviceListActivity;
import com.welbedex.standin.LanboxApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The RS485 devices of a master WiLan-X2 Pro (from the device list's datalogger menu): one
 * is added by its RS485 address (without an address the save is refused) and then listed, offline
 * until the datalogger hears from it.
 */
public class LanboxRs485Test extends DatalogJobTest {

    @Test
    public void addsAnRs485Device() throws Exception {
        // a WiLan-X2 Pro, the plant's first (its master): its menu in the device list offers its devices
        datalogMenu(LanboxApi.SN, "75", R.string.m284设备列表);
        run.waitForScreen(LanboxX2DeviceListActivity.class);
        run.tap(R.id.iv_right);
        run.waitForScreen(AddRs485DeviceActivity.class);
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.hint_enter_number_1_253), ShadowToast.getTextOfLatestToast());

        run.type(R.id.tv_address, "5");
        run.tap(R.id.tv_right);
        run.waitForScreen(LanboxX2DeviceListActivity.class);
        run.waitFor("listed", () -> ((RecyclerView) run.view(R.id.rv_device_list)).getAdapter().getItemCount() == 1);
        assertEquals("5", run.server.lanboxes.devices.get(LanboxApi.SN).getJSONObject(0).getString("address485"));
        // the new device has not been heard from yet
        assertTrue(run.screenText().contains(run.current.getString(R.string.离线)));
    }
}
