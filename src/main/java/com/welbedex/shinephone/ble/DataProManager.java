package com.welbedex.shinephone.ble;

import com.welbedex.shinephone.util.DatalogApUtil;

import java.util.Arrays;

/**
 * Joins the notifications of a datalogger's Bluetooth answer into one frame (its length field
 * says when it is whole) and decrypts its data area: header, plain data, CRC.
 */
public class DataProManager {
    private byte[] buffer = new byte[0];
    private byte[] receviceData;

    /**
     * True when the answer is whole, checked and decrypted (getReceviceData).
     */
    public boolean packData(byte[] data) {
        boolean whole = data.length >= 2 && DatalogApUtil.byte2Int(data) == data.length - 2;
        if (whole) {
            buffer = data;
        } else {
            buffer = Arrays.copyOf(buffer, buffer.length + data.length);
            System.arraycopy(data, 0, buffer, buffer.length - data.length, data.length);
        }
        if (!DatalogApUtil.checkData(buffer)) {
            return false;
        }
        try {
            int header = DatalogApUtil.HEADER_LENGTH;
            byte[] plain = DatalogApUtil.msgDesCodeByAESCBC(Arrays.copyOfRange(buffer, header, buffer.length - 2));
            int length = DatalogApUtil.byte2Int(new byte[]{buffer[4], buffer[5]}) - 2;
            receviceData = new byte[header + length + 2];
            System.arraycopy(buffer, 0, receviceData, 0, header);
            System.arraycopy(plain, 0, receviceData, header, length);
            System.arraycopy(buffer, buffer.length - 2, receviceData, header + length, 2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            buffer = new byte[0];
        }
    }

    public byte[] getReceviceData() {
        return receviceData;
    }
}
