/*
 * Builds a type-65 logger with firmware 3.0.4, wraps it as a Bluetooth device and lets scan lead
 * to the advanced settings. The test passes once the firmware read from the logger is shown.
 */
package com.welbedex.shinephone.dataloggertypes;

import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.advance.Shine4GX2EAdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** Shine4G-X2E: from the datalogger menu's Bluetooth configuration the advanced settings read the logger's base data. */
public class Shine4GX2EAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "4GE0000065";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "65", AppUtils.validateWebbox(sn)), "65", "3.0.4");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 65, "AA:BB:CC:DD:EE:65");
        scan(device, "65");
        // The device advertises on every poll, so the scan finds it whenever scanning begins.
        run.waitFor("advanced settings", () -> {
            device.advertise();
            return run.current instanceof Shine4GX2EAdvanceActivity;
        });
        // "3.0.4" is only the version given to the DataloggerDevice, so seeing it shows the screen
        // read the logger.
        waitForText("3.0.4");
    }
}
