package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.DatalogConfigSuccessActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.server.activity.DatalogStep3StandardConfigWifiActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * F3: a ShineWiFi-S/X in standard mode: the phone, on the router's Wi-Fi, sends its name and
 * password by smart config; the datalogger joins and comes online, and is added to the plant.
 */
public class F3StandardConfigTest extends DatalogJobTest {
    private static final String SN = DataloggerApi.WIFI_SN;

    @Test
    public void smartConfigBringsTheDataloggerOnline() throws Exception {
        DataloggerDevice device = hotspot(SN);
        device.startSmartConfig();
        logInOnly();
        phoneOnWifi("HomeWiFi");
        // as WifiX (the datalogger's type) opens the mode choice after its serial number was checked
        open(DatalogStep2ModActivity.class, new Intent().putExtra("serial_num", SN).putExtra("wifiType", "47")
                .putExtra("wifiName", "ShineWiFi-S/X").putExtra("plantId", PLANT).putExtra("userId", Cons.userBean.getId())
                .putExtra("isHave", "0").putExtra("datalog_config_type", "config_add").putExtra("config_action", "3"));
        run.tap(R.id.btn_standard_mode);
        run.waitForScreen(DatalogStep3StandardConfigWifiActivity.class);
        run.waitFor("router name", () -> "HomeWiFi".equals(text(R.id.et_ssid)));

        run.type(R.id.et_password, "");
        run.tap(R.id.btn_next);
        assertEquals("Please enter the Wi-Fi password", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_password, "secret123");
        run.tap(R.id.btn_next);
        run.waitForScreen(DatalogConfigSuccessActivity.class);
        waitForText("Added");
        assertEquals("secret123", device.params.get(57));
        assertFalse(api().dataloggers.get(SN).lost);
        assertEquals(USER, api().dataloggers.get(SN).owner);
    }
}
