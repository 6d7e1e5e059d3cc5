package com.welbedex.shinephone.dataloggertypes;

import com.welbedex.shinephone.dataloger.bleconfig.WelinkAdvanceSettingActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/** Welink: from the Bluetooth Wi-Fi step the advanced settings read the logger's base data. */
public class WelinkAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "WLK0000173";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "173", AppUtils.validateWebbox(sn)), "173", "1.3.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 173, "AA:BB:CC:DD:EE:17");
        // this family advertises a name for its type
        device.advertType = "g:welink";
        openAdvance(device, "173");
        run.waitForScreen(WelinkAdvanceSettingActivity.class);
        // its base data is the fourth tab
        run.tap(((com.google.android.material.tabs.TabLayout) run.view(com.welbedex.shinephone.R.id.tab_title)).getTabAt(3).view);
        waitForText("1.3.0");
    }
}
