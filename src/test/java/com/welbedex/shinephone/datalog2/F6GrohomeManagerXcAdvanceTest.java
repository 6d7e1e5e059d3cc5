package com.welbedex.shinephone.datalog2;

import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** F6 (GroHome Manager XC): from the datalogger menu's Bluetooth configuration the advanced settings read the logger's base data. */
public class F6GrohomeManagerXcAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "GXC0000078";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "78", AppUtils.validateWebbox(sn)), "78", "1.0.9");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 78, "AA:BB:CC:DD:EE:78");
        scan(device, "78");
        run.waitFor("advanced settings", () -> {
            device.advertise();
            return run.current instanceof GrohomeManagerXcAdvanceActivity;
        });
        run.waitForScreen(GrohomeManagerXcAdvanceActivity.class);
        waitForText("1.0.9");
    }
}
