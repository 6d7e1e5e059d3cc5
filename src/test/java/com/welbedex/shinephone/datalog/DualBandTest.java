package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DatalogConfig5GNext1Activity;
import com.welbedex.shinephone.server.activity.DatalogConfig5GToolActivity;
import com.welbedex.shinephone.server.activity.DatalogConfig5GWaitActivity;
import com.welbedex.shinephone.server.activity.DatalogConfigSuccessActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/**
 * For a dual-band router the user picks method 2 (2.4 GHz + 5 GHz), puts the datalogger in
 * pairing; the app waits until the server sees it online, then adds it to the plant.
 */
public class DualBandTest extends DatalogJobTest {
    private static final String SN = DataloggerApi.WIFI_SN;

    @Test
    public void waitsForTheDataloggerThenAddsIt() {
        // The device exists before the flow starts but is not paired until pressKey is called
        // below.
        DataloggerDevice datalogger = new DataloggerDevice(api().dataloggers.get(SN), "ShineWiFi-S", "1.0.0");
        addDatalogger(SN);
        run.waitForScreen(DatalogStep2ModActivity.class);
        run.tap(R.id.btn_dual_band_mode);
        run.waitForScreen(DatalogConfig5GToolActivity.class);
        run.tapText("Mode 2: 2.4GHz+5GHz");
        run.waitForScreen(DatalogConfig5GNext1Activity.class);
        run.tap(R.id.btn_done);
        run.waitForScreen(DatalogConfig5GWaitActivity.class);
        // The key is pressed only after the app's first getDatalogInfo poll, so the wait screen is
        // shown polling while the logger is still not paired.
        run.waitFor("first poll", () -> run.server.log.stream().anyMatch(l -> l.contains("getDatalogInfo")));
        datalogger.pressKey();
        run.waitForScreen(DatalogConfigSuccessActivity.class);
        // Ownership is set by the server's add step, which follows the success screen, so it is
        // waited for.
        run.waitFor("added", () -> USER.equals(api().dataloggers.get(SN).owner));
        assertEquals(PLANT, api().dataloggers.get(SN).plantId);
    }
}
