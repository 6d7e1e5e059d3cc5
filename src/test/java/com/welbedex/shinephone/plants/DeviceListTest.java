package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The devices of the plant by kind, and renaming one of them. */
public class DeviceListTest extends PlantsJobTest {

    @Test
    public void devicesOfThePlantByKind() {
        openDeviceList();
        TabLayout tabs = run.view(R.id.tab_device);
        assertEquals("Data collector", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Inverter", String.valueOf(tabs.getTabAt(1).getText()));
        // the search field says what it finds, and its button shows its icon
        assertTrue("Device search".equals(String.valueOf(((android.widget.EditText) run.view(R.id.etSearch)).getHint())) && ((android.widget.ImageView) run.view(R.id.ivSearch)).getDrawable() != null);
        waitForText("DLG0000001");

        run.tapText("Inverter");
        waitForText("Roof inverter");
        assertEquals(run.current.getString(R.string.采集器), label(R.id.tv_sn_value));
    }

    /** A datalogger the installer added through OSS "Add datalogger" is listed as a data collector, with no inverter row. */
    @Test
    public void anOssAddedDataloggerIsNoInverter() {
        // the entry OssApi.addDevice puts into the plant
        plant().devices.add(new java.util.HashMap<>(java.util.Map.of("deviceSn", "DLG0000009", "deviceType", "datalog", "datalogSn", "DLG0000009")));
        openDeviceList();
        waitForText("DLG0000009");
        run.tapText("Inverter");
        waitForText("Roof inverter");
        assertFalse(run.screenText(), run.screenText().contains("DLG0000009"));
    }

    /** Each row shows its battery's charge and the state its detail names (TLX-H, MIX, SPA3000, SPH and storage rows). */
    @Test
    public void rowsShowTheChargeAndStateOfEachKind() {
        addDevice("INV0000003", "tlx", "type", "1", "deviceAilas", "Battery inverter", "soc", "81");
        addDevice("MIX0000001", "mix", "deviceAilas", "Garage hybrid", "soc", "72");
        addDevice("SPA0000001", "spa3000", "deviceAilas", "AC battery", "soc", "58");
        addDevice("STO0000001", "storage", "deviceAilas", "Shed storage", "soc", "44");
        addDevice("SPH0000001", "sph", "deviceAilas", "House SPH", "soc", "67");
        openDeviceList();

        run.tapText("Inverter");
        waitForText("SOC:81%\nBattery inverter\nNormal\n");
        run.tapText("Storage");
        waitForText("SOC\n72%\nGarage hybrid\nNormal\n");
        waitForText("SOC\n58%\nAC battery\nNormal\n");
        androidx.recyclerview.widget.RecyclerView list = run.view(R.id.recyclerView);
        list.scrollBy(0, list.getHeight());
        waitForText("SOC\n44%\nShed storage\nCharging\n");
        run.tapText("SPH 10K");
        waitForText("SOC\n67%\nHouse SPH\nOn-grid\n");
    }

    @Test
    public void renamesADevice() {
        openDeviceList();
        run.tapText("Inverter");
        waitForText("Roof inverter");
        run.tap(run.current.findViewById(R.id.tv_edit));
        run.waitForScreen(EditDeviceActivity.class);

        run.type(R.id.etNameValue, "");
        run.tap(R.id.tvRight);
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etNameValue, "Roof west");
        run.tap(R.id.tvRight);
        run.waitFor("confirm", () -> run.dialog() != null);
        run.tapText("OK");
        run.waitFor("renamed", () -> "Roof west".equals(plant().devices.get(0).get("deviceAilas")));
        // the stand-in stores the name before its reply reaches the app, which then closes the screen
        run.waitFor("closed", () -> run.current.isFinishing() || !(run.current instanceof EditDeviceActivity));
    }
}
