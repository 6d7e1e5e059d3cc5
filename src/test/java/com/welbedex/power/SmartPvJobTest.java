package com.welbedex.power;

import android.view.View;

import com.welbedex.power.device.infinity.common.smartpv.SmartPvActivityV2;
import com.welbedex.power.device.infinity.infinity2000.PowerDevice2000Activity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * From the input page of an Infinity 2000 the user sets its smart-PV schedule: the plant's
 * microinverter and the generation power it hands over, switched on.
 */
public class SmartPvJobTest extends PowerJobTest {

    @Test
    public void infinity2000SavesItsSmartPvSchedule() throws Exception {
        logIn();
        openStation("INF2000001", PowerDevice2000Activity.class);
        View input = page(((PowerDevice2000Activity) run.current).mInPutFragment);
        // The input tab, then its page once it has slid in.
        run.tap(R.id.input);
        run.waitFor("input page", () -> ((androidx.viewpager.widget.ViewPager) run.view(R.id.view_pager)).getScrollX() == input.getLeft());
        run.tap(input.findViewById(R.id.cl_photovoltaic));
        run.waitForScreen(SmartPvActivityV2.class);
        run.waitFor("inverter of the plant", () -> "MIC0000001".equals(text(R.id.tv_device_associate)));

        // More than the inverter's 800 W is refused on the spot.
        run.type(R.id.et_rate, "900");
        run.tap(R.id.tv_save);
        waitForToast(run.current.getString(R.string.power_发电功率设置最大值为) + "800w");

        // Taking the plant's inverter switched the schedule on.
        run.type(R.id.et_rate, "500");
        run.tap(R.id.tv_save);
        run.waitForScreen(PowerDevice2000Activity.class);
        JSONObject task = station("INF2000001").pvTask;
        assertEquals("MIC0000001", task.optString("inverterId"));
        assertEquals(500, task.optInt("generationPower"));
        assertEquals(1, task.optInt("pvLinkageEnable"));
        run.waitFor("schedule on", () -> run.current.getString(R.string.power_已开启).equals(textIn(input, R.id.tv_pv_state)));
    }
}
