package com.welbedex.shinephone.datalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.socket2.LocalManager;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * A datalogger job: the user "solaruser" (plant "Sunny Roof", 1001) logs in from the launcher;
 * dataloggers of the stand-in answer on their hotspot (TCP on 127.0.0.1, reached through the
 * app's device-host debug setting) or over Bluetooth.
 */
public abstract class DatalogJobTest extends JobTest {
    protected static final String USER = "solaruser";
    protected static final String PLANT = "1001";
    private DataloggerDevice hotspot;

    @After
    public void stopDevice() {
        if (hotspot != null) hotspot.stop();
    }

    protected DataloggerApi api() {
        return run.server.dataloggers;
    }

    /** The datalogger's status reads on its pill: the pill is not filled with the text's colour. */
    protected static void assertPillReads(TextView pill) {
        android.content.res.ColorStateList fill = ((android.graphics.drawable.GradientDrawable) pill.getBackground()).getColor();
        org.junit.Assert.assertTrue(pill.getText() + " on its own colour", fill == null || fill.getDefaultColor() != pill.getCurrentTextColor());
    }

    /** A period's Delete waits beyond its row's right edge until the row is swiped. */
    protected void assertDeleteHidden() {
        org.junit.Assert.assertFalse(run.withText(run.current.getString(R.string.m187删除)).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** Logs in from the launcher and taps an item of the plant home's "+" menu (R.layout.pop_window). */
    protected void plantMenu(int item) {
        logInFromLauncher(USER, "Sun12345", com.welbedex.shinephone.server.activity.MainActivity.class);
        run.waitFor("plant home", () -> {
            View menu = run.current.findViewById(R.id.imageView2);
            return menu != null && menu.isShown();
        });
        run.tap(R.id.imageView2);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        run.tap(popup.getContentView().findViewById(item));
    }

    /** The plant's datalogger becomes the given one of the type; logs in and opens the device list from the plant home. */
    protected void deviceListWith(String sn, String type) {
        run.server.accounts.get(USER).plants.get(0).devices.get(0).put("datalogSn", sn);
        run.server.accounts.get(USER).plants.get(0).devices.get(0).put("datalogType", type);
        logInFromLauncher(USER, "Sun12345", com.welbedex.shinephone.server.activity.MainActivity.class);
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(com.welbedex.shinephone.server.device.DeviceListActivity.class);
        run.waitFor("\"" + sn + "\"", () -> run.screenText().contains(sn));
    }

    /** Opens the device list with the datalogger and taps the item (its string) of its row's menu. */
    protected void datalogMenu(String sn, String type, int item) {
        deviceListWith(sn, type);
        run.tapText(sn);
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText(run.current.getString(item));
    }

    /** Taps "Setting" on the device list's row of the datalogger. */
    protected void tapSetting(String sn) {
        View row = run.withText(sn);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        run.tap(row.findViewById(R.id.ll_setting));
    }

    /** Adds the datalogger from the plant home's "+" menu: its serial number and check code typed in. */
    protected void addDatalogger(String sn) {
        plantMenu(R.id.bt1);
        run.waitForScreen(com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity.class);
        run.tap(R.id.ll_sd);
        run.waitForScreen(com.welbedex.shinephone.server.activity.DatalogStep1NumActivity.class);
        run.type(R.id.et_input_sn, sn);
        run.type(R.id.et_component_code, com.welbedex.shinephone.util.AppUtils.validateWebbox(sn));
        run.tap(R.id.btnNext);
    }

    /** From the mode choice, AP mode: the phone joins the datalogger's hotspot and goes on. */
    protected void joinHotspot(String sn) {
        run.tap(R.id.btn_ap_mode);
        run.waitForScreen(com.welbedex.shinephone.dataloger.ap.APConfig3ConnetActivity.class);
        phoneOnWifi(sn);
        run.waitFor("hotspot joined", () -> sn.equals(text(R.id.tv_wifi_ssid)));
        run.tap(R.id.card_ok);
    }

    /** Each test is a new install: no firmware fetched before, no Bluetooth link or scan left on. */
    @org.junit.Before
    public void freshInstall() {
        com.welbedex.shinephone.util.datalogupdata.DatalogUpdataUtils.datalogerUpdata = null;
        com.welbedex.shinephone.ble.BleClient2.getInstance().disConnet();
    }

    /** The datalogger's hotspot is up; the phone reaches it through the debug setting. */
    protected DataloggerDevice hotspot(String sn) throws Exception {
        hotspot = new DataloggerDevice(api().dataloggers.get(sn), "ShineWiFi-X", "1.0.0");
        int port = hotspot.startHotspot();
        // each test is a new install: the app's one local client starts afresh
        java.lang.reflect.Field client = LocalManager.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        SharedPreferencesUnit.getInstance(ShineApplication.context).put(LocalManager.DEBUG_DEVICE_HOST, "127.0.0.1:" + port);
        return hotspot;
    }

    /** The phone is on the Wi-Fi ssid, with location on and its permissions granted. */
    protected void phoneOnWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** The Bluetooth datalogger (WiFIX2Pro) is added: the Bluetooth scan finds the device and unlocks it. */
    protected void scanAndConnect(DataloggerBleDevice device) {
        addDatalogger(DataloggerApi.BLE_SN);
        run.waitFor("found and unlocked", () -> {
            device.advertise();
            return device.datalogger.log.contains(0x19);
        });
    }

    /**
     * The RF tab's Add sends the waiting devices: the logger's list then shows them; the last one's
     * delete (OK) takes it off again.
     */
    protected void addAndDeleteRf(View add, androidx.recyclerview.widget.RecyclerView added, String before, String after) {
        run.tap(add);
        run.waitFor("RF devices " + after, () -> snRows(added).equals(after));
        run.tap(added.getChildAt(added.getChildCount() - 1).findViewById(R.id.iv_delete));
        run.tapText(run.current.getString(R.string.all_ok));
        run.waitFor("RF devices " + before, () -> snRows(added).equals(before));
    }

    private static String snRows(android.view.ViewGroup list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_device_sn)).getText()).append(' ');
        }
        return rows.toString().trim();
    }

    protected String text(int id) {
        View view = run.current.findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }
}
