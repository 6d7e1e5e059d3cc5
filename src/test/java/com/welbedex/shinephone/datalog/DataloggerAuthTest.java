package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.auth.DatalogAuthListActivty;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The owner shares the datalogger with another account (an unknown account is refused), then
 * takes the access back.
 */
public class DataloggerAuthTest extends DatalogJobTest {

    /**
     * Opens the add dialog, finds its input field by the tag "input", types the account and
     * confirms.
     */
    private void share(String account) {
        run.tap(R.id.tv_add);
        run.waitFor("account dialog", () -> run.dialog() != null);
        run.type((EditText) run.dialog().getDialog().getWindow().getDecorView().findViewWithTag("input"), account);
        run.tapText("OK");
    }

    @Test
    public void sharesAndRevokesAccess() {
        // a ShineWiFi-F PRO's menu in the device list offers its sharing
        datalogMenu("DLG0000001", "34", R.string.bluetooth_auth);
        run.waitForScreen(DatalogAuthListActivty.class);

        share("nobody");
        // The toast appears only once the server has answered, so the wait comes before the text
        // check.
        run.waitFor("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User does not exist", ShadowToast.getTextOfLatestToast());

        share("installer1");
        waitForText("installer1");
        assertTrue(api().dataloggers.get("DLG0000001").shared.containsValue("installer1"));

        // Only one account is shared at this point, so the first delete view found belongs to its
        // row.
        run.tap(run.current.findViewById(R.id.tv_delete));
        run.waitFor("revoked", () -> api().dataloggers.get("DLG0000001").shared.isEmpty());
        run.waitFor("row gone", () -> !run.screenText().contains("installer1"));
    }
}
