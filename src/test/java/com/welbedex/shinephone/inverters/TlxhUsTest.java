/*
 * Covers a US TLX-H with a battery and its variant without one. The first test checks the detail's
 * SOC, power and status, then goes through the settings list and its unlock dialog to the all-year
 * charge periods. It waits until that screen has read the device, adds a period with start and end
 * hours from the time picker, and checks the string the server stores. The second test opens a
 * device whose type field is 0 in its own detail and settings screens and checks its fault status.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.TLXHUsDetailActivity;
import com.welbedex.shinephone.server.activity.TlxhUsNoBdcDetialActivity;
import com.welbedex.shinephone.server.activity.USTimeSelectSetActivity;
import com.welbedex.shinephone.server.activity.us.PeriodSettingActivity;
import com.welbedex.shinephone.server.activity.us.USChargeTimeActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHNoBDCSetActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

/** A TLX-H US detail (and the variant without battery); an all-year charge period added. */
public class TlxhUsTest extends DevicesJobTest {

    @Test
    public void addsAnAllYearChargePeriod() {
        addDevice("INV0000004", "tlx", "type", "1", "type2", "2", "deviceAilas", "US inverter",
                "eToday", "20", "soc", "58");
        openDevice(TLXHUsDetailActivity.class, "US inverter");
        // the battery discharged 15 % of the day's 20 kWh; its SOC
        waitForText("3.0kWh");
        assertEquals("SOC:58%", socText(R.id.battary_view));
        run.waitFor("PV power in kW", () -> "2.35kW".equals(text(R.id.tv_current_power)));
        assertEquals("Normal", text(R.id.tv_device_status));
        assertChartShows(R.id.chartsview);
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHSetActivity.class);
        tapRow(R.id.recycleView, "Charge/discharge priority periods");
        answerDialog("8888", "OK");
        run.waitFor("periods", () -> run.dialog() != null && run.screenText().contains("All year"));
        run.tapText("All year");
        run.waitForScreen(USChargeTimeActivity.class);
        // Waits until the screen has asked the server for the device's settings before checking
        // that the reply is applied.
        run.waitFor("read", () -> run.server.log.stream().anyMatch(l -> l.endsWith("getTlxSetData")));
        waitLoaded();
        // "Add" asks to read first until the reply is shown
        run.waitFor("periods shown", () -> {
            // isRead is private, so reflection reads it from the current activity; a missing field
            // becomes an unchecked exception, which the lambda may throw and which fails the test.
            try {
                java.lang.reflect.Field read = USChargeTimeActivity.class.getDeclaredField("isRead");
                read.setAccessible(true);
                return read.getBoolean(run.current);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        run.tap(R.id.add);
        run.waitForScreen(PeriodSettingActivity.class);

        // No period chosen yet: nothing is saved.
        run.tap(R.id.btnSave);
        // Saving with no period set only toasts; the server's settings are not touched.
        assertEquals("Time not set", ShadowToast.getTextOfLatestToast());

        run.tapText("Time period");
        run.waitForScreen(USTimeSelectSetActivity.class);
        run.tap(R.id.ll_start);
        run.waitFor("picker", () -> run.dialog() != null && run.dialog().getDialog() != null);
        Dialog picker = run.dialog().getDialog();
        ((NumberPicker) picker.findViewById(R.id.np_start_hour)).setValue(8);
        ((NumberPicker) picker.findViewById(R.id.np_end_hour)).setValue(17);
        run.tap(picker.findViewById(R.id.tv_confirm));
        run.tap(R.id.tvRight);
        run.waitForScreen(PeriodSettingActivity.class);
        waitForText("08:00~17:00");

        run.tap(R.id.btnSave);
        run.waitFor("saved", () -> settings("INV0000004").has("year_time1"));
        assertEquals("0_0_8_0_17_0_1", settings("INV0000004").optString("year_time1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensTheVariantWithoutBatteryInFault() {
        // Unlike the battery devices here, this one has type 0; its deviceStatus 3 is expected to
        // read Fault.
        addDevice("INV0000005", "tlx", "type", "0", "type2", "2", "deviceAilas", "US PV inverter", "deviceStatus", "3");
        openDevice(TlxhUsNoBdcDetialActivity.class, "US PV inverter");
        waitForText("US PV inverter");
        assertShowsWhole(R.id.tv_current_power);
        assertChartShows(R.id.chartsview);
        assertEquals("Fault", text(R.id.tv_device_status));
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHNoBDCSetActivity.class);
        // The settings screen shows the device's serial once it has loaded.
        waitForText("INV0000005");
    }
}
