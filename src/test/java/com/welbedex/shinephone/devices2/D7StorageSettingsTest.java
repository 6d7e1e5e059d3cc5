package com.welbedex.shinephone.devices2;

import static org.junit.Assert.assertEquals;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.StorageDetailActivity;
import com.welbedex.shinephone.server.activity.StorageSet2Spf5kActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** D7: an SPF5000's maximum charging current, from its detail through its settings list. */
public class D7StorageSettingsTest extends Devices2JobTest {

    @Test
    public void setsMaxChargingCurrent() {
        addDevice("STO0000003", "storage", "storageType", "2", "deviceAilas", "Attic battery", "model", "SPF 5000 ES");
        openDevice(StorageDetailActivity.class, "Attic battery");
        run.waitFor("params", () -> "SPF 5000 ES".equals(text(R.id.tv_model_value)));
        run.tap(R.id.ll_control);
        run.waitForScreen(StorageSet2Spf5kActivity.class);
        tapRow(R.id.recycleView, "Max charging current");
        run.waitForScreen(NewSetOneEdittextActivity.class);

        run.type(R.id.etContent, "200");
        run.tap(R.id.btnOK);
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etContent, "60");
        run.tap(R.id.btnOK);
        run.waitFor("set", () -> "60".equals(settings("STO0000003").optString("storage_spf5000_max_charge_current")));
    }
}
