package com.welbedex.shinephone.devices2;

import com.welbedex.shinephone.devices1.DevicesJobTest;

/**
 * A hybrid or storage job: the user's plant gets the device (PlantApi), the user logs in and opens
 * the device's screen from the device list; its settings live in the stand-in
 * (HybridApi, with the inverters' settings).
 */
public abstract class Devices2JobTest extends DevicesJobTest {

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
