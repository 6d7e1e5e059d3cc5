package com.welbedex.power;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.ble.BleClient;
import com.welbedex.common.ble.BleManager;
import com.welbedex.power.utils.AntiShake;
import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.JobTest;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.standin.PowerStationApi;
import com.welbedex.standin.PowerStationMqtt;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * A power-station job: the user's plant holds three stations in the stand-in (PowerStationApi),
 * which report over MQTT (mosquitto); the app is pointed at both by its debug-host setting, the user
 * logs in from the launcher.
 */
public abstract class PowerJobTest extends JobTest {
    protected static final String USER = "solaruser";

    @Before
    public void freshLinks() throws Exception {
        // The BLE links of the app are kept in static fields: each test is a new phone.
        setStatic(BleManager.class, "instance", null);
        setStatic(BleClient.class, "bleClient", null);
        BleManager.VERSION = 0;
        setStatic(AntiShake.class, "lastId", 0);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The search and connect screens animate without end: frames then run only as the clock
        // moves, rather than all at once while a screen opens.
        ShadowChoreographer.setPaused(true);
    }

    protected PowerStationApi power() {
        return run.server.power;
    }

    protected PowerStationApi.Station station(String sn) {
        return power().stations.get(sn);
    }

    /** Debug hosts, the broker, the launcher and the login: the main screen. */
    protected void logIn() throws Exception {
        run.pointAppAtStandIn();
        AppHostUtil.putGroDebugUrL("http://" + run.host() + "/", PowerStationMqtt.start(power()));
        logInFromLauncher(USER, "Sun12345", MainActivity.class);
    }

    /** Opens a station's screen as a user does: its row in the device tab's list, shown whole. */
    protected void openStation(String sn, Class<? extends Activity> screen) {
        run.tap(com.welbedex.shinephone.R.id.radio_button2);
        run.waitFor("more devices", () -> run.view(com.welbedex.shinephone.R.id.v_more_device).isShown());
        run.tap(com.welbedex.shinephone.R.id.v_more_device);
        String row = run.current.getString(com.welbedex.shinephone.R.string.序列号) + ":" + sn;
        run.waitFor("station listed", () -> run.screenText().contains(row));
        run.tapText(row);
        run.waitForScreen(screen);
    }

    /**
     * The same where the account's smart home holds nothing else: the home lists the user's Gro
     * devices on their own, over the My devices tab that lists them too.
     */
    protected void openStationOfOnlyGro(String sn, Class<? extends Activity> screen) {
        run.tap(com.welbedex.shinephone.R.id.radio_button2);
        String row = run.current.getString(com.welbedex.shinephone.R.string.序列号) + ":" + sn;
        ViewGroup gro = run.view(com.welbedex.shinephone.R.id.fragment_only_show_gro_devices);
        run.waitFor("station listed", () -> AppRun.find(gro, row) != null);
        // each station is seen once: the list covers the tabs and the My devices list under it
        assertTrue(covers(gro.getChildAt(0), run.view(com.welbedex.shinephone.R.id.tl_tab))
                && covers(gro.getChildAt(0), run.view(com.welbedex.shinephone.R.id.fcv_drs)));
        run.tapAt(AppRun.find(gro, row));
        run.waitForScreen(screen);
    }

    private static boolean covers(View over, View under) {
        int[] a = new int[2], b = new int[2];
        over.getLocationOnScreen(a);
        under.getLocationOnScreen(b);
        return over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                && new Rect(a[0], a[1], a[0] + over.getWidth(), a[1] + over.getHeight()).contains(new Rect(b[0], b[1], b[0] + under.getWidth(), b[1] + under.getHeight()));
    }

    /** The view of a page of the screen, once the pager made it. */
    protected View page(Fragment fragment) {
        run.waitFor("page " + fragment.getClass().getSimpleName(), () -> fragment.getView() != null);
        return fragment.getView();
    }

    protected String text(int id) {
        return String.valueOf(((TextView) run.view(id)).getText());
    }

    protected String textIn(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The dialog fragment shown by the screen or one of its pages. */
    protected DialogFragment dialogOf(Class<? extends DialogFragment> type) {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (DialogFragment) f;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isAdded()) return (DialogFragment) child;
            }
        }
        return null;
    }

    /** Taps a view of the dialog of this type once it shows. */
    protected void tapInDialog(Class<? extends DialogFragment> type, int id) {
        run.waitFor(type.getSimpleName(), () -> dialogOf(type) != null && dialogOf(type).getView() != null);
        run.tap(dialogOf(type).getView().findViewById(id));
    }

    protected void waitForToast(String text) {
        run.waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
