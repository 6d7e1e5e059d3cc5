package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.ChargeSettingActivity;
import com.welbedex.shinephone.server.activity.smarthome.LoadBalancingActivity;
import com.welbedex.shinephone.server.charge.setting.ChargeBasicActivity;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The charger's settings, basic parameters; the user renames the charger (an empty name is
 * refused), switches load balancing on and sets its daylight-saving period.
 */
public class ChargerSettingsTest extends ChargerTest {

    /** The charger's settings, then its basic parameters. */
    private void openBasicParameters() throws Exception {
        openCharger();
        run.tap(R.id.ll_setting);
        run.waitForScreen(ChargeSettingActivity.class);
        run.tapText("Basic parameters");
        run.waitForScreen(ChargeBasicActivity.class);
    }

    @Test
    public void renamesTheCharger() throws Exception {
        openBasicParameters();
        run.waitFor("parameters", () -> run.screenText().contains("Charger name") && run.screenText().contains("Netherlands"));

        run.tapText("Charger name");
        run.waitFor("name input", () -> run.dialog() != null);
        run.type(input(), "");
        run.tapText("OK");
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());

        run.tapText("Charger name");
        run.waitFor("name input", () -> run.dialog() != null);
        run.type(input(), "Garage charger");
        run.tapText("OK");
        run.waitFor("saved", () -> "Garage charger".equals(charger().params.optString("name")));
        run.waitFor("new name shown", () -> run.screenText().contains("Garage charger"));
    }

    @Test
    public void switchesLoadBalancingOn() throws Exception {
        // As at the app's start: no screen has read which settings ask for the charger's password.
        SmartHomeConstant.setNoConfigBean(null);
        openCharger();
        run.tap(R.id.ll_setting);
        run.waitForScreen(ChargeSettingActivity.class);
        run.tapText("Load balancing");
        run.waitForScreen(LoadBalancingActivity.class);
        run.tap(R.id.iv_enable);
        run.waitFor("load balancing on", () -> "1".equals(charger().params.optString("G_ExternalLimitPowerEnable")));
    }

    /** A charger whose daylight-saving period was never set: the user sets it. */
    @Test
    public void setsTheDaylightSavingPeriod() throws Exception {
        openBasicParameters();
        run.waitFor("parameters", () -> run.screenText().contains("Netherlands"));
        run.tapText("Daylight");
        run.tapText("OK");
        run.tapText("Confirm");
        run.waitFor("saved", () -> "01-01&12-31".equals(charger().params.optString("G_DaylightSavingTime")));
    }

    EditText input() {
        return run.dialog().getView().findViewWithTag("input");
    }
}
