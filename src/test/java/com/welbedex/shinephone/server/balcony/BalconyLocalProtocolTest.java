package com.welbedex.shinephone.server.balcony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.welbedex.local.ConnectCallback;
import com.welbedex.local.ErrorCode;
import com.welbedex.local.ResponseListener;
import com.welbedex.local.ble.BleClient;
import com.welbedex.local.ble.BleScanHelper;
import com.welbedex.local.ble.bean.BleDevice;
import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol0X17;
import com.welbedex.local.protocol.version6.Protocol0X18;
import com.welbedex.local.protocol.version6.Protocol0X19;
import com.welbedex.standin.BalconyBleDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The local protocol (version 6) of the balcony devices as the app's own classes speak it over BLE:
 * scan record, secret key, parameter set/read and Modbus registers; frames that fail their checks.
 */
@RunWith(RobolectricTestRunner.class)
public class BalconyLocalProtocolTest {
    /**
     * Replies by message id; a second reply under the same id overwrites the first, and send reads
     * back the value for its own id.
     */
    private final Map<String, byte[]> replies = new HashMap<>();
    /**
     * Every failure the listener reports, in order, and nothing here clears it: once one has
     * arrived, each later send stops waiting at once and returns null unless its reply is already
     * stored.
     */
    private final List<ErrorCode> failures = new ArrayList<>();
    /**
     * -2 means no connect callback yet, -1 means success, and any other value is the code passed
     * to onConnectFail; the wait in connect ends when the value leaves -2.
     */
    private int connectResult = -2;

    private BleClient connect(BalconyBleDevice device) {
        device.install();
        List<BleDevice> found = new ArrayList<>();
        BleScanHelper scan = new BleScanHelper();
        scan.init(RuntimeEnvironment.getApplication(), new BleScanHelper.WelbedexBleScanCallback<BleDevice>() {
            @Override
            public void onScanResult(BleDevice bleDevice) {
                found.add(bleDevice);
            }

            @Override
            public BleDevice newInstance(BluetoothDevice bluetoothDevice, String address, int rssi, byte[] scanRecord) {
                return new BleDevice(address, rssi, scanRecord);
            }
        });
        scan.startScanLeDevice();
        device.advertise();
        scan.stopScan();
        assertEquals(1, found.size());
        assertEquals("g:72", found.get(0).getDeviceType());
        assertEquals(device.sn, found.get(0).getName());

        // Built on the one scanned device, so its address and scan record come from the
        // advertisement just received.
        BleClient client = new BleClient.Builder().build(found.get(0));
        client.addResponseListener(new ResponseListener() {
            @Override
            public void onSuccess(String sn, byte[] data) {
                // send waits for the id it gave sendBytesMsg to appear in this map, so the
                // listener's first argument has to be that id.
                replies.put(sn, data);
            }

            @Override
            public void onFail(ErrorCode errorCode, String sn) {
                failures.add(errorCode);
            }
        });
        client.connect(new ConnectCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectSuccess() {
                connectResult = -1;
            }

            @Override
            public void onConnectFail(int errorCode) {
                connectResult = errorCode;
            }
        });
        // Either callback ends the wait; callers read connectResult to tell success (-1) from a
        // refused connection.
        waitFor(() -> connectResult != -2);
        return client;
    }

    /**
     * Polls up to 1000 rounds, each advancing the main looper 10 ms and sleeping 10 ms of real
     * time, so a condition gets about 10 seconds of both. The final assert fails the test with
     * "timed out" if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) {
        // The clock runs about as fast as the device's own thread, so its replies beat the timeouts.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked so the helper and its callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Returns the reply stored for id, or null when a failure arrived first.
     */
    private byte[] send(BleClient client, String id, byte[] frame) {
        client.sendBytesMsg(id, frame);
        waitFor(() -> replies.containsKey(id) || !failures.isEmpty());
        return replies.get(id);
    }

    @Test
    public void setsWifiReadsItsStatusAndRegisters() {
        BalconyBleDevice device = new BalconyBleDevice("NEXA123456", 72, "11:22:33:44:55:66");
        BleClient client = connect(device);
        assertEquals(-1, connectResult);

        byte[] set = send(client, "wifi", Protocol0X18.newInstance(Arrays.asList(
                Param.newInstance(56, "HomeWiFi"), Param.newInstance(57, "secret123"))).getBytes());
        assertTrue(Protocol0X18.isSetSuccess(set));
        assertEquals("HomeWiFi", device.params.get(56));

        // Reads parameters 55 and 60 in one 0x19 frame; the reply lists them in request order,
        // with the texts "0" and "16".
        List<Param> status = Protocol0X19.readParams(send(client, "status", Protocol0X19.newInstance(new int[]{55, 60}).getBytes()));
        assertEquals(2, status.size());
        assertEquals(55, status.get(0).getParamNo());
        assertEquals("0", status.get(0).readParamValueText());
        assertEquals("16", status.get(1).readParamValueText());

        // Asks for 7 values from 0x40 with the 0x03 form of frame 0x17; getValues splits the reply
        // into one byte array per value, and the fourth holds the text "10".
        List<byte[]> versions = Protocol0X17.getValues(send(client, "version", Protocol0X17.newInstanceFor0X03(0x40, 7).getBytes()));
        assertEquals(7, versions.size());
        assertEquals("10", new String(versions.get(3)));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void deviceRefusesAnotherKey() {
        BalconyBleDevice device = new BalconyBleDevice("NEXA654321", 72, "11:22:33:44:55:77");
        // A key different from the app's makes the device refuse: onConnectFail reports 1 and the
        // client is no longer connecting.
        device.commonKey = "another-key";
        BleClient client = connect(device);
        assertEquals(1, connectResult);
        assertFalse(client.isConnecting());
    }

    @Test
    public void framesThatFailTheirChecksGiveNothing() {
        byte[] reply = Protocol0X19.newInstance(new int[]{55}).getBytes();
        // A request frame is no valid reply, and a changed byte breaks its CRC.
        assertTrue(Protocol0X19.readParams(reply).isEmpty());
        // Flipping the low bit of byte 8 leaves the frame's length unchanged, so only the content
        // check can reject it. Each parser then gives its empty result: false, "" or an empty
        // list.
        byte[] broken = Protocol0X18.newInstance(71, "0").getBytes();
        broken[8] ^= 0x01;
        assertFalse(Protocol0X18.isSetSuccess(broken));
        assertEquals("", Protocol0X19.readOneParamText(broken));
        assertTrue(Protocol0X17.getValues(broken).isEmpty());
        // A missing reply, such as send returns after a failure, counts as no success rather than
        // throwing.
        assertFalse(Protocol0X17.isSetSuccess(null));
    }
}
