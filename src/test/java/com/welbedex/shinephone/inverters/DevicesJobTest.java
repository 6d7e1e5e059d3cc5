package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.plants.PlantsJobTest;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.device.DeviceListActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * A device job: the user "solaruser" logs in, and opens the device's screen from the plant's
 * device list (DeviceListActivity.toDeviceDetail); the device's settings live in the stand-in's
 * InverterApi.
 */
public abstract class DevicesJobTest extends PlantsJobTest {

    /** Logs in from the launcher as the user does; the plant home opens. */
    protected void loggedIn() {
        logInAs(MainActivity.class);
    }

    /** Logs in and opens the device's screen from the plant's device list. */
    protected void openDevice(Class<? extends Activity> screen, String alias) {
        home();
        toDevice(screen, alias);
    }

    /** From the plant home: the device list, the tab of the device's kind, the device's row. */
    protected void toDevice(Class<? extends Activity> screen, String alias) {
        run.tap(R.id.tvDeviceListTitle);
        run.waitForScreen(DeviceListActivity.class);
        TabLayout tabs = run.view(R.id.tab_device);
        RecyclerView list = run.view(R.id.recyclerView);
        run.waitFor("tabs", () -> tabs.getTabCount() > 1);
        for (int i = 1; i < tabs.getTabCount() && !run.screenText().contains(alias); i++) {
            run.tapText(String.valueOf(tabs.getTabAt(i).getText()));
            while (!run.screenText().contains(alias) && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                run.waitFor("scroll", () -> true);
            }
        }
        run.tapText(alias);
        run.waitForScreen(screen);
    }

    /** Scrolls the screen's list down until a row shows the text, then taps it. */
    protected void tapRow(int listId, String text) {
        RecyclerView list = run.view(listId);
        run.waitFor("rows", () -> list.getChildCount() > 0);
        waitLoaded();
        for (int i = 0; i < 30 && !run.screenText().contains(text); i++) {
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            run.waitFor("scroll", () -> true);
        }
        run.tapText(text);
    }

    /** Scrolls the list down until the screen shows the text. */
    protected void scrollUntil(int listId, String text) {
        RecyclerView list = run.view(listId);
        run.waitFor("\"" + text + "\"", () -> {
            if (run.screenText().contains(text)) return true;
            // rows may come after the list was scrolled to its end: start again from the top
            if (list.canScrollVertically(1)) list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            else list.scrollToPosition(0);
            return false;
        });
    }

