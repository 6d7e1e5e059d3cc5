package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** B3: a PV sync system (inverters synchronised on one meter) shows its live powers and energy. */
public class B3PvSyncTest extends PlantsJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pvSyncSystemOnTheHome() {
        plant().devices.clear();
        addDevice("MTR0000001", "meter", "deviceAilas", "Sync meter", "pvSync", "true", "ammerSn", "MTR0000001");
        addDevice("INV0000001", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "3000");
        addDevice("INV0000002", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "2000");
        home();

        run.waitFor("system powers", () -> run.screenText().contains("PV power:5kW"));
        assertTrue(run.screenText().contains("Sync meter"));
        // the grid power's label reads on one line beside its value (text measured as on the phone)
        assertEquals(1, ((android.widget.TextView) run.withText(run.current.getString(com.welbedex.shinephone.R.string.grid_power))).getLineCount());
        assertTrue(run.server.log.contains("/backflowApi/multipleBackflow/getMultipleBackflowTotalData"));
        // generated today: the two inverters' 12.5 kWh each, nothing of the meter
        assertEquals("25.0", text(com.welbedex.shinephone.R.id.tvH1TodayEnergy));
    }
}
