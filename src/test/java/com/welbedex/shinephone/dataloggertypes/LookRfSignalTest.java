package com.welbedex.shinephone.dataloggertypes;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.plants.PlantsJobTest;
import com.welbedex.shinephone.server.activity.welink.LookRFSignalActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The device list's datalogger menu ("RF") shows the RF devices a Welink-capable datalogger
 * hears with their signal; reading them live from an offline datalogger says it is not online.
 */
public class LookRfSignalTest extends PlantsJobTest {

    @Test
    public void showsTheRfSignal() throws Exception {
        String sn = "WLN0000044";
        // the plant's inverter reports through a datalogger of type 44
        plant().devices.get(0).put("datalogSn", sn);
        plant().devices.get(0).put("datalogType", "44");
        run.server.welinks.rf.put(sn, new JSONArray().put(new JSONObject().put("deviceSN", "MIC0000001").put("invSignal", "-60")));
        openDeviceList();
        waitForText(sn);
        run.tapText(sn);
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText("RF");
        run.waitForScreen(LookRFSignalActivity.class);
        waitForText("MIC0000001");

        run.tapText(run.current.getString(R.string.m370读取));
        run.waitFor("read", () -> run.current.getString(R.string.inverterset_set_interver_no_online).equals(ShadowToast.getTextOfLatestToast()));
    }
}
