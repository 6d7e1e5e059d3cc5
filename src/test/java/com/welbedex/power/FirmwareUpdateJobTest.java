/*
 * Drives a firmware upgrade of an online Infinity 1300 Pro from its settings screen. The update
 * screen offers version 1.1.0 over the current 10.20.30 and refuses at low charge with a warning
 * dialog. On a second try it shows success once the station's settings hold the new version.
 */
package com.welbedex.power;

import android.view.View;

import com.welbedex.power.device.infinity.common.update.FirmwareUpdateActivity;
import com.welbedex.power.device.infinity.common.update.dialog.UpdateFirmwareDialog;
import com.welbedex.power.device.infinity.common.update.dialog.UpdateWarnDialog;
import com.welbedex.power.device.infinity.infinity1300pro.PowerDevice1300ProActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerSetting1300ProActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * From the settings of an online Infinity 1300 Pro the user upgrades its firmware; the screen
 * follows the upgrade the station reports until it runs the new version.
 */
public class FirmwareUpdateJobTest extends PowerJobTest {

    @Test
    public void upgradesAnOnlineStation() throws Exception {
        logIn();
        openStation("INFP130001", PowerDevice1300ProActivity.class);
        run.tap(R.id.iv_setting);
        run.waitForScreen(PowerSetting1300ProActivity.class);
        // The settings page must read the current version before the update entry is tapped.
        run.waitFor("version read", () -> textIn(run.view(R.id.firmwareVersion), R.id.tv_sub).equals("10.20.30"));
        run.tap(R.id.item_firmware_update);
        run.waitForScreen(FirmwareUpdateActivity.class);
        run.waitFor("new version offered", () -> text(R.id.tv_new_version).endsWith("1.1.0"));
        assertEquals("Current version: 10.20.30", text(R.id.tv_curr_version));
        // The station is online: no offline tip.
        assertFalse(run.screenText().contains(run.current.getString(R.string.power_设备离线提示)));

        // Below 20 % charge the station refuses to upgrade.
        station("INFP130001").data.put("soc", 15);
        // 15 % is below the 20 % floor, so confirming leads to the warning instead of an upgrade.
        run.tap(R.id.tv_update_now);
        tapInDialog(UpdateFirmwareDialog.class, R.id.tv_ok);
        // The test also waits for the dialog's view, since its text is read just below.
        run.waitFor("warning", () -> dialogOf(UpdateWarnDialog.class) != null && dialogOf(UpdateWarnDialog.class).getView() != null);
        assertEquals(run.current.getString(R.string.power_电池电量低于20), textIn(dialogOf(UpdateWarnDialog.class).getView(), R.id.tv_content));
        tapInDialog(UpdateWarnDialog.class, R.id.tv_ok);

        // Raising the charge to 80 % lets the same steps go through.
        station("INFP130001").data.put("soc", 80);
        run.tap(R.id.tv_update_now);
        tapInDialog(UpdateFirmwareDialog.class, R.id.tv_ok);
        run.waitFor("upgraded", () -> run.view(R.id.ll_update_success).getVisibility() == View.VISIBLE);
        // The station's settings, not only the screen, must carry the new version.
        assertEquals("1.1.0", station("INFP130001").settings.optString("firmwareVersion"));
        assertEquals("Already the latest version: 1.1.0", text(R.id.tv_update_success_version));
    }
}
