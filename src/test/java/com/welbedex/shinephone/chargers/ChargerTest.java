package com.welbedex.shinephone.chargers;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.standin.ChargerApi;
import com.welbedex.standin.SmartHomeApi;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * A charger job from the program's start: login, the smart-home tab, the home's charger
 * (EVC0000001, whose host is the stand-in), its screen with the gun idle (or as the test set it).
 */
abstract class ChargerTest extends JobTest {
    static final String SN = "EVC0000001";

    ChargerApi.Charger charger() {
        return run.server.chargers.chargers.get(SN);
    }

    void openCharger() throws Exception {
        openCharger("Idle");
    }

    /** Opens the charger's screen with its gun showing gunText. */
    void openCharger(String gunText) throws Exception {
        run.server.accounts.get("solaruser").smartFamily = 1;
        SmartHomeApi.Home home = new SmartHomeApi.Home();
        Method seed = SmartHomeApi.class.getDeclaredMethod("seed", SmartHomeApi.Home.class);
        seed.setAccessible(true);
        seed.invoke(null, home);
        home.devices.add(0, new JSONObject().put("devId", SN).put("devType", "charger").put("name", "EV charger")
                .put("roomId", 1).put("online", "1").put("status", "Available").put("onoff", "0").put("plantId", "1001")
                .put("mode", "").put("host", "http://" + run.host()));
        run.server.smartHome.homes.put("solaruser", home);
        // a test may have added it already, in the state it needs
        if (charger() == null) run.server.chargers.add(SN, "EV charger");
        AppHostUtil.putGroDebugUrL("http://" + run.host() + "/", AppPrefsUtils.getMqttHost());
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.tap(R.id.radio_button2);
        run.waitFor("smart home", () -> run.screenText().contains("Back home"));
        run.tap(R.id.tv_device);
        run.waitFor("more devices", () -> run.view(R.id.v_more_device).isShown());
        run.tap(R.id.v_more_device);
        run.waitFor("charger", () -> run.screenText().contains("EV charger"));
        run.tapText("EV charger");
        run.waitForScreen(ChargeActivity.class);
        run.waitFor("the gun", () -> run.screenText().contains(gunText));
    }
}
