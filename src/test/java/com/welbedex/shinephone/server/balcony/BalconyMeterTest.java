package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.meter.ConfigMeterConfirmActivity;
import com.welbedex.shinephone.server.balcony.meter.ConfigMeterSuccessActivity;
import com.welbedex.shinephone.server.balcony.meter.ScanNearbyMeterActivity;
import com.welbedex.shinephone.server.balcony.meter.SelectMeterModelActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000SettingActivity;
import com.welbedex.standin.BalconyApi;

import org.junit.Test;

/**
 * A meter for the Noah's system picked by brand and model, found among the meters near the
 * device, and paired.
 */
public class BalconyMeterTest extends BalconyJobTest {

    @Test
    public void pairsANearbyShellyMeterWithTheNoah() throws Exception {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        // Firmware from build 4016 on pairs meters.
        noah.setting.put("version", "11.10.4016");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        run.tap(R.id.ll_associate_ammeter);
        run.waitForScreen(SelectMeterModelActivity.class);

        // The brand comes from the server; Shelly has to be shown before the model picker is
        // opened.
        run.waitFor("brands", () -> "Shelly".equals(text(R.id.tv_brand)));
        run.tap(R.id.tv_model);
        waitForText("Shelly Pro 3EM");
        tapRow("Shelly Pro 3EM");
        run.tap(dialogView(R.id.tv_confirm));
        run.tap(R.id.tv_next);
        run.waitForScreen(ConfigMeterConfirmActivity.class);
        // the tick says what it confirms
        tapRow(run.current.getString(R.string.config_meter_confirmed));
        run.tap(R.id.tv_confirm);
        run.waitForScreen(ScanNearbyMeterActivity.class);
        waitLong("meters", () -> run.screenText().contains("MTR0000002"));
        // Found meters are listed as "SN:" followed by the serial, so the row is tapped by that
        // full text.
        tapRow("SN:MTR0000002");
        run.tap(R.id.tv_confirm);
        waitLong("paired", () -> run.current instanceof ConfigMeterSuccessActivity);
        assertEquals("MTR0000002", noah.setting.optString("ammeterSn"));
        assertEquals("SPEM-003CEBEU", noah.setting.optString("ammeterModel"));
    }
}
