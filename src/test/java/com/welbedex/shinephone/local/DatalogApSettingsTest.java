package com.welbedex.shinephone.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.ap.APConfigSetWifiActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.server.activity.DatalogerApSettingsActivity;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * On the datalogger's hotspot the user opens its advanced settings (as the AP Wi-Fi step's
 * guide link does), sees its interval, clock and server, unlocks them with the day's password and
 * points the datalogger at a server IP and port in place of its domain.
 */
public class DatalogApSettingsTest extends DatalogJobTest {

    private void typeInDialog(String text) {
        run.waitFor("input dialog", () -> run.dialog() != null && run.dialog().getDialog() != null);
        run.type(edit(run.dialog().getDialog().getWindow().getDecorView()), text);
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void unlocksAndSetsTheServer() throws Exception {
        DataloggerDevice device = hotspot(DataloggerApi.WIFI_SN);
        // the AP Wi-Fi step links to these settings over the hotspot link it keeps open
        addDatalogger(DataloggerApi.WIFI_SN);
        run.waitForScreen(DatalogStep2ModActivity.class);
        joinHotspot(DataloggerApi.WIFI_SN);
        run.waitForScreen(APConfigSetWifiActivity.class);
        run.tap(R.id.tv_setwifi_guide);
        run.waitForScreen(DatalogerApSettingsActivity.class);
        run.waitFor("basic info read", () -> DataloggerApi.WIFI_SN.equals(text(R.id.et_serialnum)));
        // the datalogger's interval and clock, then the server it sends to (a domain)
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(3).view);
        run.waitFor("time read", () -> "5".equals(text(R.id.et_intervals)));
        assertTrue(text(R.id.et_datalog_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(2).view);
        run.waitFor("server read", () -> "server.example".equals(text(R.id.et_server_domain)));
        assertEquals("5279", text(R.id.et_server_port));

        run.tap(R.id.cl_unlock);
        typeInDialog("wrong");
        run.tap(run.dialog().getView().findViewById(R.id.btn_unlock));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        run.tap(R.id.cl_unlock);
        typeInDialog(ShineApplication.getInstance().getDatalogPassword());
        run.tap(run.dialog().getView().findViewById(R.id.btn_unlock));

        run.tap(R.id.et_server_port);
        typeInDialog("52x9");
        run.tapText("OK");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        typeInDialog("5280");
        run.tapText("OK");
        // an IP in place of the domain: its row is empty until one is typed
        run.tap(R.id.cb_domain_onoff);
        run.tap(R.id.et_server_ip);
        typeInDialog("10.0.0.9");
        run.tapText("OK");
        run.tap(R.id.btn_next);
        run.waitFor("set", () -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10.0.0.9", device.params.get(17));
        assertEquals("5280", device.params.get(18));
        assertEquals("", device.params.get(19));
    }

    @Test
    public void aNewWifiPasswordRestartsTheDataloggerAndReconnects() throws Exception {
        DataloggerDevice device = hotspot(DataloggerApi.WIFI_SN);
        // firmware that keeps its own hotspot password
        device.params.put(21, "3.1.1.0");
        addDatalogger(DataloggerApi.WIFI_SN);
        run.waitForScreen(DatalogStep2ModActivity.class);
        joinHotspot(DataloggerApi.WIFI_SN);
        run.waitForScreen(APConfigSetWifiActivity.class);
        run.tap(R.id.tv_setwifi_guide);
        run.waitForScreen(DatalogerApSettingsActivity.class);
        run.waitFor("basic info read", () -> DataloggerApi.WIFI_SN.equals(text(R.id.et_serialnum)));
        run.tap(R.id.cl_unlock);
        typeInDialog(ShineApplication.getInstance().getDatalogPassword());
        run.tap(run.dialog().getView().findViewById(R.id.btn_unlock));

        run.tap(R.id.et_wifi_pwd);
        typeInDialog("newpass123");
        run.tap(run.dialog().getView().findViewById(R.id.tv_ok));
        run.tap(R.id.btn_next);
        // the datalogger restarts with its new password: the app goes back to reconnect to it
        run.waitForScreen(DatalogStep2ModActivity.class);
        assertEquals("newpass123", device.params.get(58));
    }
}
