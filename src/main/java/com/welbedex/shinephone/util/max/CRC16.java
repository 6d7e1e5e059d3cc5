package com.welbedex.shinephone.util.max;

import com.welbedex.local.util.CRC16Util;

/**
 * CRC-16/MODBUS of the bytes (see CRC16Util).
 */
public class CRC16 {
    public static int calcCrc16(byte[] bytes) {
        return CRC16Util.crc16(bytes, bytes.length);
    }
}
