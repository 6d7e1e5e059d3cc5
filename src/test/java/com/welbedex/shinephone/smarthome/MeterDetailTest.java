package com.welbedex.shinephone.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedex.shinephone.AppRun;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.ElectricMeterDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.ElectricMeterSetActivity;

import org.junit.Test;

/** The smart meter, online in its room on the home, its detail; the user renames the meter. */
public class MeterDetailTest extends SmartHomeTest {

    @Test
    public void showsAndRenamesTheMeter() {
        openSmartHome();
        run.tap(R.id.tv_room);
        run.waitFor("the room's devices", () -> run.screenText().contains("House meter"));
        // The text's view is nested inside the row, so the loop climbs parents until it reaches
        // the list's direct child; the Online search then stays inside this meter's row and cannot
        // match another device's status.
        View meter = AppRun.find(run.view(R.id.rvRoomDevice), "House meter");
        while (meter.getParent() != run.view(R.id.rvRoomDevice)) meter = (View) meter.getParent();
        assertTrue(AppRun.find(meter, "Online") != null);
        tapTextIn(R.id.rvRoomDevice, "House meter");
        run.waitForScreen(ElectricMeterDetailActivity.class);
        run.waitFor("meter power", () -> run.screenText().contains("1320"));
        assertEquals("Online", ((TextView) run.view(R.id.tv_online_status)).getText().toString());
        ImageView back = run.view(R.id.ivLeft);
        assertTrue(back.getDrawable() != null && onOneLine(back, run.view(R.id.tvTitle)));
        // the day shows between its arrows: a day back, then forward again
        TextView day = run.view(R.id.txData);
        String today = day.getText().toString();
        // The first arrow must change the date text and the second must bring back the starting
        // text, so the check holds on any day.
        run.tap(R.id.btnadvance);
        assertNotEquals(today, day.getText().toString());
        run.tap(R.id.btnback);
        assertEquals(today, day.getText().toString());
        // its month: a bar on each day of this month, none after today
        run.tap(R.id.radio_button22);
        // The month chart is the first child of the chartsview container, looked up again on each
        // poll.
        run.waitFor("the month's days", () -> thisMonthToToday(((android.view.ViewGroup) run.view(R.id.chartsview)).getChildAt(0)));

        run.tap(R.id.tvRight);
        run.waitForScreen(ElectricMeterSetActivity.class);
        run.type(R.id.et_name, "");
        run.tap(R.id.tvRight);
        // An empty name is refused with a toast while the settings screen stays open.
        assertToast("Cannot be empty");

        run.type(R.id.et_name, "Grid meter");
        run.tap(R.id.tvRight);
        run.waitForScreen(ElectricMeterDetailActivity.class);
        assertEquals("Grid meter", device("DLG0000001-1").optString("name"));
    }

    @Test
    public void theMeterOfMyRoomsOpensOnline() {
        // without the smart-home family the tab shows My devices, My rooms and My scenes
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.tap(R.id.radio_button2);
        run.tapText("My rooms");
        run.waitFor("the room's devices", () -> run.screenText().contains("House meter"));
        tapTextIn(R.id.rvRoomDevice, "House meter");
        run.waitForScreen(ElectricMeterDetailActivity.class);
        assertEquals("Online", ((TextView) run.view(R.id.tv_online_status)).getText().toString());
    }
}
