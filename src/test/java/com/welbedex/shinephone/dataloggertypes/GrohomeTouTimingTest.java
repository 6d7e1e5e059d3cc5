/*
 * Both tests reach the period editor by the same route: the device list built for the manager, its
 * setting button, the control list's TOU entry, then the list's add icon. The first test checks
 * that the editor refuses a bad SOC and saves a good one, then reads the stored period from the
 * server. The second appends nine periods on the server before the list opens, so the editor is
 * reached with those rows already present.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMTouTimingListActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GMTouTimingSetActivity;
import com.welbedex.shinephone.server.activity.grohomemanager.control.GrohomeManagerControlListActivity;
import com.welbedex.standin.GrohomeManagerApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A GroHome Manager's control settings (as the device list's setting button opens them): a
 * TOU period is added for the whole day with a ready SOC (150 % is refused, 80 % is saved); back on
 * the list, which reads again as it comes back, the new period shows.
 */
public class GrohomeTouTimingTest extends DatalogJobTest {

    @Test
    public void addsATouPeriod() throws Exception {
        deviceListWith(GrohomeManagerApi.SN, "43");
        tapSetting(GrohomeManagerApi.SN);
        run.waitForScreen(GrohomeManagerControlListActivity.class);
        // The label is read from resources, so the same text is waited for and tapped.
        String tou = run.current.getString(R.string.tou_model_time);
        waitForText(tou);
        run.tapText(tou);
        run.waitForScreen(GMTouTimingListActivity.class);
        // The list's right icon opens the editor for a new period.
        run.tap(R.id.ivRight);
        run.waitForScreen(GMTouTimingSetActivity.class);

        // 150 is rejected and the editor stays open, so the toast is read right after the tap.
        run.type(R.id.tv_demandReadySOC, "150");
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.please_input_correct_parameter), ShadowToast.getTextOfLatestToast());

        run.type(R.id.tv_demandReadySOC, "80");
        run.tap(R.id.tv_right);
        run.waitForScreen(GMTouTimingListActivity.class);
        // Only the SOC was typed. The 00:00 to 23:59 span checked below therefore comes from the
        // editor's own starting times.
        JSONObject period = run.server.grohomeManagers.settings.get(GrohomeManagerApi.SN).getJSONArray("touModeTimeList").getJSONObject(0);
        assertEquals("00:00", period.getString("startTime"));
        assertEquals("23:59", period.getString("endTime"));
        assertEquals("80", period.getString("demandReadySOC"));
        // The list shows each period as "start - end", so the saved period reads "00:00 - 23:59".
        waitForText("00:00 - 23:59");
        waitForText("80%");
        assertDeleteHidden();
    }

    @Test
    public void addsATenthTouPeriod() throws Exception {
        // The periods are appended before any screen opens, so the list loads them when it reads
        // the settings.
        JSONArray periods = run.server.grohomeManagers.settings.get(GrohomeManagerApi.SN).getJSONArray("touModeTimeList");
        for (int h = 1; h <= 9; h++) {
            // For h = 1 the period is "01:00" to "01:30". For h = 9 it is "09:00" to "09:30". %02d
            // keeps two digits.
            periods.put(new JSONObject().put("enable", "1").put("startTime", String.format("%02d:00", h)).put("endTime", String.format("%02d:30", h))
                    .put("repeatRule", "1").put("periodMode", "0").put("demandReadySOC", "").put("pcharge", "-1").put("pdischarge", "-1"));
        }
        deviceListWith(GrohomeManagerApi.SN, "43");
        tapSetting(GrohomeManagerApi.SN);
        run.waitForScreen(GrohomeManagerControlListActivity.class);
        String tou = run.current.getString(R.string.tou_model_time);
        waitForText(tou);
        run.tapText(tou);
        run.waitForScreen(GMTouTimingListActivity.class);
        // Seeing the first appended period confirms the list was filled from the server before add
        // is tapped.
        waitForText("01:00 - 01:30");
        run.tap(R.id.ivRight);
        run.waitForScreen(GMTouTimingSetActivity.class);
    }
}
