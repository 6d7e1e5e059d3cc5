package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.balcony.plug.activity.GroplugInfoActivity;
import com.welbedex.shinephone.server.balcony.plug.activity.GroplugSettingActivity;
import com.welbedex.shinephone.server.balcony.plug.activity.GroplugStatisticsActivity;
import com.welbedex.shinephone.server.balcony.plug.activity.GroplugUpgradeResultActivity;
import com.welbedex.shinephone.server.balcony.plug.activity.GroplugVersionInfoActivity;
import com.welbedex.shinephone.server.balcony.plug.advance.GroplugAdvanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.standin.BalconyApi;
import com.welbedex.standin.BalconyBleDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * GroPlug, opened from the smart-home device list: info, switch and statistics, overload
 * protection, remote upgrade, local advanced settings.
 */
public class GroplugJobsTest extends BalconyJobTest {

    private BalconyApi.Groplug openGroplug() {
        BalconyApi.Groplug plug = balcony().addGroplug("PLUG000001", USER, PLANT);
        logInTo(MainActivity.class);
        // its row in the device tab's list
        run.tap(R.id.radio_button2);
        // Rows read as the R.string.序列号 text, a colon and the serial, so this text finds the one
        // row of this plug.
        String row = run.current.getString(R.string.序列号) + ":" + plug.sn;
        waitForText(row);
        tapRow(row);
        run.waitForScreen(GroplugInfoActivity.class);
        return plug;
    }

    @Test
    public void showsSwitchesAndChartsTheGroplug() {
        BalconyApi.Groplug plug = openGroplug();
        // Info counts as loaded once the power ends in 85.2W; the switch must then read On.
        run.waitFor("info", () -> text(R.id.tv_power).endsWith("85.2W"));
        assertEquals("On", text(R.id.tv_switch));

        run.tap(R.id.tv_switch);
        run.waitFor("switched off", () -> plug.onoff == 0);
        run.waitFor("shown", () -> "Off".equals(text(R.id.tv_switch)) && text(R.id.tv_power).endsWith(" 0W"));

        run.tap(R.id.tv_statistics);
        run.waitForScreen(GroplugStatisticsActivity.class);
        run.waitFor("chart", () -> ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentById(R.id.fragment_chart) != null);
        // the Day tab: this month to today; the Month tab: this month's bar the sum of its days (to their rounding),
        // none after it; the Year tab: this year's bar the sum of its months
        run.tap(R.id.tv_day);
        run.waitFor("days", () -> thisMonthToToday(run.current.findViewById(R.id.bar_chart)));
        float days = sum();
        run.tap(R.id.tv_month);
        run.waitFor("months", () -> bars() == 12);
        int month = java.time.LocalDate.now().getMonthValue();
        // Month bars are zero-based: in March, month is 3, so bar(2) must equal the day sum within
        // 0.1, and bars 3 to 11 must be zero.
        assertEquals(days, bar(month - 1), 0.1);
        for (int m = month; m < 12; m++) assertEquals(0, bar(m), 0);
        float months = sum();
        run.tap(R.id.tv_year);
        run.waitFor("years", () -> bars() == 3);
        // Three yearly bars with this year last, so bar(2) must carry the sum of the twelve month
        // bars.
        assertEquals(months, bar(2), 0.1);
    }

    @Test
    public void overloadProtectionMustBeInRange() {
        BalconyApi.Groplug plug = openGroplug();
        run.tap(R.id.tv_setting);
        run.waitForScreen(GroplugSettingActivity.class);
        run.waitFor("settings", () -> "800W".equals(text(R.id.tv_overload_protection)));
        assertTrue(gapBefore(run.view(R.id.tv_overload_protection)) > 0);

        run.tap(R.id.ll_overload_protection);
        run.type((EditText) dialogView(R.id.et_input), "5000");
        run.tap(dialogView(R.id.tv_confirm));
        assertEquals("Please enter a value in range", ShadowToast.getTextOfLatestToast());
        assertEquals(800, plug.maxLimitPower);

        // Typed into the same dialog, which stays open after a rejected value.
        run.type((EditText) dialogView(R.id.et_input), "2000");
        run.tap(dialogView(R.id.tv_confirm));
        run.waitFor("set", () -> plug.maxLimitPower == 2000);
    }

    @Test
    public void upgradesTheFirmwareRemotely() {
        BalconyApi.Groplug plug = openGroplug();
        plug.newVersion = "2.1.0";
        run.tap(R.id.tv_setting);
        run.waitForScreen(GroplugSettingActivity.class);
        run.waitFor("settings", () -> "800W".equals(text(R.id.tv_overload_protection)));
        // The lambda lets the shared helper set the plug's online flag during the upgrade.
        upgradeRemotely(GroplugVersionInfoActivity.class, GroplugUpgradeResultActivity.class, on -> plug.online = on);
        assertEquals("2.1.0", plug.currVersion);
    }

    @Test
    public void advancedSettingsOnSiteOverBluetooth() {
        advancedSettingsOnSite(new BalconyBleDevice("PLUG000009", 66, "11:22:33:44:55:66").install(), null,
                GroplugAdvanceActivity.class, "UNLOCK_PREFIX" + APPDateUtils.getPwdDate());
    }
}
