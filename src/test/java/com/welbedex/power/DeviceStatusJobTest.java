/*
 * Robolectric tests that log in, open one station of each model and wait until its output page
 * shows what the station reports over MQTT. They then tap output switches and check both the
 * station data the app changed through the API and what the page shows. The low-battery cases push
 * a new charge through MQTT and expect a refusal toast instead of a switch.
 */
package com.welbedex.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welbedex.power.device.infinity.PowerDeviceActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerDevice1300ProActivity;
import com.welbedex.power.device.infinity.infinity2000.BatteryQuantity2000Activity;
import com.welbedex.power.device.infinity.infinity2000.PowerDevice2000Activity;
import com.welbedex.standin.PowerStationApi;

import org.junit.Test;

import java.time.Duration;

/**
 * A station's screen shows what the station reports over MQTT and switches its outputs through
 * the power-station API; one test a model (Infinity 1300, 1300 Pro, 2000), and the
 * 2000's battery packs.
 */
public class DeviceStatusJobTest extends PowerJobTest {

    /** The station reports a charge at its protect value (10 %): the outputs stay as they are. */
    private void lowBattery(PowerStationApi.Station st, View page, int socView) throws Exception {
        // Setting soc and reporting it is the only way the page learns the new charge; the wait
        // makes sure the value arrived before the next tap.
        st.data.put("soc", 10);
        power().mqtt.report(st);
        run.waitFor("low charge shown", () -> "10".equals(textIn(page, socView)));
        // A second tap within half a second counts as the same tap; the user looks first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void infinity1300SwitchesAcOff() throws Exception {
        // the account's smart home holds no smart devices or meters, only its stations
        run.server.smartHome.homes.put(USER, new com.welbedex.standin.SmartHomeApi.Home());
        logIn();
        openStationOfOnlyGro("INF1300001", PowerDeviceActivity.class);
        View out = page(((PowerDeviceActivity) run.current).mOutPutFragment);
        androidx.appcompat.widget.Toolbar bar = run.view(R.id.toolbar);
        // The back arrow must be present and the title must sit on the same line as the toolbar.
        assertTrue(bar.getNavigationIcon() != null && onOneLine(bar, run.view(R.id.tv_title)));
        // 80 and 120 are the charge and AC output the station starts with.
        run.waitFor("live data", () -> "80".equals(textIn(out, R.id.tv_cell_value)) && "120".equals(textIn(out, R.id.tv_ac_value)));
        run.tap(out.findViewById(R.id.ac_switch));
        // Both the station's onOff flag and the AC output shown on the page must drop to 0.
        run.waitFor("AC off", () -> station("INF1300001").data.optInt("onOff") == 0 && "0".equals(textIn(out, R.id.tv_ac_value)));

        lowBattery(station("INF1300001"), out, R.id.tv_cell_value);
        // At 10 % the same switch is refused with the low-charge toast.
        run.tap(out.findViewById(R.id.ac_switch));
        waitForToast(run.current.getString(R.string.power_电量低于电池保护值));
    }

    @Test
    public void infinity1300ShowsLiveDataWhenOpenedAgain() throws Exception {
        logIn();
        openStation("INF1300001", PowerDeviceActivity.class);
        View first = page(((PowerDeviceActivity) run.current).mOutPutFragment);
        run.waitFor("live data", () -> "80".equals(textIn(first, R.id.tv_cell_value)));
        // The station list row reads the localised serial-number label, a colon and the serial.
        String row = run.current.getString(com.welbedex.shinephone.R.string.序列号) + ":INF1300001";
        run.back();
        run.waitFor("station listed", () -> run.screenText().contains(row));
        run.tapText(row);
        run.waitForScreen(PowerDeviceActivity.class);
        View again = page(((PowerDeviceActivity) run.current).mOutPutFragment);
        // The value changes only after the screen is reopened, so a 70 can only come from the
        // second screen's live feed.
        station("INF1300001").data.put("soc", 70);
        power().mqtt.report(station("INF1300001"));
        // The class check rules out passing while another screen is in front.
        run.waitFor("live data again", () -> run.current.getClass() == PowerDeviceActivity.class && "70".equals(textIn(again, R.id.tv_cell_value)));
    }

    @Test
    public void offlineInfinity1300ShowsNoAlarm() throws Exception {
        // The station is marked offline before login, so the first data the screen gets is
        // offline.
        station("INF1300001").data.put("online", false);
        logIn();
        openStation("INF1300001", PowerDeviceActivity.class);
        assertFalse(run.view(R.id.iv_alert).isShown());
    }

    @Test
    public void infinity1300ProSwitchesUsbOn() throws Exception {
        logIn();
        openStation("INFP130001", PowerDevice1300ProActivity.class);
        View out = page(((PowerDevice1300ProActivity) run.current).mOutPutFragment);
        run.waitFor("live data", () -> "80".equals(textIn(out, R.id.tv_soc_value)) && "120".equals(textIn(out, R.id.tv_output_total)));
        run.tap(out.findViewById(R.id.usb_switch));
        // Turning USB on raises the reported total output from 120 to 135.
        run.waitFor("USB on", () -> station("INFP130001").data.optInt("usbOutEn") == 1 && "135".equals(textIn(out, R.id.tv_output_total)));

        lowBattery(station("INFP130001"), out, R.id.tv_soc_value);
        // The AC switch, not the USB one, is tried at low charge.
        run.tap(out.findViewById(R.id.ac_switch));
        waitForToast(run.current.getString(R.string.power_电量低于电池保护值));
    }

    /** The Infinity 2000's output page, once its live data shows. */
    private View infinity2000Output() throws Exception {
        logIn();
        openStation("INF2000001", PowerDevice2000Activity.class);
        View out = page(((PowerDevice2000Activity) run.current).mOutPutFragment);
        // Callers can rely on the page already showing the 80 % charge.
        run.waitFor("live data", () -> "80".equals(textIn(out, R.id.tv_soc_value)));
        return out;
    }

    @Test
    public void infinity2000SwitchesCaravanOutputOn() throws Exception {
        View out = infinity2000Output();
        run.tap(out.findViewById(R.id.dc_caravan_switch));
        run.waitFor("caravan output on", () -> station("INF2000001").data.optInt("carCaravanOutEn") == 1);

        // At 0 % the refusal toast differs from the one the 10 % cases expect.
        station("INF2000001").data.put("soc", 0);
        power().mqtt.report(station("INF2000001"));
        run.waitFor("empty battery shown", () -> "0".equals(textIn(out, R.id.tv_soc_value)));
        run.tap(out.findViewById(R.id.dc_caravan_switch));
        waitForToast(run.current.getString(R.string.power_电量过低));
    }

    @Test
    public void infinity2000ShowsItsBatteryPack() throws Exception {
        run.tap(infinity2000Output().findViewById(R.id.cl_battery_quantity));
        run.waitForScreen(BatteryQuantity2000Activity.class);
        assertTrue(((androidx.appcompat.widget.Toolbar) run.view(R.id.toolbar)).getNavigationIcon() != null);
        View pack = run.view(R.id.battery1_info);
        run.waitFor("pack data", () -> "60w".equals(textIn(pack, R.id.tv_out)));
        // Every value in the pack card needs some space before it, so labels and numbers do not
        // touch.
        for (int id : new int[] {R.id.soc, R.id.tv_input, R.id.out, R.id.tv_out}) assertTrue(gapBefore(pack.findViewById(id)) > 0);
        // The pack screen heads itself with the station's own name.
        assertEquals(station("INF2000001").name, textIn(run.view(R.id.power_info), R.id.tv_name));
    }
}
