package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.standin.ChargerApi;

import org.junit.Test;

/**
 * From the smart-home tab the user opens the home's charger, sees its gun idle, starts
 * charging and sees the session's figures; a session the car refuses is stopped.
 */
public class ChargerDashboardTest extends ChargerTest {

    @Test
    public void startChargingShowsTheSession() throws Exception {
        openCharger();
        run.tap(R.id.card_onoff_button);
        run.waitFor("charging", () -> run.screenText().contains("7.50kWh"));
        assertEquals("Charging", charger().status);
        assertTrue(run.screenText(), run.screenText().contains("€2.25"));
    }

    /** The car refuses charging in a running session: the user stops that session. */
    @Test
    public void stopsASessionTheCarRefuses() throws Exception {
        ChargerApi.Charger charger = run.server.chargers.add(SN, "EV charger");
        charger.status = "SuspendedEV";
        charger.transactionId = 7;
        openCharger("Vehicle refused charging");
        run.tap(R.id.card_onoff_button);
        run.tapText("OK");
        run.waitFor("charging stopped", () -> "Finishing".equals(charger().status));
    }
}
