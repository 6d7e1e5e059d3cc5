package com.welbedex.shinephone.plants;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.standin.PlantApi;
import com.welbedex.standin.VendorServer;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plants job: the user "solaruser" with the plant "Sunny Roof" (1001, one TLX inverter) in the
 * stand-in logs in from the launcher; the main screen opens on the plant home.
 */
public abstract class PlantsJobTest extends JobTest {
    protected static final String USER = "solaruser";
    protected static final String PLANT = "1001";

    protected VendorServer.Account account() {
        return run.server.accounts.get(USER);
    }

    protected VendorServer.Plant plant() {
        return account().plants.get(0);
    }

    protected PlantApi plants() {
        return run.server.plants;
    }

    /** Adds a device to the plant (deviceSn, deviceType, then key/value pairs). */
    protected Map<String, String> addDevice(String sn, String type, String... keyValues) {
        Map<String, String> device = new LinkedHashMap<>();
        device.put("deviceSn", sn);
        device.put("deviceType", type);
        device.put("deviceAilas", sn);
        device.put("datalogSn", "DLG0000001");
        for (int i = 0; i + 1 < keyValues.length; i += 2) device.put(keyValues[i], keyValues[i + 1]);
        plant().devices.add(device);
        return device;
    }

    /** Logs in from the launcher and waits for the plant home to show the plant's energy. */
    protected Fragment1V3 home() {
        logInAs(MainActivity.class);
        run.waitFor("plant home", () -> homeFragment() != null && !text(com.welbedex.shinephone.R.id.tvH1TodayEnergy).isEmpty());
        return homeFragment();
    }

    /** Logs in and opens the plant's device list (its tabs shown: the dataloggers and each kind of device). */
    protected void openDeviceList() {
        home();
        run.tap(com.welbedex.shinephone.R.id.tvDeviceListTitle);
        run.waitForScreen(com.welbedex.shinephone.server.device.DeviceListActivity.class);
        run.waitFor("tabs", () -> ((com.google.android.material.tabs.TabLayout) run.view(com.welbedex.shinephone.R.id.tab_device)).getTabCount() > 1);
    }

    /** The login of the program's start (launcher, country, account, agreement ticked, log in). */
    protected void logInAs(Class<? extends android.app.Activity> screen) {
        run.pointAppAtStandIn();
        run.launch(com.welbedex.shinephone.server.activity.WelcomeActivity.class);
        run.waitForScreen(com.welbedex.shinephone.server.activity.LoginActivity.class);
        chooseCountry("Netherlands");
        logIn(USER, "Sun12345");
        run.waitForScreen(screen);
    }

    protected Fragment1V3 homeFragment() {
        if (!(run.current instanceof FragmentActivity)) return null;
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment1V3 && f.isAdded() && !f.isHidden() && f.getView() != null) return (Fragment1V3) f;
        }
        return null;
    }

    /** Scrolls the home's list (header, device cards, footers) until a row shows the text. */
    protected void scrollHomeTo(String text) {
        run.waitFor("\"" + text + "\" on the home", () -> {
            androidx.recyclerview.widget.RecyclerView list = homeFragment().getView().findViewById(com.welbedex.shinephone.R.id.recyclerView);
            for (int i = 0; i < list.getAdapter().getItemCount() && !run.screenText().contains(text); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            }
            return run.screenText().contains(text);
        });
    }

    protected String text(int id) {
        View view = run.current.findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    /** A day's energy in all, as the plant's figures give it ("%.1f"): times the days so far of the five years to this one. */
    protected static String total(double day) {
        java.time.LocalDate today = java.time.LocalDate.now();
        return String.format(java.util.Locale.ROOT, "%.1f", day * (today.toEpochDay() - java.time.LocalDate.of(today.getYear() - 4, 1, 1).toEpochDay() + 1));
    }

    protected void waitForText(String text) {
        run.waitFor("\"" + text + "\"", () -> run.screenText().contains(text));
    }

    /** Long-presses the row (the nearest view that reacts to it) that shows the text. */
    protected void longPress(String text) {
        View view = run.withText(text);
        while (!view.isLongClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        run.longPress(view);
    }

    /** A finger held on the card showing the text, past the long-press time, then lifted. */
    protected void holdAndLift(String text) {
        View card = run.withText(text);
        while (!card.isLongClickable() && card.getParent() instanceof View) card = (View) card.getParent();
        run.reach(card);
        long down = android.os.SystemClock.uptimeMillis();
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        card.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Hands the result of a screen that finished back to the screen that started it for a result
     * (as the system does when the started screen closes), then shows the starter again.
     */
    protected void returnResult(android.app.Activity starter, android.app.Activity finished) {
        org.robolectric.shadows.ShadowActivity from = org.robolectric.Shadows.shadowOf(finished);
        org.robolectric.shadows.ShadowActivity to = org.robolectric.Shadows.shadowOf(starter);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = to.getNextStartedActivityForResult();
        to.receiveResult(request.intent, from.getResultCode(), from.getResultIntent());
        run.waitFor("result", () -> true);
    }

    /** Taps the view showing the text in the topmost window that shows it (popup menus, plain dialogs). */
    protected void tapInWindow(String text) {
        List<View> roots = windowRoots();
        java.util.Collections.reverse(roots);
        for (View root : roots) {
            View found = AppRun.find(root, text);
            if (found != null) {
                run.tapAt(found);
                return;
            }
        }
        throw new AssertionError("no window shows \"" + text + "\"");
    }

    /** The view with the id in the topmost window (dialog, popup) that has one. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V inWindow(int id) {
        List<View> roots = windowRoots();
        java.util.Collections.reverse(roots);
        for (View root : roots) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return (V) v;
        }
        throw new AssertionError("no window has view " + id);
    }

    /** Whether a window (dialog, popup) shows the text. */
    protected boolean windowShows(String text) {
        for (View root : windowRoots()) if (AppRun.find(root, text) != null) return true;
        return false;
    }

    /** The root views of every window (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<>((List<View>) views.get(instance));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
