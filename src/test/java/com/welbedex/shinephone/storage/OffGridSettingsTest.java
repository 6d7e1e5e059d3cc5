/*
 * Checks two SPF6000 settings flows whose screens are found by name through
 * OffGridStorageTest.screen, so each test is skipped when those classes are absent. One sets the
 * maximum charge current through a password and an input dialog, checking the row's layout and
 * that an out-of-range value never reaches the server; the other opens the advanced user settings
 * with a key.
 */
package com.welbedex.shinephone.storage;

import static com.welbedex.shinephone.storage.OffGridStorageTest.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An SPF6000's maximum charge current on its off-grid settings page (a Kotlin screen). */
public class OffGridSettingsTest extends StorageJobTest {

    @Test
    public void setsMaxChargeCurrent() {
        addDevice("SPF0000002", "storage", "storageType", "6", "deviceAilas", "Barn storage", "model", "SPF 6000T DVM");
        openDevice(screen("server.activity.spf6000.Spf6000DeviceActivity"), "Barn storage");
        run.tap(R.id.ll_control);
        run.waitForScreen(screen("devicesetting.spf6000.Spf6000SetActvity"));
        waitForText("Max charge");
        // its value shows beside its title, inside its row
        View title = run.withText("Max charge");
        // Title and value share a parent, and the whole row sits one level above that.
        TextView value = ((View) title.getParent()).findViewById(R.id.tv_value);
        View row = (View) title.getParent().getParent();
        // The value arrives after the page, so the test waits for it to start with 60.
        run.waitFor("its value", () -> value.getText().toString().startsWith("60"));
        // Top edges less than one title height apart put the value on the title's line, and its
        // bottom must not pass the row's bottom.
        assertTrue(Math.abs(top(value) - top(title)) < title.getHeight() && top(value) + value.getHeight() <= top(row) + row.getHeight());
        // a row with no tip shows no "?"
        assertFalse(((View) title.getParent()).findViewById(R.id.iv_tips).isShown());
        run.tapText("Max charge");
        answerDialog("8888", "OK");

        // Out of the device's range: the dialog keeps it.
        run.waitFor("input", () -> run.dialog() != null && run.dialog().getDialog() != null
                && run.dialog().getDialog().findViewById(R.id.et_input) != null);
        View dialog = run.dialog().getDialog().getWindow().getDecorView();
        run.type((EditText) dialog.findViewById(R.id.et_input), "500");
        run.tap(dialog.findViewById(R.id.tv_button_confirm));
        // After 500 is refused the stored setting is still empty, showing nothing was sent.
        assertEquals("", settings("SPF0000002").optString("storage_spf5000_max_charge_current"));

        run.type((EditText) dialog.findViewById(R.id.et_input), "120");
        run.tap(dialog.findViewById(R.id.tv_button_confirm));
        // 120 is inside the range and reaches storage_spf5000_max_charge_current.
        run.waitFor("set", () -> "120".equals(settings("SPF0000002").optString("storage_spf5000_max_charge_current")));
    }

    @Test
    public void advancedSettingsOpenToTheSecretKey() {
        addDevice("SPF0000003", "storage", "storageType", "6", "deviceAilas", "Loft storage", "model", "SPF 6000T DVM");
        openDevice(screen("server.activity.spf6000.Spf6000DeviceActivity"), "Loft storage");
        run.tap(R.id.ll_control);
        run.waitForScreen(screen("devicesetting.spf6000.Spf6000SetActvity"));
        run.tapText("Advanced user settings");
        waitLoaded();
        // a wrong key leaves the settings hidden; the device's key (README) opens them, with their values
        run.type(R.id.et_key, "12345678");
        run.tap(R.id.btn_ok);
        assertFalse(run.screenText().contains("Grid feed high voltage loss"));
        // Adv12345 is the device's key, and with it the hidden settings appear.
        run.type(R.id.et_key, "Adv12345");
        run.tap(R.id.btn_ok);
        TextView value = ((View) run.withText("Grid feed high voltage loss").getParent()).findViewById(R.id.tv_value);
        // reach scrolls until the value is on screen before its text is read.
        run.reach(value);
        // The stored value is shown with its unit, as "264 V".
        assertEquals("264 V", value.getText().toString());
    }
}
