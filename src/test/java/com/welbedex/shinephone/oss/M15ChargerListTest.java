package com.welbedex.shinephone.oss;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.charge.OssChargeListActivty;

import org.junit.Test;

/** M15: the OSS home's charger count opens the installer's list of its customers' EV chargers. */
public class M15ChargerListTest extends OssJobTest {

    @Test
    public void installerSeesTheCustomersCharger() throws Exception {
        run.server.chargers.add("CHG0000001", "Garage charger");
        // the customer's smart home holds it, in the plant "Sunny Roof"
        com.welbedex.standin.SmartHomeApi.Home home = new com.welbedex.standin.SmartHomeApi.Home();
        home.devices.add(new org.json.JSONObject().put("devId", "CHG0000001").put("devType", "charger").put("plantId", "1001"));
        run.server.smartHome.homes.put("solaruser", home);
        home();
        run.tap(R.id.tvChargeNum);
        run.waitForScreen(OssChargeListActivty.class);
        waitForText("Garage charger");
        waitForText("Sunny Roof");
    }
}
