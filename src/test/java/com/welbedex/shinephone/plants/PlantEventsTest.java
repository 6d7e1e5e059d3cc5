/*
 * Adds one alarm, code 102, on the plant's inverter and opens the home. Whichever warning count is
 * shown leads to the event list, and then to the alarm's detail. The detail must name the device
 * and the plant and hide online service. Opening it sets the alarm's isReading to 1.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.overview.OverViewEventActivity;
import com.welbedex.shinephone.server.activity.overview.OverViewEventDeticalActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The plant's alarms from the home's warning count, and the detail of one (marked read). */
public class PlantEventsTest extends PlantsJobTest {

    @Test
    public void alarmOfThePlantAndItsDetail() throws Exception {
        JSONObject alarm = plants().addEvent(PLANT, "INV0000001", "102", "Grid fault", "No utility grid");
        home();
        // Which warning view the home shows depends on the kind of devices the plant has; the loop
        // keeps the last one that is shown.
        int[] warnings = {R.id.vSysInvWarn, R.id.vSysAmterWarn, R.id.vInv1YWarn, R.id.vSysMixWarn};
        View warning = null;
        for (int id : warnings) {
            View v = run.current.findViewById(id);
            if (v != null && v.isShown()) warning = v;
        }
        // The count of 1 may land in either the inverter or the meter warning text, so both are
        // accepted.
        run.waitFor("alarm count", () -> "1".equals(text(R.id.tvSysInvWarn)) || "1".equals(text(R.id.tvSysAmterWarn)));
        run.tap(warning);
        run.waitForScreen(OverViewEventActivity.class);
        waitForText("(102) No utility grid");

        run.tapText("(102) No utility grid");
        run.waitForScreen(OverViewEventDeticalActivity.class);
        assertEquals("INV0000001", text(R.id.tvDeviceSn));
        assertEquals("Sunny Roof", text(R.id.tvPlantName));
        // online service is offered in Chinese only
        assertFalse(run.view(R.id.llOnlineQ).isShown());
        // The alarm is read from the object addEvent returned, so the wait ends once isReading
        // there becomes 1.
        run.waitFor("marked read", () -> "1".equals(alarm.optString("isReading")));
    }
}
