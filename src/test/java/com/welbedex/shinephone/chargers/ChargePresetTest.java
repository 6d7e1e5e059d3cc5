package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargePVLinkageActvity;
import com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The user presets the energy of a session (confirming without a value is refused) and the
 * charger starts charging with that preset; a timed preset reserves the charger until cancelled; the
 * off-peak set-up names its boost switch; the PV-linkage set-up opens with the grid import it saved.
 */
public class ChargePresetTest extends ChargerTest {

    @Test
    public void presetEnergyStartsCharging() throws Exception {
        presetEnergy();
        // the title stands in the toolbar, beside its back arrow
        assertTrue(onOneLine(run.view(R.id.toolbar), run.view(R.id.tv_title)));
        run.tap(R.id.btn_confirm);
        assertEquals("No task set", ShadowToast.getTextOfLatestToast());

        typeEnergy("10");
        run.tap(R.id.btn_confirm);
        run.waitForScreen(ChargeActivity.class);
        run.waitFor("charging", () -> "Charging".equals(charger().status));
        assertEquals("G_SetEnergy", charger().cKey);
        assertEquals("10", charger().cValue);
    }

    @Test
    public void timedPresetReservesUntilCancelled() throws Exception {
        presetEnergy();
        typeEnergy("10");
        run.tap(R.id.cl_start_time);
        run.tapText("Timer");
        // the picker shows under the dialog's title
        TimePicker picker = (TimePicker) ((ViewGroup) run.dialog().getView()).getChildAt(1);
        picker.setHour(22);
        picker.setMinute(30);
        run.tapText("OK");
        run.tap(R.id.btn_confirm);

        run.waitForScreen(ChargeActivity.class);
        run.waitFor("the reservation", () -> run.screenText().contains("Once|Start time:22:30"));
        assertTrue(run.screenText().contains("10kWh"));
        run.tap(R.id.cl_charge_onoff);
        run.waitFor("idle gun", () -> run.screenText().contains("Idle"));
        assertEquals("Available", charger().status);
    }

    /** A charger charging off-peak with a boost: its off-peak set-up names the boost switch. */
    @Test
    public void offPeakSetupNamesTheBoostSwitch() throws Exception {
        run.server.chargers.add(SN, "EV charger").mode.put("mode", "offPeak").put("config", "conTime=07:00&energy=20");
        openCharger();
        run.tap(R.id.layout_offpeak_boost);
        run.waitForScreen(ChargeOffPeakActivity.class);
        assertTrue(run.screenText(), run.screenText().contains("Smart boost"));
    }

    @Test
    public void pvLinkageSetupShowsItsGridImport() throws Exception {
        run.server.chargers.add(SN, "EV charger").mode.put("mode", "pvLinkage").put("importGrid", "8");
        openCharger();
        run.tap(R.id.layout_pvlinkage_smart);
        run.waitForScreen(ChargePVLinkageActvity.class);
        assertEquals("8", ((EditText) run.view(R.id.et_input_grid)).getText().toString());
    }

    /** From the charger, the preset screen with energy chosen. */
    private void presetEnergy() throws Exception {
        openCharger();
        run.tap(R.id.v_reservation_mode_backgroud);
        run.waitForScreen(ChargePresetActivity.class);
        run.tap(R.id.ll_energy);
    }

    private void typeEnergy(String kWh) {
        run.tap(R.id.cl_preset_value);
        run.waitFor("energy input", () -> run.dialog() != null);
        run.type((EditText) run.dialog().getView().findViewWithTag("input"), kWh);
        run.tapText("OK");
    }
}
