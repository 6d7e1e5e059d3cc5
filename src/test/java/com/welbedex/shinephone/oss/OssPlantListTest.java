/*
 * Covers the OSS plant list and the plant detail it opens. The tests seed the server's accounts
 * and plant info first, then go in through the home's plant tile or through the plant search. One
 * test sorts the list and reads the detail. Another reads the detail's energy rows and compares
 * them with the customer's own home after the jump to the server view. A third searches for a name
 * that matches nothing.
 */
package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssUserDeticalTotalV2Activity;
import com.welbedex.shinephone.oss.plant.OssPlantListActivty;
import com.welbedex.shinephone.server.activity.MainActivity;

import org.junit.Test;

/** The OSS plant list of the customers' plants, and a plant's detail. */
public class OssPlantListTest extends OssJobTest {

    @Test
    public void plantListOpensThePlantDetail() throws Exception {
        // A second plant gives the sort something to reorder.
        garagePlant();
        // The detail is expected to show this 8420 as 8.42, which is the figure divided by 1000.
        run.server.plants.info(run.server.accounts.get("solaruser"), "1001").put("nominalPower", 8420);
        run.server.accounts.get("solaruser").agentCode = "HLX55";
        fromHome(R.id.vPlantTitle);
        run.waitForScreen(OssPlantListActivty.class);
        waitForText("Sunny Roof");
        // Checks that the header row's titles line up over the list's columns.
        titlesStandOverTheirCells(R.id.rvMainHeader, R.id.rvMain);
        // sorted by energy today, up: the garage's 1 kWh comes first
        run.tap(R.id.tv_sort);
        // The sort popup takes the key first and the direction second.
        run.tapInPopup(run.current.getString(R.string.今日发电));
        run.tapInPopup(run.current.getString(R.string.ele_asc));
        // With the garage's 1 kWh against Sunny Roof's energy, ascending order puts "Garage Roof"
        // earlier in the screen text.
        run.waitFor("sorted", () -> run.screenText().indexOf("Garage Roof") < run.screenText().indexOf("Sunny Roof"));

        run.tapText("Sunny Roof");
        run.waitForScreen(OssUserDeticalTotalV2Activity.class);
        waitForText("solaruser");
        assertTrue(run.screenText(), run.screenText().contains("HLX55"));
        assertTrue(run.screenText(), run.screenText().contains("8.42"));
    }

    /** Sunny Roof with a second inverter offline: its detail's energy today and in all are what "View this plant" shows in the user's header. */
    @Test
    public void aPlantWithAnInverterOfflineReadsAsItsUsersHeader() {
        // A third device flagged lost joins Sunny Roof, so the plant's totals must hold up with an
        // offline inverter.
        run.server.accounts.get("solaruser").plants.get(0).devices.add(new java.util.HashMap<>(java.util.Map.of("deviceSn", "INV0000003", "deviceType", "tlx", "lost", "true")));
        fromHome(R.id.vPlantTitle);
        run.waitForScreen(OssPlantListActivty.class);
        waitForText("Sunny Roof");
        run.tapText("Sunny Roof");
        run.waitForScreen(OssUserDeticalTotalV2Activity.class);
        waitForText("solaruser");
        // Both values are read here because the jump below leaves the detail screen.
        String today = value(R.string.今日发电), total = value(R.string.累计发电量);
        run.tap(R.id.tvJumpServer);
        run.waitForScreen(MainActivity.class);
        // The main screen fills its header after loading, so the wait needs the view present and
        // its text non-empty.
        run.waitFor("plant home", () -> run.current.findViewById(R.id.tvH1TodayEnergy) != null && !text(R.id.tvH1TodayEnergy).isEmpty());
        assertEquals(today, text(R.id.tvH1TodayEnergy));
        assertEquals(total, text(R.id.tvH1TotalEnergy));
    }

    /** The value under the label in the plant detail's rows (scrolled to its last row). */
    private String value(int label) {
        // Rows are bound only as they scroll into view, so the list is first scrolled to its last
        // row before a label is searched for.
        androidx.recyclerview.widget.RecyclerView rows = run.view(R.id.rvDetail);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        run.waitFor("detail row", () -> com.welbedex.shinephone.AppRun.find(rows, run.current.getString(label)) != null);
        // The value is the tvValue beside the label, found through the label view's parent row.
        return String.valueOf(((TextView) ((View) run.withText(run.current.getString(label)).getParent()).findViewById(R.id.tvValue)).getText());
    }

    @Test
    public void aPlantNameMatchingNothingListsNoPlant() {
        search(R.string.电站搜索, R.id.et_plant_name, "Moon Base");
        run.waitForScreen(OssPlantListActivty.class);
        // Waiting for the list request first means the missing name comes from the search's
        // answer, not from a list that has not loaded yet.
        run.waitFor("plant request", () -> run.server.log.contains("/api/v3/plant/plantList"));
        run.waitFor("list shown", () -> !run.screenText().contains("Sunny Roof"));
    }
}
