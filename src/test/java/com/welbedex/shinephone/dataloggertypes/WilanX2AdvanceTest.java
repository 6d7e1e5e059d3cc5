package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.ShineWilanX2AdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.WilanX2ConfigActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/**
 * ShineWiLan-X2: from the Bluetooth Wi-Fi step the advanced settings read the logger's base data;
 * opened from its configuration screen, back returns to that screen.
 */
public class WilanX2AdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "WLX0000168";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "168", AppUtils.validateWebbox(sn)), "168", "2.4.6");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 168, "AA:BB:CC:DD:EE:16");
        // this family advertises a name for its type
        device.advertType = "g:shinewilan-x2";
        openAdvance(device, "168");
        run.waitForScreen(ShineWilanX2AdvanceActivity.class);
        waitForText("2.4.6");
    }

    @Test
    public void backFromTheConfigScreensAdvancedSettingsReturnsToIt() {
        String sn = "WLX0000168";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "168", AppUtils.validateWebbox(sn)), "168", "2.4.6");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 168, "AA:BB:CC:DD:EE:16");
        device.advertType = "g:shinewilan-x2";
        // The phone's Wi-Fi and the installed logger are set up before the add starts, because the
        // configuration screen opens straight from it.
        phoneOnWifi("HomeWiFi");
        device.install();
        // added from the plant home: its configuration screen's "advanced" entry
        addDatalogger(sn);
        run.waitForScreen(WilanX2ConfigActivity.class);
        // The screen is kept so that the last wait can tell a fresh configuration screen from this
        // one.
        Activity config = run.current;
        run.tap(R.id.tv_advance);
        run.waitFor("advanced settings", () -> {
            // Advertising is repeated on each poll, so the logger is there whenever the advanced
            // screen's scan begins.
            device.advertise();
            return run.current instanceof ShineWilanX2AdvanceActivity;
        });
        waitForText("2.4.6");
        run.back();
        // Back is expected to land on a new configuration activity, so the wait needs both the
        // type to match and the instance to differ from the one kept earlier.
        run.waitFor("configuration screen", () -> run.current instanceof WilanX2ConfigActivity && run.current != config);
    }

    @Test
    public void wifiTabShowsNoServerAsTheIp() {
        String sn = "WLX0000169";
        // This test uses its own serial and MAC, but the same type code, 168, as the other tests.
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "168", AppUtils.validateWebbox(sn)), "168", "2.4.6");
        // not on a router yet: it reports a gateway but no IP of its own
        datalogger.params.put(26, "192.168.1.1");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 168, "AA:BB:CC:DD:EE:17");
        device.advertType = "g:shinewilan-x2";
        openAdvance(device, "168");
        run.waitForScreen(ShineWilanX2AdvanceActivity.class);
        waitForText("2.4.6");
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(3).view);
        run.waitFor("server", () -> "server.example".equals(text(R.id.et_server_domain)));
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(1).view);
        run.waitFor("wifi", () -> "192.168.1.1".equals(text(R.id.et_wifi_gateway)));
        // With only the gateway set, the IP field stays empty rather than showing the gateway or
        // the server address.
        assertEquals("", text(R.id.et_wifi_ip));
    }
}
