package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.bleconfig.BlePassWordActivity;
import com.welbedex.shinephone.dataloger.bleconfig.ShineWiFIX2UpdateActivity;
import com.welbedex.shinephone.dataloger.updata.DatalogerBleUpdateActivity;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;
import com.welbedex.standin.VendorServer;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

/**
 * The Bluetooth scan finds a datalogger whose firmware is older than the server's; the user
 * takes the upgrade: the firmware is downloaded, sent over Bluetooth, the datalogger restarts, is
 * found again and runs the new version; configuration goes on with the Wi-Fi password step.
 */
public class BleUpgradeTest extends DatalogJobTest {
    @Test
    public void upgradesTheFirmwareOverBluetooth() {
        DataloggerApi.Datalogger record = api().dataloggers.get(DataloggerApi.BLE_SN);
        // Kept to compare with the bytes the device finally holds.
        String firmware = api().offerFirmware(record, "2.0.0");
        DataloggerDevice datalogger = new DataloggerDevice(record, "ShineWiFi-F PRO", "1.0.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 34, "AA:BB:CC:DD:EE:01");
        phoneOnWifi("HomeWiFi");
        device.install();
        scanAndConnect(device);
        // The older device firmware makes the app offer the update before the password step.
        run.waitForScreen(ShineWiFIX2UpdateActivity.class);

        run.tap(R.id.btn_ok);
        run.waitForScreen(DatalogerBleUpdateActivity.class);
        // no step of its own: no step numbers show
        assertFalse(java.util.Arrays.asList(run.screenText().split("\n")).contains("-1"));
        // Advertising inside the wait repeats on each poll, since the device restarts and must be
        // found again. The wait ends when the password screen is current.
        run.waitFor("restarted and found again", () -> {
            device.advertise();
            return run.current instanceof BlePassWordActivity;
        });
        assertEquals(firmware, new String(datalogger.firmware.toByteArray(), StandardCharsets.US_ASCII));
        // Parameter 21 now reports the new version.
        assertEquals("2.0.0", datalogger.params.get(21));
    }

    @Test
    public void upgradesWithTheFullFirmwareWhenNoDiffIsOffered() {
        DataloggerApi.Datalogger record = api().dataloggers.get(DataloggerApi.BLE_SN);
        String firmware = api().offerFirmware(record, "2.0.0");
        // Read before the wrapper replaces it, so the wrapper can build on the server's real
        // reply.
        VendorServer.Handler offer = run.server.routes.get("/deviceDataApi/getDatalogData");
        run.server.route("/deviceDataApi/getDatalogData", r -> {
            JSONObject reply = new JSONObject(offer.handle(r));
            // Only obj.datalogWifiFile.bsdiff is removed, and the rest of the offer is unchanged.
            reply.getJSONObject("obj").getJSONObject("datalogWifiFile").remove("bsdiff");
            return reply.toString();
        });
        DataloggerDevice datalogger = new DataloggerDevice(record, "ShineWiFi-F PRO", "1.0.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 34, "AA:BB:CC:DD:EE:01");
        phoneOnWifi("HomeWiFi");
        device.install();
        scanAndConnect(device);
        run.waitForScreen(ShineWiFIX2UpdateActivity.class);

        run.tap(R.id.btn_ok);
        run.waitForScreen(DatalogerBleUpdateActivity.class);
        run.waitFor("restarted and found again", () -> {
            device.advertise();
            return run.current instanceof BlePassWordActivity;
        });
        // Without a diff the device still ends up with the whole served firmware.
        assertEquals(firmware, new String(datalogger.firmware.toByteArray(), StandardCharsets.US_ASCII));
    }
}
