/*
 * Runs two SPH settings flows, each opened from the detail's control list through the "8888"
 * dialog. switchesTheSphOff first checks that OK with nothing chosen gives only a toast. It then
 * picks index 1 in the picker dialog and waits for pv_on_off to become "0" and a success toast.
 * savesTheSecondTouWithSeasonsOff saves the second TOU screen untouched and checks the exact
 * comma-joined season_enable value that gets stored.
 */
package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.NumberPicker;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.spk10.SPH10KSetActivity;
import com.welbedex.shinephone.devicesetting.spk10.SphWorkMode3Activity;
import com.welbedex.shinephone.devicesetting.spk10.itemSet.SphSetItemActivity;
import com.welbedex.shinephone.server.activity.sph10k.Sph10kDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Switching an SPH off, from its detail through the settings list; its second TOU setting saved with seasons off. */
public class SphSettingsTest extends StorageJobTest {

    @Test
    public void switchesTheSphOff() throws Exception {
        addDevice("SPH0000002", "sph", "deviceAilas", "Annex SPH", "model", "SPH 6000TL3 BH-UP");
        openDevice(Sph10kDetailActivity.class, "Annex SPH");
        run.tap(R.id.ll_control);
        run.waitForScreen(SPH10KSetActivity.class);
        tapRow(R.id.rv_set_list, "On/off");
        answerDialog("8888", "OK");
        run.waitForScreen(SphSetItemActivity.class);

        // Nothing chosen yet: nothing is sent.
        run.tap(R.id.btnOK);
        assertEquals("Please select an option", ShadowToast.getTextOfLatestToast());

        run.tap(R.id.cl_pick);
        // A DialogFragment creates its Dialog only after it is shown, so the test waits until
        // getDialog() is non-null before looking up the picker in it.
        run.waitFor("picker", () -> run.dialog() != null && run.dialog().getDialog() != null);
        Dialog picker = run.dialog().getDialog();
        ((NumberPicker) picker.findViewById(R.id.picker_view)).setValue(1);
        run.tap(picker.findViewById(R.id.tv_confirm));
        run.tap(R.id.btnOK);
        run.waitFor("set", () -> "0".equals(settings("SPH0000002").optString("pv_on_off")));
        run.waitFor("result", () -> "Set successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savesTheSecondTouWithSeasonsOff() {
        addDevice("SPH0000003", "sph", "deviceAilas", "Barn SPH", "model", "SPH 6000TL3 BH-UP", "dtc", "21100");
        openDevice(Sph10kDetailActivity.class, "Barn SPH");
        run.tap(R.id.ll_control);
        run.waitForScreen(SPH10KSetActivity.class);
        tapRow(R.id.rv_set_list, "TOU settings2");
        answerDialog("8888", "OK");
        run.waitForScreen(SphWorkMode3Activity.class);

        // Seasons off and no dates chosen: the dates go out empty.
        run.tap(R.id.btn_save);
        // has() only waits for the key to appear; the exact stored string is then checked on the
        // next line.
        run.waitFor("set", () -> settings("SPH0000003").has("season_enable"));
        // Nine comma-separated fields: the first two and the last are 0, and the six between them
        // are empty because no dates were picked.
        assertEquals("0,0,,,,,,,0", settings("SPH0000003").optString("season_enable"));
    }
}
