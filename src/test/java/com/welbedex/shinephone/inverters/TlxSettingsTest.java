/*
 * Opens a TLX's settings list from its detail, scrolls to a row, taps it and gives the settings
 * password, then checks two settings. The export limit needs a power once a meter mode is chosen,
 * and is stored as one comma-joined value. The factory reset is sent only after a confirmation
 * note is accepted.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.BackFlowActivity;
import com.welbedex.shinephone.server.activity.TLXDetailActivity;
import com.welbedex.shinephone.server.activity.TLXSetActivity;
import com.welbedex.shinephone.server.activity.v2.DeviceOneTextActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A TLX's export limit set, and a factory reset asked for, from its detail's settings. */
public class TlxSettingsTest extends DevicesJobTest {

    /** The inverter's settings, the row chosen and the settings password given. */
    private void openSetting(String row) {
        openDevice(TLXDetailActivity.class, "Roof inverter");
        waitForText("Roof inverter");
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXSetActivity.class);
        // The row may lie below the visible part of the list, so tapRow scrolls until its text
        // shows.
        tapRow(R.id.recycleView, row);
        answerDialog("8888", "OK");
    }

    @Test
    public void setsTheExportLimit() {
        openSetting("Export limit settings");
        run.waitForScreen(BackFlowActivity.class);
        // The back arrow must sit above the first parameter row.
        assertTrue(top(run.view(R.id.ivLeft)) < top(run.view(R.id.tvParam1)));
        // export limit off: no power to type
        assertFalse(run.view(R.id.etParam2).isShown());

        // Meter enabled but no power typed: nothing is sent.
        run.tap(R.id.tvParam1);
        run.waitFor("modes", () -> run.dialog() != null && run.screenText().contains("Enable meter 1"));
        run.tapText("Enable meter 1");
        run.tap(R.id.btnFinish);
        // Choosing a meter mode makes a power required, so an empty power is refused and nothing
        // reaches the server.
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etParam2, "50");
        run.tap(R.id.btnFinish);
        // The stored value holds the chosen mode first and the typed power, 50, second.
        run.waitFor("set", () -> "1,50,0".equals(settings("INV0000001").optString("backflow_setting")));
    }

    @Test
    public void asksForAFactoryReset() {
        openSetting("Factory reset");
        run.waitForScreen(DeviceOneTextActivity.class);
        // The button only opens the confirmation note; the reset is sent after its OK.
        run.tap(R.id.btnFinish);
        run.waitFor("the note", () -> windowShows("The device settings return to their factory values. Continue?"));
        run.tapText("OK");
        // Only the presence of the key is checked, not its value.
        run.waitFor("reset sent", () -> settings("INV0000001").has("tlx_reset_to_factory"));
    }
}
