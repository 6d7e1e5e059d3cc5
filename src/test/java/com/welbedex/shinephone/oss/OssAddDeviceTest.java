/*
 * Drives the add-device screen from the OSS home's device list. openAdd reaches the screen, then
 * each test picks a user before tapping scan, and the first test also picks a plant. The first
 * test checks the plant and server ids handed to the datalogger scan screen. The second checks
 * that scanning without a plant stays on the same screen and shows a toast.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKDeviceAddActivity;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKDeviceList3Activity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The installer picks the customer and plant, then scans the datalogger into that plant. */
public class OssAddDeviceTest extends OssJobTest {

    /** The device list's "+" offers adding a device. */
    private OssJKDeviceAddActivity openAdd() {
        fromHome(R.id.vDeviceTitle);
        run.waitForScreen(OssJKDeviceList3Activity.class);
        run.tap(R.id.ivRight);
        // The popup item is found by its displayed text, read from the current screen's resources,
        // so no wording is hard-coded.
        run.tapInPopup(run.current.getString(R.string.m274添加设备));
        run.waitForScreen(OssJKDeviceAddActivity.class);
        return (OssJKDeviceAddActivity) run.current;
    }

    @Test
    public void userAndPlantPickedLeadToTheDataloggerScan() {
        openAdd();
        run.tap(R.id.llUser);
        pick("solaruser");
        run.tap(R.id.llPlant);
        pick("Sunny Roof");
        assertEquals("Sunny Roof", text(R.id.tvStation_Station));

        run.tap(R.id.btnScan);
        run.waitForScreen(DatalogStep1ScanActivity.class);
        Intent scan = run.current.getIntent();
        // Both ids travel as string extras. "1001" is the id that the plant edit tests use for
        // Sunny Roof.
        assertEquals("1001", scan.getStringExtra("plantId"));
        assertEquals("1", scan.getStringExtra("serverId"));
    }

    @Test
    public void withoutAPlantNoScanStarts() {
        OssJKDeviceAddActivity screen = openAdd();
        run.tap(R.id.llUser);
        pick("solaruser");
        run.tap(R.id.btnScan);
        assertEquals(screen.getString(R.string.请选择所属电站), ShadowToast.getTextOfLatestToast());
        // The same activity instance is still current, so the scan screen never opened.
        assertEquals(screen, run.current);
    }
}
