package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.AirConditionNewActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** I6: the air conditioner's remote; the temperature stays within 16 to 30 ℃. */
public class I6AirConditionerTest extends SmartHomeTest {

    @Test
    public void switchesOnAndSetsTheTemperature() throws Exception {
        openAirConditioner();
        run.waitFor("its state", () -> run.screenText().contains("Room temperature 27℃"));
        JSONObject ac = home().airConditioners.get("WK0000001");
        int on = ac.optInt("onoff");
        run.tap(R.id.air_status_imageview);
        run.waitFor("switched", () -> ac.optInt("onoff") != on);

        // At 30 ℃ the "+" step sends nothing.
        ac.put("temp", 30);
        run.tap(R.id.ivLeft);
        run.waitForScreen(HomeRoomDetailActivity.class);
        // the room card's on/off of this old air conditioner only says it failed
        run.tap(R.id.cl_onoff);
        assertEquals("Operation failed", ShadowToast.getTextOfLatestToast());
        run.tapText("Air conditioner");
        run.waitForScreen(AirConditionNewActivity.class);
        run.waitFor("30 ℃ shown", () -> run.screenText().contains("\n30\n"));
        run.tapText("+");
        assertEquals(30, ac.optInt("temp"));
        run.tapText("-");
        run.waitFor("29 ℃", () -> ac.optInt("temp") == 29);
    }
}
