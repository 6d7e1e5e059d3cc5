package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.FudaDatalogActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.device.DeviceListActivity;

import org.junit.Test;

/**
 * F12: a 4G datalogger's SIM traffic, per day of the month and per month of the year, from the
 * plant's device list.
 */
public class F12SimTrafficTest extends DatalogJobTest {

    @Test
    public void showsTheSimTraffic() {
        // the plant's datalogger is a 4G one (type 91) with a SIM
        run.server.accounts.get(USER).plants.get(0).devices.get(0).put("datalogType", "91");
        logInFromLauncher(USER, "Sun12345", MainActivity.class);
        run.waitFor("plant home", () -> run.current.findViewById(R.id.tvDeviceListTitle) != null);
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(DeviceListActivity.class);
        run.waitFor("datalogger", () -> run.current.findViewById(R.id.tv_more) != null);
        run.tap(R.id.tv_more);
        run.waitForScreen(FudaDatalogActivity.class);
        BarChart chart = run.view(R.id.barchart);
        java.time.YearMonth month = java.time.YearMonth.now();
        run.waitFor("days", () -> chart.getBarData() != null && chart.getBarData().getEntryCount() == month.lengthOfMonth());

        run.tap(R.id.radio_month);
        run.waitFor("months", () -> chart.getBarData().getEntryCount() == 12);
        assertEquals(String.valueOf(month.getYear()), text(R.id.tv_data));
        assertTrue(text(R.id.tv_snvalue).contains("DLG0000001"));
    }
}
