package com.welbedex.shinephone.dataloggertypes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.bleconfig.BlePassWordActivity;
import com.welbedex.standin.DataloggerBleDevice;

import org.robolectric.shadows.ShadowDialog;

/**
 * The advanced settings of the families that open them from the Bluetooth Wi-Fi step: the
 * logger of the type is scanned and unlocked, and "advanced settings" is tapped on its Wi-Fi step.
 */
public abstract class BleAdvanceTest extends DatalogJobTest {

    /** The plant's logger of the type is configured from its menu in the device list: the Bluetooth scan finds it, unlocked; its advanced settings open. */
    protected void openAdvance(DataloggerBleDevice device, String type) {
        scan(device, type);
        run.waitFor("found and unlocked", () -> {
            device.advertise();
            return run.current instanceof BlePassWordActivity;
        });
        run.waitFor("loaded", BleAdvanceTest::loadingGone);
        run.tap(R.id.btn_add);
    }

    /** The plant's logger of the type: its menu in the device list configures it over Bluetooth. */
    protected void scan(DataloggerBleDevice device, String type) {
        phoneOnWifi("HomeWiFi");
        device.install();
        datalogMenu(device.sn, type, R.string.configuration);
    }

    protected static boolean loadingGone() {
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        return loading == null || !loading.isShowing();
    }

    /** Types the text into the input dialog on top and confirms it. */
    protected void typeInDialog(String text) {
        run.waitFor("input dialog", () -> run.dialog() != null);
        run.type(editText(run.dialog().getDialog().getWindow().getDecorView()), text);
        run.tapText(run.current.getString(R.string.all_ok));
        run.waitFor("dialog closed", () -> run.dialog() == null);
    }

    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
