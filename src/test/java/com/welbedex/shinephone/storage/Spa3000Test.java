/*
 * Registers an SPA3000 with a SOC of 58, then checks the model, serial, chart and "Normal" status
 * on its detail screen. After that it opens all parameters and waits for 58 to show there.
 */
package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.Spa3000DetailActivity;
import com.welbedex.shinephone.server.activity.Spa3000ParamsActivity;

import org.junit.Test;

/** An SPA3000's detail and its parameters. */
public class Spa3000Test extends StorageJobTest {

    @Test
    public void detailAndParameters() {
        addDevice("SPA0000001", "spa3000", "deviceAilas", "AC battery", "model", "SPA 3000TL BL", "soc", "58");
        openDevice(Spa3000DetailActivity.class, "AC battery");
        run.waitFor("model", () -> "SPA 3000TL BL".equals(text(R.id.tv_model_value)));
        assertEquals("SPA0000001", text(R.id.tv_sn_value));
        assertChartShows(R.id.chartsview);
        assertEquals("Normal", text(R.id.tv_device_status));

        waitLoaded(); // the parameters come with the screen's own request
        run.tap(R.id.ll_all_params);
        run.waitForScreen(Spa3000ParamsActivity.class);
        // The surrounding newlines make 58 match only as a whole line of screen text, so a value
        // such as 158 or 58% would not pass.
        run.waitFor("SOC", () -> run.screenText().contains("\n58\n"));
    }
}
