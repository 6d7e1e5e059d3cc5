/*
 * Drives a battery-equipped TLX-H inverter through its detail screen. openTlxh registers the
 * device with a day's energy and SOC and opens its detail, and both tests start from there. The
 * first test checks the battery gauge, the chart and the picker-driven switch of the chart's
 * curve, then opens the full-day screen and counts its data requests in the server log. The second
 * goes through the settings list and its unlock dialog to the time-of-use screen, and checks that
 * a segment is sent only once a row is ticked.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.TLXHDetailActivity;
import com.welbedex.shinephone.server.activity.newset.TLXHChargePriorityTimeActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHDateDeticalActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** A TLX-H (with battery) detail and its whole day; a charge/discharge time segment set. */
public class TlxhDetailTest extends DevicesJobTest {

    /**
     * Waits for the discharged energy so the screen holds its data before any test taps on it.
     */
    private void openTlxh() {
        addDevice("INV0000003", "tlx", "type", "1", "type2", "1", "deviceAilas", "Battery inverter",
                "eToday", "20", "soc", "58");
        openDevice(TLXHDetailActivity.class, "Battery inverter");
        // the battery discharged 15 % of the day's 20 kWh
        waitForText("3.0kWh");
    }

    /**
     * Native graphics mode makes Robolectric measure and draw views as on a device, so text and
     * charts have real sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheBatteryAndTheWholeDay() {
        openTlxh();
        waitForText("Rated output power(kW):5.00");
        assertShowsWhole(R.id.tv_current_power);
        assertEquals("SOC:58%", socText(R.id.battary_view));
        assertChartShows(R.id.chartsview);
        // The day opens on PV1's voltage (volts, not the PV power); the picked SOC rises from 80 % of 58 % to 120 % (69 %) by sunset.
        run.waitFor("PV1 voltage", () -> chartMax(R.id.chartsview) == 350.2f);
        run.tap(R.id.ll_power);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The "PV1 voltage" label's parent is the wheel, and setting the wheel to the index of
        // "SOC" among its displayed values picks that curve without scrolling.
        NumberPicker wheel = (NumberPicker) AppRun.find(picker, "PV1 voltage").getParent();
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("SOC"));
        run.tap(AppRun.find(picker, "OK"));
        run.waitFor("the SOC curve", () -> chartMax(R.id.chartsview) == 69f);
        run.tap(R.id.fl_full);
        run.waitForScreen(TLXHDateDeticalActivity.class);
        // Counts the server log's getTlxData_xh requests to know that the full-day screen has
        // fetched its data.
        run.waitFor("three curves", () -> run.server.log.stream().filter(l -> l.endsWith("getTlxData_xh")).count() >= 5);
    }

    @Test
    public void setsATimeSegment() {
        openTlxh();
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHSetActivity.class);
        tapRow(R.id.recycleView, "TOU settings");
        answerDialog("8888", "OK");
        run.waitForScreen(TLXHChargePriorityTimeActivity.class);

        // Nothing checked yet: nothing is sent.
        run.tap(R.id.tvRight);
        assertEquals("Please select a value", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = run.view(R.id.recyclerView);
        // Waits for the list to fill, then ticks the first row's checkbox so that the save has a
        // segment to send.
        run.waitFor("rows", () -> rows.getChildCount() > 1);
        run.tap(((ViewGroup) rows.getChildAt(0)).findViewById(R.id.cbTime));
        run.tap(R.id.tvRight);
        run.waitFor("set", () -> settings("INV0000003").has("time_segment1"));
        assertEquals("0_00:00_00:00_1", settings("INV0000003").optString("time_segment1"));
    }
}
