package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.welbedex.shinephone.R;

import org.junit.Assume;
import org.junit.Test;

/**
 * An SPF6000's detail and parameters, an SPE's detail. Their screens are Kotlin: these run
 * once the Kotlin step is on and skip before.
 */
public class OffGridStorageTest extends StorageJobTest {

    /** A Kotlin screen, or the test is skipped while the Kotlin step is off. */
    static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName("com.welbedex.shinephone." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("Kotlin screens not built", false);
            return null;
        }
    }

    @Test
    public void spf6000DetailAndParameters() {
        Class<? extends Activity> detail = screen("server.activity.spf6000.Spf6000DeviceActivity");
        addDevice("SPF0000001", "storage", "storageType", "6", "dtc", "20600",
                "deviceAilas", "Cabin storage", "model", "SPF 6000T DVM", "soc", "81");
        // the plant home shows the storage's powers and battery
        home();
        waitForText("Battery SOC:81.0%");
        waitForText("PV power:2350.0W");
        toDevice(detail, "Cabin storage");
        run.waitFor("model", () -> "SPF 6000T DVM".equals(text(R.id.tv_model_value)));
        assertEquals("soc:81%", text(R.id.tv_battary_percent));
        String total = text(R.id.tv_ele_total);
        // its chart opens on MPPT1: half of its 2350 W of PV at noon
        run.waitFor("the MPPT1 curve", () -> chartMax(R.id.line_chart) == 1175f);
        // the bottom bar shares its width: Alias opens the device's editor
        run.tap(R.id.ll_edit);
        run.waitForScreen(com.welbedex.shinephone.server.activity.EditDeviceActivity.class);
        run.current.finish();
        run.waitForScreen(detail);

        run.tap(R.id.ll_all_params);
        run.waitForScreen(screen("server.activity.spf6000.Spf6000ParamActivity"));
        waitForText("FA1.0");
        // its four pages show a figure on every row; the battery's discharge total is the detail's
        String discharge = "";
        for (String page : new String[]{"Battery", "PV", "Grid", "Load"}) {
            run.tapText(page);
            run.waitForScreen(screen("server.activity.spf6000.Spf6000ParamDetailActivity"));
            ViewGroup rows = run.view(R.id.ll_list);
            waitLoaded();
            for (int i = 0; i < rows.getChildCount(); i++) {
                String key = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_key)).getText().toString();
                String value = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_value)).getText().toString();
                assertFalse(page + ": " + key + " is blank", value.isEmpty());
                if (key.equals("Battery discharge total")) discharge = "Total " + Double.parseDouble(value) + "kWh";
            }
            run.back();
        }
        assertEquals(total, discharge);
    }

    @Test
    public void spf6000DayChartKeepsItsOwnItem() {
        Class<? extends Activity> detail = screen("server.activity.spf6000.Spf6000DeviceActivity");
        addDevice("SPF0000002", "storage", "storageType", "6", "dtc", "20600",
                "deviceAilas", "Barn storage", "model", "SPF 6000T DVM");
        openDevice(detail, "Barn storage");
        run.waitFor("the MPPT1 curve", () -> chartMax(R.id.line_chart) == 1175f);
        // the power curve picked is the battery's
        run.tap(R.id.ll_power);
        pickTheCurve("Battery power");
        assertEquals("Battery power", text(R.id.tv_power));
        // the day's energies open on their own first item, not on the curve's fifth
        run.tap(R.id.rb_day);
        assertEquals("PV generation (day)", text(R.id.tv_power));
    }

    @Test
    public void speDetail() {
        Class<? extends Activity> detail = screen("server.activity.spe.SPEDetailActivity");
        addDevice("SPE0000001", "storage", "storageType", "7", "dtc", "20807",
                "deviceAilas", "Shed SPE", "model", "SPE 8000 ES");
        openDevice(detail, "Shed SPE");
        run.waitFor("model", () -> "SPE 8000 ES".equals(text(R.id.tv_model_value)));
        // the chart draws this SPE's day curve, not a flat zero line
        run.waitFor("day curve", () -> ((LineChart) run.view(R.id.line_chart)).getData() != null
                && ((LineChart) run.view(R.id.line_chart)).getData().getYMax() > 0);
        // Month: today's PV bar its "Energy today"; Year: this month's bar the sum of its days
        waitForText("Energy today\n12.5kWh");
        assertMonthAndYearAddUp(R.id.line_chart, R.id.rb_day, R.id.rb_month, 12.5f);
    }
}
