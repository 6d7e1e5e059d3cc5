package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** B3: a PV sync system (inverters synchronised on one meter) shows its live powers and energy. */
public class B3PvSyncTest extends PlantsJobTest {

    @Test
    public void pvSyncSystemOnTheHome() {
        plant().devices.clear();
        addDevice("MTR0000001", "meter", "deviceAilas", "Sync meter", "pvSync", "true", "ammerSn", "MTR0000001");
        addDevice("INV0000001", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "3000");
        addDevice("INV0000002", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "2000");
        home();

        run.waitFor("system powers", () -> run.screenText().contains("PV power:5kW"));
        assertTrue(run.screenText().contains("Sync meter"));
        assertTrue(run.server.log.contains("/backflowApi/multipleBackflow/getMultipleBackflowTotalData"));
        // generated today: the two inverters' 12.5 kWh each, nothing of the meter
        assertEquals("25.0", text(com.welbedex.shinephone.R.id.tvH1TodayEnergy));
    }
}
