package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.sph10k.Sph10kAllDataActivity;
import com.welbedex.shinephone.server.activity.sph10k.Sph10kDetailActivity;
import com.welbedex.shinephone.server.activity.sph10k.SphAllParamsActivity;
import com.welbedex.shinephone.server.activity.sph10k.SphParamBySortActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** An SPH's detail, its whole day, its basic parameters and its battery parameters. */
public class SphTest extends StorageJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailAndParameters() {
        addDevice("SPH0000001", "sph", "deviceAilas", "House SPH", "model", "SPH 10000TL3 BH-UP", "soc", "67", "power", "5000", "pmax", "8000");
        openDevice(Sph10kDetailActivity.class, "House SPH");
        run.waitFor("model", () -> "SPH 10000TL3 BH-UP".equals(text(R.id.tv_model_value)));
        assertEquals("SPH0000001", text(R.id.tv_sn_value));
        assertEquals("On-grid", text(R.id.tv_device_status));
        // the status in kW: 8 kW rated, a fifth of the 5 kW of PV into the battery
        waitForText("Rated power:8.0kW");
        waitForText("1.0kW");
        assertShowsWhole(R.id.tv_current_power);
        assertClearOfRing(R.id.tv_current_power);
        // the chart opens on the charge power: a fifth of the PV at noon
        run.waitFor("the charge curve", () -> chartMax(R.id.line_chart) == 1000f);
        // the detail's one "All parameters"; the chart's own button opens its whole day
        assertEquals(1, run.screenText().split("All parameters\n", -1).length - 1);
        run.tap(R.id.fl_full);
        run.waitForScreen(Sph10kAllDataActivity.class);
        // its "<": the day before
        String day = LocalDate.now().minusDays(1).toString();
        run.tapText("<");
        run.waitFor("the day before", () -> day.equals(text(R.id.txData)));
        run.current.finish();
        run.waitForScreen(Sph10kDetailActivity.class);
        // Month: today's bar its 12.5 kWh of today; Year: this month's bar the sum of its days, none to come; Total: the five years to this one
        LocalDate today = LocalDate.now();
        run.tap(R.id.radio_button22);
        run.waitFor("the days", () -> bars() != null && bars().getEntryCount() == today.lengthOfMonth());
        assertEquals(12.5f, bars().getEntryForIndex(today.getDayOfMonth() - 1).getY(), 0.01f);
        float days = 0;
        for (int i = 0; i < today.lengthOfMonth(); i++) days += bars().getEntryForIndex(i).getY();
        run.tap(R.id.radio_button33);
        run.waitFor("the months", () -> bars() != null && bars().getEntryCount() == 12);
        assertEquals(days, bars().getEntryForIndex(today.getMonthValue() - 1).getY(), 0.1f);
        for (int m = today.getMonthValue(); m < 12; m++) assertEquals(0, bars().getEntryForIndex(m).getY(), 0);
        run.tap(R.id.radio_button44);
        run.waitFor("the years", () -> run.view(R.id.line_chart) instanceof BarChart && chartMax(R.id.line_chart) > 12.5f * 300);
        assertTrue(chartText(R.id.line_chart).contains(LocalDate.now().getYear() + "\n"));

        run.tap(R.id.ll_all_params);
        run.waitForScreen(SphAllParamsActivity.class);
        // The firmware shows before its "/".
        waitForText("RA1.0");
        run.tap(R.id.tv_battery);
        run.waitForScreen(SphParamBySortActivity.class);
        waitForText("Battery SOC\n67");
        // charging: its status and its charge power
        waitForText("Battery status\nCharge\nBattery power\n1000\n");
    }

    /** The bars the chart shows, none before it is a bar chart with its data. */
    private IBarDataSet bars() {
        return run.view(R.id.line_chart) instanceof BarChart && ((BarChart) run.view(R.id.line_chart)).getData() != null
                ? ((BarChart) run.view(R.id.line_chart)).getData().getDataSetByIndex(0) : null;
    }
}
