package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The plant home shows the plant's header (energy, power, place) and its devices. */
public class PlantHomeTest extends PlantsJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsThePlantEnergyAndItsDevices() {
        addDevice("INV0000002", "inverter", "deviceAilas", "Garage inverter", "power", "1500", "eToday", "7.5");
        home();

        assertEquals("20.0", text(R.id.tvH1TodayEnergy));
        assertEquals("6000Wp", text(R.id.tvH1TotalPower));
        assertEquals("Zonnestraat 1, Amsterdam", text(R.id.tvH1Address));
        // each header note stands over its value
        standsOver(R.id.tvH1TotalPowerNote, R.id.tvH1TotalPower);
        standsOver(R.id.tvH1CreateTimeNote, R.id.tvH1CreateTime);
        standsOver(R.id.tvH1TodayEnergyNote1, R.id.tvH1TodayEnergy);
        standsOver(R.id.tvH1MonthEnergyNote, R.id.tvH1MonthEnergy);
        standsOver(R.id.tvH1TotalEnergyNote, R.id.tvH1TotalEnergy);
        // a plant of plain inverters: the inverter's power shows, no hybrid or storage battery label
        AppRun.waitLoaded();
        assertTrue(run.screenText().contains("Current power"));
        assertFalse(run.screenText().contains("Discharged"));
        scrollHomeTo("Garage inverter");
        scrollHomeTo("Roof inverter");
        assertTrue(run.server.log.contains("/newTwoPlantAPI.do?op=getAllDeviceList"));
    }

    /** The header's "This month" is the sum of the chart's Month bars (in the day curve's place), its "Total generation" that of the Total bars. */
    @Test
    public void headerMonthAndTotalAreTheChartsSums() {
        home();
        float month = Float.parseFloat(text(R.id.tvH1MonthEnergy)), total = Float.parseFloat(text(R.id.tvH1TotalEnergy));
        run.reach(run.view(R.id.rbInv1ChartMonth));
        int curve = top(run.view(R.id.lineCInv1Chart));
        run.tap(R.id.rbInv1ChartMonth);
        assertEquals(month, barsSum(run.view(R.id.barCInv1Chart), java.time.LocalDate.now().lengthOfMonth()), 0.05);
        // the Month bars sit where the day curve was
        assertEquals(curve, top(run.view(R.id.barCInv1Chart)));
        run.tap(R.id.rbInv1ChartTotal);
        assertEquals(total, barsSum(run.view(R.id.barCInv1Chart), 5), 0.05);
    }

    /** So on a MIX home and a WIT home: "Total generation" is the sum of their Total tab's PV bars. */
    @Test
    public void mixHeaderTotalIsTheTotalBarsSum() {
        plant().devices.clear();
        addDevice("MIX0000001", "mix", "deviceAilas", "Garage hybrid");
        home();
        run.tap(R.id.rbEnMixTotal);
        assertEquals(Float.parseFloat(text(R.id.tvH1TotalEnergy)), barsSum(run.view(R.id.barCEnMix), 5), 0.05);
    }

    @Test
    public void witHeaderTotalIsTheTotalBarsSum() {
        plant().devices.clear();
        addDevice("WIT0000001", "wit", "deviceAilas", "Factory WIT", "witType", "WIT");
        home();
        run.tap(R.id.rb_date_total);
        assertEquals(Float.parseFloat(text(R.id.tvH1TotalEnergy)), barsSum(run.view(R.id.barchart_wit), 5), 0.05);
    }

    /** On a WIT home the Month button shows the month it charts, not the day. */
    @Test
    public void witMonthShowsTheMonth() {
        plant().devices.clear();
        addDevice("WIT0000001", "wit", "deviceAilas", "Factory WIT", "witType", "WIT");
        home();
        run.tap(R.id.rb_date_month);
        assertEquals(java.time.YearMonth.now().toString(), text(R.id.tv_wit_time));
    }

    /**
     * The phone turns while the WIT chart's date picker shows: the picker, which could no longer
     * set the chart's day, closes; the date opens it again and the chart moves to the picked day.
     */
    @Test
    public void witDatePickerClosesWhenThePhoneTurns() {
        plant().devices.clear();
        addDevice("WIT0000001", "wit", "deviceAilas", "Factory WIT", "witType", "WIT");
        home();
        run.tap(R.id.tv_wit_time);
        run.waitFor("date picker", () -> run.dialog() != null);

        run.turnThePhone();
        assertNull(run.dialog());
        run.waitFor("plant home", () -> homeFragment() != null && !text(R.id.tvH1TodayEnergy).isEmpty());
        run.tap(R.id.tv_wit_time);
        run.waitFor("date picker", () -> run.dialog() != null);
        DatePickerDialog picker = (DatePickerDialog) run.dialog().getDialog();
        picker.updateDate(2024, 0, 15);
        run.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        run.waitFor("the picked day", () -> "2024-01-15".equals(text(R.id.tv_wit_time)));
    }

    /** The sum of the chart's first (PV) bars, once it shows that many. */
    private float barsSum(com.github.mikephil.charting.charts.BarChart chart, int count) {
        run.waitFor(count + " bars", () -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == count);
        float sum = 0;
        for (int i = 0; i < count; i++) sum += chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        return sum;
    }

    /** An SPA3000 on a grid below 180 V: its system view shows no power to or from the grid. */
    @Test
    public void spaOnAWeakGridShowsNoGridPower() {
        addDevice("SPA0000001", "spa3000", "deviceAilas", "AC battery", "vac", "170.2");
        home();
        scrollHomeTo("AC battery");
        run.waitFor("grid power", () -> text(R.id.tvSysMixGrid).startsWith("Exported to grid"));
        assertEquals("Exported to grid:0.00W", text(R.id.tvSysMixGrid));
        // its export (40 % of the day's 12.5 kWh) comes all from the PV
        scrollHomeTo("PV inverter generation");
        run.waitFor("energy", () -> !text(R.id.tvEpvEnMix).isEmpty());
        assertEquals("5.0kWh", text(R.id.tvEpvEnMix));
        assertEquals("0.0kWh", text(R.id.tvEpv1EnMix));
    }

    /** An SPF5000 (storage type 2): its battery, powers and energies. */
    @Test
    public void storageShowsItsValues() {
        plant().devices.clear();
        addDevice("STO0000001", "storage", "storageType", "2", "deviceAilas", "Cellar battery", "soc", "81");
        home();
        waitForText("SOC:81%");
        assertTrue(run.screenText().contains("PV power:2350W"));
        waitForText("Battery discharge\n1.9/" + total(1.875));
        // its pies: the charge and the discharge, each note naming the value under it
        scrollHomeTo("Discharged");
        assertEquals("Charged|PV storage|Grid storage|Discharged|Battery discharge|AC bypass discharge", String.join("|", label(R.id.tvEpvEnSotrage5k),
                label(R.id.tvEpv1EnSotrage5k), label(R.id.tvEpv2EnSotrage5k), label(R.id.tvSelfEnSotrage5k), label(R.id.tvSelf1EnSotrage5k), label(R.id.tvSelf2EnSotrage5k)));
    }

    /** A storage of type 0: its flow's powers and its battery. */
    @Test
    public void storageOfType0ShowsItsValues() {
        // its flow animation loops for ever, and Robolectric's frames move its clock on while idling:
        // frames run only as the test moves the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        plant().devices.clear();
        addDevice("STO0000001", "storage", "storageType", "0", "deviceAilas", "Cellar battery", "soc", "81");
        home();
        waitForText("PV power\n2350.0");
        assertTrue(run.screenText().contains("Battery power\n81%"));
        // its pies: the PV into the battery and to the load, the load from the battery and from the PV
        scrollHomeTo("Discharged");
        assertEquals("Charged|Self-consumption|From battery|Self-consumption", String.join("|", label(R.id.tvEpv1EnStorage), label(R.id.tvEpv3EnStorage),
                label(R.id.tvSelf1EnStorage), label(R.id.tvSelf3EnStorage)));
        // each Self-consumption row stands with its pie, by the pie's other share
        near(R.id.tvEpv3NoteEnStorage, R.id.tvEpv1EnStorage);
        near(R.id.tvSelf3NoteEnStorage, R.id.tvSelf1EnStorage);
        // on Month its bars hold the month's days, their PV the month figure the card shows
        run.reach(run.view(R.id.rbEnStorageMonth));
        run.tap(R.id.rbEnStorageMonth);
        float month = barsSum(run.view(R.id.barCEnStorage), java.time.LocalDate.now().lengthOfMonth());
        assertTrue(run.view(R.id.barCEnStorage).isShown());
        assertEquals(text(R.id.tvEpvEnStorage), month + "kWh");
    }

    /** An SPF6000 (storage type 6): its chart's legend wraps, each item read in full on the screen. */
    @Test
    public void spf6000LegendShowsEachItemInFull() {
        plant().devices.clear();
        addDevice("SPF0000001", "storage", "storageType", "6", "dtc", "20600", "deviceAilas", "Cabin storage", "soc", "81");
        home();
        scrollHomeTo("Exported to grid");
        android.view.ViewGroup legend = run.view(R.id.lenged);
        run.waitFor("legend", () -> legend.getChildCount() > 0);
        run.reach(legend);
        for (int i = 0; i < legend.getChildCount(); i++) {
            android.view.View item = legend.getChildAt(i);
            android.widget.TextView label = item.findViewById(R.id.tv_ledgend_title);
            int[] at = new int[2];
            item.getLocationInWindow(at);
            assertTrue(label.getText() + " at " + at[0] + ", " + label.getWidth() + " px", at[0] >= 0 && at[0] + item.getWidth() <= legend.getRootView().getWidth()
                    && label.getLineCount() == 1 && label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
        }
    }

    /** A MIX charging its battery from the PV, feeding a load: only the dots of those flows show. */
    @Test
    public void mixShowsOnlyTheDotsOfItsFlows() {
        plant().devices.clear();
        addDevice("MIX0000001", "mix", "deviceAilas", "Garage hybrid");
        home();
        run.waitFor("flows", () -> text(R.id.tvSysMixGrid).startsWith("Exported to grid"));
        onlyPickedDotsShow(run.view(R.id.sysMix));
    }

    /** The same for a TLX-H: its diagram shows the dots of its flows alone. */
    @Test
    public void tlxhShowsOnlyTheDotsOfItsFlows() {
        plant().devices.clear();
        addDevice("TLXH000001", "tlx", "type", "1", "type2", "1", "deviceAilas", "Battery inverter");
        home();
        android.view.View diagram = run.view(R.id.ll_device_header);
        run.waitFor("flows", () -> String.valueOf(((android.widget.TextView) diagram.findViewById(R.id.tvSysMixGrid)).getText()).startsWith("Exported to grid"));
        onlyPickedDotsShow(diagram);
    }

    /** A US TLX (a TLX on a meter): its own system diagram heads the home, under its name. */
    @Test
    public void usTlxShowsItsSystem() {
        plant().devices.clear();
        addDevice("TLXUS00001", "tlx", "type", "0", "bmerterconnectflag", "1", "deviceAilas", "US inverter");
        home();
        run.waitFor("its diagram", () -> run.current.findViewById(R.id.us_sys) != null
                && String.valueOf(((android.widget.TextView) run.view(R.id.us_sys).findViewById(R.id.tvSysMixGrid)).getText()).startsWith("Exported to grid"));
        assertEquals("US inverter", text(R.id.tvSysTitle1Sn));
    }

    /** An offline MIX: its system status reads offline, as its card does, not "Normal". */
    @Test
    public void offlineMixShowsTheOfflineStatus() {
        plant().devices.clear();
        addDevice("MIX0000001", "mix", "deviceAilas", "Garage hybrid", "lost", "true");
        home();
        run.waitFor("flows", () -> text(R.id.tvSysMixGrid).startsWith("Exported to grid"));
        assertEquals(run.current.getString(R.string.不在线), text(R.id.tvSysTitle1Status));
    }

    /** The same for a TLX-H, whose diagram reads its status apart. */
    @Test
    public void offlineTlxhShowsTheOfflineStatus() {
        plant().devices.clear();
        addDevice("TLXH000001", "tlx", "type", "1", "type2", "1", "deviceAilas", "Battery inverter", "lost", "true");
        home();
        android.view.View diagram = run.view(R.id.ll_device_header);
        run.waitFor("flows", () -> String.valueOf(((android.widget.TextView) diagram.findViewById(R.id.tvSysMixGrid)).getText()).startsWith("Exported to grid"));
        assertEquals(run.current.getString(R.string.不在线), text(R.id.tvSysTitle1Status));
    }

    /** Parallel WITs (a master and a WIT on its datalogger): their chart's Month tab draws the month's bars. */
    @Test
    public void parallelWitsShowMonthBars() {
        plant().devices.clear();
        addDevice("WIT0000001", "wit", "deviceAilas", "Factory WIT", "witType", "WIT", "isMasterMachine", "1");
        addDevice("WIT0000002", "wit", "deviceAilas", "Second WIT", "witType", "WIT");
        home();
        run.waitFor("the WITs' chart", () -> homeFragment().getView().findViewById(R.id.plant_detail_chart) != null);
        android.view.View chart = homeFragment().getView().findViewById(R.id.plant_detail_chart);
        run.tap(chart.findViewById(R.id.rb_day));
        com.github.mikephil.charting.charts.BarChart bars = chart.findViewById(R.id.barchart);
        // today's bar holds the day's PV, whatever day of the month it is
        run.waitFor("month bars", () -> bars.isShown() && bars.getData() != null && bars.getData().getYMax() > 0);
    }

    /** PV in, to the load, into the battery: the dots of no load and of discharge are not seen. */
    private void onlyPickedDotsShow(android.view.View diagram) {
        for (int id : new int[]{R.id.ivMixDown11, R.id.ivMixRight21, R.id.ivMixLeft41}) assertTrue(run.describe(), diagram.findViewById(id).isShown());
        for (int id : new int[]{R.id.ivMixPoint21, R.id.ivMixRight41}) assertFalse(diagram.findViewById(id).isShown());
    }

    /** The row stands by the other one: no more than two rows apart. */
    private void near(int rowId, int otherId) {
        int apart = Math.abs(top(run.view(rowId)) - top(run.view(otherId)));
        assertTrue(apart + " px apart", apart <= 2 * run.view(otherId).getHeight());
    }

    /** The note stands just over its value, in its column. */
    private void standsOver(int noteId, int valueId) {
        android.view.View note = run.view(noteId), value = run.view(valueId);
        int[] n = new int[2], v = new int[2];
        note.getLocationInWindow(n);
        value.getLocationInWindow(v);
        int gap = v[1] - n[1] - note.getHeight();
        assertTrue(gap >= 0 && gap < note.getHeight() && n[0] < v[0] + value.getWidth() && v[0] < n[0] + note.getWidth());
    }

    /** An SPF5000's charge/discharge week: its bars read their dates, today's the last. */
    @Test
    public void storageWeekBarsReadTheirDates() {
        plant().devices.clear();
        addDevice("STO0000001", "storage", "storageType", "2", "deviceAilas", "Cellar battery", "soc", "81");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM.dd", java.util.Locale.US);
        String today = day.format(new java.util.Date());
        home();
        scrollHomeTo("Charge/discharge");
        run.tapText("Charge/discharge");
        com.github.mikephil.charting.charts.BarChart week = run.view(R.id.barCBatEnSotrage5k);
        run.waitFor("week bars", () -> week.isShown() && week.getData() != null && week.getData().getEntryCount() > 0);
        String last = week.getXAxis().getValueFormatter().getFormattedValue(week.getData().getXMax());
        // (the day the app asked for: today when it started, or after midnight since)
        assertTrue(last, last.equals(today) || last.equals(day.format(new java.util.Date())));
    }
}
