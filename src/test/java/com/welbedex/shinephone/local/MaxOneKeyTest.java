package com.welbedex.shinephone.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.max.MaxCheckOneKey1500Activity;
import com.welbedex.shinephone.server.activity.max.MaxMain1500VActivity;

import org.junit.Test;

/**
 * From the local debug tool the user picks MAX 230KTL3 HV, opens the one-key diagnosis and
 * starts it; each section writes its start register, waits, reads the inverter's diagnosis data
 * (function 0x14) and shows it: phase impedance, I-V curve maximum, harmonic distortion, AC peak,
 * insulation resistance.
 */
public class MaxOneKeyTest extends LocalToolJobTest {

    @Test
    public void runsTheDiagnosisAndShowsItsResults() {
        device.registers.put(7000, 5000);
        device.registers.put(7001, 100);
        device.registers.put(7002, 6000);
        device.registers.put(7003, 50);
        device.registers.put(3500, 2300);
        device.registers.put(6000, 23);
        device.registers.put(6120, 125);
        device.registers.put(6123, 1500);
        openTool("MAX/MAC/MOD/MID", "MAX 230KTL3 HV", MaxMain1500VActivity.class);
        run.tapText("One-key diagnosis");
        run.waitForScreen(MaxCheckOneKey1500Activity.class);

        run.tap(R.id.tvStart);
        waitForText("12.5Ω");
        waitForText("(600V , 10.0A)");
        // the I-V maximum stands under its column title, in the title's column
        android.view.View max = run.withText("(600V , 10.0A)"), title = run.withText("MPPT(Voc , Isc)");
        assertTrue(top(title) < top(max) && title.getLeft() == max.getLeft());
        // the I-V chart's x axis is the voltage: 600 V is labelled as a number, not as a time
        assertEquals(String.valueOf(600f), ((LineChart) run.view(R.id.lineChartIV)).getXAxis().getFormattedLabel(600));
        waitForText("2.3%");
        waitForText("(0 , 230.0)");
        waitForText("1500kΩ");
        assertEquals(Integer.valueOf(1), device.registers.get(250));
        assertEquals(Integer.valueOf(1), device.registers.get(309));
    }
}
