package com.welbedex.shinephone.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.storage.es2.StorageES2SetActivity;
import com.welbedex.shinephone.devicesetting.storage.es2.StorageEs2ItemsActivity;
import com.welbedex.shinephone.server.activity.StorageDetailActivity;
import com.welbedex.shinephone.server.activity.StorageSet2Activity;
import com.welbedex.shinephone.server.activity.StorageSet2Spf5kActivity;
import com.welbedex.shinephone.server.activity.newset.NewSetOneEdittextActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An SPF5000's maximum charging current, from its detail through its settings list, set and read back; an ES2's; an SP's starting values; an ES2 lithium battery's cut-off point in %. */
public class StorageSettingsTest extends StorageJobTest {

    @Test
    public void setsMaxChargingCurrent() {
        addDevice("STO0000003", "storage", "storageType", "2", "deviceAilas", "Attic battery", "model", "SPF 5000 ES");
        openDevice(StorageDetailActivity.class, "Attic battery");
        run.waitFor("params", () -> "SPF 5000 ES".equals(text(R.id.tv_model_value)));
        run.tap(R.id.ll_control);
        run.waitForScreen(StorageSet2Spf5kActivity.class);
        tapRow(R.id.recycleView, "Max charging current");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        // the field comes before its OK
        assertTrue(top(run.view(R.id.etContent)) < top(run.view(R.id.btnOK)));

        run.type(R.id.etContent, "200");
        run.tap(R.id.btnOK);
        assertEquals("Out of range", ShadowToast.getTextOfLatestToast());

        run.type(R.id.etContent, "45");
        run.tap(R.id.btnOK);
        run.waitFor("set", () -> "45".equals(settings("STO0000003").optString("storage_spf5000_max_charge_current")));

        // opened again, the setting starts from the storage's current value
        run.tap(R.id.ivLeft);
        run.waitForScreen(StorageSet2Spf5kActivity.class);
        tapRow(R.id.recycleView, "Max charging current");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        run.waitFor("current value", () -> "45".equals(text(R.id.etContent)));

        // one not set yet starts from the storage's own value
        run.tap(R.id.ivLeft);
        run.waitForScreen(StorageSet2Spf5kActivity.class);
        tapRow(R.id.recycleView, "Battery low voltage point");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        run.waitFor("starting value", () -> "46.0".equals(text(R.id.etContent)));
    }

    @Test
    public void spSettingsStartFromTheStoragesValues() {
        // the SP's plant home loops its flow animation for ever: frames run only as the test moves the clock
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        addDevice("STO0000005", "storage", "storageType", "1", "deviceAilas", "Cellar battery", "model", "SP 3000");
        openDevice(StorageDetailActivity.class, "Cellar battery");
        run.waitFor("params", () -> "SP 3000".equals(text(R.id.tv_model_value)));
        run.tap(R.id.ll_control);
        run.waitForScreen(StorageSet2Activity.class);
        tapRow(R.id.recycleView, "Lithium battery");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        run.waitFor("lithium battery", () -> "5".equals(text(R.id.etContent)));
        run.tap(R.id.ivLeft);
        run.waitForScreen(StorageSet2Activity.class);
        tapRow(R.id.recycleView, "Charging SOC setting");
        run.waitForScreen(NewSetOneEdittextActivity.class);
        run.waitFor("charging SOC", () -> "80".equals(text(R.id.etContent)));
    }

    /** An SP's charge enable, a choice given by its labels alone: it opens on the choice the storage holds. */
    @Test
    public void spChoiceStartsFromTheStoragesValue() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        addDevice("STO0000005", "storage", "storageType", "1", "deviceAilas", "Cellar battery", "model", "SP 3000");
        settings("STO0000005").put("storage_ac_charge_enable_disenable", "1");
        openDevice(StorageDetailActivity.class, "Cellar battery");
        run.waitFor("params", () -> "SP 3000".equals(text(R.id.tv_model_value)));
        run.tap(R.id.ll_control);
        run.waitForScreen(StorageSet2Activity.class);
        tapRow(R.id.recycleView, "Charge enable");
        run.waitForScreen(com.welbedex.shinephone.server.activity.newset.NewSetOneSelectActivity.class);
        run.waitFor("its choice", () -> "Enable".equals(text(R.id.tvContent)));
    }

    @Test
    public void es2SettingReadsBackAsSet() {
        addDevice("STO0000004", "storage", "storageType", "5", "deviceAilas", "ES2", "model", "SPF 6000 ES Plus");
        // as the plant home's quick setup opens an ES2's settings (nothing else opens them)
        loggedIn();
        run.open(new Intent(RuntimeEnvironment.getApplication(), StorageEs2ItemsActivity.class).putExtra("deviceId", "STO0000004"));
        tapRow(R.id.rv_set_list, "Max charging current");
        answerDialog("8888", "OK");
        run.waitForScreen(StorageES2SetActivity.class);
        run.type(R.id.etContent, "55");
        run.tap(R.id.btn_setting);
        run.tapText("OK");
        run.waitFor("set", () -> settings("STO0000004").has("storage_spf5000_max_charge_current"));

        run.current.finish();
        run.waitForScreen(StorageEs2ItemsActivity.class);
        tapRow(R.id.rv_set_list, "Max charging current");
        run.waitForScreen(StorageES2SetActivity.class);
        assertEquals("55", ((EditText) run.view(R.id.etContent)).getText().toString());
    }

    @Test
    public void es2LithiumCutOffPointIsInPercent() throws Exception {
        addDevice("STO0000006", "storage", "storageType", "5", "deviceAilas", "ES2 lithium", "model", "SPF 6000 ES Plus");
        settings("STO0000006").put("storage_spf5000_battery_type", "3");
        loggedIn();
        run.open(new Intent(RuntimeEnvironment.getApplication(), StorageEs2ItemsActivity.class).putExtra("deviceId", "STO0000006"));
        tapRow(R.id.rv_set_list, "Under-voltage cut-off point");
        answerDialog("8888", "OK");
        run.waitForScreen(StorageES2SetActivity.class);
        // no value stored yet for the point: the range is still the lithium battery's
        assertEquals("(5.0%~100.0%)", text(R.id.tvTitleNote));
    }
}
