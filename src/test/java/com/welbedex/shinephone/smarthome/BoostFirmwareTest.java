/*
 * Opens the boost device from the home's full device list, goes to its info tab and the firmware
 * row, and upgrades it. The upgrade screen must show the current version and its OK button before
 * the tap; once the success button shows, the server record must hold the new version, and that
 * button leads back to the device screen.
 */
package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostUpdataActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostInfoFragment;

import org.junit.Test;

/** The GroBoost's firmware goes from 1.0.1 to the server's 1.0.2, with its progress shown. */
public class BoostFirmwareTest extends SmartHomeTest {

    @Test
    public void upgradesTheFirmware() throws Exception {
        openSmartHome();
        showAllDevices();
        tapTextIn(R.id.rv_device, "GroBoost");
        run.waitForScreen(GroboostActivity.class);
        // The tab's label sits inside the tab view, so the label's parent takes the tap.
        run.tap((View) run.withText("Device info").getParent());
        // The firmware row lives in the info fragment's view, so it is looked up there rather than
        // on the activity.
        run.tap(fragment(BoostInfoFragment.class).getView().findViewById(R.id.ll_firmware));
        run.waitForScreen(BoostUpdataActivity.class);
        run.waitFor("the new version offered", () -> run.view(R.id.btn_ok).isShown() && run.screenText().contains("1.0.1"));

        run.tap(R.id.btn_ok);
        run.waitFor("upgrade done", () -> run.view(R.id.btn_success).isShown());
        assertEquals("1.0.2", home().boosts.get("GB0000001").optString("version"));
        run.tap(R.id.btn_success);
        run.waitForScreen(GroboostActivity.class);
    }
}
