/*
 * Base for the local tool tests. Before each test an InverterToolDevice starts on a local port and
 * the app's device-host debug setting is pointed at it, and after each test the device stops.
 * openTool walks the launch, login and local debug screens to a chosen family and model. The other
 * helpers poll the screen text and read the latest toast.
 */
package com.welbedex.shinephone.local;

import android.app.Activity;

import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.LocalDebugStep1Activity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.server.activity.mintool.ToolSelectActivity;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.standin.InverterToolDevice;

import org.junit.After;
import org.junit.Before;

/**
 * A local tool job: the inverter's Wi-Fi stick answers on its hotspot (InverterToolDevice on
 * 127.0.0.1, reached through the app's device-host debug setting).
 */
public abstract class LocalToolJobTest extends JobTest {
    protected InverterToolDevice device = new InverterToolDevice();

    @Before
    public void startDevice() throws Exception {
        int port = device.start();
        // The host goes into the app's shared preferences under LocalManager.DEBUG_DEVICE_HOST,
        // with the port that start returned, so the app connects to this device.
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(LocalManager.DEBUG_DEVICE_HOST, "127.0.0.1:" + port);
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** From the login screen's local debug entry, the user picks the inverter family and model. */
    protected void openTool(String family, String model, Class<? extends Activity> screen) {
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        run.tap(R.id.llDebug);
        run.waitForScreen(LocalDebugStep1Activity.class);
        run.tap(R.id.btnNext);
        run.waitForScreen(ToolSelectActivity.class);
        run.tapText(family);
        // The model list opens as a dialog, so the tap waits for it.
        run.waitFor("type list", () -> run.dialog() != null);
        run.tapText(model);
        run.waitForScreen(screen);
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }

    protected String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
