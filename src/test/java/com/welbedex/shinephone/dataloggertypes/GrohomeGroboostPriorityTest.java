/*
 * Seeds the GroHome Manager's stored boost priority, opens its control list from the device list,
 * and steps through the GroBoost settings to the load priority screen. The order held on the
 * manager must be shown with L3 in second place behind L1. Pressing OK without changes must send
 * that same value back as a boostPriority set.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeGroboostActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.GrohomeGroboostPriorityActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.control.GrohomeManagerControlListActivity;
import com.welbedex.standin.GrohomeManagerApi;

import org.junit.Test;

/**
 * A GroHome Manager's GroBoost load priority (control list, GroBoost settings): the order the
 * manager holds (L3 before L2) is shown behind L1 and saved as it stands.
 */
public class GrohomeGroboostPriorityTest extends DatalogJobTest {

    @Test
    public void savesTheLoadPriority() throws Exception {
        // The setting is seeded before the device list loads, so the priority screen reads "1"
        // from the server.
        run.server.grohomeManagers.settings.get(GrohomeManagerApi.SN).put("boostLoadPriority", "1");
        deviceListWith(GrohomeManagerApi.SN, "43");
        tapSetting(GrohomeManagerApi.SN);
        run.waitForScreen(GrohomeManagerControlListActivity.class);
        String groboost = run.current.getString(R.string.groboost_setting);
        waitForText(groboost);
        run.tapText(groboost);
        run.waitForScreen(GrohomeGroboostActivity.class);
        run.tapText(run.current.getString(R.string.load_priority));
        run.waitForScreen(GrohomeGroboostPriorityActivity.class);
        String priority = run.current.getString(R.string.priority);
        // L3 shows as priority 2, which is how the stored "1" is rendered.
        waitForText("L3\n" + priority + "2");
        run.tap(R.id.btn_ok);
        run.waitForScreen(GrohomeGroboostActivity.class);
        // Saving sends paramType boostPriority with param1 "1", the seeded value unchanged.
        assertEquals("boostPriority", run.server.grohomeManagers.lastSet.get(GrohomeManagerApi.SN).get("paramType"));
        assertEquals("1", run.server.grohomeManagers.lastSet.get(GrohomeManagerApi.SN).get("param1"));
    }
}
