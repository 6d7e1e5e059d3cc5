package com.welbedex.shinephone.dataloggertypes;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.advance.GrohomeManagerXcAdvanceActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/**
 * GroHome Manager XC: from the datalogger menu's Bluetooth configuration the advanced settings
 * read the logger's base data; the RF tab adds a device and deletes it, as the logger then lists them.
 */
public class GrohomeManagerXcAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "GXC0000078";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "78", AppUtils.validateWebbox(sn)), "78", "1.0.9");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 78, "AA:BB:CC:DD:EE:78");
        // its RF list: one of 12 places taken
        datalogger.params.put(102, "RF:1,12&1-0-1-INV0000001&");
        scan(device, "78");
        run.waitFor("advanced settings", () -> {
            device.advertise();
            return run.current instanceof GrohomeManagerXcAdvanceActivity;
        });
        run.waitForScreen(GrohomeManagerXcAdvanceActivity.class);
        waitForText("1.0.9");

        // the RF tab lists the added devices and the ones to add
        run.tap(((TabLayout) run.view(R.id.tab_title)).getTabAt(1).view);
        View rf = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("Tab1").requireView();
        RecyclerView added = rf.findViewById(R.id.rv_added_devices);
        run.waitFor("added devices", () -> added.getChildCount() > 0 && added.getHeight() > 0);
        EditText input = rf.findViewById(R.id.et_device_sn);
        run.type(input, "inv0000009");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView waiting = rf.findViewById(R.id.rv_wait_to_add_devices);
        run.waitFor("devices to add", () -> waiting.getChildCount() > 0 && waiting.getHeight() > 0);
        addAndDeleteRf(rf.findViewById(R.id.btn_next), added, "INV0000001", "INV0000001 INV0000009");
    }
}
