package com.welbedex.shinephone.dataloggertypes;

import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.plants.PlantsJobTest;
import com.welbedex.shinephone.server.activity.welink.DataloggerConnectActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.welink.activity.WelinkAddDevActivity;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * "Home devices" of a Welink-capable datalogger that is offline leads to its connection
 * screen; still offline on retry, it goes on to the Bluetooth setup, which finds the datalogger and
 * reads the Welink devices bound to it.
 */
public class WelinkConnectTest extends PlantsJobTest {

    @Test
    public void readsTheDevicesOverBluetooth() {
        String sn = "WLN0000045";
        // The device list entry is built from these two fields, and the serial is the text the
        // test taps later.
        plant().devices.get(0).put("datalogSn", sn);
        plant().devices.get(0).put("datalogType", "44");
        DataloggerDevice datalogger = new DataloggerDevice(run.server.dataloggers.add(sn, "173", AppUtils.validateWebbox(sn)), "173", "1.0.0");
        // The value carries the serial MIC0000003, which the final wait expects on the Bluetooth
        // screen.
        datalogger.params.put(0x66, "DEV:1-0-1-MIC0000003");
        DataloggerBleDevice device = new DataloggerBleDevice(datalogger, 173, "AA:BB:CC:DD:EE:45");
        device.advertType = "g:welink";
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
        device.install();
        openDeviceList();
        waitForText(sn);
        run.tapText(sn);
        run.waitFor("options", () -> run.dialog() != null);
        run.tapText(run.current.getString(R.string.welink_home_device));
        run.waitForScreen(DataloggerConnectActivity.class);

        run.tap(R.id.tv_retry_connect);
        // still offline: its Bluetooth setup opens
        run.waitFor("found and unlocked", () -> {
            // Advertising is repeated on every poll, so the scan sees the logger whenever it
            // starts, not at one fixed moment.
            device.advertise();
            return run.current instanceof WelinkAddDevActivity;
        });
        waitForText("MIC0000003");
    }
}
