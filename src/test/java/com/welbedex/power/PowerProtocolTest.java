/*
 * Checks the byte-level helpers the power-station screens rely on, with no screen involved. It
 * builds datalogger setting frames with DataUtils and reads station replies back through DataUtils
 * and UpdateDataUtils. It parses the station's Wi-Fi list and join state, and checks the CommUtils
 * bit-string warning count and Fahrenheit conversion. Replies come from reply(), so each parser is
 * pinned against bytes the test knows.
 */
package com.welbedex.power;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbedex.common.modbusbox.DataUtils;
import com.welbedex.common.modbusbox.DatalogResponseBean;
import com.welbedex.common.modbusbox.UpdateDataUtils;
import com.welbedex.common.modbusbox.bean.DatalogAPSetParam;
import com.welbedex.local.protocol.IProtocol;
import com.welbedex.local.protocol.Param;
import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;
import com.welbedex.power.add.presenter.ConfigureNetProcessPresenter;
import com.welbedex.power.add.presenter.ConfigurePresenter;
import com.welbedex.power.bean.WifiBean;
import com.welbedex.power.utils.CommUtils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

/**
 * The rules the power-station jobs rest on: the datalogger frames the app writes and reads over
 * BLE, the Wi-Fi answers of the station, and the warning count of the device screen.
 */
public class PowerProtocolTest {

    /**
     * Body is two protocol bytes, the byte 1, the function byte and the masked data; it is
     * prefixed by a two-byte length of body plus 2 and closed by a CRC16, so seven data bytes make
     * an 11-byte body and a length field of 13.
     */
    private static byte[] reply(int protocol, int function, byte[] data) {
        byte[] body = ByteUtils.join(ByteUtils.intTo2Byte(protocol), new byte[]{1, (byte) function}, Protocol.mask(data));
        return CRC16Util.appendCrc16(ByteUtils.join(ByteUtils.intTo2Byte(body.length + 2), body));
    }

    @Test
    public void datalogFramesAreWrittenAndRead() {
        DatalogAPSetParam key = new DatalogAPSetParam();
        key.setParamnum(54);
        key.setValue("k1");
        key.setLength(2);
        // After the ten-character serial, the data area must hold the two-byte values 1, 54 and 2,
        // then the value's ASCII.
        byte[] frame = DataUtils.sendSettingMsg((byte) 0x18, "aaaaaaaaaa", Collections.singletonList(key));
        assertEquals(6, IProtocol.parseVersion(frame));
        assertTrue(CRC16Util.crc16Verify(frame));
        byte[] data = Protocol.getDecodeDataArea(frame);
        assertEquals("aaaaaaaaaa", new String(data, 0, 10, StandardCharsets.US_ASCII));
        assertArrayEquals(new byte[]{0, 1, 0, 54, 0, 2, 'k', '1'}, Arrays.copyOfRange(data, 10, data.length));

        // A station of protocol 5 answers a set with the parameter echoed, then the status.
        byte[] old = DataUtils.dataProcessing(reply(5, 0x18, new byte[]{0, 1, 0, 54, 0, 2, 1}));
        assertEquals(5, IProtocol.parseVersion(old));
        // Index 12 is the seventh data byte after six header bytes (length, protocol, 1,
        // function), so the returned frame carries the status 1 as sent.
        assertEquals(1, old[12]);

        assertEquals(0, UpdateDataUtils.parseData((byte) 0x18, reply(6, 0x18, ByteUtils.join(new byte[10], new byte[]{0}))).getStatusCode());
        DatalogResponseBean upgrade = UpdateDataUtils.parseData((byte) 0x26, reply(6, 0x26, ByteUtils.join(new byte[10], new byte[]{0, 7, 1})));
        assertEquals(7, upgrade.getParamBeanList().get(0).getDataNum());
        assertEquals(1, upgrade.getParamBeanList().get(0).getDataCode());
        // A frame whose CRC is wrong carries nothing.
        byte[] broken = reply(6, 0x26, ByteUtils.join(new byte[10], new byte[]{0, 7, 1}));
        // Only the appended CRC changes, so the frame stays well-formed and just the check fails.
        broken[broken.length - 1]++;
        assertTrue(UpdateDataUtils.parseData((byte) 0x26, broken).getParamBeanList().isEmpty());
    }

    @Test
    public void wifiAnswersOfTheStation() {
        // Each name follows its byte length (4 for Home, 3 for Lab) and one byte follows it;
        // cutting to 10 bytes ends two bytes into Lab.
        byte[] list = ByteUtils.join(new byte[]{2, 4}, "Home".getBytes(StandardCharsets.UTF_8), new byte[]{-60, 3},
                "Lab".getBytes(StandardCharsets.UTF_8), new byte[]{-70});
        assertEquals(Arrays.asList("Home", "Lab"), names(ConfigurePresenter.parseWifiList(list)));
        // A list cut short keeps the networks read so far.
        assertEquals(Collections.singletonList("Home"), names(ConfigurePresenter.parseWifiList(Arrays.copyOf(list, 10))));

        // Only the pair 55 = "0" with 60 = "16" counts as joined; changing either value, as the
        // next two lines do, gives false.
        assertTrue(ConfigureNetProcessPresenter.isJoined(Arrays.asList(Param.newInstance(55, "0"), Param.newInstance(60, "16"))));
        assertFalse(ConfigureNetProcessPresenter.isJoined(Arrays.asList(Param.newInstance(55, "0"), Param.newInstance(60, "2"))));
        assertFalse(ConfigureNetProcessPresenter.isJoined(Arrays.asList(Param.newInstance(55, "1"), Param.newInstance(60, "16"))));
    }

    private static java.util.List<String> names(java.util.List<WifiBean> list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (WifiBean bean : list) names.add(bean.getWifiName());
        return names;
    }

    @Test
    public void warningsAreCountedAndTemperaturesConverted() {
        // intToBit pads to 16 digits; strQuantity counts ones across both strings, two from 5 and
        // one from 0x8000, so 3, while getF gives 25 × 9 / 5 + 32 = 77 and −10 → 14.
        assertEquals("0000000000000101", CommUtils.intToBit(5));
        assertEquals(3, CommUtils.strQuantity(CommUtils.intToBit(5) + CommUtils.intToBit(0x8000)));
        assertEquals(77, CommUtils.getF(25));
        assertEquals(14, CommUtils.getF(-10));
    }
}
