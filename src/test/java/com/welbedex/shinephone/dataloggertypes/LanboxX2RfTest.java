/*
 * Walks a ShineLanBox-X2 from its addition on the plant home, through Bluetooth, to the advanced
 * settings' RF tab. A DataloggerDevice holds the logger's serial, type, firmware and parameter
 * table, and a DataloggerBleDevice wraps it with a Bluetooth type and address. The RF tab's
 * fragment is found by its tag and unlocked through a dialog held by the tab itself. Its serial
 * box is then fed one rejected value and one accepted value. addAndDeleteRf finishes with the next
 * button, the added list and the serials expected before and after.
 */
package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2Activity;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.LanboxX2AdvanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * ShineLanBox-X2: the advanced settings' RF tab, once unlocked with the day's password, sends
 * a waiting RF inverter to the logger over Bluetooth, which then lists it, and deletes it again; a
 * serial number with other than letters and digits is refused.
 */
public class LanboxX2RfTest extends DatalogJobTest {

    @Test
    public void addsAnRfDeviceOverBluetooth() {
        String sn = "LBX0000002";
        // The serial is registered with type "71" and the value AppUtils.validateWebbox gives for
        // it. The logger reports firmware "1.2.0".
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "71", AppUtils.validateWebbox(sn)), "71", "1.2.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 71, "AA:BB:CC:DD:EE:71");
        // its RF list: one of 12 places taken
        datalogger.params.put(102, "RF:1,12&1-0-1-INV0000001&");
        phoneOnWifi("HomeWiFi");
        device.install();
        // added from the plant home: its configuration screen's "advanced" entry
        addDatalogger(sn);
        run.waitForScreen(LanboxX2Activity.class);
        // its step marks: no step below 1
        for (int id : new int[]{R.id.tv_step_previous, R.id.tv_current, R.id.tv_next}) {
            TextView mark = run.view(id);
            assertTrue(mark.getText() + "", !mark.isShown() || Integer.parseInt(mark.getText().toString()) >= 1);
        }
        run.tap(R.id.tv_advance);
        // The lambda runs on every poll, so the device advertises again until the advanced screen
        // opens, however late the scan starts.
        run.waitFor("advanced settings", () -> {
            device.advertise();
            return run.current instanceof LanboxX2AdvanceActivity;
        });
        TabLayout tabs = run.view(R.id.tab_title);
        // Tab index 4 is the fifth tab. Its fragment carries the matching tag "Tab4".
        run.tap(tabs.getTabAt(4).view);
        Fragment rfTab = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("Tab4");
        View rf = rfTab.requireView();
        // A shown unlock panel means the tab is still locked and ready to be tapped.
        run.waitFor("RF tab", () -> rf.findViewById(R.id.cl_unlock).isShown());
        RecyclerView added = rf.findViewById(R.id.rv_added_devices);
        // Requiring a height as well as rows means the list has been laid out, not just given
        // children.
        run.waitFor("added devices", () -> added.getChildCount() > 0 && added.getHeight() > 0);
        run.tap(rf.findViewById(R.id.cl_unlock));
        // The password dialog is looked up in the tab's child fragment manager under "lock", not
        // in the activity's manager.
        run.waitFor("password dialog", () -> rfTab.getChildFragmentManager().findFragmentByTag("lock") != null);
        android.app.Dialog dialog = ((DialogFragment) rfTab.getChildFragmentManager().findFragmentByTag("lock")).requireDialog();
        // The password is "welbedex" followed by APPDateUtils.getPwdDate(), so it follows the date
        // the test runs on.
        run.type((EditText) dialog.findViewById(R.id.et_content), "welbedex" + APPDateUtils.getPwdDate());
        run.tap(dialog.findViewById(R.id.btn_unlock));
        // The next button appearing is taken as the sign that the tab is unlocked.
        run.waitFor("unlocked", () -> rf.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);

        EditText input = rf.findViewById(R.id.et_device_sn);
        // The hyphen in "INV-01" breaks the letters-and-digits rule. The toast is checked at once,
        // with nothing queued.
        run.type(input, "INV-01");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(run.current.getString(R.string.Only_numbers_letters), ShadowToast.getTextOfLatestToast());
        // The serial is typed in lower case, but the list is expected to read "INV0000009", so it
        // is accepted and shown in upper case.
        run.type(input, "inv0000009");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView waiting = rf.findViewById(R.id.rv_wait_to_add_devices);
        run.waitFor("devices to add", () -> waiting.getChildCount() > 0 && waiting.getHeight() > 0);
        // the row's delete shows its picture
        ImageView delete = waiting.getChildAt(0).findViewById(R.id.iv_delete);
        // The delete icon must be both shown and holding a drawable. A visible but empty icon
        // fails.
        assertTrue(delete.isShown() && delete.getDrawable() != null);
        // Before the add the list holds "INV0000001". After it, it holds "INV0000001 INV0000009".
        // The delete then removes the new serial.
        addAndDeleteRf(rf.findViewById(R.id.btn_next), added, "INV0000001", "INV0000001 INV0000009");
    }
}
