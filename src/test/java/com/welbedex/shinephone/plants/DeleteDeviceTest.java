/*
 * Deletes a datalogger from its row menu and an inverter from its edit screen in the device list.
 * A second inverter is added first, so the list still has an entry left to show after the delete.
 * Both deletions are checked on the server's records and on the screen.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.EditDeviceActivity;
import com.welbedex.shinephone.server.device.DeviceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Deleting a datalogger from its row menu and an inverter from its edit screen. */
public class DeleteDeviceTest extends PlantsJobTest {

    @Test
    public void deletesADataloggerAndAnInverter() {
        // The extra inverter must still be listed after the other one is deleted.
        addDevice("INV0000002", "tlx", "deviceAilas", "Garage inverter");
        home();
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(DeviceListActivity.class);
        waitForText("DLG0000001");

        // Tapping the datalogger's row opens its menu, which offers Delete.
        run.tapText("DLG0000001");
        run.waitFor("menu", () -> run.dialog() != null && run.screenText().contains("Delete"));
        run.tapText("Delete");
        run.waitFor("confirm", () -> run.screenText().contains("OK"));
        run.tapText("OK");
        run.waitFor("datalogger deleted", () -> "Success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(plants().deletedDatalogs.contains("DLG0000001"));

        // Switches the device list to its inverter tab.
        run.tapText("Inverter");
        waitForText("Roof inverter");
        android.view.View row = run.withText("Roof inverter");
        while (row.findViewById(R.id.tv_edit) == null) row = (android.view.View) row.getParent();
        run.tap(row.findViewById(R.id.tv_edit));
        run.waitForScreen(EditDeviceActivity.class);
        run.tap(R.id.tvDelete);
        run.waitFor("confirm", () -> run.dialog() != null);
        run.tapText("OK");
        // The inverter's deletion reached the server once the plant's device list is down to one
        // entry.
        run.waitFor("inverter deleted", () -> plant().devices.size() == 1);
        run.waitForScreen(DeviceListActivity.class);
        run.waitFor("list without the inverter", () -> !run.screenText().contains("Roof inverter") && run.screenText().contains("Garage inverter"));
    }
}
