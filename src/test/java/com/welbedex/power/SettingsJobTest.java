package com.welbedex.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.welbedex.power.device.infinity.PowerDeviceActivity;
import com.welbedex.power.device.infinity.PowerSettingActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerDevice1300ProActivity;
import com.welbedex.power.device.infinity.infinity1300pro.PowerSetting1300ProActivity;
import com.welbedex.power.device.infinity.infinity2000.PowerDevice2000Activity;
import com.welbedex.power.device.infinity.infinity2000.PowerSetting2000Activity;
import com.welbedex.power.device.infinity.infinity2000.dialog.ScreenSchedulingDialog;
import com.welbedex.power.view.NumberPickerViewV2;
import com.welbedex.power.view.dialog.BatteryProtectDialog;
import com.welbedex.power.view.dialog.ChangeNickNameDialog;

import org.junit.Test;

/**
 * A station's settings, opened from its screen, read from and written to the station through
 * the power-station API; one test a model (Infinity 1300, 1300 Pro, 2000).
 */
public class SettingsJobTest extends PowerJobTest {

    /**
     * Every test starts from the launcher; if a screen never shows, waitFor or waitForScreen fails
     * with an AssertionError after its 20 s limit.
     */
    private void openSettings(String sn, Class<? extends android.app.Activity> device,
                              Class<? extends android.app.Activity> settings) throws Exception {
        logIn();
        openStation(sn, device);
        run.tap(R.id.iv_setting);
        run.waitForScreen(settings);
    }

    @Test
    public void infinity1300SetsItsBatteryProtection() throws Exception {
        openSettings("INF1300001", PowerDeviceActivity.class, PowerSettingActivity.class);
        // the buzzer row shows its on/off image
        run.reach(run.view(R.id.item_buzzing).findViewById(R.id.iv_switch));
        // The row is filled from the station after the screen opens, so the test waits for 10%
        // instead of reading at once.
        View battery = run.view(R.id.item_battery);
        run.waitFor("settings read", () -> "10%".equals(textIn(battery, R.id.tv_value)));
        assertTrue(gapBefore(run.view(R.id.tv_power_station)) > 0);
        // the row shows its value beside its title
        View title = battery.findViewById(R.id.tv_title), value = battery.findViewById(R.id.tv_value);
        // Centres must match within one pixel, allowing for integer halving of odd heights.
        assertEquals(title.getTop() + title.getHeight() / 2, value.getTop() + value.getHeight() / 2, 1.0);
        // the station's model and serial number show in their rows
        for (int row : new int[] {R.id.deviceModel, R.id.deviceID}) assertTrue(run.view(row).findViewById(R.id.tv_info).isShown());
        assertEquals("INFINITY 1300", textIn(run.view(R.id.deviceModel), R.id.tv_info));
        run.tap(battery);
        run.waitFor("protect dialog", () -> dialogOf(BatteryProtectDialog.class) != null);
        ((SeekBar) dialogOf(BatteryProtectDialog.class).getView().findViewById(R.id.seekBar)).setProgress(20);
        tapInDialog(BatteryProtectDialog.class, R.id.tv_ok);
        run.waitFor("20 % set", () -> station("INF1300001").settings.optInt("uwBatCutOffVolt") == 200
                && "20%".equals(textIn(battery, R.id.tv_value)));

        // An empty name is refused by the server; the station keeps its name.
        run.tap(R.id.item_nick_name);
        run.waitFor("name dialog", () -> dialogOf(ChangeNickNameDialog.class) != null);
        // type goes through reach, so the field must be visible in the dialog before the sure
        // button sends the request.
        run.type((EditText) dialogOf(ChangeNickNameDialog.class).getView().findViewById(R.id.ed_name), "");
        tapInDialog(ChangeNickNameDialog.class, R.id.tv_sure);
        waitForToast("The device name must not be empty");
        assertEquals("Camping 1300", station("INF1300001").name);
    }

    @Test
    public void infinity1300ProSetsItsCarInput() throws Exception {
        openSettings("INFP130001", PowerDevice1300ProActivity.class, PowerSetting1300ProActivity.class);
        run.reach(run.view(R.id.item_buzzing).findViewById(R.id.iv_switch));
        View carInput = run.view(R.id.item_car_input);
        // The 1300 Pro rows show their value in tv_edit_value, not tv_value.
        run.waitFor("settings read", () -> "8A".equals(textIn(carInput, R.id.tv_edit_value)));
        View title = carInput.findViewById(R.id.tv_title), value = carInput.findViewById(R.id.tv_edit_value);
        assertEquals(title.getTop() + title.getHeight() / 2, value.getTop() + value.getHeight() / 2, 1.0);
        run.tap(carInput);
        // Fully qualified because the 1300 Pro and 2000 packages each hold a dialog of the same
        // simple name (AcChargeModelDialog in both).
        Class<com.welbedex.power.device.infinity.infinity1300pro.dialog.SettingDialog> picker =
                com.welbedex.power.device.infinity.infinity1300pro.dialog.SettingDialog.class;
        // The view is waited for too, since the picker inside it is used directly rather than
        // through tapInDialog.
        run.waitFor("picker", () -> dialogOf(picker) != null && dialogOf(picker).getView() != null);
        ((NumberPickerViewV2) dialogOf(picker).getView().findViewById(R.id.np)).setValue(1);
        // Picker index 1 must come out as carChgCurr 6 on the station and 6A in the row.
        tapInDialog(picker, R.id.tv_save);
        run.waitFor("6 A set", () -> station("INFP130001").settings.optInt("carChgCurr") == 6 && "6A".equals(textIn(carInput, R.id.tv_edit_value)));

        // Asking for the quiet mode that is already picked only says so.
        run.tap(R.id.item_ac_charge_model);
        Class<com.welbedex.power.device.infinity.infinity1300pro.dialog.AcChargeModelDialog> ac =
                com.welbedex.power.device.infinity.infinity1300pro.dialog.AcChargeModelDialog.class;
        // Two taps in a row so the second finds mute already picked; the toast text is read from
        // the app's resources so it matches any locale.
        tapInDialog(ac, R.id.rl_mute);
        tapInDialog(ac, R.id.rl_mute);
        waitForToast(run.current.getString(R.string.power_已是静音充电模式));
    }

