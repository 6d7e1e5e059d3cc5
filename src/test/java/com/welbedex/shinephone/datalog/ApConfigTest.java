package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.ap.APConfigSetWifiActivity;
import com.welbedex.shinephone.server.activity.DatalogAPConfigErrorActivity;
import com.welbedex.shinephone.server.activity.DatalogConfigSuccessActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1NumActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.DatalogStep2ModActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

import java.util.Map;

/**
 * From the plant home the user adds a datalogger (serial number typed, its check code),
 * chooses hotspot mode, joins the datalogger's hotspot, gives it the router's Wi-Fi; the
 * datalogger comes online and is added to the plant.
 */
public class ApConfigTest extends DatalogJobTest {
    private static final String SN = DataloggerApi.WIFI_SN;

    private DataloggerDevice toRouterStep() throws Exception {
        DataloggerDevice device = hotspot(SN);
        plantMenu(R.id.bt1);
        run.waitForScreen(DatalogStep1ScanActivity.class);
        run.tap(R.id.ll_sd);
        run.waitForScreen(DatalogStep1NumActivity.class);
        run.type(R.id.et_input_sn, SN);
        // "0000" is not the check code for SN, so the screen stays and a toast is shown.
        run.type(R.id.et_component_code, "0000");
        run.tap(R.id.btnNext);
        // a reply to the screen's other requests may toast after it
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Check code error"));
        // validateWebbox derives the right check code from the serial number.
        run.type(R.id.et_component_code, AppUtils.validateWebbox(SN));
        run.tap(R.id.btnNext);
        run.waitForScreen(DatalogStep2ModActivity.class);
        // The typed serial number is carried on to the mode screen.
        assertEquals(SN, text(R.id.tv_serialnum_value));

        // Chooses AP mode and puts the phone on the Wi-Fi named SN, the hotspot.
        joinHotspot(SN);
        run.waitForScreen(APConfigSetWifiActivity.class);
        return device;
    }

    @Test
    public void datalogerJoinsTheRouterAndIsAdded() throws Exception {
        DataloggerDevice device = toRouterStep();
        run.type(R.id.et_ssid, "HomeWiFi");
        run.type(R.id.et_password, "secret123");
        run.tap(R.id.btn_next);
        run.waitForScreen(DatalogConfigSuccessActivity.class);
        waitForText("Added");
        assertEquals("HomeWiFi", device.params.get(56));
        DataloggerApi.Datalogger record = api().dataloggers.get(SN);
        // The record is not marked lost and now belongs to USER.
        assertFalse(record.lost);
        assertEquals(USER, record.owner);
        boolean inPlant = false;
        // OR-ing over every device row of the first plant lets any row with this datalogSn set the
        // flag.
        for (Map<String, String> d : run.server.accounts.get(USER).plants.get(0).devices) inPlant |= SN.equals(d.get("datalogSn"));
        assertTrue(inPlant);
    }

    @Test
    public void wrongRouterPasswordShowsTheError() throws Exception {
        toRouterStep();
        run.type(R.id.et_ssid, "HomeWiFi");
        run.type(R.id.et_password, "wrong");
        run.tap(R.id.btn_next);
        run.waitForScreen(DatalogAPConfigErrorActivity.class);
        assertTrue(text(R.id.tv_result_detail).contains("Error code"));
        assertTrue(api().dataloggers.get(SN).lost);
    }
}
