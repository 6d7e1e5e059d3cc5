/*
 * Opens a US TLX-H's settings list through openTheSettings and checks three items that sit behind
 * its unlock dialog. The busbar test seeds the device's protection values and checks the layout
 * and the hidden confirm button. It then changes a value on the device side and reads again to see
 * the new value. The all-year test seeds the period flags and checks that the all-year switch
 * stays on from the period screen into its date screen, and the winter mode test only checks that
 * its screen opens.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.TLXHUsDetailActivity;
import com.welbedex.shinephone.server.activity.us.USChargeTimeActivity;
import com.welbedex.shinephone.server.activity.us.UsChargeManagerSelectDateActivity;
import com.welbedex.shinephone.server.activity.us.control.activity.BusbarProtectionSetActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;
import com.welbedex.shinephone.server.wintermode.WinterModeSetActivity;

import org.junit.Test;

/**
 * A TLX-H US's busbar protection, which an end user may read but not change; its all-year
 * period's switch and its winter mode.
 */
public class TlxhUsSettingsTest extends DevicesJobTest {

    @Test
    public void readsTheBusbarProtection() throws Exception {
        addDevice("INV0000004", "tlx", "type", "1", "type2", "2", "deviceAilas", "US inverter");
        settings("INV0000004").put("prot_enable", "1").put("max_allow_curr", "200").put("fail_safe_curr", "32");
        openTheSettings();
        // Pre-PTO's "?" stands beside it
        scrollUntil(R.id.recycleView, "Pre-PTO");
        android.view.View prePto = run.withText("Pre-PTO");
        // Pre-PTO's label and its help icon (zhushi, in the same parent) must sit on one line.
        assertTrue(onOneLine(prePto, ((android.view.View) prePto.getParent()).findViewById(R.id.zhushi)));
        tapRow(R.id.recycleView, "Busbar protection");
        answerDialog("8888", "OK");
        run.waitForScreen(BusbarProtectionSetActivity.class);
        waitForText("200");
        // The title sits above the item list and the confirm button is hidden, since this user may
        // only read.
        assertTrue(top(run.view(R.id.tvTitle)) < top(run.view(R.id.rv_items)));
        assertFalse(run.view(R.id.tv_confirm).isShown());

        // Changed on the device: a read shows the device's values.
        settings("INV0000004").put("max_allow_curr", "250");
        run.tap(R.id.tvRight);
        waitForText("250");
    }

    @Test
    public void allYearShowsItsOwnSwitch() throws Exception {
        addDevice("INV0000004", "tlx", "type", "1", "type2", "2", "deviceAilas", "US inverter");
        // all-year is enabled, special day 1 is not
        settings("INV0000004").put("seasonYearTime", "1_12_1").put("special1MonthTime", "6_8_0");
        openTheSettings();
        tapRow(R.id.recycleView, "Charge/discharge priority periods");
        answerDialog("8888", "OK");
        run.waitFor("periods", () -> run.dialog() != null && run.screenText().contains("All year"));
        run.tapText("All year");
        run.waitForScreen(USChargeTimeActivity.class);
        run.waitFor("all year read", () -> ((CompoundButton) run.view(R.id.sw_switch)).isChecked());
        run.tap(R.id.cl_choise_date);
        run.waitForScreen(UsChargeManagerSelectDateActivity.class);
        // The date screen keeps the switch state that was read on the period screen.
        assertTrue(((CompoundButton) run.view(R.id.sw_switch)).isChecked());
    }

    @Test
    public void opensWinterMode() {
        addDevice("INV0000004", "tlx", "type", "1", "type2", "2", "deviceAilas", "US inverter");
        openTheSettings();
        tapRow(R.id.recycleView, "Winter mode");
        answerDialog("8888", "OK");
        run.waitForScreen(WinterModeSetActivity.class);
    }

    /** The US inverter's detail, then its settings. */
    private void openTheSettings() {
        openDevice(TLXHUsDetailActivity.class, "US inverter");
        // Waits for the detail's data before tapping, so ll_control acts on a loaded screen.
        waitForText("1.88kWh");
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHSetActivity.class);
    }
}