    /** Touches the bar where its thumb stands at this progress, as a finger does. */
    private void touchAt(SeekBar bar, int progress) {
        // reach lays the bar out and scrolls it into view first, so width and padding are the
        // drawn ones.
        run.reach(bar);
        // A 200 px bar with 10 px padding each side and max 100 puts progress 20 at 10 + 180 × 0.2
        // = 46.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        long now = android.os.SystemClock.uptimeMillis();
        // Down then up at the same instant and point, halfway down the bar, act as a tap that
        // moves the thumb there.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void infinity1300ProMarksTheBestChargeLimits() throws Exception {
        // Seeded before opening so the first read gives the 20-80% row.
        station("INFP130001").settings.put("chgSocLowLimit", 20).put("chgSocHighLimit", 80);
        openSettings("INFP130001", PowerDevice1300ProActivity.class, PowerSetting1300ProActivity.class);
        View manage = run.view(R.id.item_battery_manage);
        run.waitFor("settings read", () -> "20-80%".equals(textIn(manage, R.id.tv_edit_value)));
        run.tap(manage);
        Class<com.welbedex.power.device.infinity.infinity1300pro.dialog.BatteryManageDialog> dialog =
                com.welbedex.power.device.infinity.infinity1300pro.dialog.BatteryManageDialog.class;
        run.waitFor("battery dialog", () -> dialogOf(dialog) != null && dialogOf(dialog).getView() != null);
        View view = dialogOf(dialog).getView();
        // 10 % and 90 % by hand (the right bar counts from 70 %, so raw 20) are the best preset: it is marked.
        touchAt(view.findViewById(R.id.seekBarLeft), 10);
        touchAt(view.findViewById(R.id.seekBarRight), 20);
        assertTrue(view.findViewById(R.id.iv_best_hook).isShown());
    }

    @Test
    public void infinity2000SetsFastAcCharging() throws Exception {
        openSettings("INF2000001", PowerDevice2000Activity.class, PowerSetting2000Activity.class);
        run.reach(run.view(R.id.item_buzzing).findViewById(R.id.iv_switch));
        View acCharge = run.view(R.id.item_ac_charge_model);
        // Waiting for 800W first makes the dialog open on the station's stored value.
        run.waitFor("settings read", () -> "800W".equals(textIn(acCharge, R.id.tv_edit_value)));
        run.tap(acCharge);
        Class<com.welbedex.power.device.infinity.infinity2000.dialog.AcChargeModelDialog> ac =
                com.welbedex.power.device.infinity.infinity2000.dialog.AcChargeModelDialog.class;
        tapInDialog(ac, R.id.rl_fast);
        // Fast is already picked: a second tap only says so.
        tapInDialog(ac, R.id.rl_fast);
        waitForToast(run.current.getString(R.string.power_已是快速充电模式));
        // OK confirms fast charging, which must store acChgWatt 1800 and show 1800W in the row.
        tapInDialog(ac, R.id.tv_ok);
        run.waitFor("1800 W set", () -> station("INF2000001").settings.optInt("acChgWatt") == 1800 && "1800W".equals(textIn(acCharge, R.id.tv_edit_value)));
    }

    @Test
    public void infinity2000KeepsManualScreenBrightness() throws Exception {
        station("INF2000001").settings.put("screenBrightness", 3);
        openSettings("INF2000001", PowerDevice2000Activity.class, PowerSetting2000Activity.class);
        View screen = run.view(R.id.item_screen_scheduling);
        run.waitFor("settings read", () -> run.current.getString(R.string.power_手动调节).equals(textIn(screen, R.id.tv_edit_value)));
        run.tap(screen);
        // Only confirming keeps the manual value the station has.
        tapInDialog(ScreenSchedulingDialog.class, R.id.tv_ok);
        waitForToast(run.current.getString(R.string.power_设置成功));
        // Checked after the success toast, so the write has happened and still left brightness at
        // 3.
        assertEquals(3, station("INF2000001").settings.optInt("screenBrightness"));
    }
}
