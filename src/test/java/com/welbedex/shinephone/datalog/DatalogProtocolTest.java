package com.welbedex.shinephone.datalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.ble.DataProManager;
import com.welbedex.shinephone.server.bean.DatalogAPSetParam;
import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.DataLogApDataParseUtil;
import com.welbedex.shinephone.util.DatalogApUtil;
import com.welbedex.standin.DataloggerApi;
import com.welbedex.standin.DataloggerDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The datalogger frames (util.DatalogApUtil) and their answers (util.DataLogApDataParseUtil,
 * ble.DataProManager): masked on the hotspot, encrypted and split over Bluetooth, checked by length
 * and CRC.
 */
@RunWith(RobolectricTestRunner.class)
public class DatalogProtocolTest {
    /**
     * The one logger every test talks to; its params, packets and firmware collections are what
     * the tests inspect after sending frames.
     */
    private final DataloggerDevice device;

    public DatalogProtocolTest() {
        // A fresh VendorServer supplies the Wi-Fi logger's record by its serial number, so the
        // device answers with that serial.
        DataloggerApi.Datalogger record = new com.welbedex.standin.VendorServer().dataloggers.dataloggers.get(DataloggerApi.WIFI_SN);
        device = new DataloggerDevice(record, "ShineWiFi-X", "1.0.0");
    }

    /**
     * Builds a single-parameter set request whose length is the value's char count, so "Home WiFi"
     * gives length 9.
     */
    private static List<DatalogAPSetParam> param(int num, String value) {
        DatalogAPSetParam p = new DatalogAPSetParam();
        p.setParamnum(num);
        p.setLength(value.length());
        p.setValue(value);
        return Collections.singletonList(p);
    }

    /**
     * The checksum is asserted before parsing, so a corrupted reply fails here rather than being
     * parsed; byte 7 carries the function code (0x19 for a read, as the first test checks).
     */
    private static DatalogResponBean parseHotspot(byte[] reply) throws Exception {
        assertTrue(DatalogApUtil.checkData(reply));
        return DataLogApDataParseUtil.paserData(reply[7], DatalogApUtil.desCode(DataLogApDataParseUtil.removePro(reply)));
    }

    @Test
    public void hotspotReadAndSetAreAnswered() throws Exception {
        // Asks for parameters 13 and 21; the answers come back in that order, carrying the name
        // and version the device was built with.
        DatalogResponBean read = parseHotspot(device.answer(DatalogApUtil.sendMsg((byte) 0x19, "0000000000", new int[]{13, 21}), false));
        assertEquals(0x19, read.getFuncode());
        assertEquals(DataloggerApi.WIFI_SN, read.getDatalogSerial());
        assertEquals("ShineWiFi-X", read.getParamBeanList().get(0).getValue());
        assertEquals("1.0.0", read.getParamBeanList().get(1).getValue());

        // Setting parameter 56 answers status 0 and leaves the value in the device's params.
        DatalogResponBean set = parseHotspot(device.answer(DatalogApUtil.sendMsg((byte) 0x18, "0000000000", param(56, "Home WiFi")), false));
        assertEquals(0, set.getStatusCode());
        assertEquals(56, set.getParamNum());
        assertEquals("Home WiFi", device.params.get(56));
    }

    @Test
    public void bluetoothAnswerIsJoinedAndDecrypted() throws Exception {
        // The Bluetooth set frame names the logger by its real serial, and answer(..., true)
        // returns the encrypted Bluetooth form.
        byte[] reply = device.answer(DatalogApUtil.sendMsg_bt18((byte) 0x18, DataloggerApi.WIFI_SN, param(54, "KEY")), true);
        DataProManager manager = new DataProManager();
        // notifications of 20 bytes: whole only with the last one
        for (int i = 0; i < reply.length; i += 20) {
            // packData reports a whole frame only on the last chunk: for a 45-byte reply the
            // chunks start at 0, 20 and 40, and only at 40 is 40 + 20 >= 45.
            boolean whole = manager.packData(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
            assertEquals(i + 20 >= reply.length, whole);
        }
        byte[] plain = manager.getReceviceData();
        // No desCode step here, since getReceviceData already returns the decrypted frame.
        DatalogResponBean bean = DataLogApDataParseUtil.paserData(plain[7], DataLogApDataParseUtil.removePro(plain));
        assertEquals(54, bean.getParamNum());
        assertEquals(0, bean.getStatusCode());
    }

    @Test
    public void damagedOrShortFramesAreRefused() throws Exception {
        byte[] frame = DatalogApUtil.sendMsg((byte) 0x19, "0000000000", new int[]{13});
        byte[] damaged = frame.clone();
        // Flipping one bit of byte 9 keeps the length but breaks the CRC.
        damaged[9] ^= 1;
        assertFalse(DatalogApUtil.checkData(damaged));
        // A frame one byte short fails the length check.
        assertFalse(DatalogApUtil.checkData(Arrays.copyOf(frame, frame.length - 1)));
        // The device ignores a frame that fails the check, answering null.
        assertNull(device.answer(damaged, false));
        // A 9-byte buffer is too short to strip, so removePro gives null.
        assertNull(DataLogApDataParseUtil.removePro(new byte[9]));
    }

    @Test
    public void upgradePacketsAreAcknowledgedInOrder() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Each upgrade frame is packet i of 3 with a one-byte payload; the ack echoes i as its
            // data number with code 0.
            DatalogResponBean ack = parseHotspot(device.answer(DatalogApUtil.updataDatalog((byte) 0x26, "0000000000", 3, i, new byte[]{(byte) i}), false));
            assertEquals(i, ack.getParamBeanList().get(0).getDataNum());
            assertEquals(0, ack.getParamBeanList().get(0).getDataCode());
        }
        // The device records packet indices in arrival order, and keeps one firmware entry per
        // packet.
        assertEquals(Arrays.asList(0, 1, 2), device.packets);
        assertEquals(3, device.firmware.size());
    }
}
