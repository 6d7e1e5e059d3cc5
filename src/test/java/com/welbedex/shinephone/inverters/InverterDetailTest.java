package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.InverterDetailActivity;
import com.welbedex.shinephone.server.activity.NewInverterdevicedataActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Year;

/** A classic inverter's detail from the device list, and all its parameters. */
public class InverterDetailTest extends DevicesJobTest {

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

        // Month: today's bar its 8.5 kWh of today; Year: this month's bar the sum of its days
        assertMonthAndYearAddUp(R.id.chartsview, R.id.radio_button22, R.id.radio_button33, 8.5f);

        // The Total tab's last bar is this year's; its bars add up to the detail's Total (in MWh).
        run.tap(R.id.radio_button44);
        ViewGroup chart = run.view(R.id.chartsview);
        run.waitFor("the years", () -> chart.getChildAt(0) instanceof BarChart && ((BarChart) chart.getChildAt(0)).getData() != null
                && ((BarChart) chart.getChildAt(0)).getData().getEntryCount() > 0);
        BarChart years = (BarChart) chart.getChildAt(0);
        assertEquals(String.valueOf(Year.now().getValue()), years.getXAxis().getValueFormatter().getFormattedValue(years.getData().getXMax()));
        assertTotalAddsUp(years);

        run.tap(R.id.ll_all_params);
        run.waitForScreen(NewInverterdevicedataActivity.class);
        waitForText("Vpv1(V)");
        assertTrue(run.screenText().contains("350.2"));
        assertTrue(run.screenText().contains("GH1.0/ZBcc-0006"));
    }
}
