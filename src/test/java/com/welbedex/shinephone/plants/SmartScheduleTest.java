package com.welbedex.shinephone.plants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** A plant with a smart schedule shows it under the home's devices (serial, mode, enabled). */
public class SmartScheduleTest extends PlantsJobTest {

    @Test
    public void smartScheduleOfThePlant() throws Exception {
        plants().smartPlans.put(PLANT, new JSONArray().put(new JSONObject().put("serialNum", "SP0001")
                .put("planType", 1).put("plantId", PLANT).put("mode", 3).put("scheduling_enabled", 1)));
        home();
        scrollHomeTo("SP0001");
        waitForText("Manual mode");
    }
}
