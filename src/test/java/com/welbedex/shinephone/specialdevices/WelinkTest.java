/*
 * Exercises a micro-inverter's screens under the zh-rCN locale qualifier: its detail values, the
 * screenshot it shares, its day chart switching series, and setting its high grid voltage limit.
 * openWelink adds a TLX device with fixed alias, model, power and energy, waits for those values
 * on the detail, and each test goes on from there. The limit test passes a password dialog and
 * judges success by the server's stored settings for the serial.
 */
package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.oss.ossactivity.OssPVGridSingleSetActivity;
import com.welbedex.shinephone.server.activity.welink.WelinkDetailActivity;
import com.welbedex.shinephone.server.activity.welink.WelinkDevSetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A micro-inverter's detail; sharing it as a picture; its grid voltage limit set. */
@Config(qualifiers = "+zh-rCN")
public class WelinkTest extends SpecialDeviceJobTest {

    /** The micro-inverter screen from the device list (a TLX row of type2 4). */
    private void openWelink() throws Exception {
        // These alias, model, power and eToday values are the exact strings waited for below;
        // eToday 3.4 appears as "3.4kWh".
        addDevice("WLK0000001", "tlx", "type2", "4", "deviceAilas", "Balcony micro", "model", "NEO 800M-X", "power", "620", "eToday", "3.4");
        openDevice(WelinkDetailActivity.class, "Balcony micro");
        waitForText("Balcony micro");
        waitForText("NEO 800M-X");
        waitForText("3.4kWh");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailAndSharedPicture() throws Exception {
        openWelink();
        // power 620 is shown as "620w", with a lowercase unit.
        waitForText("620w");
        assertShowsWhole(R.id.tv_current_power);
        assertClearOfRing(R.id.tv_current_power);
        assertEquals("WLK0000001", text(R.id.tv_sn_value));

        // tvRight starts the share, and OK confirms it; the picture is a PNG named after the
        // current activity, under the app name's screenshot folder in the files dir.
        run.tap(R.id.tvRight);
        tapInWindow("OK");
        File picture = new File(ShineApplication.getInstance().getFilesDir(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/screenshot/" + run.current.getLocalClassName() + ".png");
        // Polled, because the file appears only after the share step has run; a length above zero
        // rules out an empty file.
        run.waitFor("picture", picture::exists);
        assertTrue(picture.length() > 0);
    }

    @Test
    public void dayChartShowsThePickedSeries() throws Exception {
        openWelink();
        // the day opens on the PV power (620 W at noon); PV1's voltage is its volts, not that curve
        run.waitFor("the PV power", () -> chartMax(R.id.line_chart) == 620f);
        run.tap(R.id.ll_power);
        pickTheCurve("PV1 voltage");
        run.waitFor("PV1 voltage", () -> chartMax(R.id.line_chart) == 350.2f);
    }

    @Test
    public void setsTheGridVoltageLimit() throws Exception {
        openWelink();
        run.tap(R.id.ll_control);
        run.waitForScreen(WelinkDevSetActivity.class);
        // The rows ask for the settings password once it came from the server.
        run.waitFor("password", () -> presenter().setPwd != null);
        run.tapText("On-grid high grid voltage");
        answerDialog("8888", "OK");
        run.waitForScreen(OssPVGridSingleSetActivity.class);

        run.type(R.id.etContent, "320");
        confirmGridValue();
        // 320 is refused with "Command parameter error", and OK dismisses that message before the
        // retry.
        waitForText("Command parameter error");
        run.tapText("OK");
        run.type(R.id.etContent, "255");
        confirmGridValue();
        // Success is judged from the server's stored pv_grid_voltage_high for WLK0000001, not from
        // the screen.
        run.waitFor("set", () -> "255".equals(settings("WLK0000001").optString("pv_grid_voltage_high")));
    }

    /**
     * The presenter is a private field of NewBaseActivity, read by reflection from the current
     * activity; any reflection failure becomes an IllegalStateException, so callers such as the
     * waitFor lambda need no checked exception.
     */
    private com.welbedex.shinephone.server.activity.welink.presenter.WelinkDevSetPresenter presenter() {
        try {
            java.lang.reflect.Field f = com.welbedex.shinephone.base.NewBaseActivity.class.getDeclaredField("presenter");
            f.setAccessible(true);
            return (com.welbedex.shinephone.server.activity.welink.presenter.WelinkDevSetPresenter) f.get(run.current);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
