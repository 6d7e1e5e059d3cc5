/*
 * Runs an Australian (NSW) plant's device list, whose datalogger carries an LFDI, through the
 * datalogger's menu: Associate LFDI binds the plant to it, and the relation icon appears. Delete
 * on the bound datalogger only brings up a tip. Disassociate LFDI then removes the binding and the
 * icon. Each step reads the result both from the screen and from the plants' server state.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.device.DeviceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** An Australian plant's LFDI bound to its datalogger from the datalogger's menu, and unbound. */
public class LfdiBindingTest extends PlantsJobTest {

    /**
     * Each tap waits until a dialog holding that text is up, so that the next tap lands on the
     * menu and then on its confirmation rather than on the list behind it.
     */
    private void chooseFromMenu(String option) {
        run.tapText("DLG0000001");
        run.waitFor(option, () -> run.dialog() != null && run.screenText().contains(option));
        run.tapText(option);
        run.waitFor("confirm", () -> run.dialog() != null && run.screenText().contains("OK"));
        run.tapText("OK");
    }

    @Test
    public void bindsAndUnbindsThePlantLfdi() throws Exception {
        // The country, the state and the logger's lfdi are set before home(), so the list the
        // screen loads already carries them.
        plants().info(account(), PLANT).put("country", "Australia").put("state", "NSW");
        plant().devices.get(0).put("lfdi", "LFDI00000001");
        home();
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(DeviceListActivity.class);
        waitForText("DLG0000001");

        chooseFromMenu("Associate LFDI");
        run.waitFor("bound", () -> run.dialog() == null && run.view(R.id.iv_relation).isShown());
        assertTrue(((android.widget.ImageView) run.view(R.id.iv_relation)).getDrawable() != null);
        assertEquals("DLG0000001", plants().lfdiBindings.get(PLANT));
        assertEquals("Associated", ShadowToast.getTextOfLatestToast());

        chooseFromMenu("Delete");
        // After the tip's OK the datalogger must not be among the deleted ones: a bound LFDI keeps
        // it in place.
        run.waitFor("tip", () -> run.screenText().contains("Unbinding deletes the LFDI"));
        run.tapText("OK");
        assertFalse(plants().deletedDatalogs.contains("DLG0000001"));

        chooseFromMenu("Disassociate LFDI");
        run.waitFor("unbound", () -> run.dialog() == null && !run.view(R.id.iv_relation).isShown());
        assertFalse(plants().lfdiBindings.containsKey(PLANT));
    }
}
