/*
 * Drives the Veta2000 screens against a BalconyApi.Device seeded in a plant: the plant status, the
 * work modes and the time-of-use periods, a remote upgrade, and on-site advanced settings over
 * Bluetooth. Work mode choices depend on shared server state: Smart self-use appears only after a
 * Shelly meter is bound to the Veta's serial in balcony().shellyBindings. The other steps reuse
 * helpers shared with the Noah tests.
 */
package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000PlantInfoActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000SettingActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000TouActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000TouSetActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000WorkModeActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000VersionInfoActivity;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000UpgradeResultActivity;
import com.welbedex.shinephone.server.balcony.veta2000.advance.Veta2000AdvanceActivity;
import com.welbedex.shinephone.util.APPDateUtils;
import com.welbedex.standin.BalconyBleDevice;
import com.welbedex.standin.BalconyApi;

import org.junit.Test;

/** Veta2000: status, work mode, remote upgrade, local advanced settings. */
public class Veta2000JobsTest extends BalconyJobTest {

    @Test
    public void plantOfAVetaShowsItsStatus() {
        BalconyApi.Device veta = inPlant("veta", "VETA000001");
        veta.soc = 41;
        logInTo(Veta2000PlantInfoActivity.class);

        run.waitFor("status", () -> "41".equals(text(R.id.tv_veta2000_soc_value)));
        // 420 is not set by this test; it comes from the device as inPlant creates it.
        assertEquals("420", text(R.id.tv_pv_power_value));
        // the Hour tab: no PV after this hour
        todayUpToThisHour();
    }

    @Test
    public void smartSelfUseIsOfferedOnlyWithAMeterAndIsSaved() {
        BalconyApi.Device veta = inPlant("veta", "VETA000001");
        logInTo(Veta2000PlantInfoActivity.class);
        openSettings(Veta2000SettingActivity.class);
        run.tap(R.id.ll_work_mode);
        run.waitForScreen(Veta2000WorkModeActivity.class);
        waitForText("TOU mode");
        // With no meter bound to this Veta, Smart self-use mode must not be offered.
        assertFalse(run.screenText().contains("Smart self-use mode"));
        // Closing the work mode screen returns to settings, so the screen is opened fresh after
        // the binding.
        run.current.finish();

        // Binding a meter to veta.sn is what makes the reopened screen offer Smart self-use.
        balcony().shellyBindings.put("SHELLY0001", veta.sn);
        run.waitForScreen(Veta2000SettingActivity.class);
        run.tap(R.id.ll_work_mode);
        run.waitForScreen(Veta2000WorkModeActivity.class);
        waitForText("Smart self-use mode");
        tapRow("Smart self-use mode");
        run.tap(R.id.tv_save);
        // Saving Smart self-use stores modelSelect 1 on the device.
        run.waitFor("saved", () -> veta.setting.optInt("modelSelect") == 1);

        // TOU's Set with five periods: the chart keeps its height over the list, "Add time period" is reached below them
        for (int i = 2; i <= 5; i++) veta.timeSegments.put("time_segment" + i, "1_1" + i + ":00_1" + i + ":30_0_0_500");
        // Tap the Set entry inside the TOU mode row.
        run.tap(inRowOf("TOU mode", R.id.tv_setting));
        run.waitForScreen(Veta2000TouActivity.class);
        androidx.recyclerview.widget.RecyclerView list = run.view(R.id.rv_time);
        run.waitFor("periods", () -> list.getAdapter().getItemCount() == 5 && run.current.findViewById(R.id.line_chart) != null);
        android.view.View chart = run.view(R.id.line_chart), legend = run.view(R.id.fragment_legend);
        run.reach(chart);
        // The chart must be 200 dp tall in pixels, within 1 px of rounding.
        assertEquals(200 * chart.getResources().getDisplayMetrics().density, chart.getHeight(), 1);
        assertTrue(legend.getHeight() > 0 && top(legend) + legend.getHeight() <= top(list));
        run.tap(R.id.ll_add_time);
        run.waitForScreen(Veta2000TouSetActivity.class);
    }

    @Test
    public void upgradesTheFirmwareRemotely() {
        BalconyApi.Device veta = inPlant("veta", "VETA000001");
        logInTo(Veta2000PlantInfoActivity.class);
        openSettings(Veta2000SettingActivity.class);
        upgradeRemotely(Veta2000VersionInfoActivity.class, Veta2000UpgradeResultActivity.class, on -> veta.online = on);
        assertEquals("1.0.2", veta.currVersion);
    }

    @Test
    public void advancedSettingsOnSiteOverBluetooth() {
        // The on-site password is built at run time from the prefix and APPDateUtils.getPwdDate().
        advancedSettingsOnSite(new BalconyBleDevice("VETA000009", 83, "11:22:33:44:55:83").install(), "VETA 2200",
                Veta2000AdvanceActivity.class, "acmesolar" + APPDateUtils.getPwdDate());
    }
}
