package com.welbedex.shinephone.util;

import com.welbedex.shinephone.server.bean.DatalogResponBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a datalogger's answer (frames of DatalogApUtil). The data area starts with the
 * datalogger's serial number (10):
 * 0x18 set: serial | parameter count (2) | status (1, 0 = set);
 * 0x19 read: serial | parameter count (2) | status (1) | per parameter: number (2) | value length
 * (2) | value;
 * 0x26 upgrade packet: serial | packet count (2) | packet number (2) | result (1: 0 taken, 1 send
 * again, other: start again).
 */
public class DataLogApDataParseUtil {

    /**
     * The data area of a frame: without the header (8) and the CRC (2); null for a shorter frame.
     */
    public static byte[] removePro(byte[] frame) {
        if (frame == null || frame.length < DatalogApUtil.HEADER_LENGTH + 2) {
            return null;
        }
        byte[] data = new byte[frame.length - DatalogApUtil.HEADER_LENGTH - 2];
        System.arraycopy(frame, DatalogApUtil.HEADER_LENGTH, data, 0, data.length);
        return data;
    }

    public static DatalogResponBean paserData(byte funcode, byte[] data) throws Exception {
        DatalogResponBean bean = new DatalogResponBean();
        bean.setFuncode(funcode);
        bean.setDatalogSerial(SmartHomeUtil.ByteToString(copy(data, 0, 10)));
        List<DatalogResponBean.ParamBean> list = new ArrayList<>();
        bean.setParamBeanList(list);
        if (funcode == 0x26) {
            DatalogResponBean.ParamBean packet = new DatalogResponBean.ParamBean();
            packet.setTotalLength(bytes2Int(copy(data, 10, 2)));
            packet.setDataNum(bytes2Int(copy(data, 12, 2)));
            packet.setDataCode(data[14]);
            list.add(packet);
            return bean;
        }
        int count = bytes2Int(copy(data, 10, 2));
        bean.setParamNum(count);
        bean.setStatusCode(data[12]);
        if (funcode != 0x19) {
            return bean;
        }
        int offset = 13;
        for (int i = 0; i < count && offset + 4 <= data.length; i++) {
            int num = bytes2Int(copy(data, offset, 2));
            int length = bytes2Int(copy(data, offset + 2, 2));
            if (offset + 4 + length > data.length) {
                break;
            }
            DatalogResponBean.ParamBean param = new DatalogResponBean.ParamBean();
            param.setNum(num);
            param.setLength(length);
            byte[] value = copy(data, offset + 4, length);
            // Wi-Fi name, password and key (56, 57, 58) are taken whole; others end at a zero byte.
            param.setValue(num == 56 || num == 57 || num == 58 ? new String(value, StandardCharsets.UTF_8) : SmartHomeUtil.ByteToString(value));
            list.add(param);
            offset += 4 + length;
        }
        return bean;
    }

    /**
     * Two bytes, high byte first, unsigned.
     */
    public static int bytes2Int(byte[] bytes) {
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * Four bytes, high byte first.
     */
    public static int bytesToIntArray(byte[] bytes) {
        return SmartHomeUtil.byte2Int(bytes);
    }

    private static byte[] copy(byte[] data, int from, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, from, out, 0, length);
        return out;
    }
}
