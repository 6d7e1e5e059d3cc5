package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MixDetailActivity;
import com.welbedex.shinephone.server.activity.mix.MixDateDeticalActivity;
import com.welbedex.shinephone.server.activity.mix.MixParamsActivity;

import org.junit.Test;

/** A MIX's detail (model, energy, battery, day chart), its parameters and its whole day. */
public class MixTest extends StorageJobTest {

    @Test
    public void detailAndParameters() {
        addDevice("MIX0000001", "mix", "deviceAilas", "Garage hybrid", "model", "SPH 6000", "soc", "72", "eToday", "9.0");
        openDevice(MixDetailActivity.class, "Garage hybrid");
        run.waitFor("model", () -> "SPH 6000".equals(text(R.id.tv_model_value)));
        // Today: its discharge, the 15 % share the parameters and the Discharged bars give
        waitForText("1.35 kWh");
        assertEquals("MIX0000001", text(R.id.tv_sn_value));
        assertChartShows(R.id.chartsview);
        assertEquals("Normal", text(R.id.tv_device_status));

        run.tap(R.id.ll_all_params);
        run.waitForScreen(MixParamsActivity.class);
        run.waitFor("parameters", () -> run.screenText().contains("350.2"));
        scrollUntil(R.id.recycleView, "SOC\n72");
        run.current.finish();
        run.waitForScreen(MixDetailActivity.class);

        // the whole day
        run.tap(R.id.fl_full);
        run.waitForScreen(MixDateDeticalActivity.class);
    }
}
