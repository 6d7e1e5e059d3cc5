package com.welbedex.shinephone.plants;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.inverters.DevicesJobTest;
import com.welbedex.shinephone.server.activity.TLXHDetailActivity;
import com.welbedex.shinephone.server.activity.v2.TLXHSetActivity;
import com.welbedex.shinephone.server.wintermode.WinterModeSetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home offers winter mode for the plant's batteries; the user sets it for the season. */
public class WinterModeTest extends DevicesJobTest {

    /**
     * Opens the picker behind a date field and confirms it unchanged, so the date the dialog
     * preselects is the one taken; getLatestDialog returns the picker that this tap just showed.
     */
    private void pickDate(int field) {
        run.tap(inWindow(field));
        run.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void setsWinterModeForTheBatteries() {
        // Adds the device that the home's winter mode hint, waited for below, is expected to name.
        addDevice("MIX0000001", "mix", "type", "0");
        home();
        // Polled through hasView, because inWindow fails until the hint has been laid out.
        run.waitFor("winter mode hint", () -> hasView(R.id.tv_to_setting));
        run.tap(inWindow(R.id.tv_to_setting));

        pickDate(R.id.tv_start_date);
        pickDate(R.id.tv_end_date);
        run.type((EditText) inWindow(R.id.et_sync_grid), "5");
        run.type((EditText) inWindow(R.id.et_off_grid), "20");
        run.tap(inWindow(R.id.tv_confirm));
        // With the off-grid value at 20, an on-grid value of 5 is refused with this toast.
        assertEquals("Please enter a valid parameter", ShadowToast.getTextOfLatestToast());

        // Only the on-grid field is retyped; the dates and the off-grid value stay from the
        // refused attempt.
        run.type((EditText) inWindow(R.id.et_sync_grid), "15");
        run.tap(inWindow(R.id.tv_confirm));
        run.waitFor("winter mode set", () -> plants().winterModes.containsKey("MIX0000001"));
        assertEquals("15", plants().winterModes.get("MIX0000001").optString("onGridDischargeStopSocRegister"));
    }

    /** A MIX in winter mode: the home's hint opens its maintenance setting. */
    private void openMaintenance() throws Exception {
        addDevice("MIX0000001", "mix", "type", "0");
        // A winterModes entry with status 1 puts the device in winter mode, so the home's hint
        // names maintenance mode instead.
        plants().winterModes.put("MIX0000001", new JSONObject().put("status", 1));
        home();
        run.waitFor("maintenance hint", () -> windowShows("Maintenance mode for: MIX0000001"));
        run.tap(inWindow(R.id.tv_to_setting));
    }

    @Test
    public void offersMaintenanceInWinterMode() throws Exception {
        openMaintenance();
        run.tap(inWindow(R.id.tv_confirm));
        run.waitFor("maintenance set", () -> plants().maintainModes.containsKey("MIX0000001"));
    }

    @Test
    public void startsMaintenanceEarlyOnALaterDay() throws Exception {
        openMaintenance();
        // the day after the earliest start (the next whole hour), at midnight
        java.time.LocalDate day = java.time.LocalDateTime.now().plusHours(1).toLocalDate().plusDays(1);
        // Worked example: at 23:30 on the 10th, one hour later falls on the 11th, so the chosen
        // day is the 12th.
        run.tap(inWindow(R.id.ll_time));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, while LocalDate counts from one, hence the
        // minus one.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        run.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        ((NumberPicker) inWindow(R.id.np_hour)).setValue(0);
        run.tap(inWindow(R.id.tv_confirm));
        // LocalDate prints as yyyy-MM-dd, so the expected text is that date followed by " 00:00".
        assertEquals(day + " 00:00", ((TextView) inWindow(R.id.tv_time)).getText().toString());
    }

    @Test
    public void offersWinterModeInTheTlxhSettings() {
        // Clears the plant's devices so that only the TLXH is listed.
        plant().devices.clear();
        addDevice("TLXH000001", "tlx", "type", "1", "type2", "1");
        openDeviceList();
        run.tap(((TabLayout) run.view(R.id.tab_device)).getTabAt(1).view);
        waitForText("TLXH000001");
        // The row is found through its serial's text; its content view is the part that opens the
        // detail screen.
        run.tap(((View) run.withText("TLXH000001").getParent()).findViewById(R.id.content));
        run.waitForScreen(TLXHDetailActivity.class);
        run.tap(R.id.ll_control);
        run.waitForScreen(TLXHSetActivity.class);
        tapRow(R.id.recycleView, "Winter mode");
        // The Winter mode row asks for input in a dialog; only after this answer and OK does the
        // setting screen open.
        answerDialog("8888", "OK");
        run.waitForScreen(WinterModeSetActivity.class);
    }

    /**
     * inWindow reports a missing view by throwing AssertionError; catching it turns the lookup
     * into a condition that waitFor can poll.
     */
    private boolean hasView(int id) {
        try {
            inWindow(id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
