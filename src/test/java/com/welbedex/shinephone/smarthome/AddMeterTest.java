package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.AmmeterListActivity;

import org.junit.Test;

/** The home's "+" menu adds a meter of the user's plants to the smart home. */
public class AddMeterTest extends SmartHomeTest {

    @Test
    public void addsAMeterOfThePlants() {
        openSmartHome();
        int devices = home().devices.size();
        run.tap(R.id.ivRight);
        run.tapInPopup("Add meter");
        run.waitForScreen(AmmeterListActivity.class);
        // the plants' meters and the home's own come in two replies
        run.waitFor("the plants' meters", () -> run.screenText().contains("DLG0000001-2")
                && run.screenText().contains("Added to the smart home"));
        // The meter the home already has is marked and adds nothing.
        assertTrue(run.screenText(), run.screenText().contains("Added to the smart home"));
        run.tapText("DLG0000001-1");
        assertEquals(devices, home().devices.size());

        run.tapText("DLG0000001-2");
        run.waitFor("meter added", () -> device("DLG0000001-2") != null);
        assertNotNull(device("DLG0000001-2"));
        waitForToast("Added");
    }
}
