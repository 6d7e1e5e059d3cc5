/*
 * Checks two TLX-H settings screens, each reached from the detail's control button through the
 * settings list and its unlock dialog. One test types a value above the range the screen shows and
 * expects it to be refused, then types a valid value that the server stores. The other checks that
 * the export limit field accepts input beginning with a point before a typed power moves the
 * slider.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.TlxBackFlowActivity;
import com.welbedex.shinephone.devicesetting.tlxh.TlxOldTypeSetttingActivity;
import com.welbedex.shinephone.server.activity.TLXHDetailActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;
import com.welbedex.shinephone.view.AntiRefluxSlider;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A TLX-H's old-type item (power after export limit failure) set within its range. */
public class TlxhSettingsTest extends DevicesJobTest {

    @Test
    public void setsThePowerAfterExportLimitFailure() {
        addDevice("INV0000003", "tlx", "type", "1", "type2", "1", "deviceAilas", "Battery inverter");
        openDevice(TLXHDetailActivity.class, "Battery inverter");
        waitForText("1.88kWh");
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHSetActivity.class);
        tapRow(R.id.recycleView, "Default power percentage after export limit failure");
        answerDialog("8888", "OK");
        run.waitForScreen(TlxOldTypeSetttingActivity.class);
        waitForText("(0.0~100.0)");

        // 150 lies above the shown 0.0~100.0, so confirm only toasts and nothing is stored.
        run.type(R.id.et_value, "150");
        run.tap(R.id.btn_confirm);
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_value, "30");
        run.tap(R.id.btn_confirm);
        // The server's settings for the device hold the accepted value under
        // tlx_backflow_default_power.
        run.waitFor("set", () -> "30".equals(settings("INV0000003").optString("tlx_backflow_default_power")));
        run.waitFor("done", () -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void exportLimitTakesAPowerStartedWithAPoint() throws Exception {
        addDevice("INV0000013", "tlx", "type", "1", "type2", "1", "deviceAilas", "Export inverter", "dtc", "5401");
        settings("INV0000013").put("backflow_setting", "1,0");
        openDevice(TLXHDetailActivity.class, "Export inverter");
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHSetActivity.class);
        tapRow(R.id.recycleView, "Export limit settings");
        answerDialog("8888", "OK");
        run.waitForScreen(TlxBackFlowActivity.class);

        // A lone point typed first must leave the field usable; the later 2500 then moves the
        // slider to 50 percent.
        run.type(R.id.et_value, ".");
        run.type(R.id.et_value, "2500");
        assertEquals(50f, ((AntiRefluxSlider) run.view(R.id.slider)).getPercent(), 0.01f);
    }
}
