package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.welbedex.shinephone.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B16: the home offers winter mode for the plant's batteries; the user sets it for the season. */
public class B16WinterModeTest extends PlantsJobTest {

    private void pickDate(int field) {
        run.tap(inWindow(field));
        run.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void setsWinterModeForTheBatteries() {
        addDevice("MIX0000001", "mix", "type", "0");
        home();
        run.waitFor("winter mode hint", () -> hasView(R.id.tv_to_setting));
        run.tap(inWindow(R.id.tv_to_setting));

        pickDate(R.id.tv_start_date);
        pickDate(R.id.tv_end_date);
        run.type((EditText) inWindow(R.id.et_sync_grid), "5");
        run.type((EditText) inWindow(R.id.et_off_grid), "20");
        run.tap(inWindow(R.id.tv_confirm));
        assertEquals("Please enter a valid parameter", ShadowToast.getTextOfLatestToast());

        run.type((EditText) inWindow(R.id.et_sync_grid), "15");
        run.tap(inWindow(R.id.tv_confirm));
        run.waitFor("winter mode set", () -> plants().winterModes.containsKey("MIX0000001"));
        assertEquals("15", plants().winterModes.get("MIX0000001").optString("onGridDischargeStopSocRegister"));
    }

    private boolean hasView(int id) {
        try {
            inWindow(id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
