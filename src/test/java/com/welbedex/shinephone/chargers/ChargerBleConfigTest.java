package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddChargeManualActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.smarthome.ScanWhiteBgActivity;
import com.welbedex.shinephone.server.activity.smarthome.SelectPlantListActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeConfigFinshActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.ChargeBleConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.ChargeConfigByBleActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.ChargeNetWorkActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.ChargeSetUpNetProgressActivity;
import com.welbedex.shinephone.util.AppHostUtil;
import com.welbedex.standin.ChargerBleDevice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * From the smart-home add screen the user adds a first charger to a home without one (its code typed
 * in after the scan), chooses to set up its network over Bluetooth; the app finds the charger, lists
 * the Wi-Fi networks it sees, and hands it the chosen one; a password shorter than 8 characters is
 * refused first, a wrong one fails. The finish screen is closed by its Close button.
 */
public class ChargerBleConfigTest extends ChargerTest {
    static final String NEW_SN = "EVC0000002";

    @Test
    public void setsUpTheWifiOverBluetooth() throws Exception {
        // the search and connect screens animate without end: frames follow the test's clock
        ShadowChoreographer.setPaused(true);
        ChargerBleDevice device = new ChargerBleDevice(NEW_SN, "AA:BB:CC:DD:EE:07").install();
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        addsTheChargerByHand();
        assertNotNull(run.server.chargers.chargers.get(NEW_SN));

        run.tap(R.id.ll_bluetooth);
        run.waitFor("charger found and connected", () -> {
            if (run.current instanceof ChargeBleConfigActivity) device.advertise();
            return run.current instanceof ChargeConfigByBleActivity;
        });
        run.tap(R.id.tv_wifi_list);
        run.waitFor("Wi-Fi list", () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        run.tapInPopup("HomeWiFi");
        assertEquals("HomeWiFi", ((TextView) run.view(R.id.edt_ssid)).getText().toString());

        run.type(R.id.et_password, "secret");
        run.tap(R.id.tv_next);
        assertEquals("Password must have at least 8 characters", ShadowToast.getTextOfLatestToast());

        // the password starts hidden; a wrong one fails: the password's eye and the fail picture show a picture; close goes back
        assertTrue(((TextView) run.view(R.id.et_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        ImageView eye = run.view(R.id.iv_switch_password);
        run.type(R.id.et_password, "wrongpass1");
        run.tap(R.id.tv_next);
        run.waitFor("the failure", () -> run.current instanceof ChargeSetUpNetProgressActivity && run.view(R.id.iv_fail).isShown());
        assertTrue(eye.getDrawable() != null && ((ImageView) run.view(R.id.iv_fail)).getDrawable() != null);
        run.tap(R.id.iv_back);
        run.waitForScreen(ChargeConfigByBleActivity.class);

        run.type(R.id.et_password, "secret123");
        run.tap(R.id.tv_next);
        run.waitForScreen(ChargeConfigFinshActivity.class);
        assertEquals("HomeWiFi", device.ssid);
        assertEquals("secret123", device.password);
        assertTrue(device.online);
        assertEquals("Close", ((TextView) run.view(R.id.tv_title)).getText().toString());
    }

    @Test
    public void sendsThePasswordAsTyped() throws Exception {
        ShadowChoreographer.setPaused(true);
        ChargerBleDevice device = new ChargerBleDevice(NEW_SN, "AA:BB:CC:DD:EE:07").install();
        device.networks.put("HomeWiFi", "secret123 ");
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        addsTheChargerByHand();
        run.tap(R.id.ll_bluetooth);
        run.waitFor("charger found and connected", () -> {
            if (run.current instanceof ChargeBleConfigActivity) device.advertise();
            return run.current instanceof ChargeConfigByBleActivity;
        });
        // a password that ends in a space goes out whole
        run.type(R.id.edt_ssid, "HomeWiFi");
        run.type(R.id.et_password, "secret123 ");
        run.tap(R.id.tv_next);
        run.waitForScreen(ChargeConfigFinshActivity.class);
        assertEquals("secret123 ", device.password);
    }

    /** The smart home: its menu's add device, a charger, the plant, the scan screen's manual entry. */
    private void addsTheChargerByHand() {
        run.server.accounts.get("solaruser").smartFamily = 1;
        AppHostUtil.putGroDebugUrL("http://" + run.host() + "/", AppPrefsUtils.getMqttHost());
        logInFromLauncher("solaruser", "Sun12345", MainActivity.class);
        run.tap(R.id.radio_button2);
        run.waitFor("smart home", () -> run.screenText().contains("Back home"));
        run.tap(R.id.ivRight);
        run.tapInPopup("Add device");
        run.waitForScreen(AddhomeDeviceActivity.class);
        run.tap(R.id.ll_add_charging);
        run.waitForScreen(SelectPlantListActivity.class);
        run.waitFor("plants", () -> run.screenText().contains("Sunny Roof"));
        run.tapText("Sunny Roof");
        run.tapMenu(R.id.item_save);
        run.waitForScreen(ScanWhiteBgActivity.class);
        run.tap(R.id.ll_sd);
        run.waitForScreen(AddChargeManualActivity.class);
        run.type(R.id.et_charge_sn, NEW_SN);
        run.tapText("Add");
        run.waitForScreen(ChargeNetWorkActivity.class);
    }
}
