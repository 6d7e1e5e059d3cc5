package com.welbedex.shinephone.devices1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.InverterDetailActivity;
import com.welbedex.shinephone.server.activity.NewInverterdevicedataActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** C1: a classic inverter's detail from the device list, and all its parameters. */
public class C1InverterDetailTest extends DevicesJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTodayAndAllParameters() {
        addDevice("INV0000002", "inverter", "invType", "0", "deviceAilas", "Garage inverter", "power", "1500", "eToday", "8.5");
        openDevice(InverterDetailActivity.class, "Garage inverter");
        waitForText("MOD 5000TL3-X");
        waitForText("8.5kWh");
        waitForText("1500W");
        assertShowsWhole(R.id.tv_current_power);
        assertChartShows(R.id.chartsview);
        String today = ((TextView) run.view(R.id.txData)).getText().toString();

        // The next day is in the future: the date stays.
        run.tap(R.id.btnback);
        assertEquals(today, ((TextView) run.view(R.id.txData)).getText().toString());

        run.tap(R.id.ll_all_params);
        run.waitForScreen(NewInverterdevicedataActivity.class);
        waitForText("Vpv1(V)");
        assertTrue(run.screenText().contains("350.2"));
        assertTrue(run.screenText().contains("GH1.0/ZBcc-0006"));
    }
}
