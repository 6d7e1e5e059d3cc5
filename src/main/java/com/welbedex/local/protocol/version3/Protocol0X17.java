/*
 * Builds and parses frames with function code 0x17 that carry a Modbus read or write packet. The
 * data area holds the datalogger SN, a 2-byte Modbus length and then the packet. The static
 * factories build the Modbus bytes and wrap them. The static readers take a received frame, pull
 * the Modbus packet out through getDataArea, check its CRC and function byte, and split register
 * values into 2-byte pairs.
 */
package com.welbedex.local.protocol.version3;

import com.welbedex.local.protocol.modbus.ModbusRead;
import com.welbedex.local.protocol.modbus.ModbusSet;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

import java.util.ArrayList;
import java.util.List;

public class Protocol0X17 extends Protocol {

    /**
     * Size in bytes of the Modbus length field placed after the SN.
     */
    private static final int MODBUS_DATA_LENGTH = 2;

    private byte[] _modbusData;
    private byte[] _modbusDataLength;

    /**
     * Reads a single register; 0x03 and 0x04 are the standard Modbus read holding and read input
     * register codes.
     */
    public static Protocol0X17 newInstanceFor0X03(int startAddress) {
        return newInstanceFor0X03(startAddress, 1);
    }

    public static Protocol0X17 newInstanceFor0X04(int startAddress) {
        return newInstanceFor0X04(startAddress, 1);
    }

    public static Protocol0X17 newInstanceFor0X03(int startAddress, int registerCount) {
        return newInstanceForRead(0x03, startAddress, registerCount);
    }

    public static Protocol0X17 newInstanceFor0X04(int startAddress, int registerCount) {
        return newInstanceForRead(0x04, startAddress, registerCount);
    }

    public static Protocol0X17 newInstanceForRead(int functionCode, int startAddress, int registerCount) {
        byte[] modbusData = ModbusRead.newInstance(functionCode, startAddress, registerCount).getBytes();
        return newInstance(modbusData);
    }

    public static Protocol0X17 newInstanceForSet(int startAddress, byte[] values) {
        byte[] modbusData = ModbusSet.newInstance(startAddress, values).getBytes();
        return newInstance(modbusData);
    }

    private static Protocol0X17 newInstance(byte[] modbusData) {
        Protocol0X17 protocol0X17 = new Protocol0X17();

        protocol0X17._modbusData = modbusData;
        protocol0X17._modbusDataLength = ByteUtils.intTo2Byte(protocol0X17._modbusData.length);

        // 12 fixed bytes, the modbus length field, then the modbus packet
        protocol0X17.dataLength =
                12 +
                        MODBUS_DATA_LENGTH +
                        protocol0X17._modbusData.length;
        // E.g. an 8-byte Modbus packet gives dataLength 12 + 2 + 8 = 22.
        protocol0X17._dataLength = ByteUtils.intTo2Byte(protocol0X17.dataLength);
        // getModbusData reads back this same layout and expects the SN to take 10 bytes.
        protocol0X17._dataArea = ByteUtils.join(
                protocol0X17._dataloggingSn,
                protocol0X17._modbusDataLength,
                protocol0X17._modbusData
        );
        return protocol0X17;
    }

    @Override
    public byte get_functionCode() {
        return 0x17;
    }

    /**
     * An empty list comes back when there is no valid packet or when the byte count claims more
     * data than the packet holds. E.g. a response with byte count 4 and data a b c d gives [a,b]
     * and [c,d]; with an odd count the last byte is dropped.
     */
    public static List<byte[]> getValues(byte[] protocol) {
        List<byte[]> _return = new ArrayList<>();
        byte[] modbusData = getModbusData(protocol);
        if(modbusData != null && modbusData.length > 3){
            // byte 2 of the modbus response holds the number of data bytes
            int length = ByteUtils.byteToUnsignedInt(modbusData[2]);
            // The bound counts the trailing CRC bytes as available data.
            if (length > modbusData.length - 3) {
                return _return;
            }
            byte[] modbusResult = new byte[length];
            System.arraycopy(modbusData, 3, modbusResult, 0, modbusResult.length);
            for (int index = 0; index + 1 < length; index += 2){
                byte[] value = new byte[2];
                value[0] = modbusResult[index];
                value[1] = modbusResult[index + 1];
                _return.add(value);
            }
        }
        return _return;
    }

    /**
     * 获取modbus包
     */
    public static byte[] getModbusData(byte[] protocol){
        byte[] dataArea = getDataArea(protocol);
        // The data area must hold at least the 10-byte SN and the length field.
        if (dataArea == null || dataArea.length < 10 + MODBUS_DATA_LENGTH) {
            return null;
        }

        // the modbus length follows the 10-byte datalogger SN, the packet follows the length
        byte[] modbusDataLength = new byte[MODBUS_DATA_LENGTH];
        System.arraycopy(dataArea, 10, modbusDataLength, 0, modbusDataLength.length);
        int length = ByteUtils.convert2BytesToUnsignedInt(modbusDataLength);
        // A length under 2 or one that runs past the end of the data area gives null.
        if (length < 2 || length > dataArea.length - 12) {
            return null;
        }
        byte[] modbusData = new byte[length];
        System.arraycopy(
                dataArea,
                12,
                modbusData,
                0,
                modbusData.length
        );
        if (CRC16Util.crc16VerifyForModbus(modbusData)) {
            // Packets whose function byte is above 0x80, which is where standard Modbus exception
            // responses fall, give null.
            if (ByteUtils.byteToUnsignedInt(modbusData[1]) <= 0x80) {
                return modbusData;
            }
        }
        return null;
    }

    /**
     * Reports success only when the reply holds a well-formed, CRC-valid packet whose function
     * byte is not above 0x80; the register contents are not checked.
     */
    public static boolean isSetSuccess(byte[] protocol) {
        return getModbusData(protocol) != null;
    }

}
