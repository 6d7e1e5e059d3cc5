/*
 * Exercises the charger's local AP-mode screens against a ChargerApDevice listening on a localhost
 * port; the app reaches it because startCharger stores that address under
 * LocalManager.DEBUG_DEVICE_HOST. Each test seeds values with put, drives the UI through
 * apSettings or networkSetUp, and checks what the device received with text, using the same three
 * numbers. Both helpers first fake the phone's Wi-Fi link to the hotspot in phoneOnChargerHotspot
 * and then pass startOnHotspot. The per-charger tests start a second device, close the app's
 * shared socket and repoint the host before opening a screen, and each stops that device itself.
 */
package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.charge.CableConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeAdvancedActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApBasicSettingActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApGuideActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApHostConnetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApNetworkSettingActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApSettingActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeConfigFinshActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeWiFiConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.ConnetWiFiActivity;
import com.welbedex.shinephone.server.activity.smarthome.WifiSetGuideActivity;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.max.SocketClientUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.standin.ChargerApDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The charger in AP mode answers on its hotspot (ChargerApDevice); the phone is on that
 * hotspot. The charger's Wi-Fi is set from the dashboard's network setup (an empty name is
 * refused); its card reader key is changed in the local basic parameters (an empty key is refused).
 */
public class ChargerApTest extends ChargerTest {
    /**
     * JUnit creates a new test-class instance for each test method, so each test gets its own
     * device for SN; only this device is stopped by stopCharger.
     */
    private final ChargerApDevice device = new ChargerApDevice(SN);

    @Before
    public void startCharger() throws Exception {
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(LocalManager.DEBUG_DEVICE_HOST, "127.0.0.1:" + device.start());
    }

    @After
    public void stopCharger() {
        // The device stops first, then the shared link is closed, so the next test's screens
        // connect afresh to that test's own device.
        device.stop();
        // the app's shared hotspot link and the settings it keeps in static fields go with the install
        SocketClientUtil.newInstance().closeSocket();
        ChargeCommentUtil.chargeSaveRespon01 = null;
        ChargeCommentUtil.chargeSaveRespon02 = null;
        SmartHomeConstant.setNoConfigBean(null);
    }

