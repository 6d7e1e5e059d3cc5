package com.welbedex.shinephone.dataloggertypes;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.datalog.DatalogJobTest;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.WilanX2PSetActivity;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.set.Wilanx2pItemSetActivity;
import com.welbedex.standin.GrohomeManagerApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A ShineWiLan-X2 Pro's PV-linkage settings (from the device list's setting button):
 * the phase adjust mode read from the server (split phase) is picked and set; setting with nothing
 * picked is refused.
 */
public class WilanProPhaseModeTest extends DatalogJobTest {

    @Test
    public void setsThePhaseAdjustMode() throws Exception {
        String sn = GrohomeManagerApi.WILAN_PRO_SN;
        // the plant's first WiLan-X2 Pro (its master) has the setting button in the device list
        deviceListWith(sn, "75");
        tapSetting(sn);
        run.waitForScreen(WilanX2PSetActivity.class);
        run.tap(run.view(R.id.pref_phase_adjust_mode).findViewById(R.id.root_layout));
        run.waitForScreen(Wilanx2pItemSetActivity.class);
        String split = run.current.getString(R.string.split_phase_adjust);
        waitForText(split);
        run.tap(R.id.btnOK);
        assertEquals(run.current.getString(R.string.please_select_setting_options), ShadowToast.getTextOfLatestToast());

        run.tap(R.id.cl_pick);
        run.waitFor("picker", () -> run.dialog() != null);
        run.tap(run.dialog().getDialog().findViewById(R.id.tv_confirm));
        run.tap(R.id.btnOK);
        run.waitFor("set", () -> run.server.grohomeManagers.lastSet.containsKey(sn));
        assertEquals("phaseAdjustMode", run.server.grohomeManagers.lastSet.get(sn).get("paramType"));
        assertEquals("1", run.server.grohomeManagers.lastSet.get(sn).get("param1"));
    }
}
