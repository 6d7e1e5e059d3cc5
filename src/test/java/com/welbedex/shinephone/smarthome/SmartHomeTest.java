package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.AirConditionNewActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.standin.SmartHomeApi;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

/**
 * A smart-home job from the program's start: the user logs in and opens the smart-home tab.
 */
abstract class SmartHomeTest extends JobTest {

    /** Launcher, login, main screen, smart-home tab showing the home's devices. */
    void openSmartHome() {
        // The user's account has the smart-home family open (the login reply's isOpenSmartFamily).
        run.server.accounts.get("solaruser").smartFamily = 1;
        // The home also lists the user's power stations from the CES server (the debug-host setting).
        AppHostUtil.putGroDebugUrL("http://" + run.host() + "/", AppPrefsUtils.getMqttHost());
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.tap(R.id.radio_button2);
        run.waitFor("smart home", () -> run.screenText().contains("Surplus to air conditioner") && run.screenText().contains("Back home"));
    }

    /** The devices tab of the home with all its devices (it shows three until the user asks for more). */
    void showAllDevices() {
        run.tap(R.id.tv_device);
        run.waitFor("more devices", () -> run.view(R.id.v_more_device).isShown());
        run.tap(R.id.v_more_device);
    }

    /** From the smart-home tab: the rooms, the bedroom's detail, its air conditioner. */
    void openAirConditioner() {
        openSmartHome();
        run.tap(R.id.tv_room);
        run.waitFor("rooms", () -> run.screenText().contains("Bedroom"));
        run.tapText("Bedroom");
        run.tap(R.id.iv_room_img);
        run.waitForScreen(HomeRoomDetailActivity.class);
        run.waitFor("room devices", () -> run.screenText().contains("Air conditioner"));
        run.tapText("Air conditioner");
        run.waitForScreen(AirConditionNewActivity.class);
    }

    /** The stand-in's home of the user. */
    SmartHomeApi.Home home() {
        return run.server.smartHome.homes.get("solaruser");
    }

    JSONObject device(String devId) {
        for (JSONObject device : home().devices) {
            if (device.optString("devId").equals(devId)) return device;
        }
        return null;
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + run.describe());
    }

    /** Taps what shows this text inside the view with this id (a list), or its clickable row. */
    void tapTextIn(int listId, String text) {
        View view = AppRun.find(run.view(listId), text);
        assertTrue("no \"" + text + "\" in the list on " + run.describe(), view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        run.tap(view);
    }

    /** Taps the view with this id in the list row that shows the text. */
    void tapInRow(String text, int id) {
        View row = run.withText(text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        run.tap(row.findViewById(id));
    }

    void waitForToast(String text) {
        run.waitFor("toast " + text, () -> {
            String toast = ShadowToast.getTextOfLatestToast();
            return toast != null && toast.contains(text);
        });
    }

    void assertToast(String text) {
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue("toast " + toast, toast != null && toast.contains(text));
    }
}
