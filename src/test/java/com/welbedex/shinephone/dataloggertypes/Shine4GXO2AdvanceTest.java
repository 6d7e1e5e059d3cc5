package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.Shine4GXO2AdvanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.view.ItemSetView;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Shine4G-XO2: after the Bluetooth scan a 4G logger opens its advanced settings, which read
 * its base data; they unlock only with the day's password (a wrong one is refused), and saving
 * them unedited says that nothing was changed.
 */
public class Shine4GXO2AdvanceTest extends DatalogJobTest {

    @Test
    public void readsAndUnlocksTheAdvancedSettings() {
        String sn = "4GO0000001";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "54", AppUtils.validateWebbox(sn)), "54", "3.1.0");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 54, "AA:BB:CC:DD:EE:54");
        phoneOnWifi("HomeWiFi");
        device.install();
        // its menu in the device list configures it over Bluetooth
        datalogMenu(sn, "54", R.string.configuration);
        run.waitFor("advanced settings", () -> {
            device.advertise();
            return run.current instanceof Shine4GXO2AdvanceActivity;
        });
        run.waitFor("base data", () -> sn.equals(((ItemSetView) run.view(R.id.item_sn)).getValue()));

        unlock("welbedex20000101");
        assertEquals(run.current.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
        unlock("welbedex" + APPDateUtils.getPwdDate());
        run.waitFor("unlocked", () -> run.view(R.id.cl_unlock).getVisibility() == View.GONE
                && run.view(R.id.btn_next).getVisibility() == View.VISIBLE);

        // saving with nothing edited sends nothing and says so
        run.tap(R.id.btn_next);
        assertEquals(run.current.getString(R.string.设置未做任何更改), ShadowToast.getTextOfLatestToast());
    }

    private void unlock(String password) {
        run.tap(R.id.cl_unlock);
        run.waitFor("password dialog", () -> run.dialog() != null);
        run.type(editText(run.dialog().getDialog().getWindow().getDecorView()), password);
        run.tapText(run.current.getString(R.string.all_ok));
        run.waitFor("dialog closed", () -> run.dialog() == null);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