    /** A user taps once the loading dialog is gone (the screen may still be fetching its password). */
    protected void waitLoaded() {
        run.waitFor("loaded", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Types into the input of the dialog on top and taps its button. */
    protected void answerDialog(String text, String button) {
        run.waitFor("input dialog", () -> run.dialog() != null && run.dialog().getDialog() != null);
        EditText input = run.dialog().getDialog().getWindow().getDecorView().findViewWithTag("input");
        run.type(input, text);
        run.tapText(button);
    }

    /** The text a battery view draws ("SOC:58%"). */
    protected String socText(int id) {
        try {
            java.lang.reflect.Field text = com.welbedex.shinephone.view.CustomBattaryView.class.getDeclaredField("displayText");
            text.setAccessible(true);
            return (String) text.get(run.view(id));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value reads whole: on one line, at the screen's text size (run with NATIVE graphics, which measure text as the phone does). */
    protected void assertShowsWhole(int id) {
        android.widget.TextView value = run.view(id);
        run.waitFor("the value laid out", () -> value.getText().length() > 0 && !value.isLayoutRequested());
        String seen = value.getText() + " at " + value.getTextSize() + "px on " + value.getLineCount() + " line(s)";
        if (value.getTextSize() != new android.widget.TextView(run.current).getTextSize() || value.getLineCount() != 1) throw new AssertionError(seen);
    }

    /** The value lies clear of the ring, which draws its own percentage in the middle. */
    protected void assertClearOfRing(int id) {
        View ring = run.view(R.id.roundProgressBar1), value = run.view(id);
        int[] r = new int[2], v = new int[2];
        ring.getLocationOnScreen(r);
        value.getLocationOnScreen(v);
        if (android.graphics.Rect.intersects(new android.graphics.Rect(r[0], r[1], r[0] + ring.getWidth(), r[1] + ring.getHeight()),
                new android.graphics.Rect(v[0], v[1], v[0] + value.getWidth(), v[1] + value.getHeight()))) throw new AssertionError("over the ring");
    }

    /** The chart the screen put into the container holds its points and has a height on the phone. */
    protected void assertChartShows(int containerId) {
        ViewGroup container = run.view(containerId);
        run.waitFor("the chart's points", () -> container.getChildCount() > 0 && container.getChildAt(0) instanceof Chart
                && ((Chart<?>) container.getChildAt(0)).getData() != null && ((Chart<?>) container.getChildAt(0)).getData().getEntryCount() > 0);
        if (container.getChildAt(0).getHeight() == 0) throw new AssertionError("the chart in " + container + " has no height");
    }

    /** What the chart of the id draws (axis labels, legend, description), once it has its points. */
    protected String chartText(int id) {
        Chart<?> chart = run.view(id);
        run.waitFor("the chart's points", () -> chart.getData() != null && chart.getData().getEntryCount() > 0);
        return drawnText(chart);
    }

    /** The largest value the chart of the id (or the chart in the container of the id) holds; 0 before its points. */
    protected float chartMax(int id) {
        View view = run.view(id);
        if (!(view instanceof Chart) && ((ViewGroup) view).getChildCount() > 0) view = ((ViewGroup) view).getChildAt(0);
        return view instanceof Chart && ((Chart<?>) view).getData() != null ? ((Chart<?>) view).getData().getYMax() : 0;
    }

    /** In the curve picker that is open, the wheel (in the row under the Cancel/OK bar) turned to the item, then OK. */
    protected void pickTheCurve(String item) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup rows = (ViewGroup) AppRun.find(picker, "OK").getParent().getParent();
        NumberPicker wheel = (NumberPicker) ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0);
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(item));
        run.tap(AppRun.find(picker, "OK"));
    }

    /** Month: today's bar is the day's energy; Year: this month's bar the sum of its days (the bar chart of the id, or in the container of the id). */
    protected void assertMonthAndYearAddUp(int chartId, int monthTab, int yearTab, float today) {
        LocalDate date = LocalDate.now();
        run.tap(monthTab);
        run.waitFor("the days", () -> bars(chartId) != null && bars(chartId).getEntryCount() == date.lengthOfMonth());
        assertEquals(today, bars(chartId).getEntryForIndex(date.getDayOfMonth() - 1).getY(), 0.01f);
        float days = 0;
        for (int i = 0; i < date.lengthOfMonth(); i++) days += bars(chartId).getEntryForIndex(i).getY();
        run.tap(yearTab);
        run.waitFor("the months", () -> bars(chartId) != null && bars(chartId).getEntryCount() == 12);
        assertEquals(days, bars(chartId).getEntryForIndex(date.getMonthValue() - 1).getY(), 0.1f);
    }

    /** The Total tab's bars (their first series) add up to the detail's Total, in MWh of two decimals. */
    protected void assertTotalAddsUp(BarChart years) {
        float sum = 0;
        for (int i = 0; i < years.getData().getDataSetByIndex(0).getEntryCount(); i++) sum += years.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        String total = ((android.widget.TextView) run.view(R.id.tv_ele_total)).getText().toString();
        assertEquals(total, Math.round(sum / 10) / 100f, Float.parseFloat(total.replaceAll("[^0-9.]", "")), 0.001f);
    }

    /** The first series of the bar chart of the id (or in the container of the id), none before it has its data. */
    private IBarDataSet bars(int id) {
        View view = run.view(id);
        if (!(view instanceof BarChart) && ((ViewGroup) view).getChildCount() > 0) view = ((ViewGroup) view).getChildAt(0);
        return view instanceof BarChart && ((BarChart) view).getData() != null && ((BarChart) view).getData().getDataSetCount() > 0
                ? ((BarChart) view).getData().getDataSetByIndex(0) : null;
    }

    /** The texts the view draws (a chart's axis labels, legend and description), one a line. */
    protected static String drawnText(View view) {
        StringBuilder texts = new StringBuilder();
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text).append('\n');
            }
        });
        return texts.toString();
    }

    /** OK, then the grid disclaimer: agree and continue. */
    protected void confirmGridValue() {
        run.tap(R.id.btnOK);
        run.waitFor("disclaimer", () -> run.dialog() != null && run.dialog().getView() != null);
        android.view.View sheet = run.dialog().getView();
        run.tap(sheet.findViewById(R.id.ll_agree_row));
        run.tap(sheet.findViewById(R.id.btn_continue));
    }

    protected JSONObject settings(String sn) {
        return run.server.inverters.settings(sn);
    }
}
