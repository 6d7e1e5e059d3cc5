package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.bleconfig.WifiX2ProAdvanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/**
 * ShineWiFi-F Pro (the classic screen X2E and WeFi share): from the Bluetooth Wi-Fi step the
 * advanced settings read the logger's server; unlocked with the day's password, a new port is sent
 * over Bluetooth.
 */
public class WifiX2ProAdvanceTest extends BleAdvanceTest {

    @Test
    public void setsTheServerPortOverBluetooth() {
        DataloggerDevice datalogger = new DataloggerDevice(api().dataloggers.get(DataloggerApi.BLE_SN), "ShineWiFi-F PRO", "1.0.0");
        // These two params are the values the server tab later shows in its domain and port
        // fields.
        datalogger.params.put(0x13, "server.example");
        datalogger.params.put(0x12, "5279");
        openAdvance(new DataloggerBleDevice(datalogger, 34, "AA:BB:CC:DD:EE:02"), "34");
        run.waitForScreen(WifiX2ProAdvanceActivity.class);

        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(1).view);
        // The test also waits for the loading indicator to clear, so the read has finished before
        // the domain is checked.
        run.waitFor("server read", () -> "5279".equals(text(R.id.et_server_port)) && loadingGone());
        assertEquals("server.example", text(R.id.et_server_domain));
        run.tap(R.id.cl_unlock);
        typeInDialog("solarkit" + APPDateUtils.getPwdDate());
        // A successful unlock shows in two ways: the next button is visible and the lock row is
        // gone.
        run.waitFor("unlocked", () -> run.view(R.id.btn_next).getVisibility() == View.VISIBLE
                && run.view(R.id.cl_unlock).getVisibility() == View.GONE);

        run.tap(R.id.et_server_port);
        typeInDialog("7006");
        run.tap(R.id.btn_next);
        // The send is confirmed on the logger's own params, not on the screen.
        run.waitFor("sent", () -> "7006".equals(datalogger.params.get(0x12)));
    }
}
