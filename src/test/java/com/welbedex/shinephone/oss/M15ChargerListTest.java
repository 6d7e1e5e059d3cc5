package com.welbedex.shinephone.oss;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.charge.OssChargeListActivty;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.standin.SmartHomeApi;

import org.json.JSONObject;
import org.junit.Test;

/**
 * M15: the OSS home's charger count opens the installer's list of its customers' EV chargers; a
 * charger of the list opens its screen.
 */
public class M15ChargerListTest extends OssJobTest {

    @Test
    public void installerSeesTheCustomersCharger() throws Exception {
        run.server.chargers.add("CHG0000001", "Garage charger");
        // the customer's smart home holds the charger, in the plant "Sunny Roof", on the charger server of the stand-in
        SmartHomeApi.Home smartHome = new SmartHomeApi.Home();
        smartHome.devices.add(new JSONObject().put("devId", "CHG0000001").put("devType", "charger").put("name", "Garage charger").put("plantId", "1001")
                .put("roomId", 1).put("online", "1").put("status", "Available").put("host", "http://" + run.host()));
        run.server.smartHome.homes.put("solaruser", smartHome);
        home();
        run.tap(R.id.tvChargeNum);
        run.waitForScreen(OssChargeListActivty.class);
        waitForText("Garage charger");
        waitForText("Sunny Roof");

        run.tapText("Garage charger");
        run.waitForScreen(ChargeActivity.class);
        waitForText("Garage charger");
    }
}
