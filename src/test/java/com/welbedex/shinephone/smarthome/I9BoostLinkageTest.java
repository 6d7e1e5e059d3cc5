package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkageActivity;

import org.json.JSONObject;
import org.junit.Test;

/** I9: the GroBoost's PV linkage from the home; the user renames it and saves it. */
public class I9BoostLinkageTest extends SmartHomeTest {

    @Test
    public void savesTheBoostLinkage() throws Exception {
        openSmartHome();
        // "GroBoost" also names the device in the home's device list: the row tapped is the linkage's.
        tapTextIn(R.id.rv_linkage, "GroBoost");
        run.waitForScreen(BoostLinkageActivity.class);
        run.waitFor("the linkage", () -> run.screenText().contains("DLG0000001-1"));

        run.type(R.id.etNameValue, "");
        run.tap(R.id.btnSave);
        assertToast("Linkage name not set");

        run.type(R.id.etNameValue, "Heat water with surplus");
        run.tap(R.id.btnSave);
        run.tapText("OK");
        run.waitForScreen(MainActivity.class);
        JSONObject load = home().boosts.get("GB0000001").getJSONArray("loadList").getJSONObject(0);
        assertEquals("Heat water with surplus", load.optString("linkageName"));
    }
}
