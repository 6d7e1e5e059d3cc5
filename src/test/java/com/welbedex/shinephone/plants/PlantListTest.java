/*
 * Drives the app's plant list and plant-management screens through `run`, then checks both what
 * the screens show and the plants held in the server's account. `twoPlants` adds a second plant,
 * "Barn", to the account before `home()` logs in. `twoPlantsInTheList` then goes back from the
 * home to the list. Each test then taps, waits on screen text and asserts. Screens started for a
 * result are handed back with `returnResult`, because the finished screen's result is not
 * delivered to its starter on its own. `firstCard` reads the top card, which is how list order is
 * checked.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.ServerParamActivity;
import com.welbedex.shinephone.server.activity.ServerPlantManagerActivity;
import com.welbedex.shinephone.server.activity.ServerPlantSearchActivity;
import com.welbedex.standin.VendorServer;

import org.junit.Test;

/**
 * The list of the user's plants (from the home's back arrow): search, delete a plant, the
 * columns shown; plant management (from the plant menu).
 */
public class PlantListTest extends PlantsJobTest {

    /** A second plant, "Barn", then the plant home. */
    private void twoPlants() {
        // The account is changed before `home()` logs in, so the list the app shows afterwards
        // already holds both plants.
        VendorServer.Plant barn = new VendorServer.Plant();
        barn.id = "1002";
        barn.name = "Barn";
        account().plants.add(barn);
        home();
    }

    private void twoPlantsInTheList() {
        twoPlants();
        run.tap(R.id.ivBack);
        // Both names are awaited, so the list has loaded every plant and not just the first one.
        run.waitFor("plant list", () -> run.screenText().contains("Barn") && run.screenText().contains("Sunny Roof"));
    }

    @Test
    public void deletesAPlant() {
        twoPlantsInTheList();
        longPress("Barn");
        run.waitFor("plant menu", () -> run.screenText().contains("Delete plant"));
        run.tapText("Delete plant");
        run.waitFor("confirm", () -> run.screenText().contains("OK"));
        run.tapText("OK");
        // Waiting on the account's plant count confirms the delete reached the server; the next
        // wait checks that the list was refreshed as well.
        run.waitFor("deleted", () -> account().plants.size() == 1);
        run.waitFor("card gone", () -> !run.screenText().contains("Barn"));
        // Only the plant the account started with is left.
        assertEquals("Sunny Roof", account().plants.get(0).name);
    }

    @Test
    public void holdingAPlantInTheListOpensItsMenuAndStays() {
        twoPlantsInTheList();
        holdAndLift("Barn");
        run.waitFor("plant menu", () -> run.screenText().contains("Delete plant"));
        // Pending work is let run first, so a home that opened late under the menu would still be
        // caught by the assert below.
        AppRun.waitLoaded();
        // Barn's home does not open under the menu
        assertTrue(homeFragment() == null && run.view(R.id.rvDetail).isShown());
    }

    /** The plant name on the first card of the list. */
    private String firstCard() {
        // Child 0 is the top card only while the list sits at its start. When no card is laid out
        // yet, "" is returned, so a `waitFor` keeps polling instead of throwing.
        android.view.View card = ((androidx.recyclerview.widget.RecyclerView) run.view(R.id.rvDetail)).getChildAt(0);
        return card == null ? "" : String.valueOf(((android.widget.TextView) card.findViewById(R.id.tvPlantName)).getText());
    }

    @Test
    public void statusTabsAndSortByCurrentPower() {
        twoPlantsInTheList();
        // The label must match exactly, count included: one plant counts under this tab, while the
        // all-plants tab below reads "(2)".
        run.tapText(run.current.getString(R.string.m186在线) + " (1)");
        run.waitFor("online plants", () -> "Sunny Roof".equals(firstCard()) && !run.screenText().contains("Barn"));
        run.tapText(run.current.getString(R.string.全部) + " (2)");
        run.waitFor("all plants", () -> run.screenText().contains("Barn"));

        // Barn has no device (0 W), Sunny Roof its inverter's power: ascending, then descending
        String power = run.current.getString(R.string.InverterAct_current_power);
        ((androidx.recyclerview.widget.RecyclerView) run.view(R.id.rvSort)).scrollToPosition(1);
        // The header has to be scrolled into view and drawn before it can be found and tapped.
        waitForText(power);
        // the sort header, not the summary's label of the same words above it
        run.tapAt(AppRun.find(run.view(R.id.rvSort), power));
        // The first tap sorts ascending and the second tap descending.
        run.waitFor("lowest power first", () -> "Barn".equals(firstCard()));
        run.tapAt(AppRun.find(run.view(R.id.rvSort), power));
        run.waitFor("highest power first", () -> "Sunny Roof".equals(firstCard()));
    }

