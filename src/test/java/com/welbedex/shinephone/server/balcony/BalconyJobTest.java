package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.mygro.PlantListActivity;
import com.welbedex.shinephone.server.balcony.activity.SearchBleActivity;
import com.welbedex.shinephone.server.balcony.activity.SelectWifiActivity;
import com.welbedex.standin.BalconyApi;
import com.welbedex.standin.BalconyBleDevice;

/**
 * A balcony job: the user's plant holds a balcony battery (or GroPlug) in the stand-in, the user
 * logs in from the launcher and the app opens the screens from there.
 */
public abstract class BalconyJobTest extends JobTest {
    protected static final String USER = "solaruser";
    protected static final String PLANT = "1001";

    /**
     * The search and connect screens animate without end: frames come only as the clock of the
     * test advances (not by themselves), so that running the main looper to idle ends.
     */
    @org.junit.Before
    public void framesFollowTheClock() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    protected BalconyApi balcony() {
        return run.server.balcony;
    }

    protected BalconyApi.Device inPlant(String family, String sn) {
        return balcony().addDevice(family, sn, USER, PLANT);
    }

    /** A battery in a second plant of the user, so the login still opens the main screen. */
    protected BalconyApi.Device inSecondPlant(String family, String sn) {
        com.welbedex.standin.VendorServer.Plant plant = new com.welbedex.standin.VendorServer.Plant();
        plant.id = "1002";
        plant.name = "Balcony";
        run.server.accounts.get(USER).plants.add(plant);
        return balcony().addDevice(family, sn, USER, plant.id);
    }

    /** Logs in; the plant of the login is a balcony system, so its own screen opens. */
    protected void logInTo(Class<? extends Activity> plantScreen) {
        logInFromLauncher(USER, "Sun12345", plantScreen);
    }

    /** The add-device screen, from the device tab's add menu. */
    protected void addDevice() {
        run.tap(R.id.radio_button2);
        run.tap(R.id.ivRight);
        run.tapInPopup(run.current.getString(R.string.m添加设备));
        run.waitForScreen(com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity.class);
    }

    /**
     * The device search, as a user adding a device reaches it: the add-device screen, the balcony
     * type (a GroPlug, for none), each connect step's Next, ticking the ready check where it asks.
     */
    protected void searchToAdd(String type) {
        addDevice();
        run.tap(type == null ? R.id.ll_add_socket : R.id.ll_balcony_photovoltaic);
        if (type != null) {
            waitForText(type);
            tapRow(type);
        }
        for (int i = 0; i < 3 && !(run.current instanceof SearchBleActivity); i++) {
            if (run.current.findViewById(R.id.ll_enable_next) != null) run.tap(R.id.ll_enable_next);
            run.tap(R.id.tv_next);
        }
    }

    /** The settings of the plant's device, from the plant screen's top right, once they are read. */
    protected void openSettings(Class<? extends Activity> settings) {
        run.tap(R.id.iv_right);
        run.waitForScreen(settings);
        run.waitFor("settings", () -> !text(R.id.tv_firmware_version).isEmpty());
    }

    /**
     * From the settings screen: the firmware version, the upgrade confirmed in its hint, the
     * progress the stand-in reports; the device drops off the network half-way, so the upgrade
     * fails; back online, Retry upgrades it, and Retry is offered no more.
     */
    protected void upgradeRemotely(Class<? extends Activity> versionInfo, Class<? extends Activity> result,
                                   java.util.function.Consumer<Boolean> online) {
        run.waitFor("settings", () -> !text(R.id.tv_firmware_version).isEmpty());
        run.tap(R.id.ll_firmware_version);
        run.waitForScreen(versionInfo);
        run.waitFor("new version", () -> text(R.id.tv_new_version).contains("\n") && run.view(R.id.tv_update_now).isEnabled());
        run.tap(R.id.tv_update_now);
        run.tap(dialogView(R.id.tv_confirm));
        run.waitFor("half-way", () -> run.screenText().contains("50%"));
        online.accept(false);
        run.waitForScreen(result);
        run.waitFor("failed", () -> "Upgrade failed".equals(text(R.id.tv_upgrade_result)));
        online.accept(true);
        run.tap(R.id.tv_retry);
        run.waitFor("upgraded", () -> result.isInstance(run.current) && "Upgraded".equals(text(R.id.tv_upgrade_result)));
        org.junit.Assert.assertFalse(run.screenText().contains(run.current.getString(R.string.retry)));
    }

    /**
     * On the device search screen (as the connect steps open it): the device advertises, the user
     * picks it and connects; the Wi-Fi screen opens once the key was accepted.
     */
    protected void connectTo(BalconyBleDevice device) {
        run.waitForScreen(SearchBleActivity.class);
        run.waitFor("scan", () -> bluetoothScanning());
        device.advertise();
        waitForText(device.sn);
        run.tap(R.id.tv_connect_device);
        run.waitForScreen(SelectWifiActivity.class);
    }

    /** On the Wi-Fi screen: the home network the device heard, this password, then Next. */
    protected void joinTheHomeWifi(String password) {
        run.waitFor("Wi-Fi list", () -> "HomeWiFi".equals(text(R.id.edt_ssid)));
        run.type(R.id.et_password, password);
        run.tap(R.id.tv_next);
    }

    /** Once the network is set up, the device is bound to the user's plant "Sunny Roof". */
    protected void bindToTheSunnyRoof() {
        run.waitForScreen(PlantListActivity.class);
        waitForText("Sunny Roof");
        tapRow("Sunny Roof");
        run.tap(R.id.btn_save);
    }

