/*
 * Checks the input rules of the boost device's screens, each test starting from openInfo. The load
 * edits are reached through the load row and a confirming OK; too much power, an empty name and a
 * too-high maximum temperature are each refused by a toast, and the stored load keeps its power of
 * 2000. The firmware screen is checked for a device marked offline, and the load-type wheel for a
 * turn of the phone.
 */
package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostUpdataActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostInfoFragment;

import org.junit.Test;

/** The GroBoost's rules: a load's power within its load type, an upgrade only while online. */
public class GroBoostRulesTest extends SmartHomeTest {

    /**
     * Shared start of every test: opens the device from the home's full device list and shows its
     * info tab.
     */
    private void openInfo() {
        openSmartHome();
        showAllDevices();
        tapTextIn(R.id.rv_device, "GroBoost");
        run.waitForScreen(GroboostActivity.class);
        // The tab's label sits inside the tab view, so its parent takes the tap.
        run.tap((View) run.withText("Device info").getParent());
    }

    @Test
    public void loadPowerAndNameAreChecked() throws Exception {
        openInfo();
        run.tap(fragment(BoostInfoFragment.class).getView().findViewById(R.id.ll_load));
        // This OK confirms the prompt shown before the load screen opens.
        run.tapText("OK");
        run.waitForScreen(BoostLoadActivity.class);
        run.waitFor("the load row", () -> run.screenText().contains("Water heater"));

        // A single-phase load takes at most 3.6 kW.
        run.type(R.id.et_power, "4000");
        // 4000 W is over the 3600 W limit of a single-phase load, so the save is refused.
        run.tap(R.id.btn_reboot);
        assertToast("Max3600W");
        run.type(R.id.et_power, "3600");
        // With the power now valid, the empty name is the only fault left, giving its own toast.
        run.type(R.id.et_name_value, "");
        run.tap(R.id.btn_reboot);
        assertToast("Name cannot be empty");
        // The stored power still reads 2000, showing that neither refused save went through.
        assertEquals("2000", home().boosts.get("GB0000001").getJSONArray("loadList").getJSONObject(0).optString("loadPower"));
    }

    @Test
    public void anOverlongMaxTemperatureIsRefused() throws Exception {
        openInfo();
        run.tap(fragment(BoostInfoFragment.class).getView().findViewById(R.id.ll_load));
        run.tapText("OK");
        run.waitForScreen(BoostLoadActivity.class);
        run.waitFor("the load row", () -> run.screenText().contains("Water heater"));
        // Eleven digits are too many for an int, yet the value must meet the same 70 ℃ toast as
        // any value over the limit.
        run.type(R.id.et_max_temp, "99999999999");
        run.tap(R.id.btn_reboot);
        assertToast("Max:70℃");
    }

    @Test
    public void anOfflineBoostIsNotUpgraded() throws Exception {
        openInfo();
        // Marking the record lost with "1" before the firmware row is tapped makes the upgrade
        // screen load the device as offline.
        home().boosts.get("GB0000001").put("lost", "1");
        run.tap(fragment(BoostInfoFragment.class).getView().findViewById(R.id.ll_firmware));
        run.waitForScreen(BoostUpdataActivity.class);
        run.waitFor("the new version offered", () -> run.screenText().contains("1.0.1"));
        // Offline, the upgrade button is disabled and the hint about being online shows in its
        // place.
        assertFalse(run.view(R.id.btn_ok).isEnabled());
        assertTrue(run.view(R.id.tv_update_online).isShown());
    }

    /**
     * The phone turns while the load-type wheel shows: the wheel, which could no longer change the
     * load, closes; the load type opens it again and picks.
     */
    @Test
    public void loadTypeWheelClosesWhenThePhoneTurns() throws Exception {
        openInfo();
        run.tap(fragment(BoostInfoFragment.class).getView().findViewById(R.id.ll_load));
        run.tapText("OK");
        run.waitForScreen(BoostLoadActivity.class);
        run.waitFor("the load row", () -> run.screenText().contains("Water heater"));
        run.tap(R.id.tv_load_devices);
        run.waitFor("load types", () -> run.dialog() != null);

        // turnThePhone rebuilds the screen; the wheel's dialog must be gone after it.
        run.turnThePhone();
        assertNull(run.dialog());
        // The load row is awaited again after the turn before the load type is tapped.
        run.waitFor("the load row", () -> run.screenText().contains("Water heater"));
        run.tap(R.id.tv_load_devices);
        run.waitFor("load types", () -> run.dialog() != null);
        ((NumberPicker) run.dialog().getView().findViewById(R.id.numberpicker)).setValue(1);
        run.tap(run.dialog().getView().findViewById(R.id.tv_ok));
        run.waitFor("three phase", () -> run.screenText().contains("Three phase 10.8 kW"));
    }
}
