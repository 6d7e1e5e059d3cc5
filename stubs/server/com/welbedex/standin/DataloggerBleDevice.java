package com.welbedex.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.welbedex.local.util.ByteUtils;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for a Bluetooth datalogger (ShineWiFi-F Pro and the like) under Robolectric's
 * Bluetooth shadows: it advertises its serial number and type ("g:" + type) and takes the GATT
 * link as BalconyBleDevice does, and answers the frames of util.DatalogApUtil as the datalogger
 * DataloggerDevice (data area AES encrypted).
 */
public class DataloggerBleDevice extends BalconyBleDevice {
    public final DataloggerDevice datalogger;
    /** The type it advertises: "g:" and the type number, or a family name (e.g. "g:welink"). */
    public String advertType;

    public DataloggerBleDevice(DataloggerDevice datalogger, int type, String address) {
        super(datalogger.sn, type, address);
        this.datalogger = datalogger;
        advertType = "g:" + type;
    }

    /** Advertises to the app's scans, the legacy ones (startLeScan) too. */
    @Override
    public void advertise() {
        super.advertise();
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        byte[] name = sn.getBytes(StandardCharsets.US_ASCII);
        byte[] type = advertType.getBytes(StandardCharsets.US_ASCII);
        byte[] record = ByteUtils.join(new byte[]{(byte) (name.length + 1), 0x09}, name, new byte[]{(byte) (type.length + 1), (byte) 0xFF}, type);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(adapter.getRemoteDevice(address), -50, record);
        }
    }

    /** After an upgrade it restarts: the link drops once the last reply is out. */
    @Override
    synchronized byte[] answer(byte[] frame) {
        byte[] reply = datalogger.answer(frame, true);
        if (datalogger.rebooting) {
            datalogger.rebooting = false;
            Thread restart = new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
                powerOff();
            });
            restart.setDaemon(true);
            restart.start();
        }
        return reply;
    }
}
