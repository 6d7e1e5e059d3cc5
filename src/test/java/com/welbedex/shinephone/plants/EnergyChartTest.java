package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.EnergyDataV4Activity;

import org.junit.Test;

import java.time.LocalDate;

/** The plant's production of the day as a table, from the home's chart (full view). */
public class EnergyChartTest extends PlantsJobTest {

    @Test
    public void dayProductionAsATable() {
        home();
        run.waitFor("day chart", () -> run.server.log.contains("/newPlantDetailAPI.do"));
        run.waitFor("chart drawn", () -> ((LineChart) run.view(R.id.lineCInv1Chart)).getData() != null);
        run.tap(R.id.ivInv1ChartFull);
        run.waitForScreen(EnergyDataV4Activity.class);

        waitForText("Inverter data\n(kW)");
        RecyclerView rows = run.view(R.id.recyclerView);
        // a header row and one row per half hour of the day
        assertEquals(1 + 48, rows.getAdapter().getItemCount());
        // the header row shows the table's column titles side by side, and only the columns it has
        View header = rows.getLayoutManager().findViewByPosition(0);
        View time = header.findViewById(R.id.tv_time);
        View data = header.findViewById(R.id.tv_param1);
        assertEquals(time.getTop() + time.getHeight() / 2, data.getTop() + data.getHeight() / 2, 1.0);
        assertTrue(time.getRight() <= data.getLeft());
        assertFalse(header.findViewById(R.id.tv_param2).isShown());
    }

    @Test
    public void allOfflinePlantsDayCurveStaysAtZero() {
        plant().devices.get(0).put("lost", "true");
        addDevice("INV0000002", "inverter", "lost", "true");
        home();
        LineChart chart = run.view(R.id.lineCInv1Chart);
        run.waitFor("day curve", () -> chart.getData() != null);
        assertEquals(0, chart.getData().getYMax(), 0);
    }

    @Test
    public void monthYearAndTotalBarsAddUp() {
        home();
        float today = Float.parseFloat(text(R.id.tvH1TodayEnergy));
        LocalDate date = LocalDate.now();
        // Month: today's bar is the energy "Generated today" reads
        run.tap(R.id.rbInv1ChartMonth);
        run.waitFor("days", () -> bars() == date.lengthOfMonth());
        assertEquals(today, bar(date.getDayOfMonth() - 1), 0.01);
        float days = sum();
        // Year: this month's bar the sum of its days, none to come
        run.tap(R.id.rbInv1ChartYear);
        run.waitFor("months", () -> bars() == 12);
        assertEquals(days, bar(date.getMonthValue() - 1), 0.1);
        for (int m = date.getMonthValue(); m < 12; m++) assertEquals(0, bar(m), 0);
        float months = sum();
        // Total: this year's bar the sum of its months
        run.tap(R.id.rbInv1ChartTotal);
        run.waitFor("years", () -> bars() == 5);
        assertEquals(months, bar(4), 0.1);
    }

    /** The bars of the home's energy chart (none before it has its data), the i-th one's value, their sum. */
    private int bars() {
        BarChart chart = run.view(R.id.barCInv1Chart);
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    private float bar(int i) {
        return ((BarChart) run.view(R.id.barCInv1Chart)).getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
    }

    private float sum() {
        float sum = 0;
        for (int i = 0; i < bars(); i++) sum += bar(i);
        return sum;
    }

    @Test
    public void hybridHomeDayChart() {
        // a plant of one hybrid: its home shows the hybrid's energy
        plant().devices.clear();
        addDevice("MIX0000001", "mix", "type", "0", "power", "4000");
        home();
        LineChart chart = run.view(R.id.lineCEnMix);
        run.waitFor("hybrid day chart", () -> chart.getData() != null && chart.getData().getDataSetCount() == 6);
        // the PV curve peaks at the hybrid's 4 kW
        assertEquals(4.0, chart.getData().getDataSetByIndex(0).getYMax(), 0.01);
    }
}
