package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertFalse;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.ShineWilanX2ProAdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** WiLan-X2 Pro: from the Bluetooth Wi-Fi step (after the plant's country is looked up) the advanced settings read the logger's base data. */
public class WilanX2ProAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "WXP0000075";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "75", AppUtils.validateWebbox(sn)), "75", "2.2.8");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 75, "AA:BB:CC:DD:EE:75");
        openAdvance(device, "75");
        run.waitForScreen(ShineWilanX2ProAdvanceActivity.class);
        waitForText("2.2.8");
        // locked: no row shows an arrow to edit it
        assertFalse(run.view(R.id.iv_serialnum_next).isShown());
    }
}
