package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.pid.PidAllParamsActivity;
import com.welbedex.shinephone.server.activity.pid.PidDetailActivity;
import com.welbedex.shinephone.server.activity.pid.control.DeviceParamSettingActivity;
import com.welbedex.shinephone.server.activity.pid.control.PidControlParamListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A PID box's status, readings and chart; setting its maximum output voltage. */
public class PidTest extends SpecialDeviceJobTest {

    @Test
    public void statusReadingsAndMaxVoltage() throws Exception {
        addDevice("PID0000001", "PIDBox", "deviceAilas", "Roof PID");
        home();
        freshStaticUrls();
        toDevice(PidDetailActivity.class, "Roof PID");
        waitForText("Roof PID");
        assertEquals("Normal", text(R.id.tv_pid_run_status));
        waitForText("PID Box 1500");
        // Description Label is MPAndroidChart's default description text, so its absence shows the
        // chart's description was replaced or turned off.
        assertFalse(chartText(R.id.line_chart).contains("Description Label"));

        run.tap(R.id.ll_all_params);
        run.waitForScreen(PidAllParamsActivity.class);
        waitForText("498.6V");
        run.reach(run.withText("Fault code"));
        run.current.finish();
        run.waitForScreen(PidDetailActivity.class);

        run.tap(R.id.ll_control);
        run.waitForScreen(PidControlParamListActivity.class);
        waitLoaded();
        run.tapText("Maximum output voltage");
        // The control list asks for this entry in a dialog before it opens the setting screen.
        answerDialog("8888", "OK");
        run.waitForScreen(DeviceParamSettingActivity.class);
        waitForText("600.00");
        ImageView back = run.view(R.id.ivLeft);
        assertTrue(back.getDrawable() != null && onOneLine(back, run.view(R.id.tvTitle)));

        // 900 V is above the box's 780 V: the screen refuses it before sending.
        run.type(R.id.et_value, "900");
        run.tap(R.id.bt_finish);
        // The expected toast is read from the app's own string, so the check holds in any
        // language.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.param_set_fail), ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_value, "650");
        run.tap(R.id.bt_finish);
        tapInWindow("OK");
        run.waitFor("set", () -> "650".equals(settings("PID0000001").optString("pid_max_vol")));
        run.waitFor("result", () -> windowShows("Success"));
    }

    /** The phone turns on the PID box's screen: it comes back with its readings, chart and chart picker. */
    @Test
    public void turnsWithTheScreen() throws Exception {
        addDevice("PID0000001", "PIDBox", "deviceAilas", "Roof PID");
        home();
        freshStaticUrls();
        toDevice(PidDetailActivity.class, "Roof PID");
        waitForText("Roof PID");

        // Turning recreates the activity, so the readings and the chart type below must load
        // again.
        run.turnThePhone();
        waitForText("PID Box 1500");
        assertEquals("Normal", text(R.id.tv_pid_run_status));
        assertEquals("PID theoretical voltage", text(R.id.tv_chart_type));
        assertFalse(chartText(R.id.line_chart).contains("Description Label"));
    }
}
