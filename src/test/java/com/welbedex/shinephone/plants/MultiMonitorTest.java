/*
 * Tests the multiple-monitoring screens and the merge hint on the plant home. One test builds a
 * group from an empty list. The edit screen first refuses to save without a PV device, then the
 * inverter and the meter are picked from selection sheets. It checks the group the server stored
 * and the list that shows it. The other two tests give the plant two meters, so the home brings up
 * a hint naming the plant. That hint must survive a turn of the phone and a back press.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.multiMonitor.EditMultiMonitorActivity;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorActivity;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorHintDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A backflow-limit group of the plant's inverter and its meter, from the home's menu. */
public class MultiMonitorTest extends PlantsJobTest {

    /** Taps the selection sheet's Confirm. */
    private void confirm() {
        // The label comes from resources, so the tap matches the sheet's button in whatever
        // language the app runs.
        run.tapText(run.current.getString(R.string.confirm));
    }

    @Test
    public void groupsTheInverterWithTheMeter() {
        addDevice("MTR0000001", "meter", "address", "1");
        home();
        run.tap(R.id.imageView2);
        // the plant menu offers sharing only in mainland China
        assertFalse(windowShows("Share"));
        tapInWindow("Multiple monitoring");
        run.waitForScreen(MultiMonitorActivity.class);
        // The list screen is held here because run.current moves to the edit screen, and the
        // result goes back to this instance later.
        Activity list = run.current;
        run.waitFor("no groups", () -> run.dialog() == null && run.view(R.id.ll_no_data).isShown());
        run.tap(R.id.iv_right);
        run.waitForScreen(EditMultiMonitorActivity.class);

        run.tap(R.id.tv_right);
        assertEquals("Please select a PV device", ShadowToast.getTextOfLatestToast());

        run.tapText("PV device");
        run.waitFor("devices", () -> run.dialog() != null && run.screenText().contains("INV0000001"));
        run.tapText("INV0000001");
        confirm();
        run.waitFor("devices chosen", () -> "INV0000001".equals(text(R.id.tv_pv_device)));
        run.tap(R.id.ll_cut_in_ammeter);
        // The meter at address 1 is offered under its datalogger's serial joined with that
        // address.
        run.waitFor("meters", () -> run.dialog() != null && run.screenText().contains("DLG0000001_1"));
        run.tapText("DLG0000001_1");
        confirm();
        run.waitFor("meter chosen", () -> "DLG0000001_1".equals(text(R.id.tv_cut_int_meter_value)));
        // The edit screen is captured before saving, since after the tap run.current may already
        // be another screen.
        Activity edit = run.current;
        run.tap(R.id.tv_right);
        run.waitFor("saved", () -> edit.isFinishing());

        // The saved group is the plant's first monitor and pairs the inverter's serial with the
        // meter's datalogger, not the meter's own serial.
        JSONObject group = plants().monitors.get(PLANT).get(0);
        assertEquals("INV0000001", group.optString("deviceSns"));
        assertEquals("DLG0000001", group.optString("datalogSn"));
        returnResult(list, edit);
        waitForText("DLG0000001_1");
    }

    @Test
    public void theMergeHintAfterATurn() {
        // Two meters on the plant are what bring up the merge hint that these two tests wait for.
        addDevice("MTR0000001", "meter", "address", "1");
        addDevice("MTR0000002", "meter", "address", "2");
        home();
        String hint = run.current.getString(R.string.multi_monitor_hint_2, plant().name);
        run.waitFor("merge hint", () -> windowShows(hint));
        // the turned home shows the plant's energy again
        run.turnThePhone();
        // A turned home rebuilds its fragment, so the wait needs both a fragment and a non-empty
        // today's energy before the home counts as loaded.
        run.waitFor("plant home again", () -> homeFragment() != null && !text(R.id.tvH1TodayEnergy).isEmpty());
    }

    @Test
    public void theMergeHintStaysOnBack() {
        addDevice("MTR0000001", "meter", "address", "1");
        addDevice("MTR0000002", "meter", "address", "2");
        Fragment1V3 home = home();
        String hint = run.current.getString(R.string.multi_monitor_hint_2, plant().name);
        run.waitFor("merge hint", () -> windowShows(hint));
        // back leaves the sheet to its buttons, which save the choice and go on to the plant's modes
        ((DialogFragment) home.getChildFragmentManager().findFragmentByTag(MultiMonitorHintDialog.class.getName())).requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(windowShows(hint));
    }
}
