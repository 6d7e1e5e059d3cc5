/*
 * Drives the Noah2000 screens end to end: each test seeds a BalconyApi.Device in a plant with
 * inPlant, logs in to a screen, then taps, types and drags through run. It checks two things: the
 * texts the app shows, and the fields the app wrote back to that same device object (alias,
 * timeSegments, setting, currVersion). The test and the server side share that device object, so
 * an assertion on it shows that a request reached the server. Views are read only after a waitFor
 * or waitForScreen on a loaded value, because the screens fill in after they open.
 */
package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000InfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000SettingActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000VersionInfoActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000WorkModeSetActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000UpgradeResultActivity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000AssociateInverterActivity;
import com.welbedex.standin.BalconyApi;
import com.welbedex.standin.BalconyBleDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Noah2000: status, settings, remote upgrade, association with an inverter,
 * also over Bluetooth while it is added.
 */
public class Noah2000JobsTest extends BalconyJobTest {

    @Test
    public void plantOfANoahShowsItsStatus() {
        // soc and ppv are set before logInTo so that the first load of the plant screen already
        // carries them.
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        noah.soc = 64;
        noah.ppv = 512;
        logInTo(Noah2000PlantInfoActivity.class);

        // The SOC text is the sign that the status has loaded, so the PV power and the status line
        // after it are read without waiting.
        run.waitFor("status", () -> "64".equals(text(R.id.tv_noah_soc_value)));
        assertEquals("512", text(R.id.tv_pv_power_value));
        assertEquals("Online", text(R.id.tv_status));
        // the Day tab: the days of the month picked; the Month tab: the months of the year
        run.waitFor("this month", () -> thisMonthToToday(run.current.findViewById(R.id.bar_chart)));
        // Stepping back one month switches the day chart to that month, so its bar count becomes
        // that month's length. For example, in March 2024 it is February 2024 with 29 bars.
        run.tap(R.id.iv_reduce_date);
        java.time.YearMonth last = java.time.YearMonth.now().minusMonths(1);
        run.waitFor("last month", () -> bars() == last.lengthOfMonth());
        // The total of last month's daily bars is kept to compare with that month's single bar in
        // the Month tab.
        float days = sum();
        run.tap(R.id.tv_month);
        run.waitFor("months", () -> bars() == 12);
        // last month's bar: the sum of its days; the month after this one: none; its year's bar: the sum of its months
        assertEquals(days, bar(last.getMonthValue() - 1), 0.05);
        // Runs only when last month falls in this year, which is not the case in January, and when
        // index m + 1 stays within the 12 bars. In June, for example, last is May (5), so bar(6)
        // is July, a future month, and must be 0.
        if (last.getYear() == java.time.Year.now().getValue() && last.getMonthValue() < 11) assertEquals(0, bar(last.getMonthValue() + 1), 0);
        // The sum of the twelve month bars is this year's total, which the Year tab must match.
        float months = sum();
        run.tap(R.id.tv_year);
        // The Year tab shows five bars, and the current year's bar at index 4 must equal this
        // year's total.
        run.waitFor("years", () -> bars() == 5 && Math.abs(bar(4) - months) < 0.05);
    }

    @Test
    public void renamesTheNoahInItsSettings() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        // With no alias set, the name row shows the device serial.
        run.waitFor("settings", () -> "NOAH000001".equals(text(R.id.tv_device_nick_name)));
        assertTrue(gapBefore(run.view(R.id.tv_device_nick_name)) > 0 && gapBefore(run.view(R.id.tv_mode)) > 0);
        android.widget.ImageView back = run.view(R.id.iv_back);
        // The back arrow must have an image and sit on the same line as the title.
        assertTrue(back.getDrawable() != null && onOneLine(back, run.view(R.id.tv_title)));

        run.tap(R.id.ll_device_nick_name);
        // An empty name must be rejected by a toast and no request sent, so noah.sets stays empty.
        run.type((EditText) dialogView(R.id.et_input), "");
        run.tap(dialogView(R.id.tv_confirm));
        assertEquals("Please enter 1 to 50 characters", ShadowToast.getTextOfLatestToast());
        assertTrue(noah.sets.isEmpty());

