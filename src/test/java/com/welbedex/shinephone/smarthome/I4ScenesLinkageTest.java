package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.LinkageDetailV2Activity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

/** I4: a one-tap scene runs from the home; the user switches a PV linkage off and renames it. */
public class I4ScenesLinkageTest extends SmartHomeTest {

    @Test
    public void runsASceneAndEditsTheLinkage() {
        openSmartHome();
        run.tapText("Back home");
        run.waitFor("scene run", () -> !home().firedScenes.isEmpty());
        assertEquals(Collections.singletonList("Back home"), home().firedScenes);

        JSONObject linkage = home().linkages.get(0);
        String status = linkage.optString("status");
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
}
