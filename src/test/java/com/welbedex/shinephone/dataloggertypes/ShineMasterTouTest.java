package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;


import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.ShineMaster4GXSetActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.ShineMaster4GXTouTimingSetActivity;
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.ShineMaster4GXWorkModeActivity;
import com.welbedex.standin.ShineMasterApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A ShineMaster-4GX's system settings (as the device list's setting button opens them): a
 * TOU period for the whole working week is added with charge and discharge power and a ready SOC
 * (150 % is refused, 80 % saved).
 */
public class ShineMasterTouTest extends DatalogJobTest {

    @Test
    public void addsATouPeriod() throws Exception {
        deviceListWith(ShineMasterApi.SN, "36");
        tapSetting(ShineMasterApi.SN);
        run.waitForScreen(ShineMaster4GXSetActivity.class);
        run.tap(run.view(R.id.pref_tou_set).findViewById(R.id.root_layout));
        run.waitForScreen(ShineMaster4GXWorkModeActivity.class);
        run.tap(R.id.iv_right);
        run.waitForScreen(ShineMaster4GXTouTimingSetActivity.class);

        run.type(R.id.tv_pcharge, "3000");
        run.type(R.id.tv_pdischarge, "2000");
        run.type(R.id.tv_demandReadySOC, "150");
        // With the SOC at 150 the save is refused by a toast and the editor stays open, so the
        // next type reaches the same SOC field.
        run.tap(R.id.tv_right);
        assertEquals(run.current.getString(R.string.please_input_correct_parameter), ShadowToast.getTextOfLatestToast());

        run.type(R.id.tv_demandReadySOC, "80");
        run.tap(R.id.tv_right);
        // Coming back to the work-mode screen is the sign that the save went through, and only
        // then is the server state read.
        run.waitForScreen(ShineMaster4GXWorkModeActivity.class);
        JSONObject period = run.server.shineMasters.settings.get(ShineMasterApi.SN).getJSONArray("touTimeList").getJSONObject(0);
        // Neither time is touched by the test, so the period keeps its default span of 00:00 to
        // 23:59.
        assertEquals("00:00", period.getString("startTime"));
        assertEquals("23:59", period.getString("endTime"));
        assertEquals("80", period.getString("demandReadySoc"));
        assertEquals("3000", period.getString("pcharge"));
        // The list row shows the saved period as start, a spaced dash, then end.
        waitForText("00:00 - 23:59");
        assertDeleteHidden();
    }

    @Test
    public void savesATouPeriodWithItsPowerLeftUnset() throws Exception {
        deviceListWith(ShineMasterApi.SN, "36");
        tapSetting(ShineMasterApi.SN);
        run.waitForScreen(ShineMaster4GXSetActivity.class);
        run.tap(run.view(R.id.pref_tou_set).findViewById(R.id.root_layout));
        run.waitForScreen(ShineMaster4GXWorkModeActivity.class);
        run.tap(R.id.iv_right);
        run.waitForScreen(ShineMaster4GXTouTimingSetActivity.class);

        // the new period's power shows "-1" (unset) and is saved as such
        run.tap(R.id.tv_right);
        run.waitForScreen(ShineMaster4GXWorkModeActivity.class);
        JSONObject period = run.server.shineMasters.settings.get(ShineMasterApi.SN).getJSONArray("touTimeList").getJSONObject(0);
        // With the power fields untouched, pdischarge is stored as the string "-1" rather than
        // being left out of the period.
        assertEquals("-1", period.getString("pdischarge"));
    }
}
