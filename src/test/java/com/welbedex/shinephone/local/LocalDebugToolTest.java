package com.welbedex.shinephone.local;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.AppRun;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LocalDebugStep1Activity;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.activity.WelcomeActivity;
import com.welbedex.shinephone.server.activity.max.ConfigTypeHLActivity;
import com.welbedex.shinephone.server.activity.max.MaxMain2Activity;
import com.welbedex.shinephone.server.activity.mintool.TLXConfigOneTextActivity;
import com.welbedex.shinephone.server.activity.mintool.TLXToolMainActivity;
import com.welbedex.shinephone.server.activity.mintool.ToolOnlyReadActivity;
import com.welbedex.shinephone.server.activity.mintool.ToolSelectActivity;

import org.junit.Test;

/**
 * On the login screen the user opens the local debug tool, joins the inverter's hotspot,
 * picks MIN/MIC, TL-X; the on/off setting reads the inverter's register and switches it on.
 */
public class LocalDebugToolTest extends LocalToolJobTest {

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

    /** The MAX tool's registers 28~29 take one number: its high word goes to 28, its low word to 29. */
    @Test
    public void writesANumberAboveOneWordToTwoRegisters() {
        run.launch(WelcomeActivity.class);
        run.waitForScreen(LoginActivity.class);
        run.tap(R.id.llDebug);
        run.waitForScreen(LocalDebugStep1Activity.class);
        run.tap(R.id.btnNext);
        run.waitForScreen(ToolSelectActivity.class);
        run.tapText("MAX/MAC/MOD/MID");
        run.waitFor("type list", () -> run.dialog() != null);
        // the model of the same name, in the list
        run.tapAt(AppRun.find(run.dialog().getDialog().getWindow().getDecorView(), "MAX/MAC/MOD/MID"));
        run.waitForScreen(MaxMain2Activity.class);
        run.tapText("Register 28~29");
        run.waitForScreen(ConfigTypeHLActivity.class);
        run.type(R.id.etContent1, "70000");
        run.tap(R.id.btnSetting);
        // 70000 = 1 * 65536 + 4464
        run.waitFor("written", () -> Integer.valueOf(1).equals(device.registers.get(28)) && Integer.valueOf(4464).equals(device.registers.get(29)));
    }

    /** A TL-X register's screen reads its value when asked. */
    @Test
    public void readsARegister() {
        device.registers.put(32, 7);
        openTool("MIN/MIC", "TL-X/TL-XE", TLXToolMainActivity.class);
        run.tapText("Register 32");
        run.waitForScreen(TLXConfigOneTextActivity.class);
        run.tap(R.id.btnSelect);
        waitForText("Read value:7");
    }
}
