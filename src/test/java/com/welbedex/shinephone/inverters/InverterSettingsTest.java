/*
 * Walks a classic inverter's settings from its detail: a setting row asks for the settings
 * password in a dialog, then opens a one-field editor. The first case checks that the active power
 * rate refuses 150 on the phone and writes 80. The second, on a MAX whose grid reads 276.1 V,
 * checks that its grid voltage limits open at their current value, pass through the grid
 * disclaimer, and are checked against a range set by that grid.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.InverterDetailActivity;
import com.welbedex.shinephone.server.activity.InverterSet2Activity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A classic inverter's settings from its detail: the password, then one value set. */
public class InverterSettingsTest extends DevicesJobTest {

    @Test
    public void setsTheActivePower() throws Exception {
        addDevice("INV0000002", "inverter", "invType", "0", "deviceAilas", "Garage inverter");
        openDevice(InverterDetailActivity.class, "Garage inverter");
        run.tap(R.id.ll_control);
        run.waitForScreen(InverterSet2Activity.class);
        waitForText("Active power");
        run.tapText("Active power");
        // 8888 is the settings password the dialog asks for before the editor opens.
        answerDialog("8888", "OK");
        run.waitForScreen(NewSetOneEdittextActivity.class);

        run.type(R.id.etContent, "150");
        run.tap(R.id.btnOK);
        // The refused value leaves the server's pv_active_p_rate untouched; only 80 is then
        // written.
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etContent, "80");
        run.tap(R.id.btnOK);
        run.waitFor("set", () -> "80".equals(settings("INV0000002").optString("pv_active_p_rate")));
        waitForText("Success");
    }

    /** A MAX on a 277 V grid: its over-voltage limit opens at its value and takes one up to 130 % of 277 V. */
    @Test
    public void setsAMaxGridVoltageLimitForItsGrid() {
        // A grid reading of 276.1 puts this MAX on a 277 V grid, which sets the limits the server
        // accepts below.
        addDevice("MAX0000001", "inverter", "invType", "1", "deviceAilas", "Hall MAX", "vac", "276.1");
        openDevice(InverterDetailActivity.class, "Hall MAX");
        run.tap(R.id.ll_control);
        run.waitForScreen(InverterSet2Activity.class);
        waitForText("Grid voltage upper limit");
        run.tapText("Grid voltage upper limit");
        answerDialog("8888", "OK");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        run.waitFor("its value", () -> "318.6".equals(text(R.id.etContent)));

        // 355 lies under 130 % of 277 V, which is 360.1, so the server takes it.
        run.type(R.id.etContent, "355");
        confirmGridValue();
        run.waitFor("set", () -> "355".equals(settings("MAX0000001").optString("max_grid_voltage_high")));
        waitForText("Success");

        // its under-voltage limit takes 240 V on this grid; one it refuses is a bad value
        run.current.finish();
        run.waitForScreen(InverterSet2Activity.class);
        run.tapText("Grid voltage lower limit");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        run.type(R.id.etContent, "100");
        confirmGridValue();
        // 100 is refused for this grid, so a dialog asks for another value; its OK closes it and
        // the field can be typed again.
        waitForText("Please enter a value");
        run.tapAt(AppRun.find(run.dialog().getView(), "OK"));
        run.type(R.id.etContent, "240");
        confirmGridValue();
        // 240 is within the lower limit's range for this grid and is stored under
        // max_grid_voltage_low.
        run.waitFor("set", () -> "240".equals(settings("MAX0000001").optString("max_grid_voltage_low")));
    }
}
