package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageDetailV2Activity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageSettingActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

/** A one-tap scene runs from the home; the user switches a PV linkage off and renames it. */
public class ScenesLinkageTest extends SmartHomeTest {

    @Test
    public void runsASceneAndEditsTheLinkage() {
        openSmartHome();
        run.tapText("Back home");
        run.waitFor("scene run", () -> !home().firedScenes.isEmpty());
        // A one-element list proves the scene ran exactly once, by name.
        assertEquals(Collections.singletonList("Back home"), home().firedScenes);

        JSONObject linkage = home().linkages.get(0);
        // The status is taken before the tap and the wait only asks that it change, so the test
        // holds whichever state the linkage starts in.
        String status = linkage.optString("status");
        // tapInRow climbs from the title's view until a parent holds the switch, so the tap lands
        // in this linkage's row.
        tapInRow("Surplus to air conditioner", R.id.ivOnoff);
        run.waitFor("linkage switched", () -> !status.equals(linkage.optString("status")));

        tapInRow("Surplus to air conditioner", R.id.background_parent);
        run.waitForScreen(LinkageDetailV2Activity.class);
        run.type(R.id.et_name, "");
        run.tap(R.id.tvRight);
        assertToast("Linkage name not set");

        run.type(R.id.et_name, "Surplus to heater");
        run.tap(R.id.tvRight);
        run.waitForScreen(MainActivity.class);
        assertEquals("Surplus to heater", linkage.optString("name"));
    }

    @Test
    public void switchingOffARunTimeLimitSavesItOff() throws Exception {
        openSmartHome();
        tapInRow("Surplus to air conditioner", R.id.background_parent);
        run.waitForScreen(LinkageDetailV2Activity.class);
        // A new task switches the air conditioner on for at most 30 minutes.
        run.tap(R.id.tv_add_task);
        run.waitForScreen(LinkageSettingActivity.class);
        run.type(R.id.et_duration_max, "30");
        run.tap(R.id.tvRight);
        run.waitForScreen(LinkageDetailV2Activity.class);
        // The user opens it again and switches the limit off.
        tapTextIn(R.id.rv_task, "1500W: On");
        run.waitForScreen(LinkageSettingActivity.class);
        run.tap(R.id.iv_time_max_status);
        run.tap(R.id.tvRight);
        run.waitForScreen(LinkageDetailV2Activity.class);
        run.tap(R.id.tvRight);
        run.waitForScreen(MainActivity.class);
        // Index 1 of the first conf's conditions is read as the task just added; a limit switched
        // off is stored as 0.
        JSONObject task = home().linkages.get(0).getJSONArray("conf").getJSONObject(0).getJSONArray("condition").getJSONObject(1);
        assertEquals("0", task.optString("startMax"));
    }
}
