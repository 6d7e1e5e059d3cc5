/*
 * Works through the air conditioner's timing list, using the first timing in home().timings, set
 * at 07:30. It checks the list starts right below the header, pauses that timing from its row
 * switch, and confirms a new timing can't be saved without a time. It then edits the existing
 * timing to switch the device off and checks that no second timing was added.
 */
package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.DeviceTimingSetActivity;
import com.welbedex.shinephone.server.activity.smarthome.SmartDeviceTimeListActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The air conditioner's timings; the user pauses one and makes it switch the device off. */
public class DeviceTimingTest extends SmartHomeTest {

    @Test
    public void editsATiming() {
        openAirConditioner();
        run.tap(R.id.ll_timing);
        run.waitForScreen(SmartDeviceTimeListActivity.class);
        run.waitFor("timings", () -> run.screenText().contains("07:30"));
        // the timer list starts under the title bar
        android.view.View header = run.view(R.id.headerView);
        // The list's top must equal the header's top plus its height: no gap and no overlap.
        assertEquals(top(header) + header.getHeight(), top(run.view(R.id.rvTiming)));
        JSONObject timing = home().timings.get(0);

        // tapInRow finds the row showing 07:30 and taps its switch; status 0 marks the timing
        // paused.
        tapInRow("07:30", R.id.iv_switch);
        run.waitFor("timing paused", () -> timing.optInt("status") == 0);

        // A new timing needs its time first.
        run.tap(R.id.tvRight);
        run.waitForScreen(DeviceTimingSetActivity.class);
        run.tap(R.id.tvRight);
        assertToast("Time not set");
        run.tap(R.id.ivLeft);
        run.waitForScreen(SmartDeviceTimeListActivity.class);

        run.tapText("07:30");
        run.waitForScreen(DeviceTimingSetActivity.class);
        // Tapping the on/off row makes the timing switch the device off, stored as cKey onoff with
        // cValue 0.
        run.tap(R.id.clOnOff);
        run.tap(R.id.tvRight);
        run.waitForScreen(SmartDeviceTimeListActivity.class);
        assertEquals("onoff", timing.optString("cKey"));
        assertEquals("0", timing.optString("cValue"));
        // Still one timing: the edit changed the existing one instead of adding another.
        assertEquals(1, home().timings.size());
    }
}
