package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.bleconfig.BleScanActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1NumActivity;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.scan.ScanGuideActivity;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerBleDevice;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;

/**
 * From the plant home's "+" the user types a datalogger's serial number and check code; the
 * server's model of it (34, ShineWiFi-F Pro) chooses the Bluetooth path: the app goes on to the
 * Bluetooth scan for it. (The hotspot path and a wrong check code: ApConfigTest.)
 */
public class AddDataloggerTest extends DatalogJobTest {
    @Test
    public void modelChoosesTheBluetoothPath() {
        plantMenu(R.id.bt1);
        // the phone's Wi-Fi, location and Bluetooth are on; the datalogger is powered
        phoneOnWifi("HomeWiFi");
        new DataloggerBleDevice(new DataloggerDevice(api().dataloggers.get(DataloggerApi.BLE_SN), "ShineWiFi-F PRO", "1.0.0"),
                34, "AA:BB:CC:DD:EE:01").install();
        run.waitForScreen(DatalogStep1ScanActivity.class);
        // "Barcode location" lists where each model carries its barcode
        run.tap(R.id.tv_find_serialnum);
        run.waitForScreen(ScanGuideActivity.class);
        RecyclerView guide = run.view(R.id.rv_scan_guide);
        run.waitFor("guide rows", () -> guide.getChildCount() > 0 && guide.getHeight() > 0);
        run.back();
        run.waitForScreen(DatalogStep1ScanActivity.class);
        run.tap(R.id.ll_sd);
        run.waitForScreen(DatalogStep1NumActivity.class);
        run.type(R.id.et_input_sn, DataloggerApi.BLE_SN);
        run.type(R.id.et_component_code, AppUtils.validateWebbox(DataloggerApi.BLE_SN));
        run.tap(R.id.btnNext);
        run.waitForScreen(BleScanActivity.class);
        assertEquals(DataloggerApi.BLE_SN, ConfigValues.getInstance().getConfigBean().getSerialNumber());
        waitForText("ShineWiFi-F PRO");
    }
}
