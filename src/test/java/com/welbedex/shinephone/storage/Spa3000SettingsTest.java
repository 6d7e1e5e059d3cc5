/*
 * Drives the SPA3000 load-first stop-SOC setting through the app's screens. openLoadFirst goes
 * from the device's detail through its control list and the "8888" dialog to the setting screen,
 * and each test registers a device with addDevice before passing it there. The first test checks
 * the value the screen opens with and its layout, then sees 5 refused as out of range and 60 reach
 * the device's stored settings under wloadSOCLowLimit2. The second marks the device lost and
 * expects the offline message with nothing stored.
 */
package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.mixspa.DeviceLoadFirstActivity;
import com.welbedex.shinephone.server.activity.Spa3000DetailActivity;
import com.welbedex.shinephone.server.activity.Spa3000SetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** An SPA3000's load-first stop SOC; a lost SPA3000 refuses it. */
public class Spa3000SettingsTest extends StorageJobTest {

    /**
     * Takes the map that addDevice returns and opens the device by its "deviceAilas" entry; it
     * waits for a " kWh" text on the detail before tapping its control row.
     */
    private void openLoadFirst(Map<String, String> device) {
        openDevice(Spa3000DetailActivity.class, device.get("deviceAilas"));
        run.waitFor("params", () -> run.screenText().contains(" kWh"));
        run.tap(R.id.ll_control);
        run.waitForScreen(Spa3000SetActivity.class);
        tapRow(R.id.recycleView, "Load first");
        answerDialog("8888", "OK");
        run.waitForScreen(DeviceLoadFirstActivity.class);
    }

    @Test
    public void setsLoadFirstSoc() {
        openLoadFirst(addDevice("SPA0000002", "spa3000", "deviceAilas", "Garage SPA", "model", "SPA 3000TL BL"));
        assertEquals("10", text(R.id.et_value)); // the SPA's current stop SOC
        // the title bar on top, the value beside its unit
        assertTrue(top(run.view(R.id.ivLeft)) < top(run.view(R.id.et_value)) && top(run.view(R.id.tv_unit)) < top(run.view(R.id.et_value)) + run.view(R.id.et_value).getHeight());
        // 5 is refused on the screen with an "Out of range" toast, and the same field is then
        // retyped with an accepted value.
        run.type(R.id.et_value, "5");
        run.tap(R.id.btn_ok);
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_value, "60");
        run.tap(R.id.btn_ok);
        // The value has to arrive in the device's settings under wloadSOCLowLimit2 before the
        // screen's "Success" is awaited.
        run.waitFor("set", () -> "60".equals(settings("SPA0000002").optString("wloadSOCLowLimit2")));
        run.waitFor("result", () -> run.screenText().contains("Success"));
    }

    @Test
    public void lostDeviceRefusesTheSetting() {
        // The extra "lost", "true" pair is the only difference from the first test's device, apart
        // from serial and name.
        openLoadFirst(addDevice("SPA0000003", "spa3000", "deviceAilas", "Barn SPA", "model", "SPA 3000TL BL", "lost", "true"));
        run.type(R.id.et_value, "60");
        run.tap(R.id.btn_ok);
        run.waitFor("refused", () -> run.screenText().contains("The inverter is offline"));
        // optString gives "" for a key that is absent, so this asserts the setting was never
        // stored.
        assertEquals("", settings("SPA0000003").optString("wloadSOCLowLimit2"));
    }
}
