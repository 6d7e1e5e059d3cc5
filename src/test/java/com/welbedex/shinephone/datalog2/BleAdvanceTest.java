package com.welbedex.shinephone.datalog2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.bleconfig.BlePassWordActivity;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.standin.DataloggerBleDevice;

import org.robolectric.shadows.ShadowDialog;

/**
 * F6 for the families whose advanced settings open from the Bluetooth Wi-Fi step: the logger of
 * the type is scanned and unlocked, and "advanced settings" is tapped on its Wi-Fi step.
 */
public abstract class BleAdvanceTest extends DatalogJobTest {

    protected void openAdvance(DataloggerBleDevice device, int type, String name) {
        scan(device, type, name, "config_add");
        run.waitFor("found and unlocked", () -> {
            device.advertise();
            return run.current instanceof BlePassWordActivity;
        });
        run.waitFor("loaded", BleAdvanceTest::loadingGone);
        run.tap(R.id.btn_add);
    }

    /** Opens the Bluetooth scan for the logger as the configuration (or the datalogger menu's "config_onliy") does. */
    protected void scan(DataloggerBleDevice device, int type, String name, String configType) {
        logInOnly();
        phoneOnWifi("HomeWiFi");
        device.install();
        open(BleScanActivity.class, new Intent().putExtra("datalog_is_new", "1").putExtra("plantId", PLANT)
                .putExtra("userId", Cons.userBean.getId()).putExtra("isHave", "0").putExtra("wifiName", name)
                .putExtra("wifiType", String.valueOf(type)).putExtra("serial_num", device.sn).putExtra("datalog_config_type", configType)
                .putExtra("config_action", "3").putExtra(BleScanActivity.KEY_ACTION, BleScanActivity.BleScanAction.ACTION_CONFIG_DATALOGER)
                .putExtra("current", 1).putExtra("max", 4));
    }

    protected static boolean loadingGone() {
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        return loading == null || !loading.isShowing();
    }

    /** Types the password into the dialog on top and confirms it. */
    protected void typePassword(String password) {
        run.waitFor("password dialog", () -> run.dialog() != null);
        editText(run.dialog().getDialog().getWindow().getDecorView()).setText(password);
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
