package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.v3.OssJKV2Activity;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;

import org.junit.Test;

/** The OSS home after login shows the customers' plants, devices and users, and opens the lists. */
public class OssHomeTest extends OssJobTest {

    @Test
    public void homeShowsTheCustomersSummaryAndOpensThePlantList() {
        home();
        assertTrue(text(R.id.tvPlantNum), text(R.id.tvPlantNum).endsWith(":1"));
        assertTrue(text(R.id.tvDeviceNum).endsWith(":1"));
        assertEquals("1", text(R.id.tvWarnNum));
        // the installed power over its label, as the other figures
        assertTrue(run.screenText().contains(text(R.id.tvAllPower) + "\n" + run.current.getString(R.string.m装机功率) + "\n"));

        run.tap(R.id.vPlantTitle);
        run.waitForScreen(OssPlantListActivty.class);
        run.waitFor("plant row", () -> run.screenText().contains("Sunny Roof"));
    }

    /** No alarm on the customers' devices: the home shows no alarm count. */
    @Test
    public void withoutAnAlarmNoCountShows() {
        logInFromLauncher("installer2", "Oss12345", OssJKV2Activity.class);
        run.waitFor("home summary", () -> text(R.id.tvPlantNum).endsWith(":1"));
        assertFalse(run.view(R.id.tvWarnNum).isShown());
    }
}