    protected static boolean bluetoothScanning() {
        android.bluetooth.BluetoothManager manager = (android.bluetooth.BluetoothManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.BLUETOOTH_SERVICE);
        android.bluetooth.le.BluetoothLeScanner scanner = manager.getAdapter().getBluetoothLeScanner();
        return scanner != null && !org.robolectric.Shadows.shadowOf(scanner).getScanCallbacks().isEmpty();
    }

    /**
     * On site: the device of the type found and connected over BLE while it is added, its advanced
     * settings opened from the Wi-Fi screen, the basic tab read from the device, unlocked with the
     * day's password and the datalogger SN saved back.
     */
    protected void advancedSettingsOnSite(BalconyBleDevice device, String type, Class<? extends Activity> advance, String password) {
        logInTo(com.welbedex.shinephone.server.activity.MainActivity.class);
        searchToAdd(type);
        connectTo(device);
        run.tap(R.id.tv_advance);
        run.waitForScreen(advance);
        run.waitFor("basic", () -> device.sn.equals(text(R.id.tv_datalog_sn)));
        org.junit.Assert.assertEquals("3.1.0.4", text(R.id.tv_version));
        int sets = java.util.Collections.frequency(device.log, "0x18");
        run.tap(R.id.ll_bottom_button);
        run.type((android.widget.EditText) dialogView(R.id.et_content), password);
        run.tap(dialogView(R.id.btn_unlock));
        run.tap(R.id.ll_bottom_button);
        run.waitFor("saved", () -> java.util.Collections.frequency(device.log, "0x18") == sets + 1);
        run.waitFor("toast", () -> "Set successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** A view of the dialog on top of the screen. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V dialogView(int id) {
        run.waitFor("dialog", () -> topDialog() != null);
        View view = topDialog().getDialog().getWindow().getDecorView().findViewById(id);
        if (view == null) throw new AssertionError("no view " + id + " in the dialog; " + run.describe());
        return (V) view;
    }

    /** Drags the thumb of the dialog's slider to the fraction of its width; the value it then shows. */
    protected String dragDialogSlider(float to) {
        return dragSlider(dialogView(R.id.sb_progress), dialogView(R.id.tv_value), to);
    }

    /** Drags a slider's bar from its middle to the share {@code to} of its width; the value it then reads. */
    protected String dragSlider(View bar, View value, float to) {
        run.waitFor("slider", () -> bar.getWidth() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        for (float[] at : new float[][] {{android.view.MotionEvent.ACTION_DOWN, bar.getWidth() * 0.5f},
                {android.view.MotionEvent.ACTION_MOVE, bar.getWidth() * to}, {android.view.MotionEvent.ACTION_UP, bar.getWidth() * to}}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, (int) at[0], at[1], bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        return String.valueOf(((TextView) value).getText());
    }

    /** The showing dialog fragment on top, also one a fragment of the screen opened. */
    protected androidx.fragment.app.DialogFragment topDialog() {
        return run.current instanceof androidx.fragment.app.FragmentActivity
                ? topDialog(((androidx.fragment.app.FragmentActivity) run.current).getSupportFragmentManager(), null) : null;
    }

    private static androidx.fragment.app.DialogFragment topDialog(androidx.fragment.app.FragmentManager manager, androidx.fragment.app.DialogFragment top) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) top = (androidx.fragment.app.DialogFragment) f;
            top = topDialog(f.getChildFragmentManager(), top);
        }
        return top;
    }

    /** Taps the row (the nearest view that reacts to a tap) that shows the text. */
    protected void tapRow(String text) {
        View view = run.withText(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        run.tap(view);
    }

    /** The view of the row that shows the text (a list row holding both). */
    protected View inRowOf(String text, int id) {
        View row = run.withText(text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    protected String text(int id) {
        return String.valueOf(((TextView) run.view(id)).getText());
    }

    /** Waits for a condition that the app reaches after long timers (polls every 10 s and so on). */
    protected void waitLong(String what, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 240 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            run.waitFor(what, () -> true);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        run.waitFor(what, condition);
    }

    /** The Hour tab of today shows the day before's hours (by its arrow) up to this hour, none after it. */
    protected void todayUpToThisHour() {
        run.waitFor("hours", () -> run.current.findViewById(R.id.line_chart) instanceof LineChart && ((LineChart) run.view(R.id.line_chart)).getData() != null);
        LineData today = ((LineChart) run.view(R.id.line_chart)).getData();
        int hour = java.time.LocalTime.now().getHour();
        run.tap(R.id.iv_reduce_date);
        run.waitFor("the day before", () -> ((LineChart) run.view(R.id.line_chart)).getData() != null && ((LineChart) run.view(R.id.line_chart)).getData() != today);
        LineData before = ((LineChart) run.view(R.id.line_chart)).getData();
        for (int s = 0; s < today.getDataSetCount(); s++) {
            for (int h = 0; h < 24; h++) assertEquals(h <= hour ? before.getDataSetByIndex(s).getEntryForIndex(h).getY() : 0, today.getDataSetByIndex(s).getEntryForIndex(h).getY(), 0);
        }
    }

    /** The bars of the energy chart (none before it has its data), the i-th one's value, their sum. */
    protected int bars() {
        com.github.mikephil.charting.charts.BarChart chart = run.view(R.id.bar_chart);
        return chart.getData() == null ? 0 : chart.getData().getEntryCount();
    }

    protected float bar(int i) {
        return ((com.github.mikephil.charting.charts.BarChart) run.view(R.id.bar_chart)).getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
    }

    protected float sum() {
        float sum = 0;
        for (int i = 0; i < bars(); i++) sum += bar(i);
        return sum;
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }
}
