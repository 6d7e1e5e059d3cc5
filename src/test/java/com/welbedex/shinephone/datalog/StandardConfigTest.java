package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DatalogConfigSuccessActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.server.activity.DatalogStep3StandardConfigWifiActivity;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A ShineWiFi-S/X in standard mode: the phone, on the router's Wi-Fi, sends its name and
 * password by smart config; the datalogger joins and comes online, and is added to the plant.
 */
public class StandardConfigTest extends DatalogJobTest {
    private static final String SN = DataloggerApi.WIFI_SN;

    @Test
    public void smartConfigBringsTheDataloggerOnline() throws Exception {
        // The logger is listening for smart config before the app starts sending, so the broadcast
        // is not missed.
        DataloggerDevice device = hotspot(SN);
        device.startSmartConfig();
        // The phone's current network is what pre-fills the router name field below.
        phoneOnWifi("HomeWiFi");
        addDatalogger(SN);
        run.waitForScreen(DatalogStep2ModActivity.class);
        run.tap(R.id.btn_standard_mode);
        run.waitForScreen(DatalogStep3StandardConfigWifiActivity.class);
        run.waitFor("router name", () -> "HomeWiFi".equals(text(R.id.et_ssid)));

        // An empty password is refused with a toast before anything is sent.
        run.type(R.id.et_password, "");
        run.tap(R.id.btn_next);
        assertEquals("Please enter the Wi-Fi password", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_password, "secret123");
        run.tap(R.id.btn_next);
        run.waitForScreen(DatalogConfigSuccessActivity.class);
        waitForText("Added");
        // The typed password arrives on the logger as its parameter 57.
        assertEquals("secret123", device.params.get(57));
        assertFalse(api().dataloggers.get(SN).lost);
        assertEquals(USER, api().dataloggers.get(SN).owner);
    }
}
