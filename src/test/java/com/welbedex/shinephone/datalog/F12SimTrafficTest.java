package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.FudaDatalogActivity;

import org.junit.Test;

/**
 * F12: a 4G datalogger's SIM traffic, per day of the month and per month of the year, and how it
 * communicates.
 */
public class F12SimTrafficTest extends DatalogJobTest {

    @Test
    public void showsTheSimTraffic() {
        logInOnly();
        // as the device list opens a 4G datalogger's detail
        open(FudaDatalogActivity.class, new Intent().putExtra("alias", "Roof logger").putExtra("datalogsn", "DLG0000001")
                .putExtra("device_type", "Shine4G").putExtra("infos", "").putExtra("lost", "false")
                .putExtra("iccid", api().dataloggers.get("DLG0000001").iccid)
                .putExtra("ohterJson", "{\"keys\":[\"IMEI\",\"ICCID\",\"Signal\",\"Operator\",\"Network\"],\"values\":[\"1\",\"2\",\"3\",\"4\",\"5\"]}"));
        BarChart chart = run.view(R.id.barchart);
        run.waitFor("days", () -> chart.getBarData() != null && chart.getBarData().getEntryCount() == 30);
        run.waitFor("network", () -> text(R.id.tvOtherContent).contains("Network : 4G"));

        run.tap(R.id.radio_month);
        run.waitFor("months", () -> chart.getBarData().getEntryCount() == 12);
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)), text(R.id.tv_data));
        assertTrue(text(R.id.tv_snvalue).contains("DLG0000001"));
    }
}
