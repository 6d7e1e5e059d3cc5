/*
 * Authorises a Shelly account, picks one of its meters and binds it to the user's Noah2000. Test
 * data is seeded through balcony(), keyed by USER. The flow goes welcome, then authorisation, then
 * the device list, then a Noah picker dialog. The final assertion reads the binding that the
 * server recorded.
 */
package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyAuthActivity;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyDevListActivity;
import com.welbedex.shinephone.server.activity.smarthome.shelly.ShellyWelcomeActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000WorkModeActivity;

import org.junit.Test;

import java.util.LinkedHashMap;

/**
 * The Shelly account authorised in its web page, one of its meters picked and bound to the
 * user's Noah2000, whose work mode opens.
 */
public class ShellyMeterTest extends BalconyJobTest {

    @Test
    public void bindsAnAuthorisedShellyMeterToTheNoah() {
        // The Noah is in the user's second plant and has an alias, so the picker dialog lists it
        // as "Garden battery".
        inSecondPlant("noah", "NOAH000001").alias = "Garden battery";
        LinkedHashMap<String, String> meters = new LinkedHashMap<>();
        meters.put("SHELLY0001", "Shelly Pro 3EM");
        // Meters are seeded per user as a map from serial to model name; LinkedHashMap keeps the
        // list order fixed.
        balcony().shelly.put(USER, meters);
        logInTo(MainActivity.class);

        addDevice();
        run.tap(R.id.ll_shelly);
        run.waitForScreen(ShellyWelcomeActivity.class);
        run.tap(R.id.btn_auth);
        run.waitForScreen(ShellyAuthActivity.class);
        // tvRight finishes authorisation and leads to the account's meter list.
        run.tap(R.id.tvRight);
        run.waitForScreen(ShellyDevListActivity.class);
        waitForText("Shelly Pro 3EM");
        // Binding stays disabled until a meter is picked.
        assertFalse(run.view(R.id.btn_auth).isEnabled());

        tapRow("Shelly Pro 3EM");
        run.tap(R.id.btn_auth);
        waitForText("Garden battery");
        tapRow("Garden battery");
        // The dialog has its own btn_auth, separate from the list's one tapped before.
        run.tap(dialogView(R.id.btn_auth));
        run.waitForScreen(Noah2000WorkModeActivity.class);
        // The server stores the binding as meter serial mapped to Noah serial.
        assertEquals("NOAH000001", balcony().shellyBindings.get("SHELLY0001"));
    }
}
