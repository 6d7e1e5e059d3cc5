package com.welbedex.shinephone.devices2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welbedex.shinephone.devices1.DevicesJobTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/**
 * A hybrid or storage job: the user's plant gets the device (PlantApi), the user logs in and the
 * device's screen opens as the device list opens it; its settings live in the stand-in
 * (HybridApi, with the inverters' settings).
 */
public abstract class Devices2JobTest extends DevicesJobTest {

    /** Logs in, lets the login open the home (dropped: it is not part of these jobs), then the screen. */
    @Override
    protected Activity openLoggedIn(Intent intent) {
        loggedIn();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && app.peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        app.clearNextStartedActivities();
        return run.open(intent);
    }

    /** Logs in and taps the device's row in the plant's device list (its Storage tab), as the user opens it. */
    protected void openFromDeviceList(String alias) {
        home();
        run.tap(com.welbedex.shinephone.R.id.tvDeviceListTitle);
        run.waitForScreen(com.welbedex.shinephone.server.device.DeviceListActivity.class);
        com.google.android.material.tabs.TabLayout tabs = run.view(com.welbedex.shinephone.R.id.tab_device);
        run.waitFor("storage tab", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        waitForText(alias);
        run.tap(((android.view.View) run.withText(alias).getParent()).findViewById(com.welbedex.shinephone.R.id.content));
    }

    /** Scrolls the list down until the screen shows the text. */
    protected void scrollUntil(int listId, String text) {
        androidx.recyclerview.widget.RecyclerView list = run.view(listId);
        run.waitFor("\"" + text + "\"", () -> {
            if (run.screenText().contains(text)) return true;
            // rows may come after the list was scrolled to its end: start again from the top
            if (list.canScrollVertically(1)) list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            else list.scrollToPosition(0);
            return false;
        });
    }
}
