package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.FudaDatalogActivity;

import org.junit.Test;

/**
 * A 4G datalogger's SIM traffic, per day of the month and per month of the year, from the
 * plant's device list.
 */
public class SimTrafficTest extends DatalogJobTest {

    @Test
    public void showsTheSimTraffic() {
        // a 4G datalogger's row in the device list opens its detail
        deviceListWith("DLG0000001", "91");
        waitForText("Network : 4G");
        waitForText("Expires : 2030-01-31");
        run.tapText(run.current.getString(R.string.smarthome_more));
        run.waitForScreen(FudaDatalogActivity.class);
        BarChart chart = run.view(R.id.barchart);
        assertPillReads(run.view(R.id.tvStatus));
        java.time.YearMonth month = java.time.YearMonth.now();
        run.waitFor("days", () -> chart.getBarData() != null && chart.getBarData().getEntryCount() == month.lengthOfMonth());
        assertTrue(((android.widget.RadioButton) run.view(R.id.radio_day)).isChecked());

        run.tap(R.id.radio_month);
        run.waitFor("months", () -> chart.getBarData().getEntryCount() == 12);
        assertEquals(String.valueOf(month.getYear()), text(R.id.tv_data));
        assertTrue(text(R.id.tv_snvalue).contains("DLG0000001"));
    }
}
