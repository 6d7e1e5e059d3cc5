package com.welbedex.shinephone.datalog2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.AddRs485DeviceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2DeviceListActivity;
import com.welbedex.standin.LanboxApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * F15: the RS485 devices of a ShineLanBox-X2 (as the device list's datalogger menu opens them): one
 * is added by its RS485 address (without an address the save is refused) and then listed.
 */
public class F15LanboxRs485Test extends DatalogJobTest {

    @Test
    public void addsAnRs485Device() throws Exception {
        logInOnly();
        open(LanboxX2DeviceListActivity.class, new Intent().putExtra("datalogSn", LanboxApi.SN).putExtra("type", "75"));
        run.tap(R.id.iv_right);
        run.waitForScreen(AddRs485DeviceActivity.class);
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.hint_enter_number_1_253), ShadowToast.getTextOfLatestToast());

        run.type(R.id.tv_address, "5");
        run.tap(R.id.tv_right);
        run.waitForScreen(LanboxX2DeviceListActivity.class);
        run.waitFor("listed", () -> ((RecyclerView) run.view(R.id.rv_device_list)).getAdapter().getItemCount() == 1);
        assertEquals("5", run.server.lanboxes.devices.get(LanboxApi.SN).getJSONObject(0).getString("address485"));
    }
}
