package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000SettingActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000SystemPowerActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000TouActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000TouSetActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000VersionInfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000UpgradeResultActivity;
import com.welbedex.shinephone.server.balcony.aura5000.advance.Aura5000AdvanceActivity;
import com.welbedex.shinephone.server.balcony.dialog.OperationBottomV2Dialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.standin.BalconyBleDevice;
import com.welbedex.standin.BalconyApi;

import org.junit.Test;

/** Aura5000: status, TOU time periods of the work mode, remote upgrade, local advanced settings. */
public class Aura5000JobsTest extends BalconyJobTest {

    @Test
    public void plantOfAnAuraShowsItsStatus() {
        // Puts the AURA in plant 1001, the login's plant, so logging in opens its plant screen
        // directly.
        BalconyApi.Device aura = inPlant("aura", "AURA000001");
        aura.soc = 57;
        aura.alarmCode = "F01";
        logInTo(Aura5000PlantInfoActivity.class);

        // The charge level set above must reach the screen unchanged.
        run.waitFor("status", () -> "57".equals(text(R.id.tv_aura5000_soc_value)));
        // the Hour tab: nothing charged or discharged after this hour
        todayUpToThisHour();
        // the Day tab: the days of this month; the Year tab: the years to this one, this year's discharge the sum of the Month tab's
        run.tap(R.id.tv_day);
        // Switching tabs reloads the bar chart asynchronously, so every chart check polls.
        run.waitFor("days", () -> thisMonthToToday(run.current.findViewById(R.id.bar_chart)));
        run.tap(R.id.tv_month);
        run.waitFor("months", () -> discharged().getEntryCount() == 12);
        // Adds up the discharge of all twelve month bars; the Year tab's bar for this year must
        // equal this sum.
        float months = 0;
        for (int m = 0; m < 12; m++) months += discharged().getEntryForIndex(m).getY();
        run.tap(R.id.tv_year);
        int year = java.time.Year.now().getValue();
        // For the year Y, the Year tab's label reads "(Y-4)-Y", a span of five years.
        run.waitFor("years", () -> ((year - 4) + "-" + year).equals(text(R.id.tv_date)));
        // months is reassigned in the loop, so the lambda needs this separate, effectively final
        // copy.
        float thisYear = months;
        // This year is the fifth and last bar, at index 4; the tolerance of 0.05 absorbs float
        // rounding between the twelve summed bars and the server's yearly value.
        run.waitFor("this year", () -> discharged().getEntryCount() == 5 && Math.abs(discharged().getEntryForIndex(4).getY() - thisYear) < 0.05);
        // the bell's alarm list shows the battery's fault
        run.tap(R.id.iv_alarm);
        run.waitForScreen(com.welbedex.shinephone.server.activity.overview.OverViewEventActivity.class);
        waitForText(run.current.getString(R.string.pv_alarm_hint));
    }

    /**
     * The bar chart's second data set, which this test treats as discharge.
     */
    private com.github.mikephil.charting.interfaces.datasets.IBarDataSet discharged() {
        return ((com.github.mikephil.charting.charts.BarChart) run.view(R.id.bar_chart)).getData().getDataSetByIndex(1);
    }

    @Test
    public void touPeriodsAreListedAndDeleted() {
        BalconyApi.Device aura = inPlant("aura", "AURA000001");
        aura.timeSegments.put("time_segment2", "1_20:00_22:30_800_0_300");
        logInTo(Aura5000PlantInfoActivity.class);
        openSettings(Aura5000SettingActivity.class);
        // the settings' back icon and title stand in one bar
        ImageView back = run.view(R.id.iv_back);
        // The back icon must have an image and share one line with the title, and the nickname row
        // must have a gap above it.
        assertTrue(back.getDrawable() != null && onOneLine(back, run.view(R.id.tv_title)));
        assertTrue(gapBefore(run.view(R.id.tv_device_nick_name)) > 0);
        run.tap(R.id.ll_work_mode);
        run.waitForScreen(Aura5000WorkModeActivity.class);
        waitForText("TOU mode");
        run.tap(inRowOf("TOU mode", R.id.tv_setting));
        run.waitForScreen(Aura5000TouActivity.class);
        waitForText("20:00");

        run.tap(inRowOf("20:00", R.id.tv_delete));
        run.waitFor("deleted", () -> !aura.timeSegments.containsKey("time_segment2"));
        run.waitFor("list", () -> !run.screenText().contains("20:00"));
        assertEquals(1, aura.timeSegments.size());
        // a period saved at the output slider's end is listed with the value saved
        run.tap(inRowOf("07:00", R.id.ll_time_period));
        run.waitForScreen(Aura5000TouSetActivity.class);
        // The output slider is a compound view; the drag goes to its inner seek bar, and the value
        // is read from its own text.
        View slider = run.view(R.id.tsk_system_output_power), bar = slider.findViewById(R.id.sb_progress);
        run.reach(bar);
        // A fraction of 1 drags the thumb to the bar's right end; end holds the value shown there.
        String end = dragSlider(bar, slider.findViewById(R.id.tv_value), 1);
        run.tap(R.id.tv_right);
        run.waitForScreen(Aura5000TouActivity.class);
        // The saved segment keeps its leading field and its times, and carries the dragged value
        // as its fourth field.
        run.waitFor("saved", () -> aura.timeSegments.get("time_segment1").startsWith("0_07:00_18:00_" + end + "_"));
        // The list shows the same value with a W suffix.
        run.waitFor("listed", () -> (end + "W").equals(String.valueOf(((TextView) inRowOf("07:00", R.id.tv_power)).getText())));
    }

