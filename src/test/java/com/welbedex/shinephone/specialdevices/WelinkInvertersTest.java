/*
 * Drives the inverter screen of a Welink datalogger: a TLX device is added, DLG0000001 is
 * registered online on the test server, its row's menu opens WelinkAddDevActivity, and serials are
 * typed, added and removed there. The accepted map passed in is the same object handed to the
 * server, so the test reads the server's record of the datalogger's inverters straight from it.
 */
package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The inverters an online Welink datalogger accepts, as its menu in the device list opens them. */
public class WelinkInvertersTest extends SpecialDeviceJobTest {

    @Test
    public void addsAndRemovesInverters() {
        // Map.of cannot be changed, so it is copied into a mutable map the add and remove below
        // can alter.
        Map<String, String> accepted = new ConcurrentHashMap<>(Map.of("NEO0000001", "1-0-3"));
        openTheInvertersOfTheDatalogger(accepted);
        String added = run.current.getString(R.string.added_dev);
        // The added header carries the count in parentheses; "(1)" shows the preloaded inverter
        // was read.
        waitForText(added + "(1)");
        waitForText("NEO0000001");

        EditText sn = run.view(R.id.et_input_sn);
        // A hyphen is neither a digit nor a letter, so Next gives the Only_numbers_letters toast
        // and nothing is queued.
        run.type(sn, "NEO-2");
        sn.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals(run.current.getString(R.string.Only_numbers_letters), ShadowToast.getTextOfLatestToast());

        // Typed in lowercase, it must reach the server as NEO0000002, the key waited for below.
        run.type(sn, "neo0000002");
        sn.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        run.tap(R.id.bt_add);
        run.waitFor("added", () -> accepted.containsKey("NEO0000002"));
        waitForText(added + "(2)");

        // Removing the first: the datalogger drops it, and the plant too.
        RecyclerView list = run.view(R.id.rlv_device_added);
        // Child 0 is the first added row, NEO0000001; its removal goes out only after the all_ok
        // confirmation.
        run.tap(list.getChildAt(0).findViewById(R.id.iv_remove));
        tapInWindow(run.current.getString(R.string.all_ok));
        // The wait is on the plant's devices, not the screen, since the removal must drop the
        // inverter from the plant as well.
        run.waitFor("removed", () -> plant().devices.stream().noneMatch(d -> "NEO0000001".equals(d.get("deviceSn"))));
        waitForText(added + "(1)");
        // Only the inverter added here is left in the datalogger's map.
        assertEquals(Set.of("NEO0000002"), accepted.keySet());
    }

    @Test
    public void removingAWaitingInverterUpdatesItsCount() {
        // An empty map means no inverter is added yet, so the only row is the one typed here.
        openTheInvertersOfTheDatalogger(new ConcurrentHashMap<>());
        String waiting = run.current.getString(R.string.add_wait);

        EditText sn = run.view(R.id.et_input_sn);
        run.type(sn, "neo0000002");
        sn.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // Next on a valid serial puts it in the waiting list, counted separately from the added
        // list.
        waitForText(waiting + "(1)");

        RecyclerView list = run.view(R.id.rlv_device_new);
        run.tap(list.getChildAt(0).findViewById(R.id.iv_remove));
        tapInWindow(run.current.getString(R.string.all_ok));
        // Removing the waiting row brings its header back to "(0)".
        waitForText(waiting + "(0)");
    }

    /** The online Welink datalogger DLG0000001, accepting these inverters, opened from its menu. */
    private void openTheInvertersOfTheDatalogger(Map<String, String> accepted) {
        addDevice("NEO0000001", "tlx", "type2", "4");
        // Sets datalogType on the plant's first device, the one just added.
        plant().devices.get(0).put("datalogType", "44");
        run.server.welinks.devices.put("DLG0000001", accepted);
        run.server.welinks.online.put("DLG0000001", true);
        openDeviceList();
        waitForText("DLG0000001");
        run.tapText("DLG0000001");
        // Tapping the row opens an options dialog; the inverter screen is reached through its
        // welink_home_device entry.
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText(run.current.getString(R.string.welink_home_device));
        run.waitForScreen(WelinkAddDevActivity.class);
    }
}
