package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.AddPlantV2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The plant's details from the home's header, edited and saved. */
public class EditPlantTest extends PlantsJobTest {

    @Test
    public void renamesThePlant() throws Exception {
        home();
        run.tap(R.id.llH1Address);
        run.waitForScreen(AddPlantV2Activity.class);
        run.waitFor("plant loaded", () -> "Sunny Roof".equals(text(R.id.editText1)));
        assertEquals("Amsterdam", text(R.id.tv_select_city));
        assertEquals("0.25", text(R.id.et_money_income));

        int titleAt = top(run.view(R.id.title));
        run.type(R.id.editText1, "");
        run.tap(R.id.btnNext);
        // the form scrolled to Save, its title bar stayed on top
        assertEquals(titleAt, top(run.view(R.id.title)));
        // a reply to the screen's other requests may toast after it
        assertTrue(ShadowToast.showedToast("Please enter the plant name"));

        run.type(R.id.editText1, "Sunny Roof East");
        run.tap(R.id.btnNext);
        run.waitFor("saved", () -> "Sunny Roof East".equals(plant().name));
        waitForText("Set successfully");
        assertEquals("0.25", plants().info(account(), PLANT).getString("formulaMoney"));
    }
}
