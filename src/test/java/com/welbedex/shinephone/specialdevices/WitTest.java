package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kItemSetActvity;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetActivity;
import com.welbedex.shinephone.devicesetting.wit.wit10k.Wit8k50kSetSubPageActivity;
import com.welbedex.shinephone.server.activity.wit.witcommon.WitCommonDetailActivity;
import com.welbedex.shinephone.server.activity.wit.witcommon.WitParamActivity;
import com.welbedex.shinephone.server.activity.wit.witcommon.WitParamDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A WIT's detail and its grid parameters; its battery charge stop SOC set, a 5606's battery and AC settings inside its ranges. */
public class WitTest extends SpecialDeviceJobTest {

    private void openWit(String dtc) {
        addDevice("WIT0000001", "wit", "deviceAilas", "Factory WIT", "model", "WIT 50K-HU", "witType", "WIT", "dtc", dtc);
        openDevice(WitCommonDetailActivity.class, "Factory WIT");
        waitForText("WIT 50K-HU");
        waitForText("50.0kW");
    }

    @Test
    public void detailAndGridParameters() {
        openWit("5603");
        // the chart draws no stray description; one "All parameters", the detail's own
        assertFalse(chartText(R.id.line_chart).contains("Description Label"));
        // it opens on the charge power: a fifth of the 2.35 kW of PV at noon
        assertEquals(0.47f, chartMax(R.id.line_chart), 0.001f);
        assertEquals(1, run.screenText().split("All parameters\n", -1).length - 1);
        // Total: the five years to this one, each a year's energy (over 300 days of its 12.5 kWh day)
        run.tap(R.id.radio_button44);
        String years = chartText(R.id.bar_chart);
        int year = java.time.Year.now().getValue();
        for (int y = year - 4; y <= year; y++) assertTrue(years, years.contains(y + "\n"));
        assertFalse(years, years.contains((year - 5) + "\n") || years.contains((year + 1) + "\n"));
        assertTrue(chartMax(R.id.bar_chart) > 12.5f * 300);
        // Month: today's bar its "Energy today"; Year: this month's bar the sum of its days
        waitForText("Energy today\n12.5kWh");
        assertMonthAndYearAddUp(R.id.bar_chart, R.id.radio_button22, R.id.radio_button33, 12.5f);
        run.tap(R.id.ll_all_params);
        run.waitForScreen(WitParamActivity.class);
        waitForText("DLG0000001");
        run.tapText(run.current.getString(R.string.grid));
        run.waitForScreen(WitParamDetailActivity.class);
        waitForText("230.5");
        waitForText("50.01");
        waitForText("Imported today\n2.5\nImported total\n" + total(2.5) + "\n");
        run.reach(run.withText("Exported total"));
    }

    /** From the WIT's detail: its settings, Battery settings, the entry of that name at that place. */
    private void openBatterySettings(int place, String name) {
        run.tap(R.id.ll_control);
        run.waitForScreen(Wit8k50kSetActivity.class);
        waitForText("Battery settings");
        waitLoaded(); // the device's password comes with the loading dialog's request
        run.tapText("Battery settings");
        answerDialog("8888", "OK");
        run.waitForScreen(Wit8k50kSetSubPageActivity.class);
        View entry = ((android.view.ViewGroup) run.view(R.id.ll_list)).getChildAt(place);
        assertEquals(name, ((android.widget.TextView) entry.findViewById(R.id.tv_name)).getText().toString());
        run.tap(entry);
        run.waitForScreen(Wit8k50kItemSetActvity.class);
        waitLoaded(); // the item's current value is read first and fills the list again
    }

    private EditText input(String label) {
        View row = run.withText(label);
        while (row.findViewById(R.id.et_input_text) == null) row = (View) row.getParent();
        return row.findViewById(R.id.et_input_text);
    }

    @Test
    public void setsTheChargeStopSoc() {
        openWit("5603");
        openBatterySettings(2, "Battery settings");
        waitForText("56.4"); // the max charge voltage the battery starts from
        View row = run.withText("Charge stop SOC");
        while (row.findViewById(R.id.et_input_text) == null) row = (View) row.getParent();
        EditText input = row.findViewById(R.id.et_input_text);
        // the field sits under its own label
        assertTrue(top(input) > top(row.findViewById(R.id.tv_name)));
        run.tap(row.findViewById(R.id.iv_check));

        // 120 % is out of the item's range: refused on the phone.
        run.type(input, "120");
        run.tap(R.id.btnOK);
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(input, "95");
        run.tap(R.id.btnOK);
        run.waitFor("set", () -> "95".equals(settings("WIT0000001").optString("wit_charge_stop_soc")));
    }

    @Test
    public void aWitOfAnotherTypeStartsInsideItsRanges() {
        openWit("5606");
        openBatterySettings(2, "Battery settings");
        run.waitFor("values", () -> "580.0".equals(input("Max charge voltage").getText().toString())); // its range: V [180.0,1000.0]
        assertEquals("30", input("Off-grid discharge recovery SOC").getText().toString());
    }

    @Test
    public void aWitOfAnotherTypeStartsWithAcChargingOn() {
        openWit("5606");
        openBatterySettings(0, "AC related settings");
        run.waitFor("values", () -> "100".equals(input("AC stop charging SOC").getText().toString())); // its range: % [0,100]
        assertTrue(input("AC stop charging SOC").isShown());
    }

    @Test
    public void aWitKeepsItsOwnOnOffGridEntries() {
        openWit("5603");
        run.tap(R.id.ll_control);
        run.waitForScreen(Wit8k50kSetActivity.class);
        String grid = run.current.getString(R.string.fhh_Off_grid_parameter_settings);
        waitForText(grid);
        waitLoaded();
        run.tapText(grid);
        answerDialog("8888", "OK");
        run.waitForScreen(Wit8k50kSetSubPageActivity.class);
        com.welbedex.shinephone.AppRun.waitLoaded(); // the WIT's switches are read for this page
        String text = run.screenText();
        assertTrue(text, text.contains(run.current.getString(R.string.grid_isolated_settings)));
        assertFalse(text, text.contains(run.current.getString(R.string.m离网使能)));
    }
}
