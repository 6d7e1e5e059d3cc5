package com.welbedex.shinephone.specialdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.InverterDetailDevice3Activity;
import com.welbedex.shinephone.server.activity.InverterdpsOtherActivity;
import com.welbedex.shinephone.server.activity.NewInverterdevicedataOtherActivity;
import com.welbedex.shinephone.server.activity.device.BatterydevicedataActivity;
import com.welbedex.shinephone.server.activity.meter.OtherDeviceDetailDeviceActivity;
import com.welbedex.shinephone.server.activity.offgridbox.OffGridBoxActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Year;

/** The read-only detail screens of a battery, a meter, a third-party inverter and an off-grid box. */
public class DeviceDetailsTest extends SpecialDeviceJobTest {

    /** The battery system, its latest data and its two cabinets. */
    @Test
    public void battery() {
        addDevice("BAT0000001", "bat", "deviceAilas", "Garage battery", "model", "APX 30.0P", "soc", "81", "batteryType", "1");
        openDevice(BatterydevicedataActivity.class, "Garage battery");
        run.waitFor("model", () -> "APX 30.0P".equals(text(R.id.tv_model_value)));
        assertEquals("BAT0000001", text(R.id.tv_snValue));
        waitForText("81%");
        waitForText("Discharging");
        waitForText("BMS 2");
        waitForText("BAT0000001-2");
        // the module list lies whole in the page, with no scroll of its own
        assertFalse(((RecyclerView) run.view(R.id.rv_bat_info)).canScrollVertically(1));
    }

    /** A three-phase meter's live values per phase, frequency in hertz, its chart and its whole data. */
    @Test
    public void meter() {
        addDevice("MTR0000001", "other", "deviceAilas", "Grid meter", "power", "3000", "address", "1");
        openDevice(OtherDeviceDetailDeviceActivity.class, "Grid meter");
        waitForText("Grid meter");
        waitForText("4.35");
        waitForText("230.1");
        assertChartShows(R.id.chartsview);
        // its day: up to its 3000 W at noon
        run.waitFor("the meter's day", () -> chartMax(R.id.chartsview) == 3000f);
        // its months: energy in kWh
        run.tap(R.id.radio_button22);
        run.waitFor("energy", () -> "Energy".equals(text(R.id.tv_power)) && "kWh".equals(text(R.id.power_units)));

        // its data on a whole screen, named as on the detail
        run.tap(R.id.fl_full);
        run.waitForScreen(InverterdpsOtherActivity.class);
        waitForText("L1 voltage: 230.1");
        scrollUntil(R.id.rv_data, "Frequency: 50.0");
    }

    /** A third-party inverter's energy and power, its chart, its live data and all its parameters. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thirdPartyInverter() {
        addDevice("OTH0000001", "inverter3", "deviceAilas", "Old inverter", "model", "SUN2000-5KTL",
                "power", "3100", "eToday", "19.6", "invType", "1", "deviceStatusText", "Normal");
        openDevice(InverterDetailDevice3Activity.class, "Old inverter");
        waitForText("SUN2000-5KTL");
        waitForText("19.6kWh");
        waitForText("3100.0w");
        assertShowsWhole(R.id.tv_current_power);
        assertChartShows(R.id.chartsview);
        // its energy by month: this month's days to today; by year: the months; in total: the years to this one
        run.tap(R.id.radio_button22);
        BarChart bars = (BarChart) ((ViewGroup) run.view(R.id.chartsview)).getChildAt(0);
        run.waitFor("this month's days", () -> thisMonthToToday(bars));
        run.tap(R.id.radio_button33);
        run.waitFor("the months", () -> bars.getData().getEntryCount() == 12);
        run.tap(R.id.radio_button44);
        run.waitFor("the years", () -> bars.getData().getXMax() == Year.now().getValue());
        assertTotalAddsUp(bars);
        run.tap(R.id.ll_all_params);
        run.waitForScreen(NewInverterdevicedataOtherActivity.class);
        waitForText("Firmware version: V100R001");
        waitForText("Serial number: OTH0000001");
        run.back();
        run.waitForScreen(InverterDetailDevice3Activity.class);

        // its live data on a whole screen
        run.tap(R.id.fl_full);
        run.waitForScreen(InverterdpsOtherActivity.class);
        waitForText("Voltage(V): 230.4");
    }

    /** An off-grid box's base info and its parameters for its dtc. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offGridBox() {
        addDevice("OGB0000001", "ogb", "model", "OGB-5100", "power", "820");
        openDevice(OffGridBoxActivity.class, "OGB0000001");
        waitForText("OGB-5100");
        // on the grid, the grid feeds the 820 W load: 3.6 A at 230.2 V
        waitForText("3.6");
        waitForText("Communication normal");
        assertFalse(((RecyclerView) run.view(R.id.rv_other)).canScrollVertically(1));
        assertEquals(1, ((TextView) run.withText("Connection status")).getLineCount());
    }
}
