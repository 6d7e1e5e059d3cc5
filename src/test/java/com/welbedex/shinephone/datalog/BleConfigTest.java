package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.bleconfig.BleConfigActivity;
import com.welbedex.shinephone.dataloger.bleconfig.BlePassWordActivity;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;
import com.welbedex.standin.VendorServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Bluetooth datalogger (ShineWiFi-F Pro) is found, unlocked with its key, given the router's
 * Wi-Fi over Bluetooth; it reaches the server and is added to the plant.
 */
public class BleConfigTest extends DatalogJobTest {
    static final String SN = DataloggerApi.BLE_SN;

    @Test
    public void configuresTheWifiOverBluetooth() {
        // No newer firmware is offered here, so after unlocking, the scan leads straight to the
        // password screen.
        DataloggerDevice datalogger = new DataloggerDevice(api().dataloggers.get(SN), "ShineWiFi-F PRO", "1.0.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 34, "AA:BB:CC:DD:EE:01");
        phoneOnWifi("HomeWiFi");
        device.install();
        scanAndConnect(device);
        run.waitForScreen(BlePassWordActivity.class);

        // An empty Wi-Fi name is refused with a toast, and the screen stays.
        run.type(R.id.et_ssid, "");
        run.tap(R.id.btn_next);
        assertEquals("Please enter the Wi-Fi name", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_ssid, "HomeWiFi");
        run.type(R.id.et_password, "secret123");
        // the eye shows the typed password, a second tap hides it again
        TextView password = run.view(R.id.et_password);
        // Each tap switches the password field between shown and masked.
        run.tap(R.id.iv_switch_password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        run.tap(R.id.iv_switch_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        run.tap(R.id.btn_next);
        run.waitForScreen(BleConfigActivity.class);
        // Toolbar and title share a line, as onOneLine judges them.
        assertTrue(onOneLine(run.view(R.id.toolbar), run.view(R.id.tv_title)));
        // the steps stand in one row: the current circle, then the next
        int[] current = new int[2], next = new int[2];
        run.view(R.id.tv_current).getLocationInWindow(current);
        run.view(R.id.tv_next).getLocationInWindow(next);
        // Same vertical position, with the current step to the left of the next.
        assertTrue(current[1] == next[1] && current[0] < next[0]);
        // Waits until the server's record belongs to USER, that is until the add has gone through.
        run.waitFor("added", () -> USER.equals(api().dataloggers.get(SN).owner));
        assertEquals("secret123", datalogger.params.get(57));
        assertFalse(api().dataloggers.get(SN).lost);
    }

    @Test
    public void retriesTheAddAfterANetworkError() {
        // Shared by both wrapped routes, so only the first add request over either path throws.
        // compareAndSet succeeds once, turning false to true, and every later call passes through.
        AtomicBoolean failed = new AtomicBoolean();
        for (String path : new String[]{"/newTwoRegisterAPI.do?op=addDatalog", "/newDatalogAPI.do?op=addDatalog"}) {
            // Read before route installs the wrapper, so the wrapper can hand on to the server's
            // own handler.
            VendorServer.Handler add = run.server.routes.get(path);
            run.server.route(path, r -> {
                if (failed.compareAndSet(false, true)) throw new Exception("down");
                return add.handle(r);
            });
        }
        DataloggerDevice datalogger = new DataloggerDevice(api().dataloggers.get(SN), "ShineWiFi-F PRO", "1.0.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 34, "AA:BB:CC:DD:EE:01");
        phoneOnWifi("HomeWiFi");
        device.install();
        scanAndConnect(device);
        run.waitForScreen(BlePassWordActivity.class);
        run.type(R.id.et_ssid, "HomeWiFi");
        run.type(R.id.et_password, "secret123");
        run.tap(R.id.btn_next);
        run.waitForScreen(BleConfigActivity.class);
        // The thrown request surfaces as this failure text, and the Retry button beside it repeats
        // the add.
        run.waitFor("add failed", () -> run.screenText().contains("Failed to add the datalogger"));
        run.tapText("Retry");
        run.waitFor("added", () -> USER.equals(api().dataloggers.get(SN).owner));
    }
}