        // The rename dialog stays open after the rejection, so the same input is typed into again.
        run.type((EditText) dialogView(R.id.et_input), "Balcony east");
        run.tap(dialogView(R.id.tv_confirm));
        // noah.alias changes only once the server has handled the rename, so the wait is on it and
        // not on the screen.
        run.waitFor("renamed", () -> "Balcony east".equals(noah.alias));
        assertEquals("Balcony east", text(R.id.tv_device_nick_name));

        // Work mode: the output is the power of its period and none outside it; no PV after this hour
        noah.timeSegments.put("time_segment1", "0_06:30_09:15_250_0");
        // The hour is read before and after the chart loads. If midnight passes in between, after
        // < before and the no-PV check below is skipped.
        int before = java.time.LocalTime.now().getHour();
        run.tap(R.id.ll_work_mode);
        run.waitForScreen(Noah2000WorkModeActivity.class);
        // findViewById may still return null, or a chart with no data, while the screen loads, so
        // both are waited for.
        run.waitFor("chart", () -> run.current.findViewById(R.id.line_chart) instanceof LineChart && ((LineChart) run.view(R.id.line_chart)).getData() != null);
        LineChart chart = run.view(R.id.line_chart);
        int after = java.time.LocalTime.now().getHour();
        // Data set 0 is PV, as its label check shows, and data set 1 is the output power.
        ILineDataSet pv = chart.getData().getDataSetByIndex(0), out = chart.getData().getDataSetByIndex(1);
        assertEquals(run.current.getString(R.string.solar_power), pv.getLabel());
        for (int i = 0; i < out.getEntryCount(); i++) {
            // The x-axis formatter turns an entry index into a time string, which is parsed back
            // so each entry can be placed against the period.
            java.time.LocalTime t = java.time.LocalTime.parse(chart.getXAxis().getValueFormatter().getFormattedValue(i));
            // The period is half-open: 06:30 itself gets 250 W and 09:15 gets 0.
            assertEquals(t + " output", !t.isBefore(java.time.LocalTime.of(6, 30)) && t.isBefore(java.time.LocalTime.of(9, 15)) ? 250 : 0, out.getEntryForIndex(i).getY(), 0);
            // Hours after the current one have not happened yet, so they must show no PV.
            if (t.getHour() > after && after >= before) assertEquals(t + " PV", 0, pv.getEntryForIndex(i).getY(), 0);
            // Past hours from 08 to 16 each get an equal ninth of eacToday in watts. For example,
            // an eacToday of 4.5 gives 4.5 * 1000 / 9 = 500.
            if (t.getHour() <= before && t.getHour() >= 8 && t.getHour() < 17) assertEquals(t + " PV", noah.eacToday * 1000 / 9, pv.getEntryForIndex(i).getY(), 0.01);
        }
    }

    @Test
    public void setsAndAddsTimePeriodsOfTheWorkMode() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        noah.timeSegments.put("time_segment1", "0_06:30_09:15_330_0");
        // i = 2 to 4 adds three periods at 12:00, 13:00 and 14:00, each 30 minutes at 0 W, so four
        // periods exist before the add below.
        for (int i = 2; i <= 4; i++) noah.timeSegments.put("time_segment" + i, "1_1" + i + ":00_1" + i + ":30_0_0");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        run.tap(R.id.ll_work_mode);
        run.waitForScreen(Noah2000WorkModeActivity.class);
        waitForText("06:30");

        // a period's output power on its slider of 0 to 800 W; a drag to its end sets 800 W
        tapRow("06:30");
        run.waitForScreen(Noah2000WorkModeSetActivity.class);
        assertEquals("330W", text(R.id.tv_value));
        assertEquals("800W", text(R.id.tv_range_end));
        View bar = run.view(R.id.sb_progress);
        // The slider is scrolled into view first so that the touch coordinates land on it.
        run.reach(bar);
        // All four events share one down time, so they form a single gesture.
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The drag goes from 40 % to 70 % and then to the last pixel, where it releases; width - 1
        // keeps the touch inside the view.
        for (float[] at : new float[][] {{MotionEvent.ACTION_DOWN, bar.getWidth() * 0.4f}, {MotionEvent.ACTION_MOVE, bar.getWidth() * 0.7f},
                {MotionEvent.ACTION_MOVE, bar.getWidth() - 1}, {MotionEvent.ACTION_UP, bar.getWidth() - 1}}) {
            // obtain takes down time, event time, action, x, y and meta state; each event is
            // recycled right after dispatch.
            MotionEvent event = MotionEvent.obtain(now, now, (int) at[0], at[1], y, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals("800W", text(R.id.tv_value));
        run.tap(R.id.tv_right);
        // Saving rewrites only the power field of the segment string, from 330 to 800.
        run.waitFor("set", () -> "0_06:30_09:15_800_0".equals(noah.timeSegments.get("time_segment1")));

        // a new period: a row more in the list, reached below the chart and the list by scrolling
        run.waitForScreen(Noah2000WorkModeActivity.class);
        // Waiting for 800W confirms that the list reloaded before the add row is tapped.
        waitForText("800W");
        run.tap(R.id.ll_add_time);
        run.waitForScreen(Noah2000WorkModeSetActivity.class);
        // Confirming the set screen without changes still adds a period with the screen's default
        // values.
        run.tap(R.id.tv_right);
        run.waitForScreen(Noah2000WorkModeActivity.class);
        RecyclerView list = run.view(R.id.rv_time);
        // Five rows are the four seeded periods plus the one just added.
        run.waitFor("added", () -> list.getAdapter().getItemCount() == 5);
        assertEquals(5, noah.timeSegments.size());
        // five periods: the chart keeps its height, its legend above the list; every row and the add row reachable
        View chart = run.view(R.id.line_chart), legend = run.view(R.id.fragment_legend);
        run.reach(chart);
        // 200 dp is converted to pixels by the display density; the 1 px tolerance covers
        // rounding.
        assertEquals(200 * chart.getResources().getDisplayMetrics().density, chart.getHeight(), 1);
        assertTrue(legend.getHeight() > 0 && top(legend) + legend.getHeight() <= top(list));
        // The added period starts at 00:00, so its row is found by that start time.
        run.reach(inRowOf("00:00", R.id.tv_start_time));
        run.reach(run.view(R.id.ll_add_time));
    }

    @Test
    public void setsTheSystemOutputPowerAndTheChargeLimitOnTheirSliders() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        // the output dialog opens on the stored 200 W on a slider of 0 to 800 W; a drag to its end saves 800 W
        assertEquals("200W", text(R.id.tv_system_output_power));
        run.tap(R.id.ll_system_output_power);
        View output = dialogView(R.id.text_seekbar);
        // The dialog's texts are read inside the slider view because other sliders reuse the same
        // ids.
        assertEquals("200W", text(output, R.id.tv_value));
        assertEquals("0W", text(output, R.id.tv_range_start));
        assertEquals("800W", text(output, R.id.tv_range_end));
        assertEquals("800W", dragDialogSlider(1));
        run.tap(dialogView(R.id.tv_confirm));
        // The output power is saved in the device setting under defaultPower.
        run.waitFor("saved", () -> noah.setting.optInt("defaultPower") == 800);
        assertEquals("800W", text(R.id.tv_system_output_power));

        // the charge limit opens on the stored 95 % on a slider of 70 to 100 %, and Confirm keeps it
        run.tap(R.id.ll_ems);
        View charge = dialogView(R.id.tsk_charge);
        assertEquals("95%", text(charge, R.id.tv_value));
        assertEquals("70%", text(charge, R.id.tv_range_start));
        assertEquals("100%", text(charge, R.id.tv_range_end));
        run.tap(dialogView(R.id.tv_confirm));
        // The row shows the low and high limits as "low~high"; an unchanged 95 % proves that
        // Confirm kept the stored value.
        run.waitFor("kept", () -> "10~95%".equals(text(R.id.tv_ems_value)));
        assertEquals(95, noah.setting.optInt("chargingSocHighLimit"));
    }

    @Test
    public void associatesTheNoahWithAnInverterOfItsOwnBrandBySerial() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        run.tap(R.id.ll_inverter);
        run.waitForScreen(Noah2000AssociateInverterActivity.class);
        pick(R.id.tv_brand, "welbedex");
        pick(R.id.tv_model, "MIN 3000TL-X");

        // no serial: the server asks for it
        run.tap(R.id.tv_save);
        run.waitFor("asked", () -> "Please enter the serial number".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(run.current instanceof Noah2000AssociateInverterActivity);

        run.type(R.id.et_welink_sn, "MIN0001234");
        run.tap(R.id.tv_save);
        // A save with a serial returns to settings. Reopening the screen must show the serial
        // again, which proves it was stored.
        run.waitForScreen(Noah2000SettingActivity.class);
        run.tap(R.id.ll_inverter);
        run.waitForScreen(Noah2000AssociateInverterActivity.class);
        run.waitFor("serial", () -> "MIN0001234".equals(text(R.id.et_welink_sn)));
    }

    @Test
    public void upgradesTheFirmwareRemotely() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        // A setter for this device's online flag is passed so that the shared upgrade helper can
        // take the device on and off line.
        upgradeRemotely(Noah2000VersionInfoActivity.class, Noah2000UpgradeResultActivity.class, on -> noah.online = on);
        assertEquals("1.0.2", noah.currVersion);
    }

    @Test
    public void associatesTheNoahWithAnInverterBrandAndModel() {
        BalconyApi.Device noah = inPlant("noah", "NOAH000001");
        logInTo(Noah2000PlantInfoActivity.class);
        openSettings(Noah2000SettingActivity.class);
        run.tap(R.id.ll_inverter);
        run.waitForScreen(Noah2000AssociateInverterActivity.class);

        pick(R.id.tv_brand, "Hoymiles");
        run.tap(R.id.tv_save);
        // A brand with no model is rejected at once by a toast, before any request, so the toast
        // is read without waiting.
        assertEquals("Please complete the brand and model", ShadowToast.getTextOfLatestToast());

        pick(R.id.tv_model, "HM-800");
        run.tap(R.id.tv_save);
        // The server records the pair in associatedInvManAndModel, compared here with the value
        // "11", alongside the names below.
        run.waitFor("associated", () -> "11".equals(noah.setting.optString("associatedInvManAndModel")));
        assertEquals("Hoymiles", noah.setting.optString("manName"));
        assertEquals("HM-800", noah.setting.optString("modelName"));
    }

    @Test
    public void picksTheInverterOfANoahAddedOverBluetooth() {
        // install registers the Bluetooth device with its serial and address so that the add flow
        // can find it.
        BalconyBleDevice device = new BalconyBleDevice("NOAH000009", 61, "11:22:33:44:55:61").install();
        logInTo(com.welbedex.shinephone.server.activity.MainActivity.class);
        searchToAdd("NOAH 2000");
        connectTo(device);
        joinTheHomeWifi("secret123");
        // After Wi-Fi is set up, the add flow must end on the Bluetooth inverter picker; waitLong
        // allows for the longer setup.
        waitLong("set up", () -> run.current instanceof com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000AssociateInverterByBleActivity);

        pick(R.id.tv_brand, "Hoymiles");
        pick(R.id.tv_model, "HM-800");
        run.tap(R.id.tv_next);

        // The plant it is bound to, then its inverter in its settings.
        bindToTheSunnyRoof();
        run.waitForScreen(Noah2000InfoActivity.class);
        // the title row under the status bar
        run.waitFor("title laid out", () -> run.view(R.id.tv_title).getHeight() > 0);
        // The title row must start at or below the bottom of the status bar view.
        assertTrue(top(run.view(R.id.status_bar_view)) + run.view(R.id.status_bar_view).getHeight() <= top(run.view(R.id.tv_title)));
        openSettings(Noah2000SettingActivity.class);
        run.tap(R.id.ll_inverter);
        run.waitForScreen(Noah2000AssociateInverterActivity.class);
        // The brand and model picked over Bluetooth must reach the device settings once the device
        // is bound to a plant.
        run.waitFor("brand", () -> "Hoymiles".equals(text(R.id.tv_brand)));
        assertEquals("HM-800", text(R.id.tv_model));
    }

    /**
     * Looks up the id inside the given parent, so that a dialog with several sliders reads the
     * right tv_value.
     */
    private static String text(View parent, int id) {
        return String.valueOf(((android.widget.TextView) parent.findViewById(id)).getText());
    }

    /** Picks the item in the list the field opens, and confirms it. */
    private void pick(int field, String item) {
        // The list opens from the field; the item is waited for before it is tapped, and Confirm
        // then closes the picker.
        run.tap(field);
        waitForText(item);
        tapRow(item);
        run.tap(dialogView(R.id.tv_confirm));
    }
}
