/*
 * Drives the air conditioner screen opened by openAirConditioner, with the device's state held in
 * home().airConditioners under WK0000001. The first test toggles the power, then sets the stored
 * temperature to 30 and reopens the remote through the room detail to check that + is a no-op at
 * the top and - goes down. The second stores a preset that spans midnight and checks how its hours
 * are shown.
 */
package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.AirConditionNewActivity;
import com.welbedex.shinephone.server.activity.smarthome.AirConditionPreTempActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The air conditioner's remote; the temperature stays within 16 to 30 ℃. */
public class AirConditionerTest extends SmartHomeTest {

    @Test
    public void switchesOnAndSetsTheTemperature() throws Exception {
        openAirConditioner();
        run.waitFor("its state", () -> run.screenText().contains("Room temperature 27℃"));
        JSONObject ac = home().airConditioners.get("WK0000001");
        // The starting value is read rather than assumed, so the wait passes whichever way the
        // toggle goes.
        int on = ac.optInt("onoff");
        run.tap(R.id.air_status_imageview);
        run.waitFor("switched", () -> ac.optInt("onoff") != on);

        // At 30 ℃ the "+" step sends nothing.
        ac.put("temp", 30);
        // Leaving and reopening makes the remote load the state again, now with temp at 30.
        run.tap(R.id.ivLeft);
        run.waitForScreen(HomeRoomDetailActivity.class);
        // the room card's on/off of this old air conditioner only says it failed
        run.tap(R.id.cl_onoff);
        assertEquals("Operation failed", ShadowToast.getTextOfLatestToast());
        run.tapText("Air conditioner");
        run.waitForScreen(AirConditionNewActivity.class);
        // The temperature stands on its own text line, so "\n30\n" matches the value itself and
        // not a 30 inside another label.
        run.waitFor("30 ℃ shown", () -> run.screenText().contains("\n30\n"));
        run.tapText("+");
        // At the top of the range the + tap changes nothing, so the value is asserted at once.
        assertEquals(30, ac.optInt("temp"));
        run.tapText("-");
        // The - step is expected to reach the server and store 29.
        run.waitFor("29 ℃", () -> ac.optInt("temp") == 29);
    }

    @Test
    public void nextDayPresetShowsWrappedHours() throws Exception {
        openAirConditioner();
        // a preset from 23:00 to 01:00 as the screen saves it: the next-day hours keyed 24 and 25
        home().airConditioners.get("WK0000001").put("preset", new JSONObject().put("devId", "WK0000001")
                .put("times", "23:00-01:00").put("model", "0").put("onoff", "1").put("loopType", "0").put("loopValue", "")
                .put("conf", new JSONArray().put(new JSONObject().put("23", "24"))
                        .put(new JSONObject().put("24", "25")).put(new JSONObject().put("25", "26"))));
        // The preset is stored before its screen opens, so that screen loads the slots keyed 23,
        // 24 and 25.
        run.tap(R.id.ll_temp_preset);
        run.waitForScreen(AirConditionPreTempActivity.class);
        run.waitFor("the slots", () -> run.screenText().contains("23:00"));
        String shown = run.screenText();
        // Hours 24 and 25 must show wrapped past midnight as 00:00 and 01:00, and 24:00 must not
        // appear.
        assertTrue(shown, shown.contains("00:00") && shown.contains("01:00") && !shown.contains("24:00"));
    }
}