    @Test
    public void aPvSyncPlantsCardReadsAsItsHome() {
        // Removing the account's existing device leaves only the sync group. Its inverters give
        // 3000 + 2000 = 5000 W, which is the home's "5kW" and the card's "5000.0W/".
        plant().devices.clear();
        addDevice("MTR0000001", "meter", "pvSync", "true", "ammerSn", "MTR0000001");
        addDevice("INV0000001", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "3000");
        addDevice("INV0000002", "tlx", "inPvOrStorageSync", "true", "ammerSn", "MTR0000001", "power", "2000");
        home();
        run.waitFor("system powers", () -> run.screenText().contains("PV power:5kW"));
        // The home's figures are read before leaving it, so the card is compared with what the
        // home showed.
        String energy = text(R.id.tvH1TodayEnergy) + "kWh/" + text(R.id.tvH1TotalEnergy) + "kWh";
        run.tap(R.id.ivBack);
        run.waitFor("plant card", () -> "Sunny Roof".equals(firstCard()));
        android.view.View card = ((RecyclerView) run.view(R.id.rvDetail)).getChildAt(0);
        // the meter adds nothing: the home's energy and its inverters' 5 kW
        assertEquals(energy, String.valueOf(((TextView) card.findViewById(R.id.tvEnergy)).getText()));
        // Only the power before the "/" is checked.
        assertTrue(String.valueOf(((TextView) card.findViewById(R.id.tvPower)).getText()).startsWith("5000.0W/"));
    }

    @Test
    public void searchThatFindsNoPlant() {
        twoPlantsInTheList();
        // Both screens are kept because `returnResult` needs the starter and the finished screen.
        Activity main = run.current;
        run.tap(R.id.llSearch);
        run.waitForScreen(ServerPlantSearchActivity.class);
        run.type(R.id.etPlantName, "Greenhouse");
        Activity search = run.current;
        run.tap(R.id.btnSearch);
        returnResult(main, search);

        run.waitFor("empty list", () -> run.current.<android.view.View>findViewById(R.id.ll_empty_view).isShown());
        // The expected text starts with a space.
        assertEquals(" Greenhouse", text(R.id.tvSearch));
    }

    @Test
    public void plantManagementFromThePlantMenuSwitchesToTheTable() {
        twoPlants();
        run.tap(R.id.imageView2);
        run.tapInPopup(run.current.getString(R.string.m511电站管理));
        run.waitForScreen(ServerPlantManagerActivity.class);
        run.waitFor("plant cards", () -> run.screenText().contains("Barn"));
        // Tapping this view switches the plant cards to the table.
        run.tap(R.id.fragment);
        assertEquals(android.view.View.VISIBLE, run.view(R.id.ll_table_group).getVisibility());
        titlesStandOverTheirCells(R.id.rv_title, R.id.rvTable);
    }

    @Test
    public void theColumnChosenShowsInTheTableUnderItsTitle() {
        twoPlantsInTheList();
        Activity main = run.current;
        // the menu icon at the end of the title bar
        assertEquals(((android.view.View) run.view(R.id.ivRight).getParent()).getWidth(), run.view(R.id.ivRight).getRight());
        run.tap(R.id.ivRight);
        run.tapInPopup(run.current.getString(R.string.m516展示参数));
        run.waitForScreen(ServerParamActivity.class);
        assertEquals(run.current.getString(R.string.m516展示参数), ((android.widget.TextView) run.view(R.id.tvTitle)).getText().toString());
        Activity columns = run.current;
        // "Shown" and "Hidden" stand over their lists
        assertTrue(top(run.view(R.id.tvNowParam)) < top(run.view(R.id.rvNow)) && top(run.view(R.id.rvNow)) < top(run.view(R.id.tvAllParam))
                && top(run.view(R.id.tvAllParam)) < top(run.view(R.id.rvAll)));
        // The column name is read from the column screen before that screen's result is handed
        // back.
        String city = columns.getString(R.string.m507城市);
        run.tapText(city);
        run.tap(R.id.btnSave);
        // After saving, the column screen's result reaches the list screen here.
        returnResult(main, columns);

        run.tap(R.id.fragment);
        RecyclerView titles = titlesStandOverTheirCells(R.id.rv_title, R.id.rvTable);
        // The newly shown column is expected as the table's last title. Its cell at the same index
        // in `rvTable` must hold the plant's city.
        int last = titles.getChildCount() - 1;
        assertEquals(city, String.valueOf(((TextView) titles.getChildAt(last).findViewById(R.id.tvTitle)).getText()));
        assertEquals("Amsterdam", String.valueOf(((TextView) ((RecyclerView) run.view(R.id.rvTable)).getChildAt(last).findViewById(R.id.tvValue)).getText()));
    }

    @Test
    public void holdingAPlantInPlantManagementOpensItsMenuAndStays() {
        twoPlants();
        run.tap(R.id.imageView2);
        run.tapInPopup(run.current.getString(R.string.m511电站管理));
        run.waitForScreen(ServerPlantManagerActivity.class);
        run.waitFor("plant cards", () -> run.screenText().contains("Barn"));
        holdAndLift("Barn");
        // Idling after the lift lets delayed touch handling run before the menu is looked for.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        run.waitFor("plant menu", () -> run.screenText().contains("Delete plant"));
        // The manager screen is still current and not finishing, so holding a card did not leave
        // it.
        assertTrue(run.current instanceof ServerPlantManagerActivity && !run.current.isFinishing());
    }
}
