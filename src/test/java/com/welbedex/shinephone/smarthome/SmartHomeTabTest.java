package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.SettingCurrencyUnitActivity;
import com.welbedex.shinephone.util.AppHostUtil;

import org.junit.Test;

/**
 * The smart-home tab shows the home's power flow, devices, linkage and income; the user sets
 * the price of a kWh and the income follows it.
 */
public class SmartHomeTabTest extends SmartHomeTest {

    @Test
    public void homeShowsIncomeAndFollowsTheNewPrice() {
        // the PV power is the user's inverter's
        run.server.accounts.get("solaruser").plants.get(0).devices.get(0).put("power", "3200");
        openSmartHome();
        run.waitFor("home data", () -> run.screenText().contains("Air conditioner") && run.screenText().contains("3.20")
                && run.screenText().contains("PV power"));
        String text = run.screenText();
        // 6.4 kWh today at the home's 0.5 euro a kWh.
        assertTrue(text, text.contains("6.4/ euro 3.20"));
        assertTrue(text, text.contains("PV power 3200.00W"));
        assertTrue(text, text.contains("Air conditioner"));

        run.tap(R.id.v_income_background);
        run.waitForScreen(SettingCurrencyUnitActivity.class);
        run.type(R.id.et_price, "");
        run.tap(R.id.tvRight);
        assertToast("Cannot be empty");
        assertEquals("0.5", home().formulaMoney);

        run.type(R.id.et_price, "0.8");
        run.tap(R.id.tvRight);
        run.waitForScreen(MainActivity.class);
        assertEquals("0.8", home().formulaMoney);
        run.waitFor("income at the new price", () -> run.screenText().contains("6.4/ euro 5.12"));
        // the air conditioner is on: its set temperature in the devices, not "Off"
        showAllDevices();
        run.waitFor("the air conditioner on", () -> run.screenText().contains("Set temperature"));
    }

    /** With the smart family closed the tab is the home energy page: the phone turns, the app comes back and the tab lists the home's devices again. */
    @Test
    public void energyTabSurvivesATurnedPhone() {
        AppHostUtil.putGroDebugUrL("http://" + run.host() + "/", AppPrefsUtils.getMqttHost());
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.tap(R.id.radio_button2);
        run.waitFor("devices", () -> run.screenText().contains("Serial number:GB0000001"));

        run.turnThePhone();
        run.tap(R.id.radio_button2);
        run.waitFor("devices", () -> run.screenText().contains("Serial number:GB0000001"));
    }

    /** A switched-off air conditioner's room card says Off, not the state of the card shown there before. */
    @Test
    public void roomCardOfASwitchedOffAirConditionerSaysOff() throws Exception {
        openSmartHome();
        device("WK0000001").put("onoff", "0");
        run.tap(R.id.tv_room);
        run.waitFor("the living room", () -> AppRun.find(run.view(R.id.rvRoomDevice), "House meter") != null);
        run.tapText("Bedroom");
        run.waitFor("the bedroom", () -> AppRun.find(run.view(R.id.rvRoomDevice), "Air conditioner") != null);
        TextView name = (TextView) AppRun.find(run.view(R.id.rvRoomDevice), "Air conditioner");
        assertEquals("Off", ((TextView) ((View) name.getParent()).findViewById(R.id.tvNodata)).getText().toString());
    }
}
