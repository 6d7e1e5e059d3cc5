package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadPriorityActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.fragment.BoostInfoFragment;

import org.json.JSONObject;
import org.junit.Test;

/** The GroBoost's overview, work modes and info; the user reconfigures its load within 70 ℃. */
public class GroBoostLoadTest extends SmartHomeTest {

    @Test
    public void reconfiguresTheLoad() throws Exception {
        openSmartHome();
        showAllDevices();
        tapTextIn(R.id.rv_device, "GroBoost");
        run.waitForScreen(GroboostActivity.class);
        run.waitFor("overview", () -> run.screenText().contains("Water heater"));
        // the power figure under its own label
        assertEquals(run.current.getString(R.string.当前功率), text(R.id.tv_total));
        // its month: a bar on each day to today
        run.tap(R.id.rb_day);
        int day = java.time.LocalDate.now().getDayOfMonth(), month = java.time.LocalDate.now().getMonthValue();
        run.waitFor("the month's days", () -> bars() != null && bars().getEntryCount() == day);
        // today's bar is its Today figure; its year: twelve months, this one the month's days, none after it
        assertEquals(Float.parseFloat(text(R.id.tv_today_ele).replace(" kWh", "")), bars().getEntryForIndex(day - 1).getY(), 0.01);
        float days = 0;
        for (int i = 0; i < day; i++) days += bars().getEntryForIndex(i).getY();
        run.tap(R.id.rb_month);
        run.waitFor("the year's months", () -> bars() != null && bars().getEntryCount() == 12);
        assertEquals(days, bars().getEntryForIndex(month - 1).getY(), 1);
        for (int i = month; i < 12; i++) assertEquals(0, bars().getEntryForIndex(i).getY(), 0.01);
        // back on Day, the power curve covers the year's bars (it is added over them)
        run.tap(R.id.rb_hour);
        android.view.ViewGroup chart = run.view(R.id.fv_chart);
        run.waitFor("the day's curve", () -> chart.getChildAt(chart.getChildCount() - 1).findViewById(R.id.line_chart) instanceof com.github.mikephil.charting.charts.LineChart);
        android.graphics.drawable.Drawable background = chart.getChildAt(chart.getChildCount() - 1).getBackground();
        assertTrue(background != null && background.getOpacity() == android.graphics.PixelFormat.OPAQUE);

        // The work mode tab's PV linkage mode opens the load priority, under its title bar.
        run.tap((android.view.View) run.withText("Work mode").getParent());
        run.tapText("PV linkage mode");
        run.waitForScreen(BoostLoadPriorityActivity.class);
        assertEquals("Priority", text(R.id.tv_title));
        assertTrue(top(run.view(R.id.tv_title)) < top(run.view(R.id.btn_ok)));
        run.current.finish();
        run.waitForScreen(GroboostActivity.class);

        // The tab itself (TabLayout's TabView) takes the tap.
        run.tap((android.view.View) run.withText("Device info").getParent());
        run.tap(fragment(BoostInfoFragment.class).getView().findViewById(R.id.ll_load));
        run.tapText("OK");
        run.waitForScreen(BoostLoadActivity.class);
        run.waitFor("the load row", () -> "Water heater".equals(text(R.id.et_name_value)));
        assertEquals(run.current.getString(R.string.m189额定功率), label(R.id.et_power));

        run.type(R.id.et_max_temp, "80");
        run.tap(R.id.btn_reboot);
        assertToast("Max:70℃");

        run.type(R.id.et_max_temp, "60");
        run.tap(R.id.btn_reboot);
        JSONObject load = home().boosts.get("GB0000001").getJSONArray("loadList").getJSONObject(0);
        waitForToast("Added");
        assertEquals("60", load.optString("maxTemp"));
    }

    private com.github.mikephil.charting.interfaces.datasets.IBarDataSet bars() {
        android.view.View chart = run.current.findViewById(R.id.line_chart);
        return chart instanceof BarChart && ((BarChart) chart).getData() != null ? ((BarChart) chart).getData().getDataSetByIndex(0) : null;
    }

    private String text(int id) {
        android.widget.TextView view = run.current.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
