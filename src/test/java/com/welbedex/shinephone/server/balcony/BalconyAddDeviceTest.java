package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.balcony.activity.ConnectBalconyTypeActivity;
import com.welbedex.shinephone.server.balcony.activity.SearchBleActivity;
import com.welbedex.shinephone.server.balcony.activity.SelectWifiActivity;
import com.welbedex.shinephone.server.balcony.activity.SetUpNetProgressActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.ConnectNexa2000Step1Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.ConnectNexa2000Step2Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.standin.BalconyBleDevice;

import org.junit.Test;

/**
 * Adding a Nexa2000 from the balcony type list: the connect steps, the device found over BLE,
 * its key, the home Wi-Fi it is given (a wrong password first), the plant it is bound to and the
 * owner's key it is given then.
 */
public class BalconyAddDeviceTest extends BalconyJobTest {

    @Test
    public void addsANexaOverBluetoothAndBindsItToThePlant() {
        BalconyBleDevice device = new BalconyBleDevice("NEXA000009", 72, "11:22:33:44:55:09").install();
        logInTo(MainActivity.class);
        // The device tab's add button (no plant given), then balcony photovoltaics.
        addDevice();
        run.tap(R.id.ll_balcony_photovoltaic);
        run.waitForScreen(ConnectBalconyTypeActivity.class);
        waitForText("NEXA 2000");
        tapRow("NEXA 2000");
        run.waitForScreen(ConnectNexa2000Step1Activity.class);
        run.tap(R.id.tv_next);
        run.waitForScreen(ConnectNexa2000Step2Activity.class);
        // the tick says what it confirms
        tapRow(run.current.getString(R.string.bluetooth_device_not_found_tip));
        run.tap(R.id.tv_next);
        connectTo(device);

        joinTheHomeWifi("wrong-pass");
        run.waitForScreen(SetUpNetProgressActivity.class);
        waitLong("set-up fails", () -> run.view(R.id.cl_fail).isShown());
        assertEquals("1", device.params.get(55));

        run.tap(R.id.tv_cancel);
        run.waitForScreen(SelectWifiActivity.class);
        joinTheHomeWifi("secret123");
        bindToTheSunnyRoof();
        run.waitForScreen(Nexa2000InfoActivity.class);
        assertEquals("1001", balcony().devices.get("NEXA000009").plantId);
        // The device takes the owner's key over Bluetooth; the add screens then close, so back
        // leads home.
        run.waitFor("owner's key", () -> device.userKey != null);
        run.tap(R.id.iv_back);
        run.waitForScreen(MainActivity.class);
    }

    @Test
    public void connectsToTheAuraPickedWhileAnotherIsHeardAgain() {
        BalconyBleDevice other = new BalconyBleDevice("AURA000011", 73, "11:22:33:44:55:11").install();
        BalconyBleDevice picked = new BalconyBleDevice("AURA000012", 73, "11:22:33:44:55:12").install();
        logInTo(MainActivity.class);
        searchToAdd("AURA 5000");
        run.waitForScreen(SearchBleActivity.class);
        run.waitFor("scan", () -> bluetoothScanning());
        other.advertise();
        picked.advertise();
        waitForText(picked.sn);
        tapRow("SN:" + picked.sn);
        // the other one advertises again and moves to the bottom of the list
        other.advertise();
        run.tap(R.id.tv_connect_device);
        run.waitForScreen(SelectWifiActivity.class);
        assertTrue(other.log.isEmpty() && !picked.log.isEmpty());
    }
}
