/*
 * Opens the plant's TLX, "Roof inverter", from the device list and checks its detail, then sets
 * its on-grid high grid voltage through its settings. The first case checks today's figures, that
 * the current power reads whole and the chart shows, and that an export limit set on the server
 * appears once the detail reloads. The second checks that a value the server refuses leaves the
 * stored limit as it was, and that a later value in range is written.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.TLXDetailActivity;
import com.welbedex.shinephone.server.activity.TLXSetActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A TLX's detail; its grid voltage limit set through its settings. */
public class TlxDetailTest extends DevicesJobTest {

    private void openTlx() {
        openDevice(TLXDetailActivity.class, "Roof inverter");
        // Waiting for the alias and today's 12.5 kWh makes sure the detail's data has loaded
        // before callers read its views.
        waitForText("Roof inverter");
        waitForText("12.5kWh");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheTlxOfThePlant() throws Exception {
        openTlx();
        waitForText("MOD 5000TL3-X");
        assertShowsWhole(R.id.tv_current_power);
        assertChartShows(R.id.chartsview);
        assertEquals("Normal", text(R.id.tv_device_status));
        assertFalse(run.view(R.id.tvAntibackflow).isShown());

        // With an export limit set the detail shows it: 60 % of its 5000 W.
        settings("INV0000001").put("exportLimit", 1).put("exportLimitPowerRate", "60");
        // Tapping another tab and back makes the detail load again, which picks up the changed
        // export limit.
        run.tap(R.id.radio_button22);
        run.tap(R.id.radio_button11);
        waitForText("3000w");
    }

    @Test
    public void setsTheGridVoltageLimitWithinItsRange() {
        openTlx();
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXSetActivity.class);
        waitForText("On-grid high grid voltage");
        run.tapText("On-grid high grid voltage");
        answerDialog("8888", "OK");
        run.waitForScreen(OssPVGridSingleSetActivity.class);
        // The editor opens at the stored limit, 264.5 V.
        waitForText("264.5");

        // The device refuses 320 V: the server's parameter error is shown.
        run.type(R.id.etContent, "320");
        confirmGridValue();
        waitForText("Command parameter error");
        // After the refusal the server still holds 264.5.
        assertEquals("264.5", settings("INV0000001").optString("pv_grid_voltage_high"));

        // Closes the error dialog so the field can be typed again.
        run.tapText("OK");
        run.type(R.id.etContent, "260");
        confirmGridValue();
        run.waitFor("set", () -> "260".equals(settings("INV0000001").optString("pv_grid_voltage_high")));
    }
}
