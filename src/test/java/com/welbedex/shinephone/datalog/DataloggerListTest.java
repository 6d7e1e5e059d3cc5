package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.DatalogerEditActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.device.DeviceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The plant's dataloggers in its device list; one is renamed (an empty alias is refused), then
 * deleted.
 */
public class DataloggerListTest extends DatalogJobTest {

    @Test
    public void renamesAndDeletesADatalogger() {
        logInFromLauncher(USER, "Sun12345", MainActivity.class);
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(DeviceListActivity.class);
        waitForText("DLG0000001");
        // the Wi-Fi logger's SIM row names its network
        assertTrue(run.screenText().contains("Network : WIFI"));
        // the serial number shows on the row of its label
        View label = run.withText("Serial number");
        View sn = ((View) label.getParent()).findViewById(R.id.tv_snvalue);
        // The label and the value are vertically centred on each other within 1 px: a label at top
        // 10 with height 20 has its centre at 20, so the value's centre must lie between 19 and
        // 21.
        assertEquals(label.getTop() + label.getHeight() / 2, sn.getTop() + sn.getHeight() / 2, 1.0);
        assertPillReads(run.view(R.id.tvStatus));
        // the list takes the page down to the tabs, its row as tall as what it shows
        androidx.recyclerview.widget.RecyclerView list = run.view(R.id.rlv_datalog);
        // The list's bottom edge must land exactly on the top of the tab bar.
        assertEquals(top(run.view(R.id.tab_device)), top(list) + list.getHeight());
        // The first row ends exactly at the bottom of its last content view, so it carries no
        // extra space.
        assertEquals(list.getChildAt(0).getHeight(), list.getChildAt(0).findViewById(R.id.tvOtherContent).getBottom());

        run.tapText("DLG0000001");
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText("Edit");
        run.waitForScreen(DatalogerEditActivity.class);
        run.tap(R.id.et_alias);
        run.waitFor("alias dialog", () -> run.dialog() != null);
        // An empty alias is refused with a toast before anything reaches the server.
        run.type((EditText) run.dialog().getDialog().findViewById(R.id.et_input), "");
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_button_confirm));
        assertEquals(run.current.getString(R.string.pls_input_alias), ShadowToast.getTextOfLatestToast());
        run.tap(R.id.et_alias);
        run.waitFor("alias dialog", () -> run.dialog() != null);
        run.type((EditText) run.dialog().getDialog().findViewById(R.id.et_input), "Garage logger");
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_button_confirm));
        // The rename counts only once the server's first device of the user's first plant carries
        // the new datalogAlias.
        run.waitFor("renamed", () -> "Garage logger".equals(run.server.accounts.get(USER).plants.get(0).devices.get(0).get("datalogAlias")));
        // Finishing the edit screen returns to the list, which must then show the new alias.
        run.current.finish();
        run.waitForScreen(DeviceListActivity.class);
        waitForText("Garage logger");

        run.tapText("Garage logger");
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText("Delete");
        run.waitFor("confirm", () -> run.screenText().contains("Delete this datalogger?"));
        run.tapText("OK");
        // The deletion is confirmed on the server's deletedDatalogs record before the row is
        // expected to vanish.
        run.waitFor("deleted", () -> run.server.plants.deletedDatalogs.contains("DLG0000001"));
        run.waitFor("row gone", () -> !run.screenText().contains("Garage logger"));
        assertTrue(run.current instanceof DeviceListActivity);
        assertFalse(run.screenText().contains("DLG0000001"));
    }

    /**
     * The phone turns while the alias dialog shows: the dialog, which could no longer rename the
     * logger, closes; the alias field opens it again and renames.
     */
    @Test
    public void aliasDialogClosesWhenThePhoneTurns() {
        logInFromLauncher(USER, "Sun12345", MainActivity.class);
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(DeviceListActivity.class);
        waitForText("DLG0000001");
        run.tapText("DLG0000001");
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText("Edit");
        run.waitForScreen(DatalogerEditActivity.class);
        run.tap(R.id.et_alias);
        run.waitFor("alias dialog", () -> run.dialog() != null);

        run.turnThePhone();
        // The condition is true from the start, so this wait ends on its first check.
        run.waitFor("screen", () -> true);
        // After the turn no dialog may remain on the recreated screen.
        assertNull(run.dialog());
        run.tap(R.id.et_alias);
        run.waitFor("alias dialog", () -> run.dialog() != null);
        run.type((EditText) run.dialog().getDialog().findViewById(R.id.et_input), "Garage logger");
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_button_confirm));
        run.waitFor("renamed", () -> "Garage logger".equals(run.server.accounts.get(USER).plants.get(0).devices.get(0).get("datalogAlias")));
    }
}
