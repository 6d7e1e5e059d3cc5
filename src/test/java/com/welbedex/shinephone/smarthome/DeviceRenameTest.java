/*
 * Renames the air conditioner from its settings screen: an empty name is refused with a toast,
 * then the new name is saved and must reach both the server's device record and the settings
 * screen.
 */
package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.AirConditionSetActivity;
import com.welbedex.shinephone.server.activity.smarthome.WkDevEditNameActivity;

import org.junit.Test;

/** A smart device's settings; the user renames it. */
public class DeviceRenameTest extends SmartHomeTest {

    @Test
    public void renamesTheDevice() {
        openAirConditioner();
        run.tap(R.id.ivRight);
        run.waitForScreen(AirConditionSetActivity.class);
        run.tap(R.id.v_name);
        run.waitForScreen(WkDevEditNameActivity.class);

        run.type(R.id.et_name, "");
        run.tap(R.id.tvRight);
        assertToast("Cannot be empty");

        run.type(R.id.et_name, "Bedroom AC");
        run.tap(R.id.tvRight);
        run.waitForScreen(AirConditionSetActivity.class);
        assertEquals("Bedroom AC", device("WK0000001").optString("name"));
        // The settings screen shows the name after returning, so the new name is awaited rather
        // than asserted at once.
        run.waitFor("new name shown", () -> run.screenText().contains("Bedroom AC"));
    }
}
