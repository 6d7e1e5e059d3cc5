package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.WilanX2ConfigActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManagerAdvanceActivity;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.dialog.Rs485Dialog;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;
import com.welbedex.standin.GrohomeManagerApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * GroHome Manager: its configuration's "advanced" entry scans for the logger over Bluetooth
 * and opens the advanced settings, which read the logger's base data; the settings unlock only
 * with the day's password (a wrong one is refused). Its RF tab adds a device by its serial number and
 * its RS485 tab by its address (on a sheet whose rows are named); each deletes one, as the logger
 * then lists them.
 */
public class GrohomeManagerAdvanceTest extends DatalogJobTest {

    @Test
    public void readsAndUnlocksTheAdvancedSettings() {
        String sn = GrohomeManagerApi.SN;
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "43", AppUtils.validateWebbox(sn)), "43", "2.0.1");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 43, "AA:BB:CC:DD:EE:43");
        // its RF list: one of 12 places taken
        datalogger.params.put(102, "RF:1,12&1-0-1-INV0000001&");
        // its RS485 list: one inverter on port 2, address 5
        datalogger.params.put(118, "485:2,1&1-2-1-5-INV0000005-1");
        phoneOnWifi("HomeWiFi");
        device.install();
        // added from the plant home: its configuration screen's "advanced" entry
        addDatalogger(sn);
        run.waitForScreen(WilanX2ConfigActivity.class);
        run.tap(R.id.tv_advance);
        run.waitFor("advanced settings", () -> {
            device.advertise();
            return run.current instanceof GrohomeManagerAdvanceActivity;
        });
        run.waitFor("base data", () -> sn.equals(text(R.id.et_serialnum)));
        assertEquals("2.0.1", text(R.id.et_version));

        unlock("welbedex20000101");
        assertEquals(run.current.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        unlock("welbedex" + APPDateUtils.getPwdDate());
        run.waitFor("unlocked", () -> run.current.findViewById(R.id.cl_unlock).getVisibility() == View.GONE);

        // the RF tab lists the added devices and the ones to add
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(4).view);
        RecyclerView added = run.view(R.id.rv_added_devices);
        run.waitFor("added devices", () -> added.getChildCount() > 0 && added.getHeight() > 0);
        run.type(R.id.et_device_sn, "inv0000009");
        ((EditText) run.view(R.id.et_device_sn)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView waiting = run.view(R.id.rv_wait_to_add_devices);
        run.waitFor("devices to add", () -> waiting.getChildCount() > 0 && waiting.getHeight() > 0);
        addAndDeleteRf(run.view(R.id.btn_next), added, "INV0000001", "INV0000001 INV0000009");

        // the RS485 tab: address 61 added shows as a row; a row deleted (its delete icon, OK) goes
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(3).view);
        Fragment tab = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentById(R.id.fragment_rs485_device);
        RecyclerView rows = tab.getView().findViewById(R.id.rv_added_devices);
        run.waitFor("RS485 devices", () -> rows.getChildCount() == 1);
        run.tap(tab.getView().findViewById(R.id.ll_add_device));
        DialogFragment sheet = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag(Rs485Dialog.class.getName());
        // its rows name port, baud rate, device type and address, the address with its range
        String rowNames = title(sheet, R.id.siv_port) + "|" + title(sheet, R.id.siv_baud_rate) + "|" + title(sheet, R.id.siv_device_type) + "|" + title(sheet, R.id.iiv_address);
        assertEquals(run.current.getString(R.string.port_485) + "|" + run.current.getString(R.string.baud_rate) + "|"
                + run.current.getString(R.string.device_type) + "|" + run.current.getString(R.string.addr_485), rowNames);
        assertEquals("1~253", String.valueOf(((EditText) sheet.getDialog().findViewById(R.id.et_value)).getHint()));
        // eleven digits: the box keeps three, 254, out of range
        run.type((EditText) sheet.getDialog().findViewById(R.id.et_value), "25400000000");
        run.tap(sheet.getDialog().findViewById(R.id.tv_confirm));
        assertEquals(run.current.getString(R.string.range_1to253), ShadowToast.getTextOfLatestToast());
        run.type((EditText) sheet.getDialog().findViewById(R.id.et_value), "61");
        run.tap(sheet.getDialog().findViewById(R.id.tv_confirm));
        String address61 = run.current.getString(R.string.addr_485) + ":61";
        run.waitFor("address 61 listed", () -> rows.getChildCount() == 2 && run.screenText().contains(address61));
        assertEquals(run.current.getString(R.string.m设置成功), ShadowToast.getTextOfLatestToast());
        run.tap(rows.getChildAt(0).findViewById(R.id.iv_delete));
        run.tapText(run.current.getString(R.string.all_ok));
        run.waitFor("address 5 gone", () -> rows.getChildCount() == 1
                && address61.contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_485address)).getText()));
    }

    private static CharSequence title(DialogFragment sheet, int row) {
        return ((TextView) sheet.getDialog().findViewById(row).findViewById(R.id.tv_title)).getText();
    }

    private void unlock(String password) {
        run.tap(R.id.cl_unlock);
        run.waitFor("password dialog", () -> run.dialog() != null);
        android.app.Dialog dialog = run.dialog().getDialog();
        run.type((EditText) dialog.findViewById(R.id.et_content), password);
        run.tap(dialog.findViewById(R.id.btn_unlock));
        run.waitFor("dialog closed", () -> run.dialog() == null);
    }
}
