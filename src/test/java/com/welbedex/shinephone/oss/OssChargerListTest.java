package com.welbedex.shinephone.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.charge.OssChargeListActivty;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.standin.SmartHomeApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The OSS home's charger count opens the installer's list of its customers' EV chargers; a
 * charger of the list opens its screen, and back in the list the next one opens too.
 */
public class OssChargerListTest extends OssJobTest {

    @Test
    public void installerSeesTheCustomersChargers() throws Exception {
        // the customer's smart home holds the chargers, in the plant "Sunny Roof", on the charger server of the stand-in
        SmartHomeApi.Home smartHome = new SmartHomeApi.Home();
        for (String[] charger : new String[][]{{"CHG0000001", "Garage charger"}, {"CHG0000002", "Carport charger"}}) {
            run.server.chargers.add(charger[0], charger[1]);
            smartHome.devices.add(new JSONObject().put("devId", charger[0]).put("devType", "charger").put("name", charger[1]).put("plantId", "1001")
                    .put("roomId", 1).put("online", "1").put("status", "Available").put("host", "http://" + run.host()));
        }
        run.server.smartHome.homes.put("solaruser", smartHome);
        home();
        run.tap(R.id.tvChargeNum);
        run.waitForScreen(OssChargeListActivty.class);
        waitForText("Garage charger");
        waitForText("Sunny Roof");
        // the table's first row: the charger's alias under the column's title
        RecyclerView table = run.view(R.id.rvMain);
        int columns = ((GridLayoutManager) table.getLayoutManager()).getSpanCount(), alias = 0;
        while (alias < columns - 1 && !run.current.getString(R.string.inverterdevicedata_alias).equals(cell(table, alias))) alias++;
        assertEquals("Garage charger", cell(table, columns + alias));
        // its columns keep their width: the table runs past the screen and scrolls sideways
        assertTrue(table.getWidth() > table.getRootView().getWidth() && ((android.view.View) table.getParent()).canScrollHorizontally(1));
        // the cards show each figure under its label; then the table again
        run.tap(R.id.iv_style);
        assertEquals(run.current.getString(R.string.m189额定功率), label(R.id.tv_rated_power));
        run.tap(R.id.iv_style);

        run.tapText("Garage charger");
        run.waitForScreen(ChargeActivity.class);
        waitForText("Garage charger");
        run.current.finish();
        run.waitForScreen(OssChargeListActivty.class);
        run.tapText("Carport charger");
        run.waitForScreen(ChargeActivity.class);
        waitForText("Carport charger");
        assertFalse(ShadowToast.showedToast(run.current.getString(R.string.serviceerror)));
        // back in the list, the toolbar's search finds the charger by its serial number
        run.current.finish();
        run.waitForScreen(OssChargeListActivty.class);
        run.tapMenu(R.id.search);
        run.tap(run.current.getResources().getIdentifier("search_button", "id", "android"));
        run.type(run.<android.widget.EditText>view(run.current.getResources().getIdentifier("search_src_text", "id", "android")), "CHG0000002");
        run.tap(run.current.getResources().getIdentifier("search_go_btn", "id", "android"));
        run.waitFor("the other charger to go", () -> !run.screenText().contains("Garage charger"));
        assertTrue(run.screenText().contains("Carport charger"));
    }

    private static String cell(RecyclerView table, int i) {
        return String.valueOf(((TextView) table.getChildAt(i).findViewById(R.id.tvTitle)).getText());
    }
}
