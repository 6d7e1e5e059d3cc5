package com.welbedex.common.modbusbox;

import com.welbedex.common.modbusbox.bean.DatalogAPSetParam;
import com.welbedex.local.protocol.version6.Protocol;
import com.welbedex.local.util.ByteUtils;
import com.welbedex.local.util.CRC16Util;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Frames to a power station's datalogger, which every protocol version reads: length of what
 * follows (2) | protocol 6 (2) | address 0x01 | function code | data area, masked | CRC16. The data
 * area starts with the datalogger SN (10).
 * Devices of protocol 5 and older answer a set (0x18) with: header (6) | parameter count (2) |
 * parameter number (2) | value length (2) | status (1, 0 = set), the rest masked as well.
 */
public class DataUtils {
    private static final int PROTOCOL = 6;

    /**
     * A set (0x18) frame: SN | count (2) | per parameter: number (2) | value length (2) | value.
     */
    public static byte[] sendSettingMsg(byte funcode, String datalogSn, List<DatalogAPSetParam> params) {
        byte[] data = ByteUtils.join(sn(datalogSn), ByteUtils.intTo2Byte(params.size()));
        for (DatalogAPSetParam param : params) {
            byte[] value = param.getValue().getBytes(StandardCharsets.UTF_8);
            data = ByteUtils.join(data, ByteUtils.intTo2Byte(param.getParamnum()), ByteUtils.intTo2Byte(param.getLength()), value);
        }
        return frame(funcode, data);
    }

    /**
     * An upgrade package (0x26): SN | last package number (2) | this package's number (2) |
     * length (2) | bytes.
     */
    public static byte[] upDataDatalog(byte funcode, String datalogSn, int lastNum, int currNum, byte[] bytes) {
        byte[] data = ByteUtils.join(sn(datalogSn), ByteUtils.intTo2Byte(lastNum), ByteUtils.intTo2Byte(currNum),
                ByteUtils.intTo2Byte(bytes.length), bytes);
        return frame(funcode, data);
    }

    /**
     * The answer with its data area unmasked; a frame with a wrong length or CRC stays as it came.
     */
    public static byte[] dataProcessing(byte[] response) {
        return Protocol.getDecodeResponse(response);
    }

    private static byte[] sn(String datalogSn) {
        byte[] sn = new byte[10];
        byte[] text = datalogSn.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, sn, 0, Math.min(10, text.length));
        return sn;
    }

    private static byte[] frame(byte funcode, byte[] data) {
        byte[] body = ByteUtils.join(ByteUtils.intTo2Byte(PROTOCOL), new byte[]{0x01, funcode}, Protocol.mask(data));
        return CRC16Util.appendCrc16(ByteUtils.join(ByteUtils.intTo2Byte(body.length + 2), body));
    }
}
