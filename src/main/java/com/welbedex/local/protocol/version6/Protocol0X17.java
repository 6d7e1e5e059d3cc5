package com.welbedex.local.protocol.version6;

import com.welbedex.local.protocol.modbus.ModbusRead;
import com.welbedex.local.protocol.modbus.ModbusSet;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 0x17: a Modbus packet passed through the datalogger to the device.
 * Data area: SN (10) | Modbus length (2) | Modbus packet; the reply has the same layout.
 */
public class Protocol0X17 extends Protocol {

    public static Protocol0X17 newInstanceFor0X03(int startAddress, int registerCount) {
        return newInstance(ModbusRead.newInstance(0x03, startAddress, registerCount).getBytes());
    }

    public static Protocol0X17 newInstanceFor0X04(int startAddress, int registerCount) {
        return newInstance(ModbusRead.newInstance(0x04, startAddress, registerCount).getBytes());
    }

    public static Protocol0X17 newInstanceForSet(int startAddress, byte[] values) {
        return newInstance(ModbusSet.newInstance(startAddress, values).getBytes());
    }

    private static Protocol0X17 newInstance(byte[] modbusData) {
        Protocol0X17 protocol = new Protocol0X17();
        protocol._dataArea = ByteUtils.join(protocol._dataloggingSn, ByteUtils.intTo2Byte(modbusData.length), modbusData);
        return protocol;
    }

    @Override
    public byte get_functionCode() {
        return 0x17;
    }

    /**
     * The Modbus reply of a frame, or null when it is missing, fails its CRC or is an exception.
     */
    public static byte[] getModbusData(byte[] protocol) {
        byte[] dataArea = getDecodeDataArea(protocol);
        if (dataArea == null || dataArea.length < 12) {
            return null;
        }
        int length = ByteUtils.convert2BytesToUnsignedInt(new byte[]{dataArea[10], dataArea[11]});
        if (length < 4 || length > dataArea.length - 12) {
            return null;
        }
        byte[] modbusData = new byte[length];
        System.arraycopy(dataArea, 12, modbusData, 0, length);
        if (!CRC16Util.crc16VerifyForModbus(modbusData) || (modbusData[1] & 0x80) != 0) {
            return null;
        }
        return modbusData;
    }

    /**
     * The registers of a read reply, two bytes each, in order; empty when the reply is not valid.
     */
    public static List<byte[]> getValues(byte[] protocol) {
        List<byte[]> values = new ArrayList<>();
        byte[] modbusData = getModbusData(protocol);
        if (modbusData == null) {
            return values;
        }
        int length = ByteUtils.byteToUnsignedInt(modbusData[2]);
        if (length > modbusData.length - 5) {
            return values;
        }
        for (int index = 3; index + 1 < 3 + length; index += 2) {
            values.add(new byte[]{modbusData[index], modbusData[index + 1]});
        }
        return values;
    }

    public static boolean isSetSuccess(byte[] protocol) {
        return getModbusData(protocol) != null;
    }
}
