/*
 * An Australian account goes from the Me tab to settings, whose debug-mode entry asks for a
 * password in a dialog. A wrong password only toasts. A password made of a fixed prefix and
 * today's date opens the plant list. Confirming there makes the server mark the plant as in debug
 * mode and log the openDebugMode call.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.SettingActivity;
import com.welbedex.shinephone.server.activity.debugmodel.DebugModelPlantActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An Australian installer opens debug mode for a plant with the day's password. */
public class PlantDebugModeTest extends PlantsJobTest {

    /**
     * Waits until the dialog exists and has its view, because its fields are only there once it is
     * built, then finds the view inside it.
     */
    private View inDialog(int id) {
        run.waitFor("dialog", () -> run.dialog() != null && run.dialog().getView() != null);
        return run.dialog().getView().findViewById(id);
    }

    @Test
    public void opensDebugModeForAPlant() {
        // The country is set before logging in, so the session starts as an Australian account.
        account().country = "Australia";
        logInAs(MainActivity.class);
        run.tap(R.id.radio_button4);
        run.waitFor("me tab", () -> run.current.findViewById(R.id.ll_set) != null);
        run.tap(R.id.ll_set);
        run.waitForScreen(SettingActivity.class);

        run.tap(R.id.ll_debug_model);
        run.type((EditText) inDialog(R.id.et_input), "12345678");
        run.tap(inDialog(R.id.tv_button_confirm));
        assertEquals("Please enter correct password", ShadowToast.getTextOfLatestToast());

        // Today as yyyyMMdd, e.g. eight digits of year, month and day, appended to the prefix, is
        // the password the app accepts.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        run.tap(R.id.ll_debug_model);
        run.type((EditText) inDialog(R.id.et_input), "welbedex" + today);
        run.tap(inDialog(R.id.tv_button_confirm));
        run.waitForScreen(DebugModelPlantActivity.class);
        waitForText("Sunny Roof");

        // Next asks for a confirmation in a second dialog; inDialog waits for it before tapping
        // its confirm.
        run.tap(R.id.btnNext);
        run.tap(inDialog(R.id.tv_button_confirm));
        run.waitFor("opened", () -> plants().debugPlants.contains(PLANT));
        waitForText("Set successfully");
        assertTrue(run.server.log.contains("/deviceDataApi/openDebugMode"));
    }
}
