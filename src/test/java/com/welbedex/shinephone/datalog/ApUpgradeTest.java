package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DatalogStep2ApUpdataActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.server.activity.DatalogUpdataShowActivity;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/**
 * A newer firmware is fetched while the phone is online; on the datalogger's hotspot the
 * version check offers it and the upgrade sends it packet by packet.
 */
public class ApUpgradeTest extends DatalogJobTest {
    private static final String SN = DataloggerApi.WIFI_SN;

    @Test
    public void newFirmwareIsSentOverTheHotspot() throws Exception {
        DataloggerDevice device = hotspot(SN);
        // offerFirmware returns the firmware text served, which is kept to compare with what
        // arrives.
        String firmware = api().offerFirmware(api().dataloggers.get(SN), "2.0.0");
        addDatalogger(SN);
        run.waitForScreen(DatalogStep2ModActivity.class);
        run.waitFor("new firmware offered", () -> run.dialog() != null && run.screenText().contains("2.0.0"));
        run.tapText("OK");
        // The static datalogerUpdata is cleared by freshInstall before each test, so only this
        // run's fetch can end the wait.
        run.waitFor("firmware fetched", () -> com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils.datalogerUpdata != null);

        joinHotspot(SN);
        run.waitForScreen(DatalogUpdataShowActivity.class);
        waitForText("2.0.0");
        // On the show screen btn_retry starts the upgrade.
        run.tap(R.id.btn_retry);
        run.waitForScreen(DatalogStep2ApUpdataActivity.class);
        run.waitFor("sent", () -> "100%".equals(text(R.id.tv_reseting)));
        // no failure to retry
        assertFalse(run.view(R.id.btn_retry).isShown());
        assertEquals(firmware, new String(device.firmware.toByteArray(), StandardCharsets.US_ASCII));
        // This firmware went in three packets.
        assertEquals(3, device.packets.size());
    }
}
