package com.welbedex.shinephone.devices2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.welbedex.shinephone.R;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * C8: an SPF6000's detail and parameters, an SPE's detail. Their screens are Kotlin: these run
 * once the Kotlin step is on and skip before.
 */
public class C8OffGridStorageTest extends Devices2JobTest {

    /** A Kotlin screen, or the test is skipped while the Kotlin step is off. */
    static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName("com.welbedex.shinephone." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("Kotlin screens not built", false);
            return null;
        }
    }

    /** The intent the device list opens an off-grid storage with (Spf6000DeviceActivity.start). */
    static Intent offGridIntent(Class<? extends Activity> screen, Map<String, String> device) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("deviceId", device.get("deviceSn"))
                .putExtra("deviceAilas", device.get("deviceAilas")).putExtra("storageType", Integer.parseInt(device.get("storageType")))
                .putExtra("lost", false).putExtra("deviceStatus", 1).putExtra("deviceBeanType", "storage")
                .putExtra("plantId", PLANT).putExtra("datalogerSn", device.get("datalogSn")).putExtra("isBat", true)
                .putExtra("dtc", device.getOrDefault("dtc", ""));
    }

    @Test
    public void spf6000DetailAndParameters() {
        Class<? extends Activity> detail = screen("server.activity.spf6000.Spf6000DeviceActivity");
        Map<String, String> device = addDevice("SPF0000001", "storage", "storageType", "6", "dtc", "20600",
                "deviceAilas", "Cabin storage", "model", "SPF 6000T DVM", "soc", "81");
        // from the plant's device list, as the user opens it: its row's storage type (6) picks the screen
        openFromDeviceList("Cabin storage");
        run.waitForScreen(detail);
        run.waitFor("model", () -> "SPF 6000T DVM".equals(text(R.id.tv_model_value)));
        assertEquals("soc:81%", text(R.id.tv_battary_percent));

        run.tap(R.id.ll_all_params);
        run.waitForScreen(screen("server.activity.spf6000.Spf6000ParamActivity"));
        waitForText("FA1.0");
    }

    @Test
    public void speDetail() {
        Class<? extends Activity> detail = screen("server.activity.spe.SPEDetailActivity");
        Map<String, String> device = addDevice("SPE0000001", "storage", "storageType", "7", "dtc", "20807",
                "deviceAilas", "Shed SPE", "model", "SPE 8000 ES");
        openLoggedIn(offGridIntent(detail, device));
        run.waitFor("model", () -> "SPE 8000 ES".equals(text(R.id.tv_model_value)));
    }
}
