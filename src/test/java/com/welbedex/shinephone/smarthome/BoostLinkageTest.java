package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The GroBoost's PV linkage from the home; the user renames it and saves it; the temperature
 * picker of its detail keeps the set temperature.
 */
public class BoostLinkageTest extends SmartHomeTest {

    /** The GroBoost's linkage, opened from the home. */
    private void openTheLinkage() {
        openSmartHome();
        // "GroBoost" also names the device in the home's device list: the row tapped is the linkage's.
        tapTextIn(R.id.rv_linkage, "GroBoost");
        run.waitForScreen(BoostLinkageActivity.class);
        run.waitFor("the linkage", () -> run.screenText().contains("DLG0000001-1"));
    }

    @Test
    public void savesTheBoostLinkage() throws Exception {
        openTheLinkage();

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

    @Test
    public void theTemperaturePickerOpensAtTheSetTemperature() {
        openTheLinkage();
        run.tap(R.id.iv_task_more);
        run.waitForScreen(BoostLinkDetailActivity.class);
        TextView temp = run.view(R.id.tv_temp_value);
        assertEquals("65℃", temp.getText().toString());

        // the user opens the picker and keeps the temperature it shows
        run.tap(R.id.cl_temp_setting);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        run.tap(AppRun.find(picker, "OK"));
        assertEquals("65℃", temp.getText().toString());
    }
}
