package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;

import org.junit.Test;

/** B2: the plant home shows the plant's header (energy, power, place) and its devices. */
public class B2PlantHomeTest extends PlantsJobTest {

    @Test
    public void homeShowsThePlantEnergyAndItsDevices() {
        addDevice("INV0000002", "inverter", "deviceAilas", "Garage inverter", "power", "1500", "eToday", "7.5");
        home();

        assertEquals("20.0", text(R.id.tvH1TodayEnergy));
        assertEquals("6000Wp", text(R.id.tvH1TotalPower));
        assertEquals("Zonnestraat 1, Amsterdam", text(R.id.tvH1Address));
        // a plant of plain inverters: the inverter's power shows, no hybrid or storage battery label
        AppRun.waitLoaded();
        assertTrue(run.screenText().contains("Current power"));
        assertFalse(run.screenText().contains("Discharged"));
        scrollHomeTo("Garage inverter");
        scrollHomeTo("Roof inverter");
        assertTrue(run.server.log.contains("/newTwoPlantAPI.do?op=getAllDeviceList"));
    }

    /** An SPA3000 on a grid below 180 V: its system view shows no power to or from the grid. */
    @Test
    public void spaOnAWeakGridShowsNoGridPower() {
        addDevice("SPA0000001", "spa3000", "deviceAilas", "AC battery", "vac", "170.2");
        home();
        scrollHomeTo("AC battery");
        run.waitFor("grid power", () -> text(R.id.tvSysMixGrid).startsWith("Exported to grid"));
        assertEquals("Exported to grid:0.00W", text(R.id.tvSysMixGrid));
        // its export (40 % of the day's 12.5 kWh) comes all from the PV
        scrollHomeTo("PV inverter generation");
        assertEquals("5.0kWh", text(R.id.tvEpvEnMix));
        assertEquals("0.0kWh", text(R.id.tvEpv1EnMix));
    }

    /** An SPF5000 (storage type 2): its battery, powers and energies. */
    @Test
    public void storageShowsItsValues() {
        plant().devices.clear();
        addDevice("STO0000001", "storage", "storageType", "2", "deviceAilas", "Cellar battery", "soc", "81");
        home();
        waitForText("SOC:81%");
        assertTrue(run.screenText().contains("PV power:2350W"));
        waitForText("Battery discharge\n1.9/750.0");
    }

    /** A storage of type 0: its flow's powers and its battery. */
    @Test
    public void storageOfType0ShowsItsValues() {
        // its flow animation loops for ever, and Robolectric's frames move its clock on while idling:
        // frames run only as the test moves the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        plant().devices.clear();
        addDevice("STO0000001", "storage", "storageType", "0", "deviceAilas", "Cellar battery", "soc", "81");
        home();
        waitForText("PV power\n2350.0");
        assertTrue(run.screenText().contains("Battery power\n81%"));
    }
}
