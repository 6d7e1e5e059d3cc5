/*
 * Checks the charger's session history and monthly chart against sessions seeded on the test
 * server's charger. The record helper builds each session's JSON, and the tests add sessions after
 * openCharger but before opening the history screen, so the screen's fetch sees them. One test
 * filters the list by user through a popup, then reads today's bar in the month's chart. The other
 * fills 30 sessions and scrolls to the row past the last one to reach the end-of-list state.
 */
package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.ChargeHistoryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The charger's records list its finished sessions; the user filters them by the user who
 * charged; the month's chart sums them by day.
 */
public class ChargeRecordsTest extends ChargerTest {

    @Test
    public void recordsListAndFilterByUser() throws Exception {
        openCharger();
        // Both sessions are dated today, so they fall in the current month and on today's bar of
        // the chart read later in the test.
        String today = java.time.LocalDate.now().toString();
        // anna's 18:00 session is later than ben's 08:00 one, so hers is the newest and shows
        // first.
        charger().records.add(record("anna", today + " 18:00:00", 11.0));
        charger().records.add(record("ben", today + " 08:00:00", 4.25));
        run.tap(R.id.ll_record);
        run.waitForScreen(ChargeHistoryActivity.class);
        // The newest session first (the list shows as many as fit).
        run.waitFor("records", () -> run.screenText().contains("11.00kWh"));

        run.tap(R.id.tv_filter);
        // The user filter opens as a PopupWindow, so its OK button is found in the latest popup's
        // content view rather than on the activity.
        run.waitFor("user filter", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        run.tapInPopup("ben");
        run.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
        com.welbedex.shinephone.AppRun.waitLoaded();
        run.waitFor("ben's session only", () -> run.screenText().contains("4.25kWh"));
        assertFalse(run.screenText().contains("11.00kWh"));

        // The month's chart: today's bar holds both sessions' energy.
        run.current.finish();
        // Finishing the history screen returns to the charger screen, where the data row opens the
        // chart.
        run.waitForScreen(com.welbedex.shinephone.server.activity.charge.ChargeActivity.class);
        run.tap(R.id.ll_data);
        run.waitForScreen(com.welbedex.shinephone.server.activity.smarthome.ChargeChartActivity.class);
        com.github.mikephil.charting.charts.CombinedChart chart = run.view(R.id.chart_charge_cost);
        run.waitFor("chart", () -> chart.getData() != null && chart.getData().getBarData() != null);
        int day = java.time.LocalDate.now().getDayOfMonth();
        // The bar data holds one entry per day from day 1, so today's entry sits at index day - 1;
        // on the 14th that is index 13 with x 14.
        com.github.mikephil.charting.data.BarEntry bar = chart.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(day - 1);
        assertEquals(day, bar.getX(), 0);
        // 11.0 + 4.25 = 15.25; expecting 15.3 within 0.01 means the chart holds the day's sum at
        // one decimal place.
        assertEquals(15.3f, bar.getY(), 0.01f);
    }

    /** A charger with a full page of sessions: at the list's end, the load-more row says there are no more. */
    @Test
    public void recordsEndAfterTheLastPage() throws Exception {
        openCharger();
        String today = java.time.LocalDate.now().toString();
        for (int i = 0; i < 30; i++) charger().records.add(record("anna", today + " 08:00:00", 1.0));
        run.tap(R.id.ll_record);
        run.waitForScreen(ChargeHistoryActivity.class);
        androidx.recyclerview.widget.RecyclerView list = run.view(R.id.rlv_charge_history);
        // More than 30 items means the 30 sessions plus the trailing load-more row.
        run.waitFor("records", () -> list.getAdapter().getItemCount() > 30);
        // Positions 0 to 29 are the sessions, so position 30 is the load-more row just past the
        // last one.
        list.scrollToPosition(30);
        run.waitFor("the end of the records", () -> run.screenText().contains("No more data"));
        assertFalse(run.screenText().contains("Loading…"));
    }

    /**
     * cost is energy times 0.3 (11.0 gives 3.3) and ctime is one hour in milliseconds. endtime
     * swaps " 18:" for " 19:", so an 18:00 start ends at 19:00, while an 08:00 start has no match
     * and ends at its own start time.
     */
    static JSONObject record(String user, String start, double energy) throws Exception {
        return new JSONObject().put("chargeId", SN).put("name", "EV charger").put("connectorId", 1).put("cost", energy * 0.3)
                .put("energy", energy).put("ctime", 3600000L).put("userId", user).put("chargemodeText", "Fast")
                .put("starttime", start).put("endtime", start.replace(" 18:", " 19:"));
    }
}
