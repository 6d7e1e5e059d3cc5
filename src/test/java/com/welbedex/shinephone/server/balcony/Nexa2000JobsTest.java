package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000SettingActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000VersionInfoActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000UpgradeResultActivity;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.advance.Nexa2000AdvanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.standin.BalconyBleDevice;
import org.robolectric.shadows.ShadowToast;
import com.welbedex.standin.BalconyApi;

import org.junit.Test;

/** Nexa2000: status, time periods of the work mode, remote upgrade, local advanced settings. */
public class Nexa2000JobsTest extends BalconyJobTest {

    @Test
    public void plantOfANexaShowsItsStatus() {
        BalconyApi.Device nexa = inPlant("nexa", "NEXA000001");
        nexa.soc = 92;
        nexa.ppv = 310;
        logInTo(Nexa2000PlantInfoActivity.class);

        run.waitFor("status", () -> "92".equals(text(R.id.tv_nexa2000_soc_value)));
        assertEquals("310", text(R.id.tv_pv_power_value));
    }

    @Test
    public void deletesATimePeriod() {
        BalconyApi.Device nexa = inPlant("nexa", "NEXA000001");
        // A second period starting at 19:00, beside the one the plant already has; after it is
        // deleted, exactly one period remains.
        nexa.timeSegments.put("time_segment2", "1_19:00_23:00_600_1,2,3");
        logInTo(Nexa2000PlantInfoActivity.class);
        openSettings(Nexa2000SettingActivity.class);
        assertTrue(gapBefore(run.view(R.id.tv_device_nick_name)) > 0);
        run.tap(R.id.ll_work_mode);
        run.waitForScreen(Nexa2000WorkModeActivity.class);
        waitForText("19:00");

        nexa.online = false;
        run.tap(inRowOf("19:00", R.id.tv_delete));
        waitForText("19:00");
        assertTrue(nexa.timeSegments.containsKey("time_segment2"));

        nexa.online = true;
        run.tap(inRowOf("19:00", R.id.tv_delete));
        run.waitFor("deleted", () -> !nexa.timeSegments.containsKey("time_segment2"));
        assertEquals(1, nexa.timeSegments.size());
    }

    @Test
    public void setsTheSystemOutputPower() {
        inPlant("nexa", "NEXA000001");
        logInTo(Nexa2000PlantInfoActivity.class);
        openSettings(Nexa2000SettingActivity.class);
        // the output power dragged down from 800 and confirmed; the settings opened again show it
        run.tap(R.id.ll_system_output_power);
        // Drags the dialog's slider with fraction 0.3 and returns the value it then shows, which
        // must differ from the starting 800.
        String value = dragDialogSlider(0.3f);
        assertTrue(!value.isEmpty() && !value.startsWith("800"));
        run.tap(dialogView(R.id.tv_confirm));
        run.waitFor("set", () -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
        run.back();
        run.waitForScreen(Nexa2000PlantInfoActivity.class);
        openSettings(Nexa2000SettingActivity.class);
        run.tap(R.id.ll_system_output_power);
        // The reopened dialog starts from the saved value, so its text must match exactly what the
        // slider was dragged to.
        assertEquals(value, String.valueOf(((TextView) dialogView(R.id.tv_value)).getText()));
    }

    @Test
    public void upgradesTheFirmwareRemotely() {
        BalconyApi.Device nexa = inPlant("nexa", "NEXA000001");
        logInTo(Nexa2000PlantInfoActivity.class);
        openSettings(Nexa2000SettingActivity.class);
        upgradeRemotely(Nexa2000VersionInfoActivity.class, Nexa2000UpgradeResultActivity.class, on -> nexa.online = on);
        assertEquals("1.0.2", nexa.currVersion);
    }

    @Test
    public void changesTheDataloggerNetworkOnSiteOverBluetooth() {
        // Installed before the add-device search, so connectTo can find it over BLE.
        BalconyBleDevice device = new BalconyBleDevice("NEXA000009", 72, "11:22:33:44:55:19").install();
        logInTo(MainActivity.class);
        searchToAdd("NEXA 2000");
        connectTo(device);
        run.tap(R.id.tv_advance);
        run.waitForScreen(Nexa2000AdvanceActivity.class);
        run.waitFor("basic", () -> "NEXA000009".equals(text(R.id.tv_datalog_sn)));
        assertEquals("3.1.0.4", text(R.id.tv_version));

        run.tap(((TabLayout) run.view(R.id.tl_tab)).getTabAt(1).view);
        // The second tab's view, taken only once its fragment exists and has a view.
        android.view.View wifi = tab(1);
        run.waitFor("wifi", () -> "192.168.1.20".equals(((TextView) wifi.findViewById(R.id.tv_ip)).getText().toString()));
        run.tap(wifi.findViewById(R.id.ll_bottom_button));
        run.type((EditText) dialogView(R.id.et_content), "nexa");
        run.tap(dialogView(R.id.btn_unlock));
        // A wrong password leaves the settings locked and shows a toast.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        run.tap(wifi.findViewById(R.id.ll_bottom_button));
        run.type((EditText) dialogView(R.id.et_content), "vendor" + APPDateUtils.getPwdDate());
        run.tap(dialogView(R.id.btn_unlock));
        // Once unlocked with "vendor" plus APPDateUtils.getPwdDate(), the same bottom button sends
        // the settings. Toggling DHCP must write parameter 71 as "1", while parameter 14 keeps the
        // IP shown before.
        run.tap(wifi.findViewById(R.id.iv_dhcp));
        run.tap(wifi.findViewById(R.id.ll_bottom_button));
        run.waitFor("set", () -> "1".equals(device.params.get(71)));
        assertEquals("192.168.1.20", device.params.get(14));
    }

    /**
     * Waits for the fragment tagged "f" plus the position to exist and have a view, then returns
     * that view; the one-element array carries it out of the lambda.
     */
    private android.view.View tab(int position) {
        androidx.fragment.app.Fragment[] found = new androidx.fragment.app.Fragment[1];
        run.waitFor("tab " + position, () -> (found[0] = ((androidx.fragment.app.FragmentActivity) run.current)
                .getSupportFragmentManager().findFragmentByTag("f" + position)) != null && found[0].getView() != null);
        return found[0].getView();
    }
}
