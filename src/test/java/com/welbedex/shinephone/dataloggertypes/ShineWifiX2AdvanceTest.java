package com.welbedex.shinephone.dataloggertypes;

import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.advance.ShineWiFiX2AdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** ShineWiFi-X2: from the Bluetooth Wi-Fi step the advanced settings read the logger's base data. */
public class ShineWifiX2AdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "WX20000046";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "46", AppUtils.validateWebbox(sn)), "46", "3.1.2");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 46, "AA:BB:CC:DD:EE:46");
        // this family advertises a name for its type
        device.advertType = "g:shinewifi-x2";
        openAdvance(device, "46");
        run.waitForScreen(ShineWiFiX2AdvanceActivity.class);
        waitForText("3.1.2");
    }
}
