/*
 * Opens the control-parameter screen directly for one numeric input, the active power rate with a
 * range of 0 to 100 %. It checks that the screen reads the current value from the server, refuses
 * a value out of range, and writes one in range after a confirmation. A second case makes the
 * server's read route throw and expects the read-failed toast.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.common.control.ControlParam;
import com.welbedex.shinephone.common.control.ControlParamSetActivity;
import com.welbedex.shinephone.common.control.InputSetFragment;
import com.welbedex.shinephone.util.Urlsutil;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** One control parameter read, checked against its range and set. */
public class ControlParamTest extends DevicesJobTest {

    @Test
    public void readsAndSetsAnInputParameter() {
        loggedIn();
        // The bounds "0" and "100" set the range, so below 150 is refused and 60 is accepted.
        ControlParam param = ControlParam.createInput("pv_active_p_rate", "Active power",
                InputSetFragment.InputModel.create("%", InputSetFragment.InputType.NUMBER, "0", "100"));
        ControlParamSetActivity.start(run.current, Urlsutil.postSet_TLX(), "INV0000001", param, "8", true);
        // start only records the intent on the current screen; opening that recorded intent is
        // what brings the setting screen up.
        run.open(Shadows.shadowOf(run.current).getNextStartedActivity());
        // The field starts empty and gets "100" only once the read from the server is in.
        run.waitFor("read", () -> "100".contentEquals(((android.widget.EditText) run.view(R.id.et_value)).getText()));
        assertTrue(top(run.view(R.id.tvTitle)) < top(run.view(R.id.et_value)));

        run.type(R.id.et_value, "150");
        run.tap(R.id.bt_finish);
        // 150 is above the upper bound of 100, so it is refused on the phone and the server's
        // settings keep their value.
        assertEquals("Parameter setting failed", ShadowToast.getTextOfLatestToast());

        run.type(R.id.et_value, "60");
        run.tap(R.id.bt_finish);
        // The confirmation joins title, value and unit: "Active power" + ":" + "60" + "%".
        run.waitFor("confirm", () -> windowShows("Active power:60%"));
        tapInWindow("OK");
        run.waitFor("set", () -> "60".equals(settings("INV0000001").optString("pv_active_p_rate")));
        waitForText("Success");
    }

    @Test
    public void aFailedReadSaysTheReadFailed() {
        loggedIn();
        // Every read of a device parameter now fails on the server side, so the screen gets no
        // value.
        run.server.route("/newTcpsetAPI.do?action=readDeviceParam", r -> {
            throw new Exception("down");
        });
        ControlParam param = ControlParam.createInput("pv_active_p_rate", "Active power",
                InputSetFragment.InputModel.create("%", InputSetFragment.InputType.NUMBER, "0", "100"));
        ControlParamSetActivity.start(run.current, Urlsutil.postSet_TLX(), "INV0000001", param, "8", true);
        run.open(Shadows.shadowOf(run.current).getNextStartedActivity());
        // The expected text comes from the app's resources, so the check holds in the running
        // locale.
        String readFailed = run.current.getString(R.string.m376读取失败);
        run.waitFor("read failed", () -> readFailed.equals(ShadowToast.getTextOfLatestToast()));
    }
}
