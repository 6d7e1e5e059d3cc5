package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomEditActivity;

import org.junit.Test;

/** The rooms of the home; the user sees the room's energy and renames it; a home without rooms opens none. */
public class RoomEditTest extends SmartHomeTest {

    @Test
    public void renamesTheRoom() {
        openSmartHome();
        run.tap(R.id.tv_room);
        run.waitFor("rooms", () -> run.screenText().contains("Living room"));
        // the room's energy on the days of this month (none after today), then in the months
        run.tap(R.id.iv_room_img);
        run.waitForScreen(HomeRoomDetailActivity.class);
        BarChart chart = run.view(R.id.chart);
        run.waitFor("the month's days", () -> thisMonthToToday(chart));
        run.tap(R.id.radio_button2);
        // Twelve entries means the year view has one bar per month.
        run.waitFor("the months", () -> chart.getData().getEntryCount() == 12);
        run.back();
        run.waitForScreen(MainActivity.class);
        run.tap(R.id.iv_room_img_edit);
        run.waitForScreen(HomeRoomEditActivity.class);

        // A name of a single space is refused like an empty one.
        run.type(R.id.et_name, " ");
        run.tap(R.id.tvRight);
        assertToast("Please enter the room name");

        run.type(R.id.et_name, "Lounge");
        run.tap(R.id.tvRight);
        run.waitForScreen(MainActivity.class);
        assertEquals("Lounge", home().rooms.get(0).optString("name"));
        run.waitFor("renamed room", () -> run.screenText().contains("Lounge"));
    }

    @Test
    public void aHomeWithoutRoomsOpensNoRoom() {
        openSmartHome();
        // The rooms are cleared after the tab has loaded, so the room image and edit taps find no
        // room to open.
        home().rooms.clear();
        run.tap(R.id.tv_room);
        run.tap(R.id.iv_room_img);
        run.tap(R.id.iv_room_img_edit);
        assertTrue(run.describe(), run.current instanceof MainActivity);
    }
}
