/*
 * Runs the charge-setting flow from start to finish. The device list is built for the manager, its
 * setting button leads to the control list, and that list's charge entry opens the charge screen.
 * Tapping the period's switch must give the success toast. The server's stored settings must then
 * hold enable "1" for the first gun's first period.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ManagerChargeActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.control.GrohomeManagerControlListActivity;
import com.welbedex.standin.GrohomeManagerApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A GroHome Manager's EV charger schedule (control list, charge settings): gun 1's period
 * 01:00-05:00 is switched on and saved.
 */
public class GrohomeManagerChargeTest extends DatalogJobTest {

    @Test
    public void switchesAChargePeriodOn() throws Exception {
        deviceListWith(GrohomeManagerApi.SN, "43");
        tapSetting(GrohomeManagerApi.SN);
        run.waitForScreen(GrohomeManagerControlListActivity.class);
        // The label comes from the app's resources, so the tapped text matches the running locale.
        String charge = run.current.getString(R.string.charge_setting);
        waitForText(charge);
        run.tapText(charge);
        run.waitForScreen(ManagerChargeActivity.class);
        waitForText("01:00 - 05:00");
        assertTrue(run.screenText().contains("7.0kW") && run.screenText().contains("10.0kWh"));
        run.tap(R.id.iv_enable);
        // This waits for the latest toast to equal the success text, rather than checking once, so
        // an earlier toast cannot satisfy it.
        run.waitFor("saved", () -> run.current.getString(R.string.m243设置成功_ios).equals(ShadowToast.getTextOfLatestToast()));
        // The path is settings for the serial, then chargerGunTimeList[0] (first gun), then [0]
        // (first period), then "enable".
        assertEquals("1", run.server.grohomeManagers.settings.get(GrohomeManagerApi.SN)
                .getJSONArray("chargerGunTimeList").getJSONArray(0).getJSONObject(0).getString("enable"));
    }
}
