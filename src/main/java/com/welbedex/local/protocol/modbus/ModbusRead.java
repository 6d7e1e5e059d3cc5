/*
 * Builds a read request once at creation: address 1, the function code, then start address and
 * register count in two bytes each, then the Modbus CRC.
 */
package com.welbedex.local.protocol.modbus;

import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

/**
 * Modbus RTU read request (0x03 holding or 0x04 input registers) to device address 1.
 */
public class ModbusRead {
    private byte[] bytes;

    public static ModbusRead newInstance(int functionCode, int startAddress, int registerCount) {
        ModbusRead modbusRead = new ModbusRead();
        // Six bytes go into the CRC, giving an eight-byte request.
        modbusRead.bytes = CRC16Util.appendCrc16ForModbus(ByteUtils.join(
                new byte[]{0x01, (byte) functionCode},
                ByteUtils.intTo2Byte(startAddress),
                ByteUtils.intTo2Byte(registerCount)));
        return modbusRead;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
