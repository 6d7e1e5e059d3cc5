package com.welbedex.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.add.configure.ConfigureNetActivity;
import com.welbedex.power.add.configure.ConfigureNetProcessActivity;
import com.welbedex.power.add.guide.PairBleActivity;
import com.welbedex.power.add.guide.ScanBleActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.standin.PowerStationApi;
import com.welbedex.standin.PowerStationBleDevice;

import org.junit.Test;

/**
 * From the plant's "add device" screen the user adds an Infinity 2000 found over BLE, gives it
 * the home Wi-Fi, and the station is added to the account and bound to the plant.
 */
public class AddInfinityJobTest extends PowerJobTest {

    /** The toolbar shows the back arrow whose tap closes the screen. */
    private boolean backArrowShows() {
        return ((androidx.appcompat.widget.Toolbar) run.view(R.id.toolbar)).getNavigationIcon() != null;
    }

    /** Whether the row of the scan list that shows this text carries the check mark. */
    private boolean ticked(String rowText) {
        View row = run.withText(rowText);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.iv_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theTappedStationStaysTickedWhenAnotherShowsAgain() throws Exception {
        PowerStationBleDevice first = new PowerStationBleDevice("INF2000009", "200", "AA:BB:CC:DD:EE:09");
        PowerStationBleDevice second = new PowerStationBleDevice("INF1300007", "130", "AA:BB:CC:DD:EE:07");
        first.install();
        second.install();
        logIn();
        run.tap(com.welbedex.shinephone.R.id.imageView2);
        run.tapInPopup(run.current.getString(com.welbedex.shinephone.R.string.m274添加设备));
        run.waitForScreen(AddhomeDeviceActivity.class);
        run.tap(com.welbedex.shinephone.R.id.rl_add_gro);
        run.waitForScreen(AddInfinityDeviceActivity.class);
        run.tap(R.id.tv_next);
        run.waitForScreen(ScanBleActivity.class);
        first.advertise();
        second.advertise();
        run.waitFor("stations listed", () -> run.screenText().contains("SN:INF2000009") && run.screenText().contains("SN:INF1300007"));
        run.tapText("SN:INF1300007");
        assertTrue(ticked("SN:INF1300007"));
        // The first station shows again, now bound to an account.
        first.userKey = "another account's key";
        first.advertise();
        run.waitFor("first shown bound", () -> run.screenText().contains(run.current.getString(R.string.power_已绑定)));
        assertTrue(ticked("SN:INF1300007"));
        assertFalse(ticked("SN:INF2000009"));
    }

    @Test
    public void addsAStationFoundOverBle() throws Exception {
        PowerStationBleDevice device = new PowerStationBleDevice("INF2000009", "200", "AA:BB:CC:DD:EE:09");
        device.install();
        logIn();
        // The plant page's menu opens the add-device screen with its plant.
        run.tap(com.welbedex.shinephone.R.id.imageView2);
        run.tapInPopup(run.current.getString(com.welbedex.shinephone.R.string.m274添加设备));
        run.waitForScreen(AddhomeDeviceActivity.class);
        run.tap(com.welbedex.shinephone.R.id.rl_add_gro);
        run.waitForScreen(AddInfinityDeviceActivity.class);
        run.tap(R.id.tv_next);
        run.waitForScreen(ScanBleActivity.class);
        assertTrue(backArrowShows());
        device.advertise();
        run.waitFor("station listed", () -> run.screenText().contains("SN:INF2000009") && run.screenText().contains("Infinity 2000"));
        run.tap(R.id.tv_next);
        run.waitForScreen(PairBleActivity.class);
        assertTrue(backArrowShows());
        run.waitForScreen(ConfigureNetActivity.class);
        assertTrue(backArrowShows());
        run.waitFor("Wi-Fi proposed", () -> text(R.id.edt_ssid).equals("HomeWiFi"));

        // A password of 7 characters is refused on the spot.
        run.type(R.id.et_password, "secret1");
        run.tap(R.id.tv_next);
        waitForToast(run.current.getString(R.string.power_密码小于8));
        assertTrue(run.current instanceof ConfigureNetActivity);

        run.type(R.id.et_password, "secret123");
        run.tap(R.id.tv_next);
        run.waitForScreen(ConfigureNetProcessActivity.class);
        Activity process = run.current;
        assertTrue(backArrowShows());
        // Joined, added to the account, given the account's key and bound: the add screens close.
        waitForToast("Bound to Sunny Roof");
        run.waitFor("add screens closed", process::isFinishing);
        PowerStationApi.Station st = station("INF2000009");
        assertEquals(USER, st.owner);
        assertEquals("1001", st.plantId);
        assertEquals("INFINITY_2000", st.type);
        assertEquals(AppPrefsUtils.getPowerToken(), device.userKey);
    }
}
