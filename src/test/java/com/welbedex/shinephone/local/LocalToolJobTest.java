package com.welbedex.shinephone.local;

import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.ShineApplication;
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
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(LocalManager.DEBUG_DEVICE_HOST, "127.0.0.1:" + port);
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }

    protected String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
