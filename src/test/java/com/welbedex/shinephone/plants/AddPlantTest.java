/*
 * Adds a plant from the plant list's "+" button. A save with no name is refused first. Then the
 * name is typed, the offered date is kept, the preselected city is confirmed and the power is
 * typed. The server's account must end up holding a second plant with that name and a nominal
 * power of 5000.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new plant from the plant list's "+": name, installation date, city and power. */
public class AddPlantTest extends PlantsJobTest {

    @Test
    public void addsAPlant() {
        home();
        // From the home, this button leads to the plant list.
        run.tap(R.id.ivBack);
        run.waitFor("plant list", () -> run.screenText().contains("Sunny Roof"));
        run.tap(R.id.view_click);
        run.waitForScreen(AddPlantV2Activity.class);
        // no map to pick the place on without Google services (or Baidu, in Chinese)
        assertFalse(run.view(R.id.ll_map_select).isShown());

        // Saving with no name is refused with a toast.
        run.tap(R.id.btnNext);
        assertEquals("Please enter the plant name", ShadowToast.getTextOfLatestToast());

        run.type(R.id.editText1, "Barn");
        run.tap(R.id.ll_select_date);
        // Confirms the date picker, keeping the day it offers.
        run.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        run.tap(R.id.ll_input_select);
        run.tap(R.id.ll_select_city);
        run.waitFor("city picker", () -> windowShows("Please select a city"));
        // Confirming the city picker keeps the city it offers, which the next line expects to be
        // Amsterdam.
        tapInWindow("OK");
        run.waitFor("city chosen", () -> "Amsterdam".equals(text(R.id.tv_select_city)));
        run.type(R.id.et_component_power, "5000");
        run.tap(R.id.btnNext);

        // The account starts with one plant, so the new one is the second, at index 1.
        run.waitFor("plant added", () -> account().plants.size() == 2);
        assertEquals("Barn", account().plants.get(1).name);
        assertEquals(5000, plants().info.get(account().plants.get(1).id).optInt("nominalPower"));
    }
}