    @Test
    public void savesTheMaximumAndOutputPowersAtOnce() {
        inPlant("aura", "AURA000001");
        logInTo(Aura5000PlantInfoActivity.class);
        openSettings(Aura5000SettingActivity.class);
        run.tap(R.id.ll_system_power);
        run.waitForScreen(Aura5000SystemPowerActivity.class);
        run.waitFor("powers", () -> !text(R.id.tv_max_charge_power_value).isEmpty());
        String charge = text(R.id.tv_max_charge_power_value), output = text(R.id.tv_system_output_power_value);
        // a new maximum charge power and a new output power, saved with one Save
        run.tap(R.id.ll_max_charge_power);
        // Both drags start at the middle of the bar (0.5) and end to its left, at 0.4 and 0.3, so
        // both shown values are expected to change; the check below confirms it.
        dragDialogSlider(0.4f);
        run.tap(dialogView(R.id.tv_confirm));
        run.tap(R.id.ll_system_output_power);
        dragDialogSlider(0.3f);
        run.tap(dialogView(R.id.tv_confirm));
        assertTrue(!charge.equals(text(R.id.tv_max_charge_power_value)) && !output.equals(text(R.id.tv_system_output_power_value)));
        charge = text(R.id.tv_max_charge_power_value);
        output = text(R.id.tv_system_output_power_value);
        run.tap(R.id.tv_save);
        // A single Save sends both values.
        run.waitFor("saved", () -> "Set successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // the screen opened again shows both
        run.back();
        run.waitForScreen(Aura5000SettingActivity.class);
        run.tap(R.id.ll_system_power);
        run.waitForScreen(Aura5000SystemPowerActivity.class);
        run.waitFor("powers", () -> !text(R.id.tv_max_charge_power_value).isEmpty());
        assertEquals(charge, text(R.id.tv_max_charge_power_value));
        assertEquals(output, text(R.id.tv_system_output_power_value));
    }

    @Test
    public void upgradesTheFirmwareRemotely() {
        BalconyApi.Device aura = inPlant("aura", "AURA000001");
        logInTo(Aura5000PlantInfoActivity.class);
        openSettings(Aura5000SettingActivity.class);
        assertEquals("Comfort", text(R.id.tv_led_brightness_value)); // the AURA's LED brightness
        upgradeRemotely(Aura5000VersionInfoActivity.class, Aura5000UpgradeResultActivity.class, on -> aura.online = on);
        assertEquals("1.0.2", aura.currVersion);
    }

    @Test
    public void theMeterSheetAfterTheNetworkSetupStaysOnBack() {
        BalconyBleDevice device = new BalconyBleDevice("AURA000009", 73, "11:22:33:44:55:19").install();
        // known to the server on its latest firmware, not yet anyone's
        balcony().addDevice("aura", device.sn, null, null).currVersion = "1.0.2";
        logInTo(MainActivity.class);
        searchToAdd("AURA 5000");
        connectTo(device);
        joinTheHomeWifi("secret123");
        bindToTheSunnyRoof();
        // the network set-up opens the device when it is done: an AURA without a meter asks to link one
        run.waitForScreen(Aura5000InfoActivity.class);
        run.waitFor("link meter", () -> topDialog() instanceof OperationBottomV2Dialog);
        // Back is sent straight to the sheet's dialog, as a press of the back key would be.
        topDialog().getDialog().onBackPressed();
        // A condition that is always true only lets the looper run, so a dismissal would have time
        // to happen.
        run.waitFor("a moment", () -> true);
        assertTrue(topDialog() instanceof OperationBottomV2Dialog && topDialog().getDialog().isShowing());
    }

    @Test
    public void advancedSettingsOnSiteOverBluetooth() {
        // The unlock password joins the word "vendor" and the day's value from
        // APPDateUtils.getPwdDate.
        advancedSettingsOnSite(new BalconyBleDevice("AURA000009", 73, "11:22:33:44:55:73").install(), "AURA 5000",
                Aura5000AdvanceActivity.class, "vendor" + APPDateUtils.getPwdDate());
    }
}
