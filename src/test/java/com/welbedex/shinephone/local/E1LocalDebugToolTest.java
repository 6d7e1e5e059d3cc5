package com.welbedex.shinephone.local;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.mintool.TLXToolMainActivity;
import com.welbedex.shinephone.server.activity.mintool.ToolOnlyReadActivity;

import org.junit.Test;

/**
 * E1: on the login screen the user opens the local debug tool, joins the inverter's hotspot,
 * picks MIN/MIC, TL-X; the on/off setting reads the inverter's register and switches it on.
 */
public class E1LocalDebugToolTest extends LocalToolJobTest {

    @Test
    public void readsAndSwitchesTheInverterOn() {
        device.registers.put(310, 1);
        openTool("MIN/MIC", "TL-X/TL-XE", TLXToolMainActivity.class);
        run.tapText("On/Off");
        run.waitForScreen(ToolOnlyReadActivity.class);
        waitForText("Read value:1");

        run.tap(R.id.btnSetting);
        assertEquals("Please select a value", toast());
        run.tap(R.id.btnSelect);
        run.waitFor("values", () -> run.dialog() != null);
        run.tapText("On");
        waitForText("On(1)");
        run.tap(R.id.btnSetting);
        run.waitFor("written", () -> Integer.valueOf(1).equals(device.registers.get(0)) && "Success".equals(toast()));
    }
}
