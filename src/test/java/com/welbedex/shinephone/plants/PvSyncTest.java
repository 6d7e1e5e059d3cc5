package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.home.ModMidTL3XHSyncChartFragment;
import com.welbedex.shinephone.server.fragment.home.sync.pv.PvSyncChartFragment;
import com.welbedex.shinephone.server.fragment.home.sync.storage.StorageSyncChartFragment;
import com.welbedex.shinephone.util.ValueUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.Year;

/** A PV sync system (inverters synchronised on one meter) shows its live powers and energy; the storage and MOD/MID sync systems their charts. */
public class PvSyncTest extends PlantsJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pvSyncSystemOnTheHome() {
        plant().devices.clear();
        addDevice("MTR0000001", "meter", "deviceAilas", "Sync meter", "pvSync", "true", "ammerSn", "MTR0000001");
        addDevice("INV0000001", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "3000");
        addDevice("INV0000002", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "2000");
        home();

        run.waitFor("system powers", () -> run.screenText().contains("PV power:5kW"));
        assertTrue(run.screenText().contains("Sync meter"));
        // the grid power's label reads on one line beside its value (text measured as on the phone)
        assertEquals(1, ((android.widget.TextView) run.withText(run.current.getString(com.welbedex.shinephone.R.string.grid_power))).getLineCount());
        assertTrue(run.server.log.contains("/backflowApi/multipleBackflow/getMultipleBackflowTotalData"));
        // generated today: the two inverters' 12.5 kWh each, nothing of the meter
        assertEquals("25.0", text(com.welbedex.shinephone.R.id.tvH1TodayEnergy));

        // the chart's split under it shows its rows
        View card = splitShown(R.id.fragment_pv_sync, PvSyncChartFragment.class);
        // Year: the six years to this one, the first none, the others each its days at 25 kWh; the split is their sum; Export to grid (the third series) 40 %
        LocalDate today = LocalDate.now();
        run.tap(card.findViewById(R.id.rb_year));
        run.waitFor("six years", () -> bars(card) != null && bars(card).getDataSetByIndex(0).getEntryCount() == 6
                && bars(card).getDataSetByIndex(0).getEntryForIndex(5).getY() == 25 * today.getDayOfYear()
                && bars(card).getDataSetByIndex(0).getEntryForIndex(1).getY() == 25 * Year.of(today.getYear() - 4).length());
        assertEquals("PV generation:" + ValueUtils.formatDouble(25 * (today.toEpochDay() - today.minusYears(4).withDayOfYear(1).toEpochDay() + 1)) + "kWh", label(card, R.id.tv_system_output));
        assertEquals(0.4 * 25 * today.getDayOfYear(), bars(card).getDataSetByIndex(2).getEntryForIndex(5).getY(), 0.01);
        // Month: this year's months, none after this one; the split is this year's
        run.tap(card.findViewById(R.id.rb_month));
        run.waitFor("twelve months", () -> {
            boolean ok = bars(card) != null && bars(card).getDataSetByIndex(0).getEntryCount() == 12;
            for (int i = 0; ok && i < 12; i++) ok = (i < today.getMonthValue()) == (bars(card).getDataSetByIndex(0).getEntryForIndex(i).getY() > 0);
            return ok;
        });
        assertEquals("PV generation:" + ValueUtils.formatDouble(25 * today.getDayOfYear()) + "kWh", label(card, R.id.tv_system_output));
        // Day: the days of this month, today's the 25 kWh generated today; they add up to this month's bar
        float month = bars(card).getDataSetByIndex(0).getEntryForIndex(today.getMonthValue() - 1).getY();
        run.tap(card.findViewById(R.id.rb_day));
        run.waitFor("the month's days", () -> bars(card) != null && bars(card).getDataSetByIndex(0).getEntryCount() == today.lengthOfMonth());
        float days = 0;
        for (int i = 0; i < today.lengthOfMonth(); i++) days += bars(card).getDataSetByIndex(0).getEntryForIndex(i).getY();
        assertEquals(25, bars(card).getDataSetByIndex(0).getEntryForIndex(today.getDayOfMonth() - 1).getY(), 0.01);
        assertEquals(month, days, 0.1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storageSyncSystemOnTheHome() {
        plant().devices.clear();
        addDevice("MTR0000001", "meter", "storageSync", "true", "ammerSn", "MTR0000001");
        addDevice("MIX0000001", "mix", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "3000");
        home();
        splitShown(R.id.fragment_storage_sync, StorageSyncChartFragment.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void modMidSyncSystemOnTheHome() {
        plant().devices.clear();
        addDevice("DLG0000001", "datalog", "modMidTl3xhSync", "true");
        addDevice("INV0000001", "tlx", "power", "3000");
        home();
        splitShown(R.id.fragment_modmidtl3xh_sync, ModMidTL3XHSyncChartFragment.class);
    }

    /** The sync panel's chart card, once the split under the chart shows its last row. */
    private View splitShown(int panel, Class<? extends Fragment> chart) {
        for (Fragment part : homeFragment().getChildFragmentManager().findFragmentById(panel).getChildFragmentManager().getFragments()) {
            if (!chart.isInstance(part)) continue;
            View card = part.getView();
            run.waitFor("the split", () -> !label(card, R.id.tv_system_output).isEmpty());
            run.reach(card.findViewById(R.id.tv_load_consumption_from_grid_value));
            return card;
        }
        throw new AssertionError("no sync chart");
    }

    private static String label(View card, int id) {
        return String.valueOf(((TextView) card.findViewById(id)).getText());
    }

    private static BarData bars(View card) {
        View chart = card.findViewById(R.id.bar_chart);
        return chart instanceof BarChart ? ((BarChart) chart).getData() : null;
    }
}
