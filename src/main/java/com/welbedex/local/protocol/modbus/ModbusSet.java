package com.welbedex.local.protocol.modbus;

import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

/**
 * Modbus RTU write of consecutive holding registers (0x10) to device address 1; values hold two
 * bytes a register.
 */
public class ModbusSet {
    private byte[] bytes;

    public static ModbusSet newInstance(int startAddress, byte[] values) {
        ModbusSet modbusSet = new ModbusSet();
        modbusSet.bytes = CRC16Util.appendCrc16ForModbus(ByteUtils.join(
                new byte[]{0x01, 0x10},
                ByteUtils.intTo2Byte(startAddress),
                ByteUtils.intTo2Byte(values.length / 2),
                new byte[]{(byte) values.length},
                values));
        return modbusSet;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