    @Test
    public void setsTheChargersWifi() throws Exception {
        // Seeds the Wi-Fi name and password at the same positions the test reads back with text
        // after saving.
        device.put(3, 0, 16, "OldHome").put(3, 16, 32, "oldpass1");
        networkSetUp(R.id.v_wifi_background);
        run.waitForScreen(ChargeWiFiConfigActivity.class);
        // Waiting for both boxes to hold the seeded values shows the screen has finished reading
        // from the device before anything is typed over them.
        run.waitFor("charger's Wi-Fi read", () -> "OldHome".equals(text(R.id.et_ssid)) && "oldpass1".equals(text(R.id.et_password)));
        // the name box, then the password box, each saying what goes in it, then Next
        EditText ssid = run.view(R.id.et_ssid), password = run.view(R.id.et_password);
        assertEquals(run.current.getString(R.string.mWifi名称), String.valueOf(ssid.getHint()));
        assertEquals(run.current.getString(R.string.mWifi密码), String.valueOf(password.getHint()));
        // Vertical order is compared with top(): name above password, and password above Next.
        assertTrue(top(ssid) < top(password) && top(password) < top(run.view(R.id.btn_next)));

        // An empty name is refused with a toast and the screen stays put, so the later checks see
        // only the second attempt's values.
        run.type(R.id.et_ssid, "");
        run.tap(R.id.btn_next);
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());
        run.type(R.id.et_ssid, "GardenNet");
        run.type(R.id.et_password, "sunny2026");
        run.tap(R.id.btn_next);
        run.waitForScreen(ChargeConfigFinshActivity.class);
        assertEquals("Set successfully", ShadowToast.getTextOfLatestToast());
        // The saved name and password land at the positions seeded above, replacing OldHome and
        // oldpass1.
        assertEquals("GardenNet", device.text(3, 0, 16));
        assertEquals("sunny2026", device.text(3, 16, 32));
        run.waitFor("session ended", () -> device.log.contains(0xA1));
    }

    @Test
    public void setsTheChargersCableNetwork() throws Exception {
        // Seeded before the screen reads the device, and checked unchanged after saving.
        device.put(2, 77, 1, "0");
        networkSetUp(R.id.v_cable_bacground);
        run.waitForScreen(CableConfigActivity.class);
        // The mask appearing marks that the screen has read the device, so the values typed below
        // come after that read.
        run.waitFor("charger's network read", () -> "255.255.255.0".equals(text(R.id.et_mask_value)));
        assertEquals(run.current.getString(R.string.m158子网掩码), label(R.id.et_mask_value));
        run.type(R.id.et_ip_value, "192.168.1.50");
        run.type(R.id.et_gateway_value, "192.168.1.1");
        run.tap(R.id.btn_next);
        run.waitForScreen(ChargeConfigFinshActivity.class);
        // The typed IP and gateway are read back from the device at their positions, and the value
        // seeded at 77 must still be "0".
        assertEquals("192.168.1.50", device.text(2, 0, 15));
        assertEquals("192.168.1.1", device.text(2, 15, 15));
        assertEquals("0", device.text(2, 77, 1));
    }

    /** A MAC written with dashes is refused, and nothing is written to the charger. */
    @Test
    public void refusesAMacInAnotherFormat() throws Exception {
        device.put(2, 77, 1, "0");
        networkSetUp(R.id.v_cable_bacground);
        run.waitForScreen(CableConfigActivity.class);
        run.waitFor("charger's network read", () -> "255.255.255.0".equals(text(R.id.et_mask_value)));
        run.type(R.id.et_ip_value, "192.168.1.50");
        run.type(R.id.et_gateway_value, "192.168.1.1");
        run.type(R.id.et_mac_value, "AA-BB-CC-DD-EE-FF");
        // IP and gateway are valid, so the dashed MAC alone causes the refusal.
        run.tap(R.id.btn_next);
        assertEquals("Invalid input format", ShadowToast.getTextOfLatestToast());
        // Staying on this screen, with the device's IP not matching the typed one, shows the
        // refusal comes before anything is written.
        assertEquals(CableConfigActivity.class, run.current.getClass());
        assertFalse("192.168.1.50".equals(device.text(2, 0, 15)));
    }

    @Test
    public void setsTheCardReaderKey() throws Exception {
        apSettings("Basic parameters");
        run.waitForScreen(ChargeApBasicSettingActivity.class);
        run.waitFor("parameters read", () -> run.screenText().contains("192.168.10.100"));
        ((RecyclerView) run.view(R.id.rlv_setting)).scrollToPosition(3);
        // The scroll above brings row 3, the card reader key, into view; the wait then finds its
        // 123456.
        run.waitFor("card reader key", () -> run.screenText().contains("123456"));

        run.tapText("Card reader key");
        run.waitFor("key input", () -> run.dialog() != null);
        // An empty key is refused with a toast, and the dialog has to be opened again for the
        // second try.
        run.type(input(), "");
        run.tapText("OK");
        assertEquals("Cannot be empty", ShadowToast.getTextOfLatestToast());
        run.tapText("Card reader key");
        run.waitFor("key input", () -> run.dialog() != null);
        run.type(input(), "654321");
        run.tapText("OK");
        run.waitFor("new key shown", () -> run.screenText().contains("654321"));
        // the key shows on the row of its title
        View title = run.withText("Card reader key"), key = run.withText("654321");
        // The centres of the title and the key must match within 1 pixel. For example, a title at
        // top 100 with height 40 and a key at top 108 with height 24 both centre at 120.
        assertEquals(title.getTop() + title.getHeight() / 2, key.getTop() + key.getHeight() / 2, 1.0);
        run.tapMenu(R.id.item_save);
        run.waitForScreen(ChargeApSettingActivity.class);
        assertEquals("Set successfully", ShadowToast.getTextOfLatestToast());
        // After the menu save, the new key is on the device.
        assertEquals("654321", device.text(1, 21, 6));
        // The id at the start of the same area still equals SN, so writing the key leaves the
        // charger id as it was.
        assertEquals(SN, device.text(1, 0, 20));
    }

    @Test
    public void unlocksTheGun() throws Exception {
        apSettings("Basic parameters");
        run.waitForScreen(ChargeApBasicSettingActivity.class);
        RecyclerView rows = run.view(R.id.rlv_setting);
        // Eight rows means the gun row, the last at index 7, has been read.
        run.waitFor("gun read", () -> rows.getAdapter().getItemCount() == 8);
        rows.scrollToPosition(7);
        run.waitFor("locked gun", () -> run.screenText().contains("Locked"));

        // Tapping the gun's Locked value opens the unlock prompt; OK confirms it.
        run.tapText("Locked");
        run.waitFor("unlock prompt", () -> run.dialog() != null);
        run.tapText("OK");
        run.waitFor("gun unlocked", () -> run.screenText().contains("Unlocked"));
        // After OK the device holds "0" at the gun position, matching the Unlocked label.
        assertEquals("0", device.text(6, 0, 1));
    }

    /** The network saved for one charger in its advanced settings does not show for the next charger. */
    @Test
    public void advancedSettingsShowEachChargersNetwork() throws Exception {
        device.put(3, 0, 16, "OldHome").put(2, 77, 1, "0");
        networkSetUp(R.id.v_wifi_background);
        run.waitForScreen(ChargeWiFiConfigActivity.class);
        run.waitFor("charger's Wi-Fi read", () -> "OldHome".equals(text(R.id.et_ssid)));
        // The guide link on the Wi-Fi screen leads to the advanced settings for the same charger.
        run.tap(R.id.tv_setwifi_guide);
        run.waitForScreen(ChargeAdvancedActivity.class);
        run.waitFor("network read", () -> run.screenText().contains("192.168.10.100"));
        run.tapText("192.168.10.100");
        run.waitFor("IP input", () -> run.dialog() != null);
        run.type(input(), "192.168.10.50");
        run.tapText("OK");
        run.tapMenu(R.id.item_save);
        // Saving here asks for confirmation, hence the second OK.
        run.tapText("OK");
        run.waitFor("network saved", () -> "192.168.10.50".equals(device.text(2, 0, 15)));

        // the phone joins a second charger's hotspot, and its advanced settings open
        ChargerApDevice other = new ChargerApDevice("EVC0000002").put(2, 0, 15, "192.168.20.100").put(2, 77, 1, "0");
        // The shared socket is closed before the host is repointed, so the app connects to the
        // second device instead of reusing the link to the first.
        SocketClientUtil.newInstance().closeSocket();
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(LocalManager.DEBUG_DEVICE_HOST, "127.0.0.1:" + other.start());
        try {
            run.open(new Intent(run.current, ChargeAdvancedActivity.class).putExtra("chargepile", "{\"chargeId\":\"EVC0000002\"}")
                    .putExtra("server_ip", "192.168.10.100"));
            run.waitFor("second charger's network", () -> run.screenText().contains("192.168.20.100"));
        } finally {
            // Stopped in finally because stopCharger only stops the first device, and a failed
            // wait would otherwise leave this one running.
            other.stop();
        }
    }

    /** The network saved for one charger in its AP network settings does not show for the next charger. */
    @Test
    public void apNetworkSettingsShowEachChargersNetwork() throws Exception {
        device.put(2, 77, 1, "0");
        apSettings("Network settings");
        run.waitForScreen(ChargeApNetworkSettingActivity.class);
        run.waitFor("network read", () -> run.screenText().contains("192.168.10.1"));
        run.tapText("192.168.10.1");
        run.waitFor("gateway input", () -> run.dialog() != null);
        run.type(input(), "192.168.10.2");
        run.tapText("OK");
        run.tapMenu(R.id.item_save);
        run.waitFor("network saved", () -> "192.168.10.2".equals(device.text(2, 15, 15)));

        ChargerApDevice other = new ChargerApDevice("EVC0000002").put(2, 15, 15, "192.168.20.1").put(2, 77, 1, "0");
        try {
            openOnOtherCharger(other, ChargeApNetworkSettingActivity.class);
            run.waitFor("second charger's network", () -> run.screenText().contains("192.168.20.1"));
        } finally {
            other.stop();
        }
    }

    /** The IP saved for one charger in its basic parameters does not show for the next charger. */
    @Test
    public void basicParametersShowEachChargersIp() throws Exception {
        apSettings("Basic parameters");
        run.waitForScreen(ChargeApBasicSettingActivity.class);
        run.waitFor("parameters read", () -> run.screenText().contains("192.168.10.100"));
        run.tapText("192.168.10.100");
        run.waitFor("IP input", () -> run.dialog() != null);
        run.type(input(), "192.168.10.50");
        run.tapText("OK");
        run.tapMenu(R.id.item_save);
        run.waitFor("IP saved", () -> "192.168.10.50".equals(device.text(2, 0, 15)));

        ChargerApDevice other = new ChargerApDevice("EVC0000002").put(2, 0, 15, "192.168.20.100");
        try {
            openOnOtherCharger(other, ChargeApBasicSettingActivity.class);
            run.waitFor("second charger's IP", () -> run.screenText().contains("192.168.20.100"));
        } finally {
            other.stop();
        }
    }

    /** The card reader key saved for one charger in its basic parameters does not show for the next charger. */
    @Test
    public void basicParametersShowEachChargersCardKey() throws Exception {
        apSettings("Basic parameters");
        run.waitForScreen(ChargeApBasicSettingActivity.class);
        run.waitFor("parameters read", () -> run.screenText().contains("192.168.10.100"));
        ((RecyclerView) run.view(R.id.rlv_setting)).scrollToPosition(3);
        run.tapText("Card reader key");
        run.waitFor("key input", () -> run.dialog() != null);
        run.type(input(), "654321");
        run.tapText("OK");
        run.tapMenu(R.id.item_save);
        run.waitFor("key saved", () -> "654321".equals(device.text(1, 21, 6)));

        // The second device's key differs, so 111111 must replace the 654321 saved for the first
        // charger.
        ChargerApDevice other = new ChargerApDevice("EVC0000002").put(1, 21, 6, "111111");
        try {
            openOnOtherCharger(other, ChargeApBasicSettingActivity.class);
            run.waitFor("parameters read", () -> run.screenText().contains("192.168.10.100"));
            ((RecyclerView) run.view(R.id.rlv_setting)).scrollToPosition(3);
            run.waitFor("second charger's key", () -> run.screenText().contains("111111"));
        } finally {
            other.stop();
        }
    }

    /** From the charger's AP mode, on its hotspot, the settings row of this title. */
    private void apSettings(String row) throws Exception {
        // The hotspot link is faked before AP mode opens, so the hotspot screen in startOnHotspot
        // finds the phone already connected to SN.
        openCharger();
        phoneOnChargerHotspot();
        run.tap(R.id.ll_ap_mode);
        run.waitForScreen(ChargeApGuideActivity.class);
        run.tap(R.id.btn_next);
        startOnHotspot();
        run.waitForScreen(ChargeApSettingActivity.class);
        run.tapText(row);
    }

    /** The phone joins the other charger's hotspot, and this settings screen opens for it. */
    private void openOnOtherCharger(ChargerApDevice other, Class<?> screen) throws Exception {
        // The link is closed before the host is repointed, and the screen opens only after both,
        // so its first read goes to the other device.
        SocketClientUtil.newInstance().closeSocket();
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(LocalManager.DEBUG_DEVICE_HOST, "127.0.0.1:" + other.start());
        run.open(new Intent(run.current, screen).putExtra("chargepile", "{\"chargeId\":\"" + other.chargeId + "\"}")
                .putExtra("server_ip", "192.168.10.100"));
    }

    /** From the charger's menu, the network set-up on its hotspot: Wi-Fi or cable as chosen. */
    private void networkSetUp(int choice) throws Exception {
        openCharger();
        phoneOnChargerHotspot();
        // The network set-up comes from the toolbar menu, not from the AP mode row that apSettings
        // uses.
        run.tapMenu(R.id.action_ap_setting);
        run.waitForScreen(WifiSetGuideActivity.class);
        run.tap(R.id.btn_next);
        run.waitForScreen(ConnetWiFiActivity.class);
        // choice is the Wi-Fi or cable background view id that the caller passes.
        run.tap(choice);
        startOnHotspot();
    }

    /** The phone is on the charger's hotspot (its SSID is the charger id), location on and allowed. */
    private void phoneOnChargerHotspot() {
        Application app = RuntimeEnvironment.getApplication();
        // Android reports the connected SSID to apps only with location permission and location
        // turned on, so both are set here, the latter at the end.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Marks the active network as Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // WifiInfo reports an SSID wrapped in double quotes, so SN is quoted the way the platform
        // returns it.
        shadowOf(info).setSSID("\"" + SN + "\"");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo stores the address with its first octet in the lowest byte: C0 is 192, A8 is
        // 168, 0A is 10, 64 is 100.
        dhcp.serverAddress = 0x640AA8C0; // the charger, 192.168.10.100
        shadowOf(wifi).setDhcpInfo(dhcp);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    /** On the hotspot screen: the charger's hotspot is shown, with no prompt to connect, then Start. */
    private void startOnHotspot() {
        run.waitForScreen(ChargeApHostConnetActivity.class);
        run.waitFor("on the charger's hotspot", () -> SN.equals(text(R.id.tv_wifi_ssid)));
        // Because the phone is already on the SN hotspot, no prompt to connect may appear.
        assertFalse(run.screenText().contains("Hotspot connection"));
        run.tap(R.id.card_ok);
    }

    private String text(int id) {
        // Reads the current text of a TextView or EditText by id.
        return ((TextView) run.view(id)).getText().toString();
    }

    private EditText input() {
        // The open dialog's text box is found by its tag "input".
        return run.dialog().getView().findViewWithTag("input");
    }
}
