/*
 * Walks a MIX from its detail to the battery-first page and checks the page's validation before
 * anything is saved. Two presses of OK are refused on the phone, one for an out-of-range stop SOC
 * and one for an enabled period left empty; only the third sends the values, which are then
 * checked in the server's stored settings for MIX0000002.
 */
package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MixDetailActivity;
import com.welbedex.shinephone.server.activity.mix.MixSetActivity;
import com.welbedex.shinephone.server.activity.mix.MixSpaAcChargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A MIX's battery-first (AC charge) setting, from its detail through the settings list. */
public class MixSettingsTest extends StorageJobTest {

    @Test
    public void setsBatteryFirst() {
        addDevice("MIX0000002", "mix", "deviceAilas", "Shed hybrid", "model", "SPH 5000");
        openDevice(MixDetailActivity.class, "Shed hybrid");
        // " kWh" on the screen shows the detail's parameters have loaded before the settings are
        // opened.
        run.waitFor("params", () -> run.screenText().contains(" kWh"));
        run.tap(R.id.ll_control);
        run.waitForScreen(MixSetActivity.class);
        tapRow(R.id.recycleView, "Battery first1");
        answerDialog("8888", "OK");
        run.waitForScreen(MixSpaAcChargeActivity.class);
        // the rate and stop SOC start from the MIX's current values
        assertEquals("100", text(R.id.et_rate));
        assertEquals("100", text(R.id.et_soc));

        run.type(R.id.et_rate, "80");
        // A stop SOC of 5 is out of range, so OK gives "Out of range" and nothing is sent.
        run.type(R.id.et_soc, "5");
        run.tap(R.id.btn_ok);
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_soc, "95");
        CompoundButton period1 = ((LinearLayout) run.view(R.id.ll_periods)).getChildAt(0).findViewById(R.id.sw_enable);
        // Switching on the first period without its times makes OK fail with "Cannot be empty".
        run.tap(period1);
        run.tap(R.id.btn_ok);
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());

        // A second tap switches the period off again, which is why forcedChargeStopSwitch1 is
        // stored as "0".
        run.tap(period1);
        run.tap(R.id.btn_ok);
        run.waitFor("set", () -> "80".equals(settings("MIX0000002").optString("forcedChargePowerRate")));
        assertEquals("95", settings("MIX0000002").optString("forcedChargeStopSoc"));
        assertEquals("0", settings("MIX0000002").optString("forcedChargeStopSwitch1"));
        run.waitFor("result", () -> run.screenText().contains("Success"));

        // a battery winter mode applies to: the settings offer it
        run.current.finish();
        // Finishing the AC charge page returns to the settings list, where the winter mode row is
        // looked for.
        run.waitForScreen(MixSetActivity.class);
        scrollUntil(R.id.recycleView, "Winter mode");
    }
}
