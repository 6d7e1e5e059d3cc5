package com.welbedex.shinephone.datalog2;

import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance.ShineWilanLTEAdvcanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** F6 (ShineWiLan-LTE): from the Bluetooth Wi-Fi step (after the plant's country is looked up) the advanced settings read the logger's base data. */
public class F6WilanLteAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "LTE0000079";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "79", AppUtils.validateWebbox(sn)), "79", "1.7.2");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 79, "AA:BB:CC:DD:EE:79");
        openAdvance(device, "79");
        run.waitForScreen(ShineWilanLTEAdvcanceActivity.class);
        waitForText("1.7.2");
    }
}
