/*
 * Checks, without any screen, the helper rules the setting screens use. These are finding a choice
 * by its value, the allowed range of the grid over-voltage limit, and Modbus address display and
 * register lookup. They also cover which parameters need the grid disclaimer, when the AFCI row is
 * kept, how a typed number is checked against its range and decimals, and which items a
 * TlxhSettingBean lists for each charge/discharge mode. Each test builds its inputs inline and
 * asserts the helpers' results.
 */
package com.welbedex.shinephone.inverters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welbedex.shinephone.common.control2.viewholder2.InputTextViewHolder2;
import com.welbedex.shinephone.devicesetting.AFCIUtils;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem;
import com.welbedex.shinephone.devicesetting.tlxh.TlxhSettingBean;
import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.util.GridParamRegisterUtil;
import com.welbedex.shinephone.util.GridVoltageHighRangeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the setting screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {

    @Test
    public void choicesAreFoundByTheirValue() {
        // The second choice's value is stored as "1.0", so finding it by "1" shows that values are
        // not compared as plain strings.
        OneSelectItem item = new OneSelectItem("Mode", 2, "mode", Arrays.asList(
                new OneSelectItem.SelectItem("Off", "0"), new OneSelectItem.SelectItem("On", "1.0")));
        assertEquals(1, item.getIndexByValue("1"));
        // A value that matches no choice, "7", and one that is not a number, "on", both fall back
        // to the first choice, index 0.
        assertEquals(0, item.getIndexByValue("7"));
        assertEquals(0, item.getIndexByValue("on"));
        assertArrayEquals(new String[]{"Off", "On"}, item.getSelectItemTitles());
    }

    @Test
    public void gridVoltageLimitFollowsTheNominalVoltage() {
        // A reading of 264.5 picks 230 V, with an upper bound of 1.3 × 230 = 299; 132 picks 120 V,
        // with 1.3 × 120 = 156.
        assertArrayEquals(new double[]{230, 299}, GridVoltageHighRangeUtil.resolveAllowedRange("264.5"), 0);
        assertArrayEquals(new double[]{120, 156}, GridVoltageHighRangeUtil.resolveAllowedRange("132"), 0);
        // A reading that is not a number gives no range at all, so callers must handle null.
        assertNull(GridVoltageHighRangeUtil.resolveAllowedRange("abc"));
        // The bounds are inclusive: 299 passes against [230, 299] and 300 fails.
        assertTrue(GridVoltageHighRangeUtil.isInAllowedRange("299", 230, 299));
        assertFalse(GridVoltageHighRangeUtil.isInAllowedRange("300", 230, 299));
        // The range is shown in brackets with one decimal each and a comma without a space.
        assertEquals("[230.0,299.0]", GridVoltageHighRangeUtil.formatRangeValues(230, 299));
    }

    @Test
    public void modbusAddressesAndGridDisclaimers() {
        // 247 is displayed as an address; 0 and a non-numeric value are not.
        assertTrue(GridParamRegisterUtil.isDisplayableComAddressValue("247"));
        assertFalse(GridParamRegisterUtil.isDisplayableComAddressValue("0"));
        assertFalse(GridParamRegisterUtil.isDisplayableComAddressValue("x1"));
        // com_address maps to register 30; a key with no register, such as pv_active_p_rate, gives
        // -1.
        assertEquals(30, GridParamRegisterUtil.getRegisterAddr("com_address"));
        assertEquals(-1, GridParamRegisterUtil.getRegisterAddr("pv_active_p_rate"));
        // A frequency limit also needs the grid disclaimer; the communication address does not.
        assertTrue(GridParamRegisterUtil.needsVoltageSettingDisclaimer("pv_grid_frequency_low"));
        assertFalse(GridParamRegisterUtil.needsVoltageSettingDisclaimer("com_address"));
    }

    @Test
    public void afciRowFollowsTheDeviceAndTheBrazilianRule() {
        // Two rows, the on/off switch and the AFCI row, so the count shows whether the AFCI row
        // was dropped.
        List<NewSetTypeBeanV1> rows = new ArrayList<>();
        for (String type : new String[]{"tlx_on_off", "afci"}) {
            NewSetTypeBeanV1 row = new NewSetTypeBeanV1();
            row.setType(type);
            rows.add(row);
        }
        // The device reports AFCI as "0" under obj.enable.
        NewPwdBean noAfci = new Gson().fromJson("{\"msg\":\"1\",\"obj\":{\"enable\":{\"afci\":\"0\"}}}", NewPwdBean.class);
        // showAfci drops the AFCI row, leaving 1. showBaxiAfci with "1" keeps both rows. A bean
        // with no enable data also keeps both.
        assertEquals(1, AFCIUtils.showAfci(noAfci, rows).size());
        assertEquals(2, AFCIUtils.showBaxiAfci(noAfci, rows, "1").size());
        assertEquals(2, AFCIUtils.showAfci(new NewPwdBean(), rows).size());
    }

    @Test
    public void typedValuesKeepRangeAndDecimals() {
        // The 1 allows one decimal place with a range of 0 to 6000: 5999.5 passes, 5999.55 fails
        // though in range, and 6001 is over 6000.
        InputTextViewHolder2.InputModel power = InputTextViewHolder2.InputModel.create("p", "Power", "W", 1, "0", "6000", "5999.5");
        assertTrue(power.isAvailable());
        power.setValue("5999.55");
        assertFalse(power.isAvailable());
        power.setValue("6001");
        assertFalse(power.isAvailable());
    }

    @Test
    public void loadFirstLeavesOutTheOnGridDischargeStop() {
        List<String> keys = new ArrayList<>();
        // Mode "0" leaves on_grid_discharge_stop_soc out of the items; mode "1" lists it.
        for (DeviceSettingModel item : new TlxhSettingBean("charge_discharge", "0").settingItems) keys.add(item.key);
        assertFalse(keys.contains("on_grid_discharge_stop_soc"));
        keys.clear();
        for (DeviceSettingModel item : new TlxhSettingBean("charge_discharge", "1").settingItems) keys.add(item.key);
        assertTrue(keys.contains("on_grid_discharge_stop_soc"));
    }
}
