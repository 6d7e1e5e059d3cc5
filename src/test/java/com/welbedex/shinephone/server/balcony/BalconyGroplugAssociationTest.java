package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.activity.AssociateGroplugActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000SettingActivity;
import com.welbedex.standin.BalconyApi;

import org.junit.Test;

/** The user's GroPlugs associated with a balcony battery from its settings, and one removed. */
public class BalconyGroplugAssociationTest extends BalconyJobTest {

    @Test
    public void associatesAGroplugWithTheNoahAndRemovesIt() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        // The plug belongs to the same user and plant, and its alias is what the pick list shows.
        balcony().addGroplug("PLUG000001", USER, PLANT).alias = "Fridge plug";
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        run.tap(R.id.ll_groplug);
        run.waitForScreen(AssociateGroplugActivity.class);

        // The add icon first shows a dialog that must be confirmed before the user's plugs are
        // listed.
        run.tap(R.id.iv_right);
        run.tap(dialogView(R.id.tv_confirm));
        waitForText("Fridge plug");
        tapRow("Fridge plug");
        run.tap(dialogView(R.id.tv_confirm));
        run.waitFor("associated", () -> noah.groplugs.contains("PLUG000001"));
        // Waits until the dialog has closed and the list shows the plug's serial.
        run.waitFor("list", () -> topDialog() == null && run.screenText().contains("SN:PLUG000001"));

        run.tap(inRowOf("Fridge plug", R.id.tv_delete));
        run.waitFor("removed", () -> noah.groplugs.isEmpty());
        // Removing the association must leave the plug itself among the user's GroPlugs.
        assertTrue(balcony().groplugs.containsKey("PLUG000001"));
        assertEquals(0, noah.groplugs.size());
    }
}
