package com.welbedex.shinephone.oss;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.charge.OssChargeListActivty;

import org.junit.Test;

/** M15: the OSS home's charger count opens the installer's list of its customers' EV chargers. */
public class M15ChargerListTest extends OssJobTest {

    @Test
    public void installerSeesTheCustomersCharger() throws Exception {
        run.server.chargers.add("CHG0000001", "Garage charger");
        home();
        run.tap(R.id.tvChargeNum);
        run.waitForScreen(OssChargeListActivty.class);
        waitForText("Garage charger");
        waitForText("Sunny Roof");
    }
}
