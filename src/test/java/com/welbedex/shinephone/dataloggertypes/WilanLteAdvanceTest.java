package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.advance.ShineWilanLTEAdvcanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * ShineWiLan-LTE: from the Bluetooth Wi-Fi step the advanced settings read the logger's base data;
 * unlocked, the device tab adds an RS485 device by its address; an Australian plant's new logger,
 * no grid protocol set yet, takes its server settings.
 */
public class WilanLteAdvanceTest extends BleAdvanceTest {

    @Test
    public void readsTheBaseData() {
        String sn = "LTE0000079";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "79", AppUtils.validateWebbox(sn)), "79", "1.7.2");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 79, "AA:BB:CC:DD:EE:79");
        openAdvance(device, "79");
        run.waitForScreen(ShineWilanLTEAdvcanceActivity.class);
        waitForText("1.7.2");
    }

    @Test
    public void addsAnRs485Device() {
        String sn = "LTE0000079";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "79", AppUtils.validateWebbox(sn)), "79", "1.7.2");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 79, "AA:BB:CC:DD:EE:79");
        openAdvance(device, "79");
        run.waitForScreen(ShineWilanLTEAdvcanceActivity.class);
        waitForText("1.7.2");
        TabLayout tabs = run.view(R.id.tab_title);
        // The sub-device tab sits at index 6 and its fragment is found by the tag "Tab6", so the
        // index and the tag must change together.
        run.tap(tabs.getTabAt(6).view);
        Fragment subDevTab = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("Tab6");
        View subDev = subDevTab.requireView();
        TextView tips = subDev.findViewById(R.id.tv_sub_tips);
        String added = run.current.getString(R.string.added_dev);
        // The tips line reads the added-devices label, a colon and the count, so it shows ":0"
        // before the add and ":1" after it.
        run.waitFor("devices read", () -> (added + ":0").equals(tips.getText().toString()) && loadingGone());
        // Unlocking waits until the read and its loading indicator are done.
        unlock(subDevTab);

        // the address row's value
        ViewGroup rows = subDev.findViewById(R.id.ll_list);
        // The second child of ll_list is the address row, and tapping its value opens the input
        // dialog that typeInDialog fills with 5.
        run.tap(rows.getChildAt(1).findViewById(R.id.tv_value));
        typeInDialog("5");
        run.tap(subDev.findViewById(R.id.btn_next));
        run.waitFor("device added", () -> (added + ":1").equals(tips.getText().toString()));
    }

    @Test
    public void savesTheServerOfAnAustralianPlantsNewLogger() throws Exception {
        // The plant's country is changed on the server before the screen opens, and the tab is
        // then expected to show the Australian port field, tv_au_server_port.
        run.server.plants.info(run.server.accounts.get(USER), PLANT).put("country", "Australia");
        String sn = "LTE0000079";
        DataloggerDevice datalogger = new DataloggerDevice(api().add(sn, "79", AppUtils.validateWebbox(sn)), "79", "1.7.2");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 79, "AA:BB:CC:DD:EE:79");
        openAdvance(device, "79");
        run.waitForScreen(ShineWilanLTEAdvcanceActivity.class);
        waitForText("1.7.2");
        TabLayout tabs = run.view(R.id.tab_title);
        // The server tab is at index 4 and is found by the matching tag "Tab4".
        run.tap(tabs.getTabAt(4).view);
        Fragment serverTab = ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("Tab4");
        View server = serverTab.requireView();
        run.waitFor("server read", () -> "5279".equals(((TextView) server.findViewById(R.id.tv_au_server_port)).getText().toString()) && loadingGone());
        unlock(serverTab);

        // Nothing is typed on this tab, so next sends the values the tab has just read and shown.
        run.tap(server.findViewById(R.id.btn_next));
        // Success shows only as a toast here, because the tab stays on screen.
        run.waitFor("set", () -> run.current.getString(R.string.m243设置成功).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5279", datalogger.params.get(18));
        assertEquals("", datalogger.params.get(120));
    }

    /** Unlocks the tab with the day's password, as its lock row asks. */
    private void unlock(Fragment tab) {
        View page = tab.requireView();
        run.tap(page.findViewById(R.id.cl_unlock));
        // The password dialog is added to the tab's child fragment manager under "lock", so it is
        // looked up there and not through the activity.
        run.waitFor("password dialog", () -> tab.getChildFragmentManager().findFragmentByTag("lock") != null);
        android.app.Dialog dialog = ((DialogFragment) tab.getChildFragmentManager().findFragmentByTag("lock")).requireDialog();
        run.type((EditText) dialog.findViewById(R.id.et_content), "welbedex" + APPDateUtils.getPwdDate());
        run.tap(dialog.findViewById(R.id.btn_unlock));
        // The next button appears only once the tab is unlocked, so its visibility is what the
        // wait keys on.
        run.waitFor("unlocked", () -> page.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
    }
}
