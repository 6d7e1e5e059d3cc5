/*
 * Checks, without opening any screen, the rules that parse server replies and typed input.
 * `WinterMode.parse` turns a code and device lists into popup choices.
 * `PanelModuleModel.parseJson` places panels on a grid. `ShineDeviceBean.getItemType` picks a
 * device row type. `DecimalPlaceInputFilter` caps the digits after the point. Each test builds its
 * input inline and shares no state.
 */
package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelModuleModel;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.util.input.DecimalPlaceInputFilter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rules the plant jobs rest on: winter-mode prompts, the panel grid, device rows, the income field. */
@RunWith(RobolectricTestRunner.class)
public class PlantsRulesTest {

    @Test
    public void winterModePromptFromTheServerReply() throws Exception {
        // Two devices go in the winter list and one in the maintenance list.
        JSONObject lists = new JSONObject().put("winterList", new JSONArray().put("MIX1").put("MIX2"))
                .put("maintainList", new JSONArray().put("SPA1"));
        WinterMode winter = WinterMode.parse(1, lists);
        assertTrue(winter.showWinterModePopup());
        // Device names are joined with "、".
        assertEquals("MIX1、MIX2", winter.getDeviceListText());

        // With code 2 the same lists give the failure popup, and the maintenance list carries its
        // one device.
        WinterMode failed = WinterMode.parse(2, lists);
        assertTrue(failed.showExecuteFailurePopup());
        assertEquals(1, failed.maintainListFailure.size());

        // An empty winter list with no maintenance list gives no popup.
        assertFalse(WinterMode.parse(1, new JSONObject().put("winterList", new JSONArray())).showPopup());
        assertTrue(WinterMode.parse(1, new JSONObject().put("maintainList", new JSONArray().put("SPA1"))).showMaintainModePopup());
    }

    @Test
    public void panelsTakeTheirPlaceOnTheEightColumnGrid() throws Exception {
        JSONArray box = new JSONArray()
                .put(new JSONObject().put("panelName", "A").put("x", 0).put("y", 0).put("power", "210"))
                .put(new JSONObject().put("panelName", "B").put("x", 3).put("y", 1).put("power", "190"));
        // A panel's cell is y × 8 + x. A at (0,0) lands at 0 and B at (3,1) at 11. Two rows of
        // eight make 16 cells, and cells without a panel are null.
        List<PanelModuleModel> grid = PanelModuleModel.parseJson(box, 0);
        assertEquals(16, grid.size());
        assertEquals("A", grid.get(0).getPanelName());
        assertEquals("B", grid.get(8 + 3).getPanelName());
        // With mode 0 the module value is read from "power": B's "190" gives 190.
        assertEquals(190, grid.get(11).getModuleValue(), 0.001);
        assertNull(grid.get(1));
        // energy view reads "energy"; a module without it counts 0
        assertEquals(0, PanelModuleModel.parseJson(box, 1).get(0).getModuleValue(), 0.001);
    }

    @Test
    public void deviceRowTypeFollowsTheDeviceKind() {
        ShineDeviceBean tlx = new ShineDeviceBean();
        tlx.setDeviceType("tlx");
        tlx.setType(1);
        // For a TLX device the row type follows `setType`: 1 gives 19 and 0 gives 20.
        assertEquals(19, tlx.getItemType());
        tlx.setType(0);
        assertEquals(20, tlx.getItemType());
        ShineDeviceBean inverter = new ShineDeviceBean();
        inverter.setDeviceType("inverter");
        inverter.setInvType("1");
        inverter.setIsTimingAuthorize("1");
        // An inverter whose invType and timing-authorize flag are both "1" gives 55.
        assertEquals(55, inverter.getItemType());
        ShineDeviceBean unknown = new ShineDeviceBean();
        // A bean with nothing set gives 0.
        assertEquals(0, unknown.getItemType());
    }

    @Test
    public void incomeTakesAtMostFourDecimals() {
        DecimalPlaceInputFilter filter = new DecimalPlaceInputFilter(4);
        SpannableStringBuilder typed = new SpannableStringBuilder("0.123");
        // By the `InputFilter` contract, null keeps the typed text. "0.123" plus "4" makes four
        // decimals and is kept; "0.1234" plus "5" would make five, so "" drops it. "12" has no
        // point, so "9" is kept.
        assertNull(filter.filter("4", 0, 1, typed, 5, 5));
        typed.append("4");
        assertEquals("", filter.filter("5", 0, 1, typed, 6, 6).toString());
        assertNull(filter.filter("9", 0, 1, new SpannableStringBuilder("12"), 2, 2));
    }
}
