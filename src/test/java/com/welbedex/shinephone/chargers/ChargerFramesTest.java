/*
 * Builds a local-link frame with ChargeCommentUtil, checks it with checkData and decodes its
 * payload with the key. It then parses a general-parameters payload at full length and at a cut
 * length where the version is absent.
 */
package com.welbedex.shinephone.chargers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.charge.ChargeCommentUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The frames of a charger's local (AP / cable) link: built, checked and parsed by the app's code.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargerFramesTest {

    @Test
    public void framesPassTheCheckOnlyWhenIntact() {
        byte[] key = "k3y!".getBytes();
        // Two 3-byte chunks with a declared length of 6. The encoded payload lands at bytes 6 to
        // 11 of the frame.
        byte[] frame = ChargeCommentUtil.combinationByte((byte) 0x01, key, (byte) 0x02, (byte) 0x01, 6,
                Arrays.asList(new byte[]{1, 2, 3}, new byte[]{4, 5, 6}));
        assertTrue(ChargeCommentUtil.checkData(frame));
        // Byte 4 of the frame carries the first argument, 0x01.
        assertEquals(0x01, frame[4]);
        // The payload travels encoded with the key and decodes back to the chunks.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, SmartHomeUtil.decodeKey(Arrays.copyOfRange(frame, 6, 12), key));

        // Cloned so that frame stays intact for the cut test below.
        byte[] damaged = frame.clone();
        // Byte 7 is inside the payload, so changing it one step must fail the check.
        damaged[7]++;
        assertFalse(ChargeCommentUtil.checkData(damaged));
        // Dropping the last byte must fail the check as well.
        byte[] cut = Arrays.copyOf(frame, frame.length - 1);
        assertFalse(ChargeCommentUtil.checkData(cut));
    }

    @Test
    public void generalParametersReadTheVersionOnlyWhenSent() {
        byte[] payload = new byte[62];
        System.arraycopy("EVC0000001".getBytes(), 0, payload, 0, 10);
        System.arraycopy("V1.0.3".getBytes(), 0, payload, 28, 6);
        ChargeApResponBean full = ChargeCommentUtil.parserWifiRespon_Msg01(payload);
        assertEquals("EVC0000001", new String(full.getDevId()).trim());
        assertEquals("V1.0.3", new String(full.getVersion()).trim());

        // 28 bytes end just where the version starts, so no version is read.
        ChargeApResponBean shortOne = ChargeCommentUtil.parserWifiRespon_Msg01(Arrays.copyOf(payload, 28));
        assertNull(shortOne.getVersion());
    }
}
