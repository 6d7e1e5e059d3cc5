/*
 * Tests renaming a device from its detail screen, reached through openDevice. The rename test
 * saves, confirms the dialog and returns to the detail. It then checks the new alias both on
 * screen and in the server's device record. The empty-name test checks that the edit request never
 * reaches the server log.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.ossactivity.OssDeviceEditActivity;

import org.junit.Test;

/** The installer renames a device from its detail; an empty name is not sent. */
public class OssEditDeviceTest extends OssDeviceJobTest {

    @Test
    public void installerRenamesADevice() {
        openDevice();
        run.tapText(string(EDIT));
        run.waitForScreen(OssDeviceEditActivity.class);
        assertEquals(string(R.string.inverterdevicedata_alias), text(R.id.tvName));
        android.widget.ImageView back = run.view(R.id.ivLeft);
        // The back icon must be drawn and share a line with both the title and the right-hand save
        // action.
        assertTrue(back.getDrawable() != null && onOneLine(back, run.view(R.id.tvTitle)) && onOneLine(back, run.view(R.id.tvRight)));
        run.type(R.id.etNameValue, "Garage inverter");
        run.tap(R.id.tvRight);
        run.waitFor("saved", () -> run.dialog() != null);
        run.tapText(string(R.string.all_ok));
        run.waitForScreen(OssDeviceDeticalTotalV2Activity.class);
        waitForText("Garage inverter");
        // The server stores the alias under deviceAilas on the first device of the account's first
        // plant.
        assertEquals("Garage inverter", run.server.accounts.get("solaruser").plants.get(0).devices.get(0).get("deviceAilas"));
    }

    @Test
    public void anEmptyNameIsNotSent() {
        openDevice();
        run.tapText(string(EDIT));
        run.waitForScreen(OssDeviceEditActivity.class);
        run.type(R.id.etNameValue, "");
        run.tap(R.id.tvRight);
        // Only the request log is checked: an empty name must not produce the edit call.
        assertEquals(false, run.server.log.contains("/api/v3/device/deviceEdit"));
    }
}
